/*
 * Robolectric tests cover the rules pages and the selfie flow. They page through the rules
 * fragments, answer the permission request made by the Take button, capture a frame through a fake
 * camera, and save and share the photo. ShadowCameraFrame replaces the native plane creation of
 * camera frames, so the JPEG reader receives bytes the test chooses. Screens are reached either
 * from HomeActivity through openFromHome() or directly from an intent through photoView(), and
 * photoFile() writes a small JPEG into the app's external files folder. After clicks, the tests
 * idle the main looper so that posted work such as paging and dialogs runs before the checks.
 */
package com.ixritra.adventuregolf.golfapp1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class RulesSelfieTest {

    /** The camera's part: the frame it delivers to the JPEG reader carries these bytes. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowCameraFrame extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Set by the test just before a frame is posted; every plane built after that wraps these
         * bytes.
         */
        static byte[] jpeg;
        /**
         * The real SurfaceImage that this shadow stands in for, passed to the plane as its owner.
         */
        @RealObject Object image;

        /**
         * Replaces the native call that maps a frame's buffers: numPlanes, format and usage are
         * ignored, and exactly one plane is returned.
         */
        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            // SurfacePlane is a hidden nested class, so it is looked up by name and both the array
            // and the instance are created by reflection.
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object[] planes = (Object[]) Array.newInstance(plane, 1);
            // Constructor arguments are the owning image, two ints set to 0, and the buffer;
            // ByteBuffer.wrap shares the array rather than copying it.
            planes[0] = ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(jpeg)));
            return planes;
        }
    }

    /**
     * Compressing a blank 8 x 8 ARGB bitmap at quality 90 gives small, valid JPEG bytes.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Clicks a view of the home screen and starts, set up, the activity it asked for. */
    private static <T extends Activity> T openFromHome(Class<T> type, int buttonId) {
        // Builds a fresh HomeActivity on each call; the click's next started intent must target
        // the expected class, and that activity is then built from it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * With a null photo no path extra is sent, which is how the tests model having no selfie yet.
     */
    private static PhotoViewController photoView(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewController.class);
        if (photo != null) intent.putExtra("path", photo.getAbsolutePath());
        return Robolectric.buildActivity(PhotoViewController.class, intent).setup().get();
    }

    private static File photoFile() throws Exception {
        // The file name is always the same, so each call overwrites the file from any earlier
        // call.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pic.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(jpeg());
        out.close();
        return file;
    }

    /**
     * Clicks the button in every live fragment of the given page class, then idles so the page
     * change and title update run; a fragment without a view throws.
     */
    private static void click(FragmentActivity activity, Class<? extends Fragment> page, int buttonId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) f.getView().findViewById(buttonId).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    // ---------- Rules ----------

    @Test
    public void rulesPagesStepForwardAndBackUnderTheirTitles() {
        RulesAndScoresController rules = openFromHome(RulesAndScoresController.class, R.id.btnRulesOfPlay);
        // Idling lets the pager attach its first page and set the title before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("RULES OF PLAY", rules.getActionBar().getTitle());
        // Each page fragment has its own next and previous buttons, so every click names the
        // fragment class of the page currently shown.
        click(rules, fRule1.class, R.id.btnNextRule);
        assertEquals("HOW TO SCORE", rules.getActionBar().getTitle());
        click(rules, fRule2.class, R.id.btnNextRule);
        assertEquals("GOLFING TERMS", rules.getActionBar().getTitle());
        click(rules, fRule3.class, R.id.btnPrevRule);
        assertEquals("HOW TO SCORE", rules.getActionBar().getTitle());
        click(rules, fRule2.class, R.id.btnPrevRule);
        assertEquals("RULES OF PLAY", rules.getActionBar().getTitle());
        // Two steps forward and two back must return the pager to item 0.
        assertEquals(0, ((CustomViewPager) rules.findViewById(R.id.pager)).getCurrentItem());
    }

    // ---------- Selfie ----------

    /** Taps Take, accepts the explanation and returns the permissions the system was asked for. */
    private static String[] askForPermissions(PhotoViewController photo) {
        // Take first shows an explanation dialog, and only its positive button goes on to ask the
        // system.
        photo.findViewById(R.id.btnSelfie).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions required", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Robolectric records a permission request as a started activity with this action, and
        // that intent is consumed here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photo).getNextStartedActivity().getAction());
        return shadowOf(photo).getLastRequestedPermission().requestedPermissions;
    }

    /**
     * Grants every permission asked for, drives a shadowed camera through preview and capture, and
     * checks that the captured bytes are saved to a file that PhotoViewController then shows.
     */
    @Test
    @Config(shadows = {ShadowCameraFrame.class, ShadowImageReader.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selfieWithPermissionsTakesPictureAndShowsIt() throws Exception {
        PhotoViewController photo = openFromHome(PhotoViewController.class, R.id.btnSelfie);
        String[] asked = askForPermissions(photo);
        // Request code 1 with one result per permission; the three results match the three
        // permissions the Take button asks for.
        photo.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent camIntent = shadowOf(photo).getNextStartedActivity();
        assertEquals(CameraController3.class.getName(), camIntent.getComponent().getClassName());

        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // The camera id is taken from Globals so that exactly that id is registered, with default
        // characteristics.
        shadowOf(manager).addCamera(Globals.getInstance().getCameraID(), ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraController3 camera = Robolectric.buildActivity(CameraController3.class, camIntent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(camera.surfaceView)).getFakeSurfaceHolder();
        // No real surface exists, so each registered callback is told the surface was created;
        // after that the capture session must exist.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        shadowOf(getMainLooper()).idle();
        assertNotNull(camera.cameraCaptureSession);
        // built with a style attribute, the preview still holds its layout once
        assertEquals(1, new SelfiePreview(camera, null, 0).getChildCount());

        camera.findViewById(R.id.btnTakePicture).performClick();
        // Set after the click but before any frame is posted, because nativeCreatePlanes reads it
        // when the frame is built.
        ShadowCameraFrame.jpeg = jpeg();
        Surface readerSurface = camera.imageReader.getSurface();
        // Locking and posting a canvas on the reader's surface queues one frame, which reaches the
        // reader's listener when the looper idles.
        Canvas canvas = readerSurface.lockCanvas(null);
        readerSurface.unlockCanvasAndPost(canvas);
        shadowOf(getMainLooper()).idle();

        Intent shown = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoViewController.class.getName(), shown.getComponent().getClassName());
        File picture = new File(shown.getStringExtra("path"));
        // A byte-for-byte match shows that the file holds the frame unchanged.
        assertTrue(java.util.Arrays.equals(ShadowCameraFrame.jpeg, Files.readAllBytes(picture.toPath())));
        assertTrue(camera.isFinishing());

        // Built from the intent the camera started, so it receives the saved file's path.
        PhotoViewController withPhoto = Robolectric.buildActivity(PhotoViewController.class, shown).setup().get();
        assertEquals(View.VISIBLE, withPhoto.findViewById(R.id.btnSelfieSave).getVisibility());
        assertEquals(View.VISIBLE, withPhoto.findViewById(R.id.btnSelfieShare).getVisibility());
        // With a photo present, save and share are visible and the logo is INVISIBLE, which keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, withPhoto.findViewById(R.id.imgSelfieLogo).getVisibility());
        ImageView shownPhoto = withPhoto.findViewById(R.id.imageSelfie);
        // Glide decodes the file on its own threads and hands the picture over on the main looper
        for (int i = 0; i < 3000 && shownPhoto.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(shownPhoto.getDrawable());
    }

    @Test
    public void selfieWithPermissionsDeniedSaysAllAreRequired() {
        PhotoViewController photo = openFromHome(PhotoViewController.class, R.id.btnSelfie);
        String[] asked = askForPermissions(photo);
        photo.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("All Permissions required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // No further activity may start; askForPermissions has already consumed the permission
        // request intent.
        assertEquals(null, shadowOf(photo).getNextStartedActivity());
    }

    @Test
    public void saveWithoutPhotoAsksForOneAndWithPhotoAddsItToTheGallery() throws Exception {
        // No path extra is given, so save has nothing to store and asks for a selfie with a toast.
        photoView(null).findViewById(R.id.btnSelfieSave).performClick();
        assertEquals("Please take a selfie before saving!", ShadowToast.getTextOfLatestToast());

        PhotoViewController photo = photoView(photoFile());
        photo.findViewById(R.id.btnSelfieSave).performClick();
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(photo.getContentResolver());
        // The first insert recorded by the shadow resolver must target external images and set a
        // relative path under Pictures.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures/Adventure Golf", insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsThePhotoThroughTheFileProvider() throws Exception {
        PhotoViewController photo = photoView(photoFile());
        // FileProvider keeps its roots in a static cache, which outlives each test's own folders
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        photo.findViewById(R.id.btnSelfieShare).performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("#HASTINGSCRAZYGOLF", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is shared under a fixed file name through the app's FileProvider authority
        // rather than under its real path.
        assertEquals("content://com.ixritra.adventuregolf.golfapp1.fileprovider/images/selfie.jpg", shared.toString());
        assertEquals("image/jpeg", send.getType());
        // Bitwise check: the read grant flag must be set so the receiving app can open the content
        // URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // a photo that can't be decoded shares nothing
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "broken.jpg");
        // Three bytes cannot be decoded as an image, so sharing must start nothing.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        PhotoViewController brokenView = photoView(broken);
        brokenView.findViewById(R.id.btnSelfieShare).performClick();
        assertNull(shadowOf(brokenView).getNextStartedActivity());
    }
}
