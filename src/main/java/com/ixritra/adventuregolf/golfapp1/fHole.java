/*
 * Builds one hole's page from the number passed to newInstance: its view holds an inner ViewPager
 * whose HolePagerAdapter gives fHoleInfo at position 0 and Fragment2 at position 1. The hosting
 * context must implement fHoleFragmentPageSelected, since onAttach casts it and every inner page
 * change is reported through it. The inner pages live in this fragment's child fragment manager,
 * and getMyFHoleInfo can reach the info page only while the adapter has it registered.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

/**
 * One hole of the outer pager. It holds its own two-page pager: the hole page (fHoleInfo) at 0
 * and the scoring page (Fragment2) at 1, and tells the activity which of them is shown.
 */
public class fHole extends Fragment {
    /**
     * Read from the arguments in onCreate, so it is restored when the fragment is recreated.
     */
    private int holeNumber;
    public ViewPager vpPager;
    private SmartFragmentStatePagerAdapter adapterViewPager;
    /**
     * Set in onAttach; a host that does not implement the interface fails there with
     * ClassCastException.
     */
    private fHoleFragmentPageSelected mCallback;

    public interface fHoleFragmentPageSelected {
        void theFragmentPageSelected(int pos);
    }

    /**
     * The number goes into the arguments Bundle so the framework restores it with the fragment.
     */
    public static fHole newInstance(int holeNumber) {
        fHole fragment = new fHole();
        Bundle args = new Bundle();
        args.putInt("holeNumber", holeNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (fHoleFragmentPageSelected) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holeNumber = getArguments().getInt("holeNumber");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hole, container, false);
        vpPager = (ViewPager) view.findViewById(R.id.innerPager);
        // The child fragment manager keeps each hole's inner pages separate from the outer pager's
        // fragments and ties them to this fragment's lifecycle.
        adapterViewPager = new HolePagerAdapter(getChildFragmentManager(), holeNumber);
        vpPager.setAdapter(adapterViewPager);
        // true makes the pager draw pages from last to first for PageTransformerDepth.
        vpPager.setPageTransformer(true, new PageTransformerDepth());
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 0 means the info page and 1 the scoring page, as set by
                // HolePagerAdapter.getItem.
                mCallback.theFragmentPageSelected(position);
            }
        });
        return view;
    }

    public fHoleInfo getMyFHoleInfo() {
        // Null until the inner pager has instantiated page 0, or after it has destroyed it.
        return (fHoleInfo) adapterViewPager.getRegisteredFragment(0);
    }

    public static class HolePagerAdapter extends SmartFragmentStatePagerAdapter {
        private int holeNumber;

        public HolePagerAdapter(FragmentManager fragmentManager, int holeNumber) {
            super(fragmentManager);
            this.holeNumber = holeNumber;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the scoring page; getCount limits positions to 0 and
            // 1.
            if (position == 0) {
                return fHoleInfo.newInstance(holeNumber);
            }
            return Fragment2.newInstance(holeNumber);
        }
    }
}
