/*
 * Third rules page: inflates its layout and turns its two buttons into onNextRule and onPrevRule
 * calls on the hosting context. onAttach casts that context to both nested interfaces, so the host
 * must implement both or attaching fails with ClassCastException. The page number given to
 * newInstance is stored under "someInt" in the arguments and is not read anywhere in this class.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Rules page 3. Its next/previous buttons hand on to the hosting activity.
 */
public class fRule3 extends Fragment {
    /**
     * Both point at the same host context; set in onAttach before any click can reach them.
     */
    advanceNextRuleListener mNextCallback;
    previousRuleListener mPrevCallback;

    public interface advanceNextRuleListener {
        void onNextRule();
    }

    public interface previousRuleListener {
        void onPrevRule();
    }

    /**
     * Putting the value in arguments lets it survive the fragment being recreated.
     */
    public static fRule3 newInstance(int page){
        fRule3 fragment = new fRule3();
        Bundle args = new Bundle();
        args.putInt("someInt",page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that implements only one of the two interfaces fails on one of these casts.
        mNextCallback = (advanceNextRuleListener) context;
        mPrevCallback = (previousRuleListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frule3, container, false);
        ((Button) view.findViewById(R.id.btnNextRule)).setOnClickListener(new View.OnClickListener() {
            // The click is passed on unchanged; choosing which rule page comes next is left to the
            // host.
            public void onClick(View v) { mNextCallback.onNextRule(); }
        });
        ((Button) view.findViewById(R.id.btnPrevRule)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { mPrevCallback.onPrevRule(); }
        });
        return view;
    }
}
