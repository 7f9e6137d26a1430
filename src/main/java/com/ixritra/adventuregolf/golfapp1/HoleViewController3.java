/*
 * Runs a round as an 18-page swipeable pager with one fHole fragment per hole, and lets a player
 * move forward only once scores are entered. Forward moves from swiping, the next-hole menu item
 * or the fHoleInfo footer all pass through checkScores. A refused swipe is undone in
 * onPageSelected, which otherwise records holes played, re-sorts the tee order, moves the hole
 * animation and retitles the action bar. Shared state is mCurrentPosition, the menu captured in
 * onCreateOptionsMenu, and boSelfieAlert, which keeps the selfie prompt to one showing. Each hole
 * has an inner pager, with page 0 the hole view and page 1 scoring, and its page decides whether
 * the outer pager can be swiped.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

public class HoleViewController3 extends FragmentActivity implements
        fHoleInfo.thumbnailListener, fHole.fHoleFragmentPageSelected,
        fHoleInfo.fHoleInfoCallBack, fHoleInfo.advanceNextHoleListener, fHoleInfo.previousHoleListener,
        fHoleInfo.footerRulesListener,fHoleInfo.footerLeaderboardListener,fHoleInfo.footerSelfieListener,
RVadapter_scoreForHole.AdapterCallback{
    private CustomViewPager vpPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private SmartFragmentStatePagerAdapter adapterViewPager;
    /**
     * Zero-based page of the last selection seen by onPageSelected; comparing a new position
     * against it tells forward moves from backward ones. It starts at 0, matching the first page.
     */
    int mCurrentPosition;
    /**
     * Assigned only in onCreateOptionsMenu; onPageSelected retitles the next-hole item through it,
     * so the options menu must exist before any page change.
     */
    private Menu menu;
    private boolean validationPassed;
    Hole theHole;
    Context mContext = this;
    /**
     * Set true each time showSelfieDialog runs; both callers test it, so the selfie prompt appears
     * at most once while this activity lives.
     */
    Boolean boSelfieAlert = false;



    @Override
