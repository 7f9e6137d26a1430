/*
 * Robolectric tests cover the account screens: the golf rounds list and round details, the VIP
 * page, and Settings with its web pages, sign-out and account deletion. Before each test, seed()
 * resets Backendless and stores one user, three rounds (one of them another user's) and a VIP row.
 * Navigation is checked by clicking a view and then building the next activity from the recorded
 * intent with start(), which first asserts the target class. Account deletion is checked against a
 * loopback HTTP server whose address goes in the deleteAccount.url system property, and
 * stopServer() clears both after each test.
 */
package com.ixritra.adventuregolf.golfapp1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.backendless.Backendless;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Golf rounds, VIP, settings (with account deletion against a local server). */
@RunWith(RobolectricTestRunner.class)
public class RoundsVipSettingsTest {
    /**
     * Credentials of the seeded user, used both for its Users row and for every logUserIn call.
     */
    private static final String EMAIL = "ann@golf.example";
    private static final String PASSWORD = "putt4par";
    /**
     * objectId that Backendless gives the seeded user; rounds link to it, and the delete request
     * must send it.
     */
    private String annId;
    /**
     * Set only by the deletion test; that test sets it back to null after stopping the server
     * itself, so stopServer() skips it.
     */
    private HttpServer server;

    @Before
    public void seed() {
        Backendless.reset();
        annId = save("Users", "email", EMAIL, "password", PASSWORD, "name", "Ann");
        // One timestamp serves both rounds, which keeps Crazy Golf exactly one minute older than
        // Pirate Golf.
        long now = System.currentTimeMillis();
        // Pirate: per-hole relative values sum to +2; Crazy: to -1; Bob's round is not Ann's.
        save("GolfRounds", "userId", annId, "dateTime", new Date(now), "courseName", "Pirate Golf", "Score", 40,
                "hole1", 3, "hole1Par", 1, "hole2", 1, "hole2Par", -1, "hole3", 4, "hole3Par", 2);
        // Crazy Golf: hole 1 is -1, so the round is one under par, and par is 35 + 1 = 36.
        save("GolfRounds", "userId", annId, "dateTime", new Date(now - 60000), "courseName", "Crazy Golf", "Score", 35,
                "hole1", 1, "hole1Par", -1);
        // Same time as the seeded user's round but a different userId, so the rounds list must
        // leave this one out.
        save("GolfRounds", "userId", "BOB", "dateTime", new Date(now), "courseName", "Adventure Golf", "Score", 30);
        save("VIP", "email", EMAIL, "enabled", true, "first_name", "Ann", "privelege", "Free golf", "image", "");
    }

