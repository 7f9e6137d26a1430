/*
 * Robolectric tests of the hole screen for a two-player round on the course saved at index 1 in
 * preferences. startRound stores that index, adds Ann as "you" and Bob, marks both playing and
 * fills the playing list before building HoleViewController3, so the screen finds all of it when
 * it starts. Each hole is an fHole fetched from the pager adapter by index, with an info page
 * holding the ball, thumbnail and buttons, and a scoring page holding score rows with sliders.
 * Tests set scores through those sliders or directly with setScoreForHole, then check the dialogs
 * that gate moving on, the selfie hole, quitting and restarting.
 */
package com.ixritra.adventuregolf.golfapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;

/** Playing holes of Pirate Golf (selfie hole 4) with two players, Ann and Bob. */
@RunWith(RobolectricTestRunner.class)
public class HoleScreenTest {
    private Application app;
    private HoleViewController3 activity;
    private CustomViewPager pager;
    private PlayerEntity ann;
    private PlayerEntity bob;

    @Before
    public void startRound() {
        app = RuntimeEnvironment.getApplication();
        // commit writes the index at once, before the activity that reads it is built.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("selectedCourseIndex", 1).commit();
        PlayerAPI api = PlayerAPI.getInstance(app);
        api.addNewPlayerToDatabase(app, "Ann", true);
        api.addNewPlayerToDatabase(app, "Bob", false);
        ann = api.playersEntityListAll.get(0);
        bob = api.playersEntityListAll.get(1);
        ann.isPlaying = true;
        bob.isPlaying = true;
        // Called after isPlaying is set, so playersEntityPlaying holds both players, Ann first,
        // before the screen starts.
        api.getPlayersPlaying();
        activity = Robolectric.buildActivity(HoleViewController3.class).setup().get();
        idle();
        pager = (CustomViewPager) activity.findViewById(R.id.pager);
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private fHole hole(int index) {
        return (fHole) ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(index);
    }

    private View ball(int index) {
        return hole(index).getMyFHoleInfo().getView().findViewById(R.id.imgBall);
    }

    private void click(int index, int buttonId) {
        hole(index).getMyFHoleInfo().getView().findViewById(buttonId).performClick();
        idle();
    }

    private String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private void pressDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private View scoreRow(int index, int row) {
        RecyclerView rv = (RecyclerView) hole(index).getView().findViewById(R.id.rvScoreForHole);
        return rv.getLayoutManager().findViewByPosition(row);
    }

    private MotionEvent touchDown() {
        // A bare touch-down, used to ask the outer pager whether it accepts swipes.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    private void scoreBoth(int holeNumber, int score) {
        ann.setScoreForHole(holeNumber, score);
        bob.setScoreForHole(holeNumber, score);
    }

    @Test
    public void holeScreenPagesThroughTheCourse() {
        assertEquals(18, pager.getAdapter().getCount());
        assertEquals("HOLE 1", activity.getActionBar().getTitle().toString());
        fHoleInfo info = hole(0).getMyFHoleInfo();
        assertEquals("Cast Off", info.fhole.name);
        assertEquals("PAR 2", ((TextView) info.getView().findViewById(R.id.lblHolePar)).getText().toString());
        assertNotNull(((ImageView) info.getView().findViewById(R.id.imgHoleDetail)).getDrawable());
        assertEquals(View.VISIBLE, ball(0).getVisibility());

        // the thumbnail opens the scoring page and locks swiping between holes; home goes back
        click(0, R.id.imgThumbnail);
        // The thumbnail turns the inner pager to the scoring page, and the outer pager then
        // refuses touches.
        assertEquals(1, hole(0).vpPager.getCurrentItem());
        assertFalse(pager.onTouchEvent(touchDown()));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertEquals(0, hole(0).vpPager.getCurrentItem());
        assertTrue(pager.onTouchEvent(touchDown()));

        // Both players need a hole 1 score before the next-hole item moves on.
        scoreBoth(1, 2);
        shadowOf(activity).clickMenuItem(R.id.action_nextHole);
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("HOLE 2", activity.getActionBar().getTitle().toString());
        assertEquals("Below Decks", hole(1).getMyFHoleInfo().fhole.name);
        assertEquals(View.VISIBLE, ball(1).getVisibility());
        // Only the current hole shows the ball.
        assertEquals(View.INVISIBLE, ball(0).getVisibility());
    }

    @Test
    public void scoringSlidersBlocksSelfieQuitAndRestart() {
        // Previous on hole 1 offers a restart; the negative button keeps the round going.
        click(0, R.id.btnPreviousHole);
        assertEquals("Restart Game", latestDialogTitle());
        pressDialog(AlertDialog.BUTTON_NEGATIVE);

        click(0, R.id.imgThumbnail);
        View annRow = scoreRow(0, 0);
        assertEquals("Ann", ((TextView) annRow.findViewById(R.id.txtCourseName)).getText().toString());
        ((SeekBar) annRow.findViewById(R.id.theScoreSlider)).setProgress(3);
        TextView total = (TextView) annRow.findViewById(R.id.lblPlayerScore);
        TextView relative = (TextView) annRow.findViewById(R.id.lblPlayerPar);
        TextView holeScore = (TextView) annRow.findViewById(R.id.lblScoreForHole);
        assertEquals("3", total.getText().toString());
        assertEquals("+ 1", relative.getText().toString());
        int overPar = app.getResources().getColor(R.color.colorOverPar);
        assertEquals(overPar, relative.getCurrentTextColor());
        assertEquals(overPar, holeScore.getCurrentTextColor());

        // Bob has no score yet: the next hole is refused
        shadowOf(activity).clickMenuItem(R.id.action_nextHole);
        idle();
        assertEquals("Scores missing!", latestDialogTitle());
        assertEquals(0, pager.getCurrentItem());

        click(0, R.id.imgThumbnail);
        View bobRow = scoreRow(0, 1);
        ((SeekBar) bobRow.findViewById(R.id.theScoreSlider)).setProgress(1);
        assertEquals("-1", ((TextView) bobRow.findViewById(R.id.lblPlayerPar)).getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorUnderPar),
                ((TextView) bobRow.findViewById(R.id.lblPlayerPar)).getCurrentTextColor());
        click(0, R.id.btnNextHole);
        assertEquals(1, pager.getCurrentItem());

        // hole 2 tees off in order of hole 1's scores
        click(1, R.id.imgThumbnail);
        // Bob scored 1 and Ann 3, so Bob tees off first on hole 2.
        assertEquals("Bob", ((TextView) scoreRow(1, 0).findViewById(R.id.txtCourseName)).getText().toString());
        // a row bound afresh shows the figure in the same colour as the slider gave it
        assertEquals(app.getResources().getColor(R.color.colorUnderPar),
                ((TextView) scoreRow(1, 0).findViewById(R.id.lblPlayerPar)).getCurrentTextColor());

        scoreBoth(2, 2);
        scoreBoth(3, 2);
        click(1, R.id.btnNextHole);
        click(2, R.id.btnNextHole);
        // Leaving hole 3 lands on index 3, the selfie hole, whose dialog's positive button opens
        // the photo screen.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Selfie Time!!", latestDialogTitle());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PhotoViewController.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        idle();
        assertEquals("Quit Game?", latestDialogTitle());
        // Confirming quit opens the player list and leaves Ann's total at 0.
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PlayerListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, (int) ann.totalScore());
    }

    @Test
    public void swipingOnWithScoresMissingSnapsBack() {
        ann.setScoreForHole(1, 3);
        // Setting the page directly, as a swipe would, still runs the score check, which sends the
        // pager back to index 0.
        pager.setCurrentItem(1);
        idle();
        assertEquals("Scores missing!", latestDialogTitle());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("HOLE 1", activity.getActionBar().getTitle().toString());
        // hole 1 keeps its tee order; the refused hole 2 would put Bob, with no score, first
        assertEquals("Ann", PlayerAPI.getInstance(app).playersEntityPlaying.get(0).name);
    }

    @Test
    public void footerButtonsAndLastHole() {
        // The selfie button on hole 1 shows an info dialog; Rules and Leaderboard each start their
        // own screen.
        click(0, R.id.btnSelfie);
        assertEquals("Selfie Point", latestDialogTitle());
        click(0, R.id.btnRules);
        assertEquals(RulesAndScoresController.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(0, R.id.btnLeaderboard);
        assertEquals(ScoreCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Hole h sits at pager index h - 1; scoring 17 holes and moving on reaches HOLE 18, and
        // Next there opens the scorecard.
        for (int h = 1; h <= 17; h++) {
            scoreBoth(h, 2);
            click(h - 1, R.id.btnNextHole);
        }
        assertEquals("HOLE 18", activity.getActionBar().getTitle().toString());
        scoreBoth(18, 2);
        click(17, R.id.btnNextHole);
        assertEquals(ScoreCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
