/*
 * Resets the framework's static singletons by reflection, so every test starts Pdu afresh, and
 * drives Robolectric's main looper while it waits for asynchronous results. forget must run before
 * every Pdu.init. It first shuts down the old Dp's write executor, so that thread ends rather than
 * outliving the test.
 */
package cn.net.dratelix.pdu;

import android.content.Context;
import android.os.Looper;

import cn.net.dratelix.pdu.app.App;
import cn.net.dratelix.pdu.dp.Dp;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the framework keeps singletons in statics that outlive a Robolectric test's
 * application, so each test starts them anew.
 */
public final class TestPdu {
    public static final String BASE_PACKAGE = "cn.net.eldatia.dratelix.futures.units";

    /** Starts the framework as the app does, with the app's own identity. */
    public static void init(Context context) {
        init(context, BASE_PACKAGE);
    }

    public static void init(Context context, String basePackage) {
        forget();
        Pdu.init(context, "jbcgk.syn", "a_2.1.1.7", basePackage, "test");
    }

    /** Starts the framework and points its c.api at the server stand-in. */
    public static void init(Context context, StubServer server) {
        init(context);
        // Set after init, so it overrides whatever c.api init left in dp.
        Pdu.dp.set("c.api", com.alibaba.fastjson.JSON.parseObject(server.apiConfig()));
    }

    public static void forget() {
        stopWrites();
        setStatic(Dp.class, "instance", null);
        setStatic(App.class, "instance", null);
        PduConfig.authorized = false;
        // The gate and the counter are plain statics too, so they are reset with the instances.
        PduConfig.counter = 0;
    }

    /** Waits for Dp's pending writes, then forgets it, as a restart of the app does. */
    public static void restartDp(Context context) throws Exception {
        // Needs a Dp to exist, since with none stopWrites returns null; it blocks up to 60 seconds
        // for queued writes before the new Dp reads back what they stored.
        stopWrites().awaitTermination(60, TimeUnit.SECONDS);
        setStatic(Dp.class, "instance", null);
        Pdu.dp = Dp.getInstance(context);
    }

    /** Lets the writer thread of the Dp made last end once its writes are done. */
    private static ExecutorService stopWrites() {
        try {
            Field instance = Dp.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Field field = Dp.class.getDeclaredField("executor");
            field.setAccessible(true);
            Object dp = instance.get(null);
            ExecutorService executor = dp == null ? null : (ExecutorService) field.get(dp);
            if (executor != null) {
                // shutdown lets queued writes finish but takes no new ones.
                executor.shutdown();
            }
            return executor;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (a server call answers through it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets background threads such as the HTTP client make progress, and idle
            // then runs whatever they posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again because the last idle may have met the condition just as time ran out.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TestPdu() {
    }
}
