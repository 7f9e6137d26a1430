/*
 * Robolectric tests run the app's notification screens from end to end. Messages saved through
 * Backendless fill the notifications list, and its More Info button opens the PushNotification
 * detail screen. OneSignal push payloads are either tapped open through the SDK's own open path or
 * delivered as an FCM broadcast. A small HTTP server on a free loopback port runs once for the
 * whole class and serves the picture, so image loading goes over real HTTP. Helpers share two
 * rules: started() drains Robolectric's started-activity queue up to the wanted activity, and
 * waitFor() idles the main looper between short sleeps while other threads post results.
 */
package com.ixritra.adventuregolf.golfapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.backendless.Backendless;
import com.onesignal.IntentGeneratorForAttachingToNotifications;
import com.onesignal.NotificationOpenedReceiver;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The notifications list, the message detail screen and OneSignal pushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    /**
     * Shared by every test in the class; created in servePicture() and stopped in stopServer(), so
     * it lives for the whole class run.
     */
    private static HttpServer server;
    /**
     * Full URL of the picture, carrying the port the system picked; tests store it as a message
     * image or push big picture and expect it back as the bigPicture extra.
     */
    private static String pictureUrl;

    @BeforeClass
    public static void servePicture() throws Exception {
        // The response body is decoded once from this Base64 literal and then written unchanged on
        // every request.
        byte[] body = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            // Sending the exact body length before writing gives the client a complete
            // fixed-length response rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream finishes the exchange; try-with-resources does it even
            // if the write throws.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is read back after start() because asking for port 0 gives no number in
        // advance.
        pictureUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
    }

    @AfterClass
    public static void stopServer() {
        // Delay 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void cleanBackend() {
        // Each test counts or orders the stored Messages rows (22 in the list test, a lone first
        // row in the missing-data test), so the backend is reset before each one.
        Backendless.reset();
    }

    /**
     * Seeds 20 old messages and two newer ones with pictures, opens the list from the home screen,
     * checks order, the first row and its picture, then checks that More Info passes the picture
     * on to the detail screen.
     */
    @Test
    public void notificationsListShowsAllMessagesNewestFirstAndMoreInfoShowsThePicture() throws Exception {
        // Old news i falls on day i of month index 0, because GregorianCalendar months are
        // zero-based; this makes Old news 1 the oldest of all 22 rows.
        for (int i = 1; i <= 20; i++) {
            saveMessage("Old news " + i, "sub", "text", new GregorianCalendar(2023, 0, i).getTime(), null);
        }
        // This message is one day older than Ladies night, so it is expected second.
        saveMessage("Course reopened", "Hole 7", "Fixed", new GregorianCalendar(2024, 4, 1, 9, 30).getTime(), pictureUrl);
        saveMessage("Ladies night", "Fridays", "Half price", new GregorianCalendar(2024, 4, 2, 9, 30).getTime(), pictureUrl);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text without regard to case; get(0) throws if nothing on the
        // home screen carries the word, which fails the test.
        home.getWindow().getDecorView().findViewsWithText(found, "Notifications", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The click only records an intent; started() takes it from the queue and Robolectric
        // builds the real list activity from it.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class,
                started(NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvLoyaltyPointTypes);
        // The adapter appears later than setup(), so the test polls for it before reading data.
        waitFor(() -> rows.getAdapter() != null);

        List<Messages> messages = list.getData();
        // 20 old rows plus 2 new ones make 22: every saved row must be listed, not only a first
        // page.
        assertEquals(22, messages.size());
        assertEquals("Ladies night", messages.get(0).getTitle());
        assertEquals("Course reopened", messages.get(1).getTitle());
        assertEquals("Old news 1", messages.get(21).getTitle());
        View row = firstRow(rows);
        assertEquals("Ladies night", text(row, R.id.lblLoyaltyPointDescription));
        assertEquals("Fridays", text(row, R.id.lblSubTitle));
        assertEquals("Half price", text(row, R.id.lblMessage));
        // The date shows as day-month-year hours:minutes; calendar month index 4 appears as 05.
        assertEquals("02-05-2024 09:30", text(row, R.id.lblDate));
        // The row's picture is fetched from the loopback server in the background, so this waits
        // until the ImageView holds any drawable.
        waitFor(() -> ((ImageView) row.findViewById(R.id.imgMessage)).getDrawable() != null);

        // More Info on the first row must start the detail screen with that message's picture URL
        // as the bigPicture extra.
        row.findViewById(R.id.btnMoreInfo).performClick();
        Intent moreInfo = started(PushNotification.class);
        assertEquals(pictureUrl, moreInfo.getStringExtra("bigPicture"));
        PushNotification detail = Robolectric.buildActivity(PushNotification.class, moreInfo).setup().get();
        assertEquals("Ladies night", text(detail, R.id.txtTitle));
        // A BitmapDrawable means the downloaded picture was decoded; a null drawable or any other
        // drawable type keeps the wait going.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imageAttachment)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Builds the detail screen straight from extras, with no list or push involved; when
     * messageDate is given, the date line must be visible.
     */
    @Test
    public void messageDetailShowsTitleMessageAndDateAndUpCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNotification.class)
                .putExtra("title", "Ladies night").putExtra("message", "Half price")
                .putExtra("messageDate", "02-05-2024 09:30");
        PushNotification detail = Robolectric.buildActivity(PushNotification.class, intent).setup().get();

        assertEquals("Ladies night", text(detail, R.id.txtTitle));
        assertEquals("Half price", text(detail, R.id.txtMessage));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtDate).getVisibility());
        assertEquals("02-05-2024 09:30", text(detail, R.id.txtDate));

        // Clicking the home (Up) menu item must finish the activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    /**
     * Taps a push whose additional data carries a date and a message id; the app's opened handler
     * must copy the title, body, date, id and big picture into the intent that starts
     * PushNotification.
     */
    @Test
    public void tappedPushOpensMessageDetailThroughOneSignal() throws Exception {
        // These keys inside the additional data come back as the messageDate and messageID extras
        // asserted below.
        JSONObject data = new JSONObject().put("minigolfapp_message_date", "03-05-2024 10:15")
                .put("minigolfapp_message_id", "M42");
        Intent detailIntent = tap(push("Rain today", "Course closed until noon", data, pictureUrl));

        assertEquals("Rain today", detailIntent.getStringExtra("title"));
        assertEquals("Course closed until noon", detailIntent.getStringExtra("message"));
        assertEquals("03-05-2024 10:15", detailIntent.getStringExtra("messageDate"));
        assertEquals("M42", detailIntent.getStringExtra("messageID"));
        assertEquals(pictureUrl, detailIntent.getStringExtra("bigPicture"));
        PushNotification detail = Robolectric.buildActivity(PushNotification.class, detailIntent).setup().get();
        assertEquals("Course closed until noon", text(detail, R.id.txtMessage));
        assertEquals("03-05-2024 10:15", text(detail, R.id.txtDate));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imageAttachment)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Delivers a push the way FCM does and checks three things: the notification that gets posted
     * keeps its title and body, the app's received-notification extender is installed, and the
     * manifest registers the app's Firebase messaging service.
     */
    @Test
    public void incomingPushIsShownUnchangedAndFirebaseServiceIsRegistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the app's process is named after its package: WorkManager runs work only there.
        app.getApplicationInfo().processName = app.getPackageName();
        // WorkManager keeps one instance per JVM: this app gets its own, as in a fresh process.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
        // OneSignal keeps its remote-notification handler in a private static field, so it is read
        // by reflection, and get(null) works because the field is static.
        Field extender = OneSignal.class.getDeclaredField("remoteNotificationReceivedHandler");
        extender.setAccessible(true);
        assertTrue(extender.get(null) instanceof MyOneSignalNotificationExtenderClass);

        // Only the three keys this payload has are copied; getString returns custom as text
        // because push() stores it as a string.
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        JSONObject payload = push("Tee times", "Book now", null, null);
        for (String key : new String[] {"custom", "title", "alert"}) {
            fcm.putExtra(key, payload.getString(key));
        }
        // Robolectric delivers the broadcast to whichever receiver the manifest declares for this
        // action in the app's package.
        app.sendBroadcast(fcm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from background work, so this polls until the shadow manager
        // holds at least one.
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tee times", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Book now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Flags 0 query the merged manifest; services.get(0) throws if no service handles the
        // messaging event action.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
    }

    /**
     * Covers the empty cases: a stored row without a date or picture, and a push with neither
     * additional data nor a picture.
     */
    @Test
    public void missingDateAndPictureAreHiddenFromListAndFromPushWithoutAdditionalData() throws Exception {
        // The date and image go into the row map as null values; the row must then show an empty
        // date.
        saveMessage("No frills", "plain", "Nothing attached", null, null);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvLoyaltyPointTypes);
        waitFor(() -> rows.getAdapter() != null);
        View row = firstRow(rows);
        assertEquals("", text(row, R.id.lblDate));
        // With no date or picture, the detail hides both the date line and the attachment image as
        // GONE, so they take no space.
        row.findViewById(R.id.btnMoreInfo).performClick();
        PushNotification fromList = Robolectric.buildActivity(PushNotification.class,
                started(PushNotification.class)).setup().get();
        assertEquals(View.GONE, fromList.findViewById(R.id.txtDate).getVisibility());
        assertEquals(View.GONE, fromList.findViewById(R.id.imageAttachment).getVisibility());

        // Without an a key in custom, the opened handler must send empty strings for date and id
        // and no bigPicture extra at all.
        Intent detailIntent = tap(push("Hello", "Welcome", null, null));
        assertEquals("", detailIntent.getStringExtra("messageDate"));
        assertEquals("", detailIntent.getStringExtra("messageID"));
        assertNull(detailIntent.getStringExtra("bigPicture"));
        PushNotification fromPush = Robolectric.buildActivity(PushNotification.class, detailIntent).setup().get();
        assertEquals("Welcome", text(fromPush, R.id.txtMessage));
        assertEquals(View.GONE, fromPush.findViewById(R.id.txtDate).getVisibility());
        assertEquals(View.GONE, fromPush.findViewById(R.id.imageAttachment).getVisibility());
    }

    /**
     * Writes one Messages row through Backendless.Data; a null date or image is put into the map
     * as a null value.
     */
    private static void saveMessage(String title, String subTitle, String message, Date issued, String image) {
        Map<String, Object> row = new HashMap<>();
        row.put("title", title);
        row.put("subTitle", subTitle);
        row.put("message", message);
        row.put("dateIssued", issued);
        row.put("image", image);
        Backendless.Data.of("Messages").save(row);
    }

    /** An FCM data payload as OneSignal's server sends it: "custom" holds the id and the additional data. */
    private static JSONObject push(String title, String body, JSONObject additionalData, String bigPicture) throws Exception {
        // Each call gets a new random notification id under i, so no two payloads share one.
        JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString());
        // The a key is added only when additional data is given; a tapped push without it yields
        // empty date and id extras.
        if (additionalData != null) {
            custom.put("a", additionalData);
        }
        // custom is nested as a JSON string, not an object, because an FCM data map carries only
        // string values.
        JSONObject payload = new JSONObject().put("custom", custom.toString()).put("title", title).put("alert", body);
        // put returns the same object, so both branches return payload; bicon is present only when
        // a picture URL is given.
        return bigPicture == null ? payload : payload.put("bicon", bigPicture);
    }

    /**
     * Taps the notification as the device does: sends the SDK's own open PendingIntent, lets the
     * activity it starts (OneSignal's NotificationOpenedReceiver) process it, and answers the
     * intent that the app's opened handler then starts.
     */
    private static Intent tap(JSONObject payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentGeneratorForAttachingToNotifications generator = new IntentGeneratorForAttachingToNotifications(app);
        // The same request code 7 is used for the base intent and the pending intent;
        // onesignalData carries the whole payload as text.
        Intent open = generator.getNewBaseIntent(7).putExtra("onesignalData", payload.toString());
        assertNotNull(app.getPackageManager().resolveActivity(open, 0)); // declared in the app's manifest
        // In Robolectric, sending the PendingIntent only queues the activity start; nothing runs
        // until the receiver activity is built on the next line.
        generator.getNewActionPendingIntent(7, open).send();
        // started() takes the receiver's intent off the queue, and setup() runs its create and
        // resume, which pass the data on to OneSignal.
        Robolectric.buildActivity(NotificationOpenedReceiver.class, started(NotificationOpenedReceiver.class)).setup();
        // Idling lets the opened handler's posted work run and start PushNotification.
        shadowOf(Looper.getMainLooper()).idle();
        return started(PushNotification.class);
    }

    /**
     * Pops started intents until one targets the given activity; earlier intents are dropped for
     * good, and an empty queue fails the test.
     */
    private static Intent started(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        fail(activity.getSimpleName() + " was not started");
        // fail() throws, so this line is never reached; it only satisfies the return type.
        return null;
    }

    /**
     * The adapter arrives after the activity's first layout, so a measure and layout at 1080 x
     * 1920 is forced here to bind rows; without it findViewByPosition(0) returns null.
     */
    private static View firstRow(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        return row;
    }

    /**
     * The id must belong to a TextView; any other view type throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds: AsyncTasks and SDK workers run on their own threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds of idling plus a 10 ms sleep, roughly 30 seconds; the sleep gives
        // worker threads time to post their results to the main looper.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more, so a timeout fails on its final state.
        assertTrue(condition.getAsBoolean());
    }
}
