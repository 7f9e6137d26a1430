/*
 * Robolectric tests that drive the login, account, rewards and loyalty-card screens against the
 * Backendless data store, which seed() resets and refills before each test with one user, loyalty
 * point rows of each expiry type, reward types, a VIP row and golf rounds. Each test starts the
 * next activity from the intent the previous screen fired and then checks visible texts. Data
 * calls finish asynchronously, so waitFor runs the main looper and polls until a condition holds
 * or its time limit passes. The helpers at the bottom build table rows from alternating column
 * names and values.
 */
package com.ixritra.adventuregolf.golfapp1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Login gate and login, my account, rewards, loyalty card. */
@RunWith(RobolectricTestRunner.class)
public class AccountRewardsTest {
    /**
     * Milliseconds in a day, used to backdate the created2 timestamps.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String EMAIL = "ann@golf.example", PASSWORD = "putt4par";
    /**
     * Object id the store assigns to the seeded user; it is used as that user's loyalty card id
     * and is the expected card ID label.
     */
    private String ann;

    @Before
    public void seed() {
        Backendless.reset();
        BackEndAPI.getInstance(null).setNeedsUpdating();
        ann = save("Users", "email", EMAIL, "password", PASSWORD, "name", "Ann");
        long now = System.currentTimeMillis();
        // Ann has 100 + 50 - 30 = 120 points: the expired 500 and Bob's 999 don't count.
        points(ann, 100, "NONE", now - 3 * DAY);
        // Created three quarters of a day ago with a 30-day expiry, so 29.25 days remain and the
        // card history shows "29 days".
        points(ann, 50, "DURATION", now - DAY + DAY / 4, "expiryDuration", 30, "description", "Round bonus");
        points(ann, -30, "NONE", now - 2 * DAY);
        // Its expiry date is two days in the past, so its history row reads EXPIRED.
        points(ann, 500, "DATE", now - 40 * DAY, "expiryDate", new Date(now - 2 * DAY));
        // A different card's points, so totals must be filtered by card id.
        points("BOB", 999, "NONE", now);
        // MINUS rewards are stored negative; the hidden one and the PLUS one are not listed.
        reward("MINUS", true, "FIXED POINTS", -200, "LongDescription", "Free ice cream");
        // At 100 points a pound, the 120 available points are worth £1.20.
        reward("MINUS", true, "POINTS PER POUND", -100);
        reward("MINUS", false, "FIXED POINTS", -50);
        reward("PLUS", true, "FIXED POINTS", 100, "Description", "Starter Points");
        // An enabled VIP row for the seeded email makes the account's VIP button visible.
        save("VIP", "email", EMAIL, "enabled", true, "first_name", "Ann", "privelege", "Free golf");
        // Two rounds for the seeded user and one for another card, so the account's rounds count
        // is 2.
        for (String player : new String[] {ann, ann, "BOB"}) {
            save("GolfRounds", "userId", player, "dateTime", new Date(now), "courseName", "Crazy Golf");
        }
    }

