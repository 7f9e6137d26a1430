/*
 * Drives the end-of-round screens under Robolectric against Backendless tables that each test
 * seeds and queries directly: the score card, final scores, saving scores and per-hole
 * gamification. setUp clears Backendless and the GamerAPI singleton, selects course index 1 and
 * registers Ann and Bob as playing. Each test fills scores with play or scoreAndSend, builds an
 * activity and reads its views or the tables. Backendless answers come back through the main
 * looper. So tests call idle to run queued work, waitFor when something must happen and settle
 * when nothing should.
 */
package com.ixritra.adventuregolf.golfapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.backendless.Backendless;
import com.backendless.persistence.DataQueryBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Score card, final scores, save scores and gamification. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardSaveTest {
    /**
     * The test Application; its SharedPreferences hold the selected course index, and PlayerAPI
     * calls take it as their context.
     */
    private Application app;
    /**
     * The PlayerAPI instance from getInstance; the assertions expect the activities to show the
     * players added to it here.
     */
    private PlayerAPI players;
    private PlayerEntity ann;
    private PlayerEntity bob;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empties the Backendless tables and logs out, so rounds, users and Gamifers rows seeded
        // by one test never reach the next.
        Backendless.reset();
        // GamerAPI.INSTANCE is one object for the whole JVM, so its mode and game id are set back
        // before each test; the gamification tests expect startGamification to replace both.
        GamerAPI.INSTANCE.setGamificationMode("dunno");
        GamerAPI.INSTANCE.setGameId("");
        // Pirate Golf
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("selectedCourseIndex", 1).commit();
        players = PlayerAPI.getInstance(app);
        players.addNewPlayerToDatabase(app, "Ann", true);
        players.addNewPlayerToDatabase(app, "Bob", false);
        // Both players are flagged as playing before getPlayersPlaying runs, so the screens under
        // test get two rows.
        for (PlayerEntity player : players.playersEntityListAll) {
            player.isPlaying = true;
        }
        players.getPlayersPlaying();
        players.reset();
        // Looked up by name in playersEntityListAll rather than taken from the add calls.
        ann = player("Ann");
        bob = player("Bob");
    }

    // ---- score card ----

    @Test
    public void scoreCardListsPlayersSortedFinishesAndSharesTheLeaderboard() throws Exception {
        // Ann ends at +3 and Bob at -1 against par; the assertions expect the lower par score
        // first, so Bob is row 0.
        play(ann, 3);
        play(bob, -1);
        ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
        idle();
        RecyclerView rv = (RecyclerView) card.findViewById(R.id.rv);
        assertEquals("Bob", text(rv.getChildAt(0), R.id.lblPlayerName));
        // Par scores are shown with a sign: "-1" here and "+3" for Ann.
        assertEquals("-1", text(rv.getChildAt(0), R.id.lblThePlayerTotalParScore));
        assertEquals("Ann", text(rv.getChildAt(1), R.id.lblPlayerName));
        assertEquals("+3", text(rv.getChildAt(1), R.id.lblThePlayerTotalParScore));

        // Every hole has a non-zero score, so Finish starts FinalScoresActivity with no dialog.
        shadowOf(card).clickMenuItem(R.id.menuFinish);
        assertEquals(FinalScoresActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // FileProvider keeps its roots in a static cache, which outlives each test's own folders
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        // Share starts ShareLeaderboard for a result; the test then runs that activity itself with
        // the same intent.
        shadowOf(card).clickMenuItem(R.id.menuShare);
        ShadowActivity.IntentForResult forResult = shadowOf(card).getNextStartedActivityForResult();
        ShareLeaderboard share = Robolectric.buildActivity(ShareLeaderboard.class, forResult.intent).setup().get();
        idle();
        // After setup and idle, ShareLeaderboard finishes by itself with RESULT_OK and an "image"
        // extra naming a file under cache/images.
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        Intent result = shadowOf(share).getResultIntent();
        File picture = new File(new File(app.getCacheDir(), "images"), result.getStringExtra("image"));
        assertTrue(picture.length() > 0);

        // Handing that result back to the card makes it start a chooser whose EXTRA_STREAM is a
        // content URI from the app's fileprovider authority.
        shadowOf(card).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixritra.adventuregolf.golfapp1.fileprovider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("leaderboard_middle.jpg"));
    }

    @Test
    public void finishWithAHoleUnscoredAsksAndYesQuitsToThePlayerList() {
        play(ann, 0);
        play(bob, 0);
        // A score of 0 on hole 18 is what the card treats as unscored, so Finish asks first
        // instead of starting an activity.
        bob.setScoreForHole(18, 0);
        ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
        shadowOf(card).clickMenuItem(R.id.menuFinish);
        assertNull(shadowOf(card).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game not finished", shadowOf(dialog).getTitle().toString());
        // The positive button quits; idle runs the posted work before the started activity is
        // checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PlayerListActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- final scores (star thresholds reached or not, best score beaten or not) ----

    @Test
    public void finalScoresShowPositionsParStarRatingAndBestScore() {
        // Bob played this course before with a better round
        play(bob, -5);
        // Stores Bob's -5 round for Pirate Golf as his history, then clears his card so that the
        // round played below is a new one.
        players.addNewPlayerRoundToDatabase(app, "Pirate Golf", course().Par, bob);
        bob.resetScores();
        play(ann, 26);   // reaches the two-star threshold (+26 or better)
        play(bob, 27);   // one over it: stays at one star
        FinalScoresActivity finalScores = Robolectric.buildActivity(FinalScoresActivity.class).setup().get();
        idle();
        RecyclerView rv = (RecyclerView) finalScores.findViewById(R.id.rv);
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        assertEquals("1", text(first, R.id.lblPlayerPosition));
        assertEquals("Ann", text(first, R.id.txtCourseName));
        // The total is course par plus 26, because play adds the offset to hole 1 only.
        assertEquals(String.valueOf(course().Par + 26), text(first, R.id.lblThePlayerTotalScore));
        assertEquals("+26", text(first, R.id.lblThePlayerTotalParScore));
        // Ann has no saved round, so the screen reports both her star rating and her best score as
        // improved.
        assertEquals("Star rating improved!", text(first, R.id.lblPlayerImprovement));
        assertEquals("New Best Score!", text(first, R.id.lblBestScoreMessage));
        assertEquals("2", text(second, R.id.lblPlayerPosition));
        assertEquals("+27", text(second, R.id.lblThePlayerTotalParScore));
        // Bob's +27 is worse than his saved -5 and keeps one star, so he gets no best-score
        // message.
        assertEquals("Play again to improve!", text(second, R.id.lblPlayerImprovement));
        assertEquals("", text(second, R.id.lblBestScoreMessage));

        // Save and exit leads to SaveScores.
        shadowOf(finalScores).clickMenuItem(R.id.menuSaveExit);
        assertEquals(SaveScores.class.getName(), shadowOf(finalScores).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finalScoresButtonsEachShowTheirWordOnOneLineAtAPhonesWidth() {
        // The w360dp qualifier gives a phone's width and native graphics measure text with real
        // fonts, so getLineCount reflects actual wrapping.
        FinalScoresActivity finalScores = Robolectric.buildActivity(FinalScoresActivity.class).setup().get();
        idle();
        for (String word : new String[]{"Back", "Finish and save", "Add player", "Players"}) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText can also match other views that contain the word, so non-buttons
            // are dropped and the first button is checked; the word is the failure message.
            finalScores.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !(view instanceof Button));
            assertEquals(word, 1, ((Button) found.get(0)).getLineCount());
        }
    }

    // ---- save scores (ranking against seeded backend rounds) ----

    @Test
    public void saveScoresRanksAgainstRecentRoundsAndSavesEachRound() throws Exception {
        play(ann, -2);
        play(bob, 30);
        // mine is Ann's total, course par minus 2; Bob sits at +30.
        int mine = ann.totalScore();
        // Seeds three Pirate Golf rounds dated now at mine-10, mine+10 and mine+30, one 40 days
        // old at mine-20, and one on Crazy Golf at mine-20.
        seedRound("Pirate Golf", mine - 10, new Date());
        seedRound("Pirate Golf", mine + 10, new Date());
        seedRound("Pirate Golf", mine + 30, new Date());
        seedRound("Pirate Golf", mine - 20, new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        seedRound("Crazy Golf", mine - 20, new Date());
        Map<String, Object> user = new HashMap<>();
        user.put("email", "ann@example.com");
        user.put("password", "pw");
        user.put("name", "Ann");
        // The saved row's objectId is the user id that the round checks below filter on.
        String userId = (String) Backendless.Data.of("Users").save(user).get("objectId");
        // Logs in as Ann, so saving can tie the rounds to this user.
        Backendless.UserService.login("ann@example.com", "pw", true);

        SaveScores save = Robolectric.buildActivity(SaveScores.class).setup().get();
        waitFor(() -> save.findViewById(R.id.progressBarReward).getVisibility() == View.GONE);
        // Only the three recent Pirate Golf rounds count: one (mine-10) beats Ann, so rank 2;
        // average (mine-10 + mine+10 + mine+30) / 3 = mine+10; best mine-10. The old round or the
        // other course would have made the best mine-20.
        assertEquals("2", text(save, R.id.myGolfRank));
        assertEquals(String.valueOf(mine), text(save, R.id.lblMyScore));
        assertEquals(String.format("%.1f", mine + 10.0), text(save, R.id.lblAvgScore));
        assertEquals(String.valueOf(mine - 10), text(save, R.id.lblBestScore));
        assertTrue(text(save, R.id.lblNote).startsWith("WOW"));
        float density = app.getResources().getDisplayMetrics().density;
        // The average bar is expected at 250 dp, converted to pixels, with a 1-pixel tolerance.
        assertEquals(250 * density, save.findViewById(R.id.avgScoreHorizontal).getLayoutParams().width, 1);

        save.findViewById(R.id.btnSaveScores).performClick();
        assertEquals(PlayerListActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        // Saving goes on in the background after the screen moves on, so the test waits until the
        // user row relates to two rounds.
        waitFor(() -> relatedRounds(userId) == 2);
        // One round carries the user id and the other carries it as friendOfUserId.
        assertEquals(1, rounds("userId = '" + userId + "'"));
        assertEquals(1, rounds("friendOfUserId = '" + userId + "'"));
        // Reloads the players before their round counts and star ratings are read.
        players.loadPlayers(app);
        assertEquals(1, players.loadRoundsForPlayer(app, player("Ann")).getRoundCount().intValue());
        assertEquals(5, (int) player("Ann").starRating);
        // Bob's +30 is past the +26 two-star threshold, so he stays at one star.
        assertEquals(1, (int) player("Bob").starRating);
    }

    @Test
    public void dontSaveAndASecondSaveAddNothing() throws Exception {
        play(ann, 0);
        play(bob, 0);
        SaveScores save = Robolectric.buildActivity(SaveScores.class).setup().get();
        waitFor(() -> save.findViewById(R.id.progressBarReward).getVisibility() == View.GONE);

        // Don't save goes to the player list and writes no round.
        save.findViewById(R.id.btnDoNotSaveScores).performClick();
        assertEquals(PlayerListActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, players.loadRoundsForPlayer(app, ann).getRoundCount().intValue());

        // The save button still works on the same screen afterwards; the wait is for both players'
        // Pirate Golf rounds.
        save.findViewById(R.id.btnSaveScores).performClick();
        waitFor(() -> rounds("courseName = 'Pirate Golf'") == 2);
        // A second save still navigates but must add no rows; settle gives any background write
        // time before the recount.
        save.findViewById(R.id.btnSaveScores).performClick();
        assertEquals(PlayerListActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        settle();
        assertEquals(2, rounds("courseName = 'Pirate Golf'"));
        assertEquals(1, players.loadRoundsForPlayer(app, ann).getRoundCount().intValue());
        assertEquals(1, players.loadRoundsForPlayer(app, bob).getRoundCount().intValue());
    }

    // ---- gamification ----

    @Test
    public void liveGamificationSavesEachHoleUnderTheGameIdAndRestartRemovesTheRow() throws Exception {
        // Writes a GolfAppSettings row with mode live; startGamification reads it and gets a game
        // id in the background.
        seedGamificationMode("live");
        GamerAPI.INSTANCE.startGamification();
        waitFor(() -> !GamerAPI.INSTANCE.getGameId().isEmpty());
        assertEquals("live", GamerAPI.INSTANCE.getGamificationMode());

        scoreAndSend(ann, 1, 3);
        // The first hole creates Ann's Gamifers row; her cloud id stops being "HOLD" once it holds
        // that row's objectId.
        waitFor(() -> gamifers().size() == 1 && !ann.getCloudID().equals("HOLD"));
        Gamifers row = gamifers().get(0);
        assertEquals(GamerAPI.INSTANCE.getGameId(), row.getGameId());
        assertEquals("Ann", row.getName());
        assertEquals(row.getObjectId(), ann.getCloudID());
        scoreAndSend(ann, 2, 4);
        // The test takes a matching getGameScoreForHole as the sign that the update for that hole
        // has answered, before sending the next.
        waitFor(() -> ann.getGameScoreForHole(2) == 4);
        // hole 4 is already on its slider when hole 3's update answers: it is still sent later
        ann.setScoreForHole(4, 2);
        scoreAndSend(ann, 3, 5);
        waitFor(() -> ann.getGameScoreForHole(3) == 5);
        scoreAndSend(ann, 4, 2);
        waitFor(() -> ann.getGameScoreForHole(4) == 2);
        row = gamifers().get(0);
        assertEquals(3, row.getHole1());
        assertEquals(4, row.getHole2());
        assertEquals(5, row.getHole3());
        assertEquals(2, row.getHole4());
        // The score is the sum of the holes sent: 3 + 4 + 5 + 2 = 14.
        assertEquals(14, row.getScore());

        // resetGamifers deletes the row in the background, hence the wait.
        players.resetGamifers();
        waitFor(() -> gamifers().isEmpty());
    }

    @Test
    public void gamificationOffWritesNothing() throws Exception {
        // with no settings row at all the mode is not "off", so a game still gets an id
        GamerAPI.INSTANCE.startGamification();
        waitFor(() -> !GamerAPI.INSTANCE.getGameId().isEmpty());
        // Clearing the id lets the final empty check show that the start in off mode set no new
        // id.
        GamerAPI.INSTANCE.setGameId("");

        seedGamificationMode("off");
        GamerAPI.INSTANCE.startGamification();
        // Waiting for "off" makes sure the setting has been read before any hole is sent.
        waitFor(() -> GamerAPI.INSTANCE.getGamificationMode().equals("off"));
        scoreAndSend(ann, 1, 3);
        // Also tries the direct save call, on hole 18.
        GamerAPI.INSTANCE.saveHoleForGamification(18, ann);
        // Nothing should happen, so there is no condition to wait on; settle gives any background
        // write time to land first.
        settle();
        assertTrue(gamifers().isEmpty());
        assertEquals("", GamerAPI.INSTANCE.getGameId());
    }

    // ---- helpers ----

    private PlayerEntity player(String name) {
        // Searches all players, not only those playing; an unknown name fails the test with that
        // name.
        for (PlayerEntity player : players.playersEntityListAll) {
            if (player.name.equals(name)) {
                return player;
            }
        }
        throw new AssertionError(name);
    }

    private static GolfCourse course() {
        // The selected course follows the index 1 that setUp writes to the preferences.
        return CourseLibraryAPI.getInstance().getSelectedCourse();
    }

    /** Scores every hole at par, hole 1 off by overPar, as the scoring slider does. */
    private static void play(PlayerEntity player, int overPar) {
        for (int hole = 1; hole <= 18; hole++) {
            // Example: with overPar 3 and a par-2 hole 1, hole 1 scores 5 and every other hole its
            // par, so the total is course par plus 3.
            int score = course().getHole(hole).par + (hole == 1 ? overPar : 0);
            player.setScoreForHole(hole, score);
            player.setHolesPlayedPleased(hole, score);
        }
    }

    private static void scoreAndSend(PlayerEntity player, int hole, int score) {
        // Sets the hole as the slider would, then sends it; the send answers later, so callers
        // wait on its effect.
        player.setScoreForHole(hole, score);
        player.setHolesPlayedPleased(hole, score);
        GamerAPI.INSTANCE.saveHoleForGamificationCoRoutine(hole, player);
    }

    private static void seedRound(String courseName, int score, Date when) {
        // Seeded rounds get no userId or friendOfUserId, so only the app's own saves show up in
        // the user-filtered counts.
        Map<String, Object> round = new HashMap<>();
        round.put("courseName", courseName);
        round.put("Score", score);
        round.put("dateTime", when);
        Backendless.Data.of("GolfRounds").save(round);
    }

    private static void seedGamificationMode(String mode) {
        // One settings row, keyed by its Setting name, whose StringValue is the mode.
        Map<String, Object> setting = new HashMap<>();
        setting.put("Setting", "GamificationMode");
        setting.put("StringValue", mode);
        Backendless.Data.of("GolfAppSettings").save(setting);
    }

    private static int rounds(String where) {
        // Counts the matching rows across all users.
        return Backendless.Data.of("GolfRounds").getObjectCount(query(where));
    }

    private static int relatedRounds(String userId) {
        // Reads the user row's GolfRounds relation; an absent relation counts as 0.
        Object related = Backendless.Data.of("Users").find(query("objectId = '" + userId + "'")).get(0).get("GolfRounds");
        return related == null ? 0 : ((List<?>) related).size();
    }

    private static DataQueryBuilder query(String where) {
        DataQueryBuilder query = DataQueryBuilder.create();
        query.setWhereClause(where);
        return query;
    }

    private static List<Gamifers> gamifers() {
        // Every Gamifers row, read as Gamifers objects.
        return Backendless.Data.of(Gamifers.class).find(DataQueryBuilder.create());
    }

    private static String text(View parent, int id) {
        // Casts to TextView, so the id must name a text view inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on Robolectric's paused main looper, including posted Backendless
        // callbacks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs main-looper work while the stand-in's and the app's background threads answer. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 3000 times with 10 ms sleeps, about 30 s in all; it checks after each idle,
        // so callbacks that idle delivers count.
        for (int i = 0; i < 3000; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Gives background work time to (not) happen. */
    private static void settle() throws InterruptedException {
        // 30 rounds of idle and a 10 ms sleep, about 0.3 s, for checks that something did not
        // happen.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
    }
}
