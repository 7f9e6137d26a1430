/*
 * Robolectric tests that drive the course selector, player list, add and edit screens, player
 * rounds list and round history through real clicks, swipes and dialog buttons. Each test then
 * checks the started intents, dialog titles and the players and rounds stored. setUp empties the
 * shared PlayerAPI lists, resets Backendless and runs paused AsyncTasks inline, so database work
 * ends inside the click that started it. Helpers chain together: openList builds the list and
 * drains the main looper, row lays the RecyclerView out at a fixed size before asking for a
 * holder, and lastStarted empties the application's queue of started intents and returns only the
 * newest.
 */
package com.ixritra.adventuregolf.golfapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.backendless.Backendless;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Choosing a course, managing players, starting a round, player rounds. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayersTest {
    private PlayerAPI api;

    @Before
    public void setUp() {
        api = PlayerAPI.getInstance(null);
        // Both lists live on the shared PlayerAPI instance, so they are emptied before each test;
        // otherwise players from an earlier test would shift row counts and indexes such as
        // get(1).
        api.playersEntityListAll.clear();
        api.playersEntityPlaying.clear();
        Backendless.reset();
        // Running AsyncTask work on the calling thread makes each database load or save complete
        // before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // ---- Home's Tee off -> course selector -> player list, whose back opens it again
    @Test
    public void teeOffChoosesEachCourseThenPlayerList() {
        Intent selector = fromHome(R.id.btnTeeOff);
        assertEquals(CourseselectorActivity.class.getName(), selector.getComponent().getClassName());
        Activity courses = Robolectric.buildActivity(CourseselectorActivity.class, selector).setup().get();
        RecyclerView rv = courses.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        String[] names = {"Crazy Golf", "Pirate Golf", "Adventure Golf"};
        String[] pars = {"Par 36", "Par 38", "Par 40"};
        // Each course image click both records the selection in CourseLibraryAPI and starts the
        // player list; lastStarted drains the queue, so each pass sees only the intent its own
        // click started.
        for (int i = 0; i < 3; i++) {
            View cell = row(rv, i);
            assertEquals(pars[i], text(cell, R.id.txtPar));
            assertTrue(text(cell, R.id.txtShortDescription).length() > 0);
            assertTrue(text(cell, R.id.txtLongDescription).length() > 0);
            cell.findViewById(R.id.imgCourse).performClick();
            assertEquals(names[i], CourseLibraryAPI.getInstance().getSelectedCourse().name);
            assertEquals(PlayerListActivity.class.getName(), lastStarted().getComponent().getClassName());
        }
        // The list is built with no intent, and its back press is expected to start the course
        // selector, not only finish.
        PlayerListActivity list = Robolectric.buildActivity(PlayerListActivity.class).setup().get();
        list.onBackPressed();
        assertEquals(CourseselectorActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    // ---- add Ann (you) and Bob, switch both on, rename Bob, view his rounds
    @Test
    public void addPlayersCountPlayingRenameAndViewRounds() {
        PlayerListActivity list = openList();
        // The first player added gets the "you" label; any later one gets the additional-player
        // label, as the second call checks.
        assertEquals("yes, this is you...", addPlayer(list, "Ann"));
        list = openList();
        assertEquals("additional player...", addPlayer(list, "Bob"));
        list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals("Ann", text(row(rv, 0), R.id.txtCourseName));
        // Switching both rows on makes the playing-count label read "2".
        row(rv, 0).findViewById(R.id.switchPlayerStatus).performClick();
        row(rv, 1).findViewById(R.id.switchPlayerStatus).performClick();
        assertEquals("2", ((TextView) list.findViewById(R.id.lblPlayerList)).getText().toString());

        PlayerEntity bob = api.playersEntityListAll.get(1);
        // With only hole 1 scored, the saved round's total is 3, which the history row shows
        // below.
        bob.hole1Score = 3;
        // The round is saved straight through PlayerAPI, which gives the edit screen a round count
        // of "1".
        api.addNewPlayerRoundToDatabase(list, "Pirate Golf", 38, bob);
        EditPlayer edit = openEdit(rv, 1);
        assertEquals("This is an additional player", text(edit, R.id.lblThisIsMe));
        assertEquals("1", text(edit, R.id.lblNoOfRounds));
        ((TextView) edit.findViewById(R.id.txtCourseName)).setText("Bobby");
        edit.findViewById(R.id.btnDoneEditPlayer).performClick();
        assertEquals(PlayerListActivity.class.getName(), lastStarted().getComponent().getClassName());
        // Reloading from storage shows the rename reached the database, not just the in-memory
        // entity.
        api.loadPlayers(edit);
        assertEquals("Bobby", api.playersEntityListAll.get(1).name);

        edit.findViewById(R.id.btnViewRounds).performClick();
        // The intent from View rounds is handed to RoundHistory, which titles itself with the new
        // name and lists the Pirate Golf round.
        Activity history = Robolectric.buildActivity(RoundHistory.class, lastStarted()).setup().get();
        assertEquals("Saved rounds for Bobby", text(history, R.id.lblSavedRoundsFor));
        View round = row((RecyclerView) history.findViewById(R.id.rv), 0);
        assertEquals("Pirate Golf", text(round, R.id.lblCourseName));
        assertEquals("3", text(round, R.id.lblTotalScore));
    }

    // ---- the player rounds list's swipe reaches its adapter's DELETE dialog
    @Test
    public void swipeOnPlayerRoundsAsksThenDeletes() {
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        Activity rounds = Robolectric.buildActivity(PlayerListRounds.class).setup().get();
        RecyclerView rv = rounds.findViewById(R.id.rv);
        // Position 1 is Bob; the positive button must remove him from the adapter and, after a
        // reload, from storage.
        swipe(rv, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DELETE PLAYER?", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rv.getAdapter().getItemCount());
        api.loadPlayers(rounds);
        assertEquals(1, api.playersEntityListAll.size());
        assertEquals("Ann", api.playersEntityListAll.get(0).name);
    }

    // ---- Start with a valid group starts gamification and opens the hole screen
    @Test
    public void startRoundOpensHoleScreen() {
        // readyToPlay stores the gamification setting and picks Pirate Golf before any players
        // exist.
        readyToPlay();
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        PlayerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.switchPlayerStatus).performClick();
        row(rv, 1).findViewById(R.id.switchPlayerStatus).performClick();
        list.findViewById(R.id.btnStartRound).performClick();
        assertEquals(HoleViewController3.class.getName(), lastStarted().getComponent().getClassName());
        // Ann is the "you" player and both are on, so no start check may show a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, api.playersEntityPlaying.size());
    }

    // ---- Home's Player rounds -> all players with best score, edit, add; back goes home
    @Test
    public void playerRoundsListsPlayersWithBestScore() {
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        PlayerEntity ann = api.playersEntityListAll.get(0);
        // Ann's first round totals 2 + 3 = 5; hole 1 then becomes 9, so the second round totals
        // 12, and the best score shown must be the lower, 5.
        ann.hole1Score = 2;
        ann.hole2Score = 3;
        Application app = RuntimeEnvironment.getApplication();
        api.addNewPlayerRoundToDatabase(app, "Crazy Golf", 36, ann);
        ann.hole1Score = 9;
        api.addNewPlayerRoundToDatabase(app, "Crazy Golf", 36, ann);
        // the single-row URI gives just that round
        Uri firstRound = Uri.parse("content://com.ixritra.adventuregolf.golfapp1.roundsprovider/rounds/1");
        try (Cursor c = app.getContentResolver().query(firstRound, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        Intent intent = fromHome(R.id.btnPlayerRounds);
        assertEquals(PlayerListRounds.class.getName(), intent.getComponent().getClassName());
        PlayerListRounds rounds = Robolectric.buildActivity(PlayerListRounds.class, intent).setup().get();
        // The label counts all players, here 2, not only those playing.
        assertEquals("2", text(rounds, R.id.lblPlayerList));
        RecyclerView rv = rounds.findViewById(R.id.rv);
        View ann0 = row(rv, 0);
        assertEquals("5", text(ann0, R.id.lblBestScoreForPlayer));
        // a holder that showed Bob, who has no rounds, shows Ann's best again when reused for her
        RVadapter_PlayerRounds adapter = (RVadapter_PlayerRounds) rv.getAdapter();
        RVadapter_PlayerRounds.MyViewHolder reused = adapter.onCreateViewHolder(rv, 0);
        // This holder is made outside the RecyclerView's own recycling; binding Bob (position 1)
        // first and then Ann (position 0) checks that a hidden best-score label is shown again.
        adapter.onBindViewHolder(reused, 1);
        adapter.onBindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.lblBestScoreForPlayer).getVisibility());
        ann0.findViewById(R.id.btnEditPlayer).performClick();
        // Editing from this list passes PlayerRounds under the ORIGNATOR extra, where addPlayer
        // expects PlayerList from the player list.
        assertEquals("PlayerRounds", lastStarted().getStringExtra("ORIGNATOR"));
        rounds.findViewById(R.id.btnAddPlayer).performClick();
        Intent add = lastStarted();
        assertEquals(PlayerViewControllerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("PlayerRounds", add.getStringExtra("ORIGNATOR"));
        rounds.onBackPressed();
        assertEquals(HomeActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    // ---- rules: the four start checks, in order, one dialog at a time, no round
    @Test
    public void startChecksShowOnlyTheFirstFailingDialog() {
        // With no players at all, the first check asks for the user's own info.
        assertStartRefused(openList(), "We need your player info!");
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        PlayerListActivity list = openList();
        // Two players exist but none is switched on.
        assertStartRefused(list, "Select Players");
        RecyclerView rv = list.findViewById(R.id.rv);
        // Only Bob is on, so the self check fails and its message names Ann.
        row(rv, 1).findViewById(R.id.switchPlayerStatus).performClick();
        assertStartRefused(list, "Select Yourself");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("(Ann)"));
        // Four more names make six players in all.
        for (String name : new String[]{"Cid", "Dee", "Eve", "Fay"}) {
            addPlayer(openList(), name);
        }
        list = openList();
        rv = list.findViewById(R.id.rv);
        for (int i = 0; i < 6; i++) {
            row(rv, i).findViewById(R.id.switchPlayerStatus).performClick();
        }
        // Six switched on exceeds five; assertStartRefused also proves only this one dialog
        // appeared.
        assertStartRefused(list, "Maximum 5 Players");
        readyToPlay();
        // Switching row 5 off again leaves five players including Ann, so the start goes through.
        row(rv, 5).findViewById(R.id.switchPlayerStatus).performClick();
        list.findViewById(R.id.btnStartRound).performClick();
        assertEquals(HoleViewController3.class.getName(), lastStarted().getComponent().getClassName());
    }

    // ---- rule: a player is found by id however high the id has grown
    @Test
    public void editFindsPlayerWithHighId() {
        // The player is inserted straight through the provider with id 300, skipping addPlayer.
        ContentValues values = new ContentValues();
        // 300 lies outside the range of small Integer values Java caches, so two boxed copies of
        // it are separate objects.
        values.put(PlayersProvider._ID, 300);
        values.put(PlayersProvider.NAME, "Ann");
        values.put(PlayersProvider.ISSELF, true);
        values.put(PlayersProvider.STARRATING, 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(PlayersProvider.CONTENT_URI, values);
        row((RecyclerView) openList().findViewById(R.id.rv), 0).findViewById(R.id.btnEditPlayer).performClick();
        // the intent crosses processes as a parcel on a device, so its extras arrive as new objects
        Parcel parcel = Parcel.obtain();
        lastStarted().writeToParcel(parcel, 0);
        // The read position is reset to the start, or createFromParcel would read from the end of
        // what was just written.
        parcel.setDataPosition(0);
        EditPlayer edit = Robolectric.buildActivity(EditPlayer.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("Ann", text(edit, R.id.txtCourseName));
    }

    // ---- rules: you can't be deleted; another player is deleted only after DELETE
    @Test
    public void deleteRefusedForYourselfConfirmedForOthers() {
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        RecyclerView rv = openList().findViewById(R.id.rv);
        EditPlayer annEdit = openEdit(rv, 0);
        // Ann is "you", so delete shows the refusal dialog and both players remain.
        annEdit.findViewById(R.id.btnDeletePlayer).performClick();
        assertEquals("Cannot delete yourself", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(2, api.playersEntityListAll.size());

        EditPlayer bobEdit = openEdit(rv, 1);
        bobEdit.findViewById(R.id.btnDeletePlayer).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DELETE PLAYER?", shadowOf(confirm).getTitle().toString());
        // The negative button must keep Bob; delete is clicked again below to get a fresh dialog.
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, api.playersEntityListAll.size());
        bobEdit.findViewById(R.id.btnDeletePlayer).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(PlayerListActivity.class.getName(), lastStarted().getComponent().getClassName());
        // Reloading shows the confirmed delete reached storage.
        api.loadPlayers(bobEdit);
        assertEquals(1, api.playersEntityListAll.size());
        assertEquals("Ann", api.playersEntityListAll.get(0).name);
    }

    // ---- rules: a swiped player row comes back on CANCEL; DELETE deletes it, playing or not
    @Test
    public void swipeOnPlayerListCancelKeepsConfirmDeletes() {
        addPlayer(openList(), "Ann");
        addPlayer(openList(), "Bob");
        PlayerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        // Bob is switched on first, so the later delete must also drop him from the playing list.
        row(rv, 1).findViewById(R.id.switchPlayerStatus).performClick();
        swipe(rv, 1);
        // Cancel must restore the swiped row: the count stays 2 and row 1 shows Bob again.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Bob", text(row(rv, 1), R.id.txtCourseName));
        swipe(rv, 1);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(0, api.playersEntityPlaying.size());
        api.loadPlayers(list);
        assertEquals(1, api.playersEntityListAll.size());
        assertEquals("Ann", api.playersEntityListAll.get(0).name);
    }

    // ---- Up on each screen that shows it goes to the screen it is opened from
    @Test
    public void upGoesToTheScreenEachIsOpenedFrom() {
        logIn();
        Class<?>[][] upTo = {{PlayerListActivity.class, CourseselectorActivity.class},
                {PlayerListRounds.class, HomeActivity.class}, {MyAccountActivity.class, HomeActivity.class},
                {RoundInfoActivity.class, AccountGolfRoundsActivity.class},
                {BackendWebSignupActivity.class, LoginActivity.class}};
        // Each pair is a screen and its expected parent; clickMenuItem must report Up as handled,
        // and the parent intent must name that screen.
        for (Class<?>[] pair : upTo) {
            // asSubclass is needed because the array holds Class<?>, which buildActivity does not
            // accept.
            Activity screen = Robolectric.buildActivity(pair[0].asSubclass(Activity.class)).setup().get();
            assertTrue(pair[0].getSimpleName(), shadowOf(screen).clickMenuItem(android.R.id.home));
            assertEquals(pair[1].getName(), screen.getParentActivityIntent().getComponent().getClassName());
        }
    }

    // ---- helpers

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets work the button's listener posted to the main looper run.
        idle();
    }

    private void assertStartRefused(PlayerListActivity list, String title) {
        // Comparing the shown-dialog count before and after proves the click shows exactly one
        // dialog, not one per failing rule.
        int shown = ShadowDialog.getShownDialogs().size();
        list.findViewById(R.id.btnStartRound).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Intent started = lastStarted();
        // started is null when the click started nothing; either way the hole screen must not
        // open.
        assertTrue(started == null || !started.getComponent().getClassName().endsWith("HoleViewController3"));
    }

    /** Logs in through the SDK, then taps the home button and returns the screen it opens. */
    private Intent fromHome(int button) {
        logIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        // Idling lets a start posted by the click happen before the queue is read.
        idle();
        return lastStarted();
    }

    private static void logIn() {
        Map<String, Object> user = new HashMap<>();
        user.put("email", "ann@example.com");
        user.put("password", "pw");
        user.put("name", "Ann");
        Backendless.Data.of("Users").save(user);
        // The third argument asks the SDK to stay logged in.
        Backendless.UserService.login("ann@example.com", "pw", true);
    }

    /** The cloud's gamification setting, and Pirate Golf chosen on the course selector. */
    private void readyToPlay() {
        Backendless.Data.of(GolfAppSettings.class).save(new GolfAppSettings("", "GamificationMode", "off"));
        Activity courses = Robolectric.buildActivity(CourseselectorActivity.class).setup().get();
        row((RecyclerView) courses.findViewById(R.id.rv), 1).findViewById(R.id.imgCourse).performClick();
        // This drains the player list intent the click started, so later lastStarted calls in the
        // test do not return it.
        lastStarted();
    }

    private PlayerListActivity openList() {
        PlayerListActivity list = Robolectric.buildActivity(PlayerListActivity.class).setup().get();
        // Idling lets loads posted to the main looper fill the list before rows are read.
        idle();
        return list;
    }

    /** Add New Player on the list, type the name, Done; returns the "you" label it showed. */
    private String addPlayer(PlayerListActivity list, String name) {
        list.findViewById(R.id.btnAddPlayer).performClick();
        Intent intent = lastStarted();
        // addPlayer works only from the player list, whose Add button passes PlayerList under
        // ORIGNATOR.
        assertEquals("PlayerList", intent.getStringExtra("ORIGNATOR"));
        Activity add = Robolectric.buildActivity(PlayerViewControllerActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.txtCourseName)).setText(name);
        add.findViewById(R.id.btnDoneAddPlayer).performClick();
        assertEquals(PlayerListActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The label is read from the add screen after Done, so it shows what that screen set for
        // this player.
        return text(add, R.id.lblThisIsYou);
    }

    private EditPlayer openEdit(RecyclerView rv, int position) {
        row(rv, position).findViewById(R.id.btnEditPlayer).performClick();
        return Robolectric.buildActivity(EditPlayer.class, lastStarted()).setup().get();
    }

    /** Drags a row across the list from left to right, as a finger would. */
    private static void swipe(RecyclerView rv, int position) {
        View item = row(rv, position);
        // Touches run along the vertical middle of the row.
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the width each; at the width of 480 that row sets, x goes
            // 53, 101 and so on to 485.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * rv.getWidth() / 10f, y, 0));
        }
        // The finger lifts past the right edge, 10 ms after the last move.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5 + rv.getWidth(), y, 0));
        // Two seconds of looper time let the swipe's animations and callbacks finish, which shows
        // the dialog; the list is then laid out and idled again so removed or restored rows
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout(rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at a fixed 480 by 1600 first, since
        // findViewHolderForAdapterPosition gives null for rows not laid out; a null then fails
        // with the row number.
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void layout(RecyclerView rv) {
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    private static Intent lastStarted() {
        Intent next;
        Intent last = null;
        Context app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes one intent per call; the loop empties the queue and keeps
        // the newest, so a second call returns null unless something new started.
        while ((next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
