/*
 * Keeps the running Application in a static field for getmContext and getInstance, and applies the
 * saved dark-mode choice at start. initpdu starts the Pdu framework with the build's app key and
 * version, the package holding the units and a client code from the caller; JgExittagandalias
 * removes this device's push tags and alias.
 */
package cn.net.eldatia.dratelix.futures;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import cn.jpush.android.api.JPushInterface;
import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The application: gives the app context to code without one, starts the framework with the
 * app's identity, and holds the style and the push retry counters.
 */
public class SkbApp extends Application {
    private static SkbApp instance;
    public static Style style = new Style();
    // JPush tag/alias retry counters (PushMessageReceiver); LaunchActivity resets them.
    public static int tagcount = 0;
    public static int aliascount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getters called later in startup see it; before onCreate they return null.
        instance = this;
        // The eye-protection (dark) mode chosen in the settings (ScreenUtils.setDarkMode).
        if (getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDark", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    public static Context getmContext() {
        return instance;
    }

    public static SkbApp getInstance() {
        return instance;
    }

    public void initpdu(String clientcode) {
        Pdu.init(this, BuildConfig.MYAPP_KEY, BuildConfig.MYAPP_VERSION, "cn.net.eldatia.dratelix.futures.units", clientcode);
    }

    /** On log out: the push tags (the appkey, tester) and the alias go. */
    public void JgExittagandalias() {
        Set<String> tags = new LinkedHashSet<String>();
        tags.add(Pdu.app.getAppkey());
        tags.add("tester");
        // The int after the context is JPush's sequence number, returned in the result callback to
        // tell the calls apart.
        JPushInterface.deleteTags(this, 1, tags);
        JPushInterface.deleteAlias(this, 0);
    }
}