public void theFragmentPageSelected(int pos) {
    // Called with a hole's inner pager page: page 1 (scoring) locks swiping between holes, page 0
    // unlocks it, and any other value leaves the setting as it is.
    if(pos==1){
        vpPager.setPagingEnabled(false);
    }
    if (pos==0){
        vpPager.setPagingEnabled(true);
    }
}


    @Override
    public void thumbnailClicked(int HoleNo) {
        // HoleNo is not used; the fragment on the current outer page is switched to its inner page
        // 1, the scoring view.
        fHole mf = (fHole) adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem());
        mf.vpPager.setCurrentItem(1, true);
    }

    @Override
    public void callBackFromfHoleInfo(fHoleInfo mFHoleInfo) {/*callback from fHoleInfo, returning the fragment that called*/
        // Only hole 1 is handled here. onPageSelected animates a hole and checkScores offers the
        // selfie only after a forward page change. A selfie hole of 1 would need checkScores(0),
        // which a forward move never passes, so the first hole gets both its animation and its
        // selfie prompt here.
        if(mFHoleInfo.fhole.number==1){
            fHole mf = (fHole)adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem());
            mf.getMyFHoleInfo().animateVeryFirstHole(1);
            if(CourseLibraryAPI.getInstance().getSelectedCourse().selfieHoleNo==1 && boSelfieAlert==false) {
                showSelfieDialog();
            }

        }
    }

    @Override
    public void onMethodCallback(int newScore) {
        // Shows the score reported by the adapter in this layout's lblScoreForHole view as decimal
        // text, so 3 becomes "3".
        TextView txtScore = (TextView) findViewById(R.id.lblScoreForHole);
        String strNewScore = String.valueOf(newScore);
        txtScore.setText(strNewScore);
    }

    /**
     * Offers the selfie screen, and Cancel just closes the dialog. The flag is set when the dialog
     * is shown, not when a button is pressed, so a cancelled prompt still counts as shown.
     */
    public void showSelfieDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HoleViewController3.this);
        builder.setTitle("Selfie Time!!");
        builder.setMessage("Now is a great time to take a Selfie at our Selfie Spot!").setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("Selfie", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                showSelfieController();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        boSelfieAlert = true;
    }

    /**
     * Reached from seeTheSelfie when the current hole is not the selfie hole; it names that hole.
     * The dialog is not cancelable, so OK is the only way out.
     */
    public void showSelfieNegativeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HoleViewController3.this);
        GolfCourse mGolfCourse = CourseLibraryAPI.getInstance().getSelectedCourse();
        builder.setTitle("Selfie Point");
        builder.setMessage("The selfie point for this course is hole number " +mGolfCourse.selfieHoleNo +". Please wait till then to keep the game moving, thank you !!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Asks PlayerAPI whether scores are complete for holeno and shows a non-cancelable warning
     * when they are not. It returns that answer so callers can refuse the move. When scores pass
     * and holeno is one below the selfie hole, the selfie prompt appears. For example, with
     * selfieHoleNo 5, arriving at page 4 (hole 5) calls checkScores(4), and 4 == 5 - 1.
     */
    public boolean checkScores(int holeno){
        GolfCourse mGolfCourse = CourseLibraryAPI.getInstance().getSelectedCourse();
        final boolean boHolesScored = PlayerAPI.getInstance(this).checkHolesScored(holeno);
        if (boHolesScored ==false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HoleViewController3.this);
            builder.setTitle("Scores missing!");
            builder.setMessage("Hey you need to enter all the scores before you can go to the next hole!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        if (boHolesScored ==true && holeno==mGolfCourse.selfieHoleNo-1 && boSelfieAlert==false) {
            showSelfieDialog();
        }
     return boHolesScored;

    }

    /**
     * A prevHole of 1 does not page back. It offers a restart, and OK calls resetGamifers and
     * opens the player list. A value above 1 moves back one page, which onPageSelected treats as a
     * backward move and always allows. Zero or negative values do nothing.
     */
    public void gotoPreviousHole(int prevHole){
        if(prevHole==1){
            AlertDialog.Builder builder = new AlertDialog.Builder(HoleViewController3.this);
            builder.setTitle("Restart Game");
            builder.setMessage("This will take you back to choosing players for the game. You will lose the scores for this current game.").setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PlayerAPI.getInstance(HoleViewController3.this).resetGamifers();
                    Intent myArenaIntent = new Intent(HoleViewController3.this, PlayerListActivity.class);
                    HoleViewController3.this.startActivity(myArenaIntent);
                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        if(prevHole>1) {
            vpPager.setCurrentItem(vpPager.getCurrentItem()-1, true);

        }
    }

    /**
     * The menu passes the current one-based hole number, so checkScores looks at the hole being
     * left. Below 18 the pager advances, and the resulting onPageSelected runs checkScores again
     * with the same number; the selfie flag stops a second prompt. At 18, the last hole, the score
     * card opens instead, and values above 18 do nothing.
     */
    public void gotoNextHoleIfValid(int nextHole){
        final boolean boHolesScored = checkScores(nextHole);//now if the scores are NOT valid we just return here/

        if (boHolesScored ==false){
            // checkScores has already shown its warning, so the player stays on this hole.
            return;
        }
        // For example, on page 16 (hole 17) nextHole is 17, so the pager moves to page 17, which
        // is hole 18.
        if (nextHole<18){
            vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, true);
        }
        //we are done playing, go to final
        if (nextHole == 18){
            Intent myArenaIntent = new Intent(this, ScoreCardActivity.class);
            startActivity(myArenaIntent);
        }
    }

    @Override
    public void onNextHole(int nextHole) {
        gotoNextHoleIfValid(nextHole);
    }

    @Override
    public void onPreviousHole(int prevHole) {
        gotoPreviousHole(prevHole);
    }

    @Override
    public void seeTheRules() {
        Intent myArenaIntent = new Intent(this, RulesAndScoresController.class);
        startActivity(myArenaIntent);

    }

    @Override
    public void seeTheLeaderboard() {
        Intent myArenaIntent = new Intent(this, ScoreCardActivity.class);
        startActivity(myArenaIntent);
    }

    @Override
    public void seeTheSelfie(int currentHole) {
        // The photo screen opens only on the course's selfie hole; on any other hole the player is
        // told which hole to wait for.
        if(currentHole==CourseLibraryAPI.getInstance().getSelectedCourse().selfieHoleNo){
            showSelfieController();
        }else{
            showSelfieNegativeDialog();
        }

    }

    public void showSelfieController(){
        Intent myArenaIntent = new Intent(this, PhotoViewController.class);
        startActivity(myArenaIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hole_view_controller3);
        vpPager = (CustomViewPager) findViewById(R.id.pager);
        // Keeps the pages on each side of the shown one created, which onPageSelected relies on
        // when it clears their animations.
        vpPager.setOffscreenPageLimit(1);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fetched before the checks but used only once the move is allowed.
                fHole mf = (fHole)adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem());
                  boolean boGoingForward = false;
                  boolean boMayMove = false;
                  // Compared with the previous selection before mCurrentPosition is overwritten;
                  // an equal position counts as backward and passes.
                  if(position>mCurrentPosition){
                      boGoingForward = true;
                  }else{
                      boGoingForward = false;
                  }
                // Updated before the check so that, if the move is refused, the page-back
                // selection below compares lower and is allowed.
                mCurrentPosition = position;
                /*
                moving forward needs the scores of the hole being left; moving backward is always allowed
                */
                 if(boGoingForward==true){
                   // mCurrentPosition is now the new zero-based page, which as a one-based number
                   // is the hole just left. Arriving at page 3 checks hole 3.
                   boMayMove=checkScores(mCurrentPosition);
                 }else{
                     boMayMove=true;
                 }


                /* scores missing: go back to the previous page */
                if(boMayMove==false){
                    // Returns to the page before, without animation. That selection runs this
                    // method again for the page before, which sorts, animates and titles it.
                    vpPager.setCurrentItem(mCurrentPosition-1);
                    return;
                }




                /*tell the Manager we have moved a hole */
                PlayerAPI mPlayerAPI = PlayerAPI.getInstance(mContext);
                // Always true at this point, because a refused move returned above; the zero-based
                // page is recorded as holes played.
                if(boMayMove==true){
                    mCurrentPosition = position;
                    mPlayerAPI.setHolesPlayed(mCurrentPosition);
                }
                /* Sort the Players plyaingteeorder, animate appropraitely this hole */

                fHoleInfo mfholeinfo = mf.getMyFHoleInfo();
                // The tee-order sort takes a zero-based hole index, so hole 4 passes 3.
                mPlayerAPI.sortPlayersPlayingTeeOrder(mfholeinfo.fhole.number-1);
                mfholeinfo.animateHole(mfholeinfo.fhole.number);

                //remove the animations of the neighbouring holes
                fHole nextFHole = (fHole)adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem()+1);
                try {
                    fHoleInfo nextFHoleInfo = nextFHole.getMyFHoleInfo();
                    nextFHoleInfo.removeAnimation();
                }catch(Exception e){

                }
                fHole prevFHole = (fHole)adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem()-1);
                try {
                    fHoleInfo prevFHoleInfo = prevFHole.getMyFHoleInfo();
                    prevFHoleInfo.removeAnimation();
                }catch(Exception e){

                }

                // Only an allowed move gets here, so getCurrentItem() and mCurrentPosition name
                // the page shown.
                android.app.ActionBar actionBar = getActionBar();
                actionBar.setTitle("HOLE " + String.valueOf(mCurrentPosition + 1));
                actionBar.setDisplayHomeAsUpEnabled(true);
                MenuItem mi = menu.findItem(R.id.action_nextHole);
                // Pages 0 to 16 name the next hole, so page 16 (hole 17) shows HOLE 18. Page 17,
                // the last hole, shows FINISH, which matches gotoNextHoleIfValid opening the score
                // card at 18.
                if (mCurrentPosition <= 16){
                    mi.setTitle("HOLE " + String.valueOf(mCurrentPosition + 2));
                }
                if (mCurrentPosition > 16){
                    mi.setTitle("FINISH");
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        vpPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        //ask whether to quit the whole game

        validationPassed=false;

        // Back never closes the screen directly. The dialog cannot be cancelled, and YES resets
        // PlayerAPI and opens the player list.
        AlertDialog.Builder builder = new AlertDialog.Builder(HoleViewController3.this);
        builder.setTitle("Quit Game?");
        builder.setMessage("Do you really want to leave this game?").setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                validationPassed=true;
                /*reset theplayermanager */
                PlayerAPI.getInstance(HoleViewController3.this).reset();
                Intent myArenaIntent = new Intent(HoleViewController3.this, PlayerListActivity.class);
                HoleViewController3.this.startActivity(myArenaIntent);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                validationPassed=false;

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }






    /**
     * Holds one page per hole for 18 holes. Page p holds fHole.newInstance(p + 1), so page 0 is
     * hole 1 and page 17 is hole 18.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private static int NUM_ITEMS = 18;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        //The number being passed to fHole is the Hole Number.
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return fHole.newInstance(1);
                case 1:
                    return fHole.newInstance(2);
                case 2:
                    return fHole.newInstance(3);
                case 3:
                    return fHole.newInstance(4);
                case 4:
                    return fHole.newInstance(5);
                case 5:
                    return fHole.newInstance(6);
                case 6:
                    return fHole.newInstance(7);
                case 7:
                    return fHole.newInstance(8);
                case 8:
                    return fHole.newInstance(9);
                case 9:
                    return fHole.newInstance(10);
                case 10:
                    return fHole.newInstance(11);
                case 11:
                    return fHole.newInstance(12);
                case 12:
                    return fHole.newInstance(13);
                case 13:
                    return fHole.newInstance(14);
                case 14:
                    return fHole.newInstance(15);
                case 15:
                    return fHole.newInstance(16);
                case 16:
                    return fHole.newInstance(17);
                case 17:
                    return fHole.newInstance(18);
                case 18:
                    return fHole.newInstance(18);
                default:
                    return null;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_holecontroller_actions, menu);
        // Stored for onPageSelected, which retitles the next-hole item on every selection.
        this.menu=menu;
        android.app.ActionBar actionBar = getActionBar();
        // The screen starts on hole 1 with the next-hole item reading HOLE 2, matching page 0
        // before any selection.
        actionBar.setTitle("HOLE "+String.valueOf(1));
        actionBar.setDisplayHomeAsUpEnabled(true);

        MenuItem mi = menu.findItem(R.id.action_nextHole);
        mi.setTitle("HOLE "+String.valueOf(2));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The current hole's inner page decides both the next-hole and home actions: 0 is the hole
        // view and 1 is the scoring view.
        fHole mf = (fHole)adapterViewPager.getRegisteredFragment(vpPager.getCurrentItem());
        int intFragmentPageSelected = mf.vpPager.getCurrentItem();
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_leaderboard:
                Intent leaderboardIntent = new Intent(this, ScoreCardActivity.class);
                startActivity(leaderboardIntent);
                return true;
            case R.id.action_rules:
                Intent rulesIntent = new Intent(this, RulesAndScoresController.class);
                startActivity(rulesIntent);
                return true;

            case R.id.action_nextHole:
                //on the hole page: go to the next hole
                if(intFragmentPageSelected==0){
                    gotoNextHoleIfValid(vpPager.getCurrentItem() + 1);
                }
                //on the scoring page: go back to the hole page, then to the next hole (add one because zero index)
                if(intFragmentPageSelected==1){
                    // Returns to the hole view before advancing, so if scores are missing the
                    // player is left there with the warning.
                    mf.vpPager.setCurrentItem(0);
                    
                    gotoNextHoleIfValid(vpPager.getCurrentItem() + 1);
                }
                return true;




            case android.R.id.home:


                if(intFragmentPageSelected==0)
                { //on the first hole leave, otherwise go to the previous hole
                    // On the first hole, home from the hole view leaves this screen.
                    if(vpPager.getCurrentItem()==0){
                        finish();
                    }
                    vpPager.setCurrentItem(vpPager.getCurrentItem()-1, true);
                }
                if(intFragmentPageSelected==1)
                {
                    // From scoring, home only returns to the hole view and does not change the
                    // hole.
                    mf.vpPager.setCurrentItem(0);
                }



                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public interface footerSelfieListener {
        void seeTheSelfie(int currentHole);
    }

    public interface footerLeaderboardListener {
        void seeTheLeadeboard();
    }

    public interface footerRulesListener {
        void seeTheRules();
    }

    public interface previousHoleListener {
        void onPreviousHole(int prevHole);
    }

    public interface advanceNextHoleListener {
        void onNextHole(short nextHole);
    }
        }
