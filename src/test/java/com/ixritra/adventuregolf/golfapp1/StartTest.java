/*
 * Starts the app from its manifest and checks that the launcher opens the home screen with version
 * 8.1 and a visible tee-off button. It then draws the window into a PNG file. The launcher class
 * is read from the launch intent, so the test follows whatever the manifest names.
 */
package com.ixritra.adventuregolf.golfapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android does: the Application, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsHomeScreenWithVersion() throws Exception {
        // Robolectric builds the manifest's Application class, which must be MyCustomApplication.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyCustomApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the launch intent, so the activity sees the same intent the system would give
        // it.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(home instanceof HomeActivity);
        assertEquals("8.1", ((TextView) home.findViewById(R.id.lblVersion)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnTeeOff).getVisibility());

        View root = home.getWindow().getDecorView();
        // setup has laid out the decor view, so it has a real size, and native graphics mode makes
        // draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The system property start.picture sets the output path; the default is relative to the
        // working directory.
        File file = new File(System.getProperty("start.picture", "target/home-screen.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints where the picture went, so it can be opened after the run.
        System.out.println("First screen saved to " + file);
    }
}