    @After
    public void stopServer() {
        // Cleared whether or not a test set it, so the property never carries over into another
        // test.
        System.clearProperty("deleteAccount.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Opens My Golf Rounds from My Account, checks that only the user's two rounds are listed, and
     * opens each round's detail screen.
     */
    @Test
    public void myGolfRoundsListsUsersRoundsAndTapOpensRoundInfo() throws Exception {
        MyAccountActivity account = openMyAccount();
        account.findViewById(R.id.btnMyGolfRounds).performClick();
        AccountGolfRoundsActivity rounds = start(AccountGolfRoundsActivity.class, shadowOf(account).getNextStartedActivity());
        RecyclerView list = rounds.findViewById(R.id.rvAccountGolfRounds);
        waitFor(() -> list.getAdapter() != null);
        // Laying out the list binds its rows; 2 children shows that the other user's round is
        // excluded.
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());

        // Each entry holds course, score, relative score text, par and hole 1 colour. Pirate: 1 -
        // 1 + 2 = +2, shown as "+ 2", par 40 - 2 = 38. Crazy: -1, par 35 + 1 = 36.
        Object[][] expected = {{"Pirate Golf", "40", "+ 2", "Par 38", R.color.colorOverPar},
                {"Crazy Golf", "35", "-1", "Par 36", R.color.colorUnderPar}};
        for (Object[] round : expected) {
            // The test does not fix the row order, so it picks the row by course name: child 0 if
            // the name matches, otherwise child 1.
            View row = list.getChildAt(text(list.getChildAt(0), R.id.lblGolfCourseName).equals(round[0]) ? 0 : 1);
            assertEquals(round[1], text(row, R.id.myGolfRound));
            row.findViewById(R.id.myGolfRound).performClick();
            // Each click queues one intent on the rounds activity, and it is taken here in turn.
            RoundInfoActivity info = start(RoundInfoActivity.class, shadowOf(rounds).getNextStartedActivity());
            assertEquals(round[0], text(info, R.id.lblRoundCourseName));
            assertEquals(round[1], text(info, R.id.lblRoundScore));
            assertEquals(round[2], text(info, R.id.lblParScore));
            assertEquals(round[3], text(info, R.id.lblRoundPar));
            GradientDrawable hole1 = (GradientDrawable) info.findViewById(R.id.txtHole1).getBackground();
            // Hole 1 is +1 in Pirate Golf and -1 in Crazy Golf, so its background must take the
            // over-par and under-par colours respectively.
            assertEquals(info.getColor((Integer) round[4]), hole1.getColor().getDefaultColor());
        }
    }

    /**
     * The VIP screen must show the name and privilege from the VIP row whose email matches the
     * signed-in user.
     */
    @Test
    public void vipButtonOpensGolfVipWithNameAndPrivilege() throws Exception {
        MyAccountActivity account = openMyAccount();
        account.findViewById(R.id.btnVIP).performClick();
        GolfVIP vip = start(GolfVIP.class, shadowOf(account).getNextStartedActivity());
        assertEquals("Ann", text(vip, R.id.txtVIPName));
        assertEquals("Free golf", text(vip, R.id.txtVIPPrivelege));
    }

    /**
     * Signs in first so Settings shows the account, then checks the version label, the privacy and
     * bug-report pages and sign-out in turn.
     */
    @Test
    public void homeMenuOpensSettingsWithVersionUserAndWebPages() throws Exception {
        BackEndAPI.getInstance(null).logUserIn(EMAIL, PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.AppSettings);
        Settings settings = start(Settings.class, shadowOf(home).getNextStartedActivity());
        assertEquals("8.1", text(settings, R.id.lblVersionID));
        // The signed-in status appears after setup, so the test polls for it.
        waitFor(() -> text(settings, R.id.lblUserStatus).equals("You are signed in"));
        assertEquals("Ann", text(settings, R.id.lblUserName));
        assertEquals(EMAIL, text(settings, R.id.lblUserEmail));
        assertEquals("Sign Out", text(settings, R.id.btnSignOutSignIn));

        settings.findViewById(R.id.btnPrivacy).performClick();
        // Each web button starts WebSettings; loadedUrl() takes that intent and reads the URL its
        // WebView loaded.
        assertTrue(loadedUrl(settings).startsWith("https://www.iubenda.com/privacy-policy/"));
        settings.findViewById(R.id.btnReportBug).performClick();
        Uri report = Uri.parse(loadedUrl(settings));
        assertEquals("/feedbackform.html", report.getPath());
        // The bug-report page gets the app version as a query parameter, the same text as the
        // version label.
        assertEquals("8.1", report.getQueryParameter("appVersion"));

        settings.findViewById(R.id.btnSignOutSignIn).performClick();
        waitFor(() -> text(settings, R.id.lblUserStatus).equals("You are signed out"));
        assertEquals("", text(settings, R.id.lblUserName));
        // After sign-out no current user may remain.
        assertNull(Backendless.UserService.CurrentUser());
    }

    /**
     * Deletion while signed out is refused without any request. Signed in, a confirmed delete
     * POSTs the user id and shows a confirmation. A 500 reply and a stopped server must each show
     * the error dialog.
     */
    @Test
    public void signedOutOffersSignInAndRefusesDeleteSignedInPostsDeleteAndShowsFailure() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // A one-element array lets the handler lambda read a status that the test changes later,
        // from 200 to 500.
        int[] status = {200};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Method and body are queued as one string, such as "POST {...}", which the test
                // reads later with a timeout.
                received.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 means the response has no body; close() then ends the exchange.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        // The port is read after start(), because port 0 asked the system for any free port.
        System.setProperty("deleteAccount.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/delete");

        Settings settings = start(Settings.class, new Intent(RuntimeEnvironment.getApplication(), Settings.class));
        waitFor(() -> text(settings, R.id.lblUserStatus).equals("You are signed out"));
        assertEquals("Sign In", text(settings, R.id.btnSignOutSignIn));
        // Signed out, the button reads Sign In and must start LoginActivity.
        settings.findViewById(R.id.btnSignOutSignIn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Passing null as the previous dialog accepts any dialog.
        AlertDialog refused = tapDelete(settings, null);
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("You must be signed into your account"));
        // A refused delete must not reach the server.
        assertEquals(0, received.size());

        BackEndAPI.getInstance(null).logUserIn(EMAIL, PASSWORD);
        // The refused dialog is passed in so the wait skips it and returns the new confirm dialog.
        AlertDialog confirm = tapDelete(settings, refused);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Waits up to 20 seconds for the request on the server thread; poll returns null on
        // timeout.
        String request = received.poll(20, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("POST "));
        // substring(5) drops the five characters of "POST " and leaves the JSON body.
        JSONObject body = new JSONObject(request.substring(5));
        assertEquals("HAG", body.getString("appname"));
        assertEquals(annId, body.getString("userId"));
        AlertDialog done = waitForDialogAfter(confirm);
        assertEquals("Confirmation", shadowOf(done).getTitle().toString());

        // the server refuses: no confirmation
        status[0] = 500;
        AlertDialog refusedByServer = tapDelete(settings, done);
        refusedByServer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog serverError = waitForDialogAfter(refusedByServer);
        assertEquals("Error in Account Deletion", shadowOf(serverError).getTitle().toString());

        // With the server gone, the request cannot connect and must give the same error dialog;
        // setting server to null stops stopServer() from stopping it a second time.
        server.stop(0);
        server = null;
        AlertDialog again = tapDelete(settings, serverError);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog error = waitForDialogAfter(again);
        assertEquals("Error in Account Deletion", shadowOf(error).getTitle().toString());
    }

