/*
 * A walk-through rather than a check: it asserts nothing and only prints texts and writes images.
 * launch counts the dialogs shown so far, so the second launch can tell whether a new consent
 * dialog appeared. It then loops waitForNext and open until no further activity is started. open
 * reuses a live controller when a CLEAR_TOP intent targets it, settle pumps the main looper, and
 * screen draws a view into a numbered PNG. The shots and toasts fields span both launches, so file
 * numbers keep rising and each toast is printed once.
 */
package cn.net.eldatia.dratelix.futures;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, "The start"; not part of the test run): starts the server stand-in,
 * launches LaunchActivity, accepts the consent dialog and follows each activity the app starts,
 * printing each screen's visible texts and drawing it to target/screens/NN-Name.png. Then it
 * launches once more, as a second start does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * A path relative to the working directory of the run; it is created in start before any
     * screen is written.
     */
    private final File dir = new File("target/screens");
    /**
     * Controllers keyed by activity class name. Only the latest instance of each class is kept,
     * which is enough to route a CLEAR_TOP intent back to it.
     */
    private final Map<String, ActivityController<? extends Activity>> alive = new HashMap<>();
    /**
     * Counter for the NN prefix of screenshot files. It is incremented before use, so the first
     * file is numbered 01.
     */
    private int shots;
    /**
     * Number of toasts already printed. It is compared with shownToastCount so that only a newly
     * shown toast is reported.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        StubServer server = AppTestSupport.startServer();
        try {
            System.out.println("== The start (server stand-in at " + server.base() + ")");
            launch();
            System.out.println("== A second start");
            launch();
        } finally {
            // Runs even if a launch throws, so the stub server is always shut down.
            server.stop();
        }
    }

    private void launch() throws Exception {
        // Counting before the launch lets the second start tell a fresh dialog from the one the
        // first start already showed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppTestSupport.app(), LaunchActivity.class));
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            screen("LaunchActivity-dialog", dialog.getWindow().getDecorView());
            System.out.println("   tap 同意");
            AppTestSupport.click(dialog.getWindow().getDecorView(), "同意");
        } else {
            System.out.println("   (no consent dialog)");
        }
        Intent next;
        // Each opened activity may start another. The loop ends once the queue is empty after the
        // looper has idled.
        while ((next = waitForNext()) != null) {
            open(next);
        }
        System.out.println("   the app starts nothing more");
    }

    /** Creates the activity, or hands the intent to the running one it brings back. */
    private void open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ActivityController<? extends Activity> controller = alive.get(name);
        // Only a CLEAR_TOP intent for a class whose activity is still running goes to newIntent.
        // Any other intent builds and sets up a new activity, which replaces the map entry.
        if (controller != null && !controller.get().isFinishing() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            controller.newIntent(intent);
        } else {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            controller = Robolectric.buildActivity(cls, intent).setup();
            alive.put(name, controller);
        }
        Activity activity = controller.get();
        settle(activity);
        // An activity that finished during creation never lays out its window, so a width of 0
        // means there is nothing to draw and only its name is printed.
        if (activity.getWindow().getDecorView().getWidth() > 0) {
            screen(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""), activity.getWindow().getDecorView());
        } else {
            System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished, shows nothing)" : ""));
        }
    }

    /** Runs the main looper until the activity starts another, finishes, or 3 s pass. */
    private void settle(Activity activity) throws InterruptedException {
        // The 3000 ms cap stops a page waiting on a reply that never comes from stalling the walk.
        // The 20 ms sleep lets background request threads run between idles.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && !activity.isFinishing()
                && shadowOf(AppTestSupport.app()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs work posted just as the loop stopped, before toasts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private Intent waitForNext() {
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.nextStarted();
    }

    private void screen(String name, View view) throws Exception {
        if (view.getWidth() == 0) {
            // A dialog decor that was never laid out is measured within 720 by 1280 pixels. That
            // is 360 by 640 dp at xhdpi's factor of 2, matching the class qualifiers.
            int spec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST);
            view.measure(spec, View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Everything except letters and hyphens is dropped from the name. For example,
        // "StartupActivity (finished)" as the third shot becomes 03-StartupActivityfinished.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z-]", "")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- " + name);
        for (String text : AppTestSupport.texts(view)) {
            // Newlines are flattened so that each text stays on one output line.
            System.out.println("   | " + text.replace("\n", " "));
        }
        System.out.println("   " + file.getPath());
    }
}
