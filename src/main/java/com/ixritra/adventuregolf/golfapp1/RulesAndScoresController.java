/*
 * Shows three rule pages in a swipeable pager and keeps the action bar title in step with the
 * visible page. The pager adapter builds one fragment per page, and those fragments call back
 * through onNextRule and onPrevRule, which move the pager by one page with animation. The up
 * button in the action bar closes the activity.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

public class RulesAndScoresController extends FragmentActivity implements fRule1.advanceNextRuleListener, fRule1.previousRuleListener, fRule2.advanceNextRuleListener, fRule2.previousRuleListener, fRule3.advanceNextRuleListener, fRule3.previousRuleListener {
    GolfCourse myGolfCourse;
    Hole theHole;
    Context mContext = this;
    TextView holeName;
    int mCurrentPosition;
    private Menu menu;

    @Override
    public void onPrevRule() {
        // Moves back one page from the current item; a rule fragment reaches this through its
        // previousRuleListener interface.
        vpPager.setCurrentItem(vpPager.getCurrentItem()-1,true);
    }

    @Override
    public void onNextRule() {
        // Moves forward one page from the current item; fragments reach this through
        // advanceNextRuleListener.
        vpPager.setCurrentItem(vpPager.getCurrentItem()+1,true);
    }

    private CustomViewPager vpPager;
    private SmartFragmentStatePagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_and_scores_controller);

        vpPager = (CustomViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the visible one alive, which with three pages holds all
        // of them while the middle page shows.
        vpPager.setOffscreenPageLimit(1);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);

        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            // Positions follow the adapter's getItem order, so 0 is rules of play, 1 scoring and 2
            // terms; any other position leaves the title unchanged.
            public void onPageSelected(int position) {
                ActionBar actionBar = getActionBar();
                if(position == 0){actionBar.setTitle("RULES OF PLAY");}
                if(position == 1){actionBar.setTitle("HOW TO SCORE");}
                if(position == 2){actionBar.setTitle("GOLFING TERMS");}
            }
        };
        vpPager.addOnPageChangeListener(mPageChangeListener);

    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    private ViewPager.OnPageChangeListener mPageChangeListener;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rules_and_scores_controller, menu);
        this.menu = menu;
        // Turns on the up arrow, whose press onOptionsItemSelected receives as android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // Closing the activity returns to whichever screen started it.
            finish();
            return  true;
        }

        return super.onOptionsItemSelected(item);
    }



    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        /**
         * Must equal the number of cases in getItem, since the pager asks only for positions below
         * this count.
         */
        private static int NUM_ITEMS = 3;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: // Rules of play
                    // newInstance receives the 1-based page number, position plus one.
                    return fRule1.newInstance(1);
                case 1: // How to score
                    return fRule2.newInstance(2);
                case 2: // Golfing terms
                    return fRule3.newInstance(3);
                default:
                    return null;
            }
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, e.g. Page 0 for the first page; the action bar titles are set
            // by the page listener instead.
            return "Page " + position;
        }

    }
}