    /**
     * Arguments alternate column name and value, so an odd count throws
     * ArrayIndexOutOfBoundsException; returns the objectId of the saved row.
     */
    private String save(String table, Object... columns) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < columns.length; i += 2) {
            row.put((String) columns[i], columns[i + 1]);
        }
        return (String) Backendless.Data.of(table).save(row).get("objectId");
    }

    /**
     * Signs in before building My Account, then waits until the golf rounds button is enabled
     * before any test clicks it.
     */
    private MyAccountActivity openMyAccount() throws Exception {
        BackEndAPI.getInstance(null).logUserIn(EMAIL, PASSWORD);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> account.findViewById(R.id.btnMyGolfRounds).isEnabled());
        return account;
    }

    private AlertDialog tapDelete(Settings settings, AlertDialog previous) throws Exception {
        // Moves Robolectric's clock 4 seconds forward before every click, so taps on the delete
        // button are spread out on the app's clock instead of landing in the same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        settings.findViewById(R.id.btnDeleteAccount).performClick();
        return waitForDialogAfter(previous);
    }

    private AlertDialog waitForDialogAfter(AlertDialog previous) throws Exception {
        // Dialogs are compared by identity, so a new dialog counts even with the same title, and
        // the previous dialog never does.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String loadedUrl(Settings settings) {
        // Consumes the next started intent of Settings, which must target WebSettings.
        WebSettings web = start(WebSettings.class, shadowOf(settings).getNextStartedActivity());
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Asserts the intent's target class before building, so a wrong screen fails with a readable
     * message; a null intent throws.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Searches the decor view, which holds the activity's whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs main-looper work until the condition holds; background threads and OkHttp run meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time; the looper idles before each check, so a
        // condition that becomes true after queued work passes at once.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" only once the condition is false past the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
