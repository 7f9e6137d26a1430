package com.ixritra.adventuregolf.golfapp1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scoring page of an fHole: a slider row per playing player for hole number holeNumber.
 */
public class Fragment2 extends Fragment{
    private String title;
    private int holeNumber;
    private RVadapter_scoreForHole adapter;

    /**
     * Build through this factory: onCreate reads "someInt" from the arguments, and getArguments()
     * returns null when none were set.
     */
    public static Fragment2 newInstance(int holeNumber){
        Fragment2 fragment2 = new Fragment2();
        Bundle args = new Bundle();
        args.putInt("someInt",holeNumber);
        fragment2.setArguments(args);
        return fragment2;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "someInt" key gives holeNumber 0.
        holeNumber = getArguments().getInt("someInt", 0);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag2, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvScoreForHole);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The shared playing list, which the activity sorts into tee order as each hole is reached.
        adapter = new RVadapter_scoreForHole(getActivity(), PlayerAPI.getInstance(getActivity()).playersEntityPlaying);
        adapter.setHole(CourseLibraryAPI.getInstance().getSelectedCourse().getHole(holeNumber));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown again after the list was sorted: show the rows in the new order.
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