    @Test
    public void myGolfSignedOutAsksToLoginAndLoginSignsIn() throws Exception {
        // setup() runs create, start and resume, so click listeners are in place.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnMyGolf).performClick();
        // While signed out, My Golf shows a login dialog instead of opening the account.
        AlertDialog gate = waitForDialog();
        assertEquals("Please login to continue", shadowOf(gate).getTitle().toString());
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Starts the activity from the intent the dialog's positive button fired.
        LoginActivity login = start(LoginActivity.class, shadowOf(home).getNextStartedActivity());

        login.findViewById(R.id.btnSignUp).performClick();
        Activity signUp = start(BackendWebSignupActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("https://www.golfcourse.example/register/signup.aspx",
                shadowOf((WebView) signUp.findViewById(R.id.webview)).getLastLoadedUrl());

        // Uses the seeded credentials; the login activity finishes once the asynchronous sign-in
        // succeeds.
        logIn(login, EMAIL, PASSWORD);
        waitFor(login::isFinishing);
        assertEquals(ann, Backendless.UserService.CurrentUser().getObjectId());
    }

    @Test
    public void myAccountShowsNamePointsRoundsVipDialogsAndSignsOut() throws Exception {
        MyAccountActivity account = openMyAccount();
        assertEquals("Hello - Ann", text(account, R.id.lblAccountName));
        assertEquals("120", text(account, R.id.btnMyRewards));
        // Only the seeded user's two rounds are counted, not the other card's one.
        assertEquals("2", text(account, R.id.btnMyGolfRounds));
        assertEquals(View.VISIBLE, account.findViewById(R.id.btnVIP).getVisibility());
        int[] infos = {R.id.btnInfoRewardCard, R.id.btnInfoRewards, R.id.btnInfoGolf};
        String[] titles = {"Reward Card", "Reward Points", "Golf Rounds"};
        // Each click opens a dialog and the latest one is checked at once, so titles must be
        // listed in the same order as the buttons.
        for (int i = 0; i < infos.length; i++) {
            account.findViewById(infos[i]).performClick();
            assertEquals(titles[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }

        account.findViewById(R.id.btnAccountSignOut).performClick();
        // Sign-out completes asynchronously; the wait ends when the account screen starts the next
        // activity.
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertNull(Backendless.UserService.CurrentUser());
    }

    @Test
    public void myRewardsShowsTotalAndRewardProgress() throws Exception {
        RewardCardHomeActivity rewards = openRewards();
        assertEquals("120", text(rewards, R.id.lblRewardPoints));
        RecyclerView list = rewards.findViewById(R.id.rvLoyaltyPointTypes);
        assertEquals(2, list.getAdapter().getItemCount());
        // cheapest first: 120 points at 100 a pound, then the 200 point reward
        assertEquals("£1.20", text(row(list, 0), R.id.lblLoyaltyPointTypeValue));
        assertEquals("Use your available points towards a purchase...", text(row(list, 0), R.id.lblRewardAvailableNotice));
        assertEquals("Free ice cream", text(row(list, 1), R.id.lblLoyaltyPointDescription));
        // The reward is stored as -200 and shown as 200.
        assertEquals("200", text(row(list, 1), R.id.lblLoyaltyPointTypeValue));
        // 120 of 200 points falls short of this reward, which gives this notice.
        assertEquals("Keep putting, soon you'll be at this level", text(row(list, 1), R.id.lblRewardAvailableNotice));
        // the reward's own picture (none here) goes to its own view, not over the availability icon
        ImageView available = row(list, 1).findViewById(R.id.imgRewardAvailable);
        // waitFor fails with "timed out" if no drawable ever reaches the availability icon.
        waitFor(() -> available.getDrawable() != null);
    }

    @Test
    public void rewardCardShowsCardHistoryAndRowInfo() throws Exception {
        MyAccountActivity account = openMyAccount();
        account.findViewById(R.id.btnMyRewardCard).performClick();
        LoyaltyCard card = start(LoyaltyCard.class, shadowOf(account).getNextStartedActivity());
        RecyclerView history = card.findViewById(R.id.rvLoyaltyPoints);
        waitFor(() -> history.getAdapter() != null);
        assertEquals("Ann", text(card, R.id.lblLoyaltyCardName));
        assertEquals(ann, text(card, R.id.lblLoyaltyCardID));
        // A summary row at 0 and then the seeded user's four point rows: row 1 is the newest,
        // three quarters of a day old, and row 4 the oldest, expired one.
        assertEquals(5, history.getAdapter().getItemCount());
        assertEquals("You have 120 points to spend today", text(row(history, 0), R.id.lblLoyaltyPointsDescription));
        assertEquals("29 days", text(row(history, 1), R.id.lblLoyaltyPointsDate));
        assertEquals("EXPIRED", text(row(history, 4), R.id.lblLoyaltyPointsDate));

        // Tapping a point row opens LoyaltyInfo for that row; tapping the summary row opens it
        // with the total.
        row(history, 1).findViewById(R.id.btnLoyaltyPoints).performClick();
        LoyaltyInfo info = start(LoyaltyInfo.class, shadowOf(card).getNextStartedActivity());
        assertEquals("Round bonus", text(info, R.id.lblLoyaltyInfoDescription));
        assertEquals("50", text(info, R.id.lblLoyaltyInfoPoints));
        assertEquals("29 days left", text(info, R.id.lblLoyaltyInfoExpiry));
        row(history, 0).findViewById(R.id.btnLoyaltyPoints).performClick();
        LoyaltyInfo summary = start(LoyaltyInfo.class, shadowOf(card).getNextStartedActivity());
        assertEquals("120", text(summary, R.id.lblLoyaltyInfoPoints));
    }

    @Test
    public void loginShowsEmptyFieldAndServerErrorsAndStaysSignedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password must produce the fill-in message.
        logIn(login, EMAIL, "");
        assertEquals("Please enter your email and password", shadowOf(waitForDialog()).getMessage().toString());
        // Clears the recorded dialogs so waitForDialog waits for the next one instead of returning
        // the previous dialog.
        ShadowAlertDialog.reset();
        logIn(login, EMAIL, "wrong");
        assertEquals("Invalid login or password.", shadowOf(waitForDialog()).getMessage().toString());
        // A failed login must leave no current user behind.
        assertNull(Backendless.UserService.CurrentUser());
    }

    @Test
    public void accountHidesDisabledVipAndPullToRefreshReloadsPoints() throws Exception {
        // Gives this user the object id used by the 999-point row in seed(), so its balance is
        // 999.
        save("Users", "objectId", "BOB", "email", "bob@golf.example", "password", PASSWORD, "name", "Bob");
        // A VIP row that is disabled must hide the VIP button.
        save("VIP", "email", "bob@golf.example", "enabled", false);
        Backendless.UserService.login("bob@golf.example", PASSWORD, true);
        // No intent is needed because the user is already logged in.
        MyAccountActivity account = start(MyAccountActivity.class, null);
        assertEquals("999", text(account, R.id.btnMyRewards));
        assertEquals(View.INVISIBLE, account.findViewById(R.id.btnVIP).getVisibility());

        // Adds 1 point to that card before the failing refresh below, so a later successful
        // refresh shows 1000.
        points("BOB", 1, "", System.currentTimeMillis());
        // Turns on failures for the LoyaltyPoints table only.
        Backendless.failTable("LoyaltyPoints", true);
        account.onRefresh();
        // Waits until the label has text again after the refresh.
        waitFor(() -> !text(account, R.id.btnMyRewards).isEmpty());
        // a server error keeps the last balance rather than showing (and storing) 0
        assertEquals("999", text(account, R.id.btnMyRewards));
        Backendless.failTable("LoyaltyPoints", false);
        account.onRefresh();
        // With the table working again the refresh gives 999 + 1 = 1000.
        waitFor(() -> text(account, R.id.btnMyRewards).equals("1000"));
    }

    @Test
    public void rewardsReloadWhenTheUsersLoyaltyPointsRowChanges() throws Exception {
        RewardCardHomeActivity rewards = openRewards();
        RecyclerView list = rewards.findViewById(R.id.rvLoyaltyPointTypes);
        // Adds 70 points, making 190; the row is kept as a map holding its objectId so it can be
        // updated and removed below.
        Map<String, Object> added = map("objectId", points(ann, 70, "NONE", System.currentTimeMillis()));
        // 190 of 200 points gives the "few more putts" notice; no refresh is called, so the screen
        // has to reload on its own when the row changes.
        waitFor(() -> text(rewards, R.id.lblRewardPoints).equals("190")
                && text(row(list, 1), R.id.lblRewardAvailableNotice).equals("A few more putts and you'll have enough"));

        // Raising the row to 90 points gives 120 + 90 = 210, past the 200-point reward.
        added.put("loyaltyPointValue", 90);
        Backendless.Data.of("LoyaltyPoints").save(added);
        waitFor(() -> text(rewards, R.id.lblRewardPoints).equals("210")
                && text(row(list, 1), R.id.lblRewardAvailableNotice).equals("You're addicted, great point collecting"));

        // The callbacks do nothing; success is seen through the screen's total falling back to
        // 120.
        Backendless.Data.of("LoyaltyPoints").remove(added, new AsyncCallback<Long>() {
            public void handleResponse(Long when) {
            }

            public void handleFault(BackendlessFault fault) {
            }
        });
        waitFor(() -> text(rewards, R.id.lblRewardPoints).equals("120"));
    }

    /**
     * Logs in first, so My Golf opens the account rather than the login dialog.
     */
    private MyAccountActivity openMyAccount() throws Exception {
        Backendless.UserService.login(EMAIL, PASSWORD, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnMyGolf).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return start(MyAccountActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private RewardCardHomeActivity openRewards() throws Exception {
        MyAccountActivity account = openMyAccount();
        account.findViewById(R.id.btnMyRewards).performClick();
        RewardCardHomeActivity rewards = start(RewardCardHomeActivity.class, shadowOf(account).getNextStartedActivity());
        // Waits until the rewards list has an adapter before any rows are read.
        waitFor(() -> ((RecyclerView) rewards.findViewById(R.id.rvLoyaltyPointTypes)).getAdapter() != null);
        return rewards;
    }

    /**
     * Builds and resumes the activity; for the account screen it also waits until the rewards
     * button is enabled before returning.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        if (activity instanceof MyAccountActivity) {
            waitFor(() -> activity.findViewById(R.id.btnMyRewards).isEnabled());
        }
        return activity;
    }

    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.txtLoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.txtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Returns the most recent dialog; a test that needs a newer one must reset ShadowAlertDialog
     * first.
     */
    private static AlertDialog waitForDialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs queued main-thread work and then checks; 3000 rounds with 20 ms sleeps give a limit of
     * about 60 seconds before "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Measures and lays the list out at 1000 by 5000 pixels so that its rows get view holders
     * before one is looked up.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes either an activity, searched from its window's decor view, or a row view.
     */
    private static String text(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The extra column pairs go in first and the fixed columns are added over them, so a fixed
     * name repeated in more takes the fixed value.
     */
    private static String points(String card, int value, String expiryType, long created, Object... more) {
        Object[] columns = {"LoyaltyCardID", card, "loyaltyPointValue", value, "expiryType", expiryType,
                "created2", new Date(created)};
        Map<String, Object> row = map(more);
        row.putAll(map(columns));
        return save("LoyaltyPoints", row);
    }

    /**
     * Like points, the fixed columns override any of the same name in more.
     */
    private static void reward(String flow, boolean shown, String type, int points, Object... more) {
        Map<String, Object> row = map(more);
        row.putAll(map("FLOW", flow, "showAsAvailableToUser", shown, "Type", type, "Points", points));
        save("LoyaltyPointTypes", row);
    }

    private static String save(String table, Object... columns) {
        return save(table, map(columns));
    }

    /**
     * Returns the objectId the store assigned to the saved row.
     */
    private static String save(String table, Map<String, Object> row) {
        return Backendless.Data.of(table).save(row).get("objectId").toString();
    }

    /**
     * Names and values alternate: map("a", 1, "b", 2) gives {a=1, b=2}, and a repeated name keeps
     * its last value.
     */
    private static Map<String, Object> map(Object... columns) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        return row;
    }
}
