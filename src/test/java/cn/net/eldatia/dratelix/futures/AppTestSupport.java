/*
 * Helpers for app tests under Robolectric. They start StubServer and Pdu together, take activities
 * through create, start and resume, and find and click views by their visible text. The finders
 * walk the view tree in child order and skip anything not shown, so a hidden view is never
 * matched.
 */
package cn.net.eldatia.dratelix.futures;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.net.dratelix.pdu.TestPdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.utils.SharedPreferencesHelper;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * App-level test support: starts the server stand-in with the app's framework pointed at it, and
 * launches and follows the app's activities as the system would.
 */
public final class AppTestSupport {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the server stand-in and the framework, its c.api pointed at the server. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        // The server must already be running so its apiConfig can go into dp.
        TestPdu.init(app(), server);
        return server;
    }

    /** Sends the startup request as the app does when it starts, and waits for its reply. */
    public static void startup() throws InterruptedException {
        // An array, so the anonymous callback can set the flag that await polls.
        final boolean[] done = {false};
        new Api("startup", "", "", new ApiCallBack() {
            @Override
            public void onResponse(String body, boolean merged) {
                done[0] = true;
            }

            @Override
            public void onError(String message) {
                // An error reply throws AssertionError from the callback instead of setting done.
                throw new AssertionError(message);
            }
        }).request();
        TestPdu.await(() -> done[0]);
    }

    /** The consent of the launch dialog, as a user gave it before. */
    public static void consent() {
        // Must run before launch, so the launch dialog finds the consent already stored.
        new SharedPreferencesHelper(app(), "common").put("authorization", true);
    }

    /** Launches the app from the launcher; the intent may carry a deep link (VIEW, data). */
    public static LaunchActivity launch(Intent intent) {
        // setup takes the activity through create, start and resume, so the launch logic has
        // already run when this returns.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** The intent of the activity the app started last, taken off the list; null when none. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent has none and fails here.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity the app started last (see nextStarted); null when it started none. */
    public static <T extends Activity> T follow() throws ClassNotFoundException {
        Intent intent = nextStarted();
        // The explicit type argument carries T through the conditional.
        return intent == null ? null : AppTestSupport.<T>open(intent);
    }

    /** The texts of the shown TextViews (buttons too) under the view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /** Clicks the shown TextView with the text under the view. */
    public static void click(View view, String text) {
        find(view, text).performClick();
    }

    /** The shown TextView with the text under the view. */
    public static View find(View view, String text) {
        List<View> found = new ArrayList<>();
        // collect always fills a text list, so a throwaway one is passed.
        collect(view, new ArrayList<String>(), found);
        for (View v : found) {
            // contentEquals compares the characters exactly, and the first match in drawing order
            // wins.
            if (text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(view));
    }

    /**
     * Taps the row or button that shows the text under the view, as a finger on it would: the
     * nearest one that listens for clicks, or its row in a list view; then runs what the tap posts.
     */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the text's own view to the first view with a click listener or to the row
        // directly under an AdapterView, so the text must sit inside one of these.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // List rows report clicks through the AdapterView's item listener, not their own, so
            // the click goes through performItemClick with the row's position and id.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        // isShown is false when the view or any ancestor isn't visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Only views that show some text are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    private AppTestSupport() {
    }
}
