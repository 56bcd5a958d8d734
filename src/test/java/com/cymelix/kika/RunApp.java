/*
 * Runs the app by hand rather than testing it. It builds the launcher intent, or an intent for the
 * activity named by -Dapp.activity, adds typed extras parsed from -Dapp.extras, and hands it to
 * AppHost.follow. follow prints and captures every screen the app opens and clicks through
 * first-run prompts. Each step waits for the time set by -Dapp.wait.
 */
package com.cymelix.kika;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.cymelix.kika.ui.activity.SplashActivity;

/**
 * Starts the app as the launcher does: the server stand-in, then {@code SplashActivity} (or the activity named by
 * {@code -Dapp.activity}, with the extras of {@code -Dapp.extras}: {@code key=value} or {@code key:int|long|bool=value},
 * separated by spaces), following the screens the app opens. Run by {@code run-app.sh}; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @BeforeClass
    public static void server() {
        // Starting the server here also prints its URL before any screen runs.
        System.out.println("server stand-in at " + AppHost.server().url());
    }

    @Test
    public void run() {
        String name = System.getProperty("app.activity", "");
        Intent intent = AppHost.launcher();
        if (!name.isEmpty()) {
            // A name without a dot is a simple class name in SplashActivity's package.
            // "MainActivity" becomes that package plus ".MainActivity", and dotted names are used
            // as they are.
            String cls = name.contains(".") ? name : SplashActivity.class.getPackage().getName() + "." + name;
            // The new intent replaces the launcher intent entirely, so it carries no launcher
            // action or category.
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
        }
        for (String kv : System.getProperty("app.extras", "").trim().split("\\s+")) {
            int eq = kv.indexOf('=');
            // Tokens without '=' are skipped, which also covers the single empty token split out
            // of an unset property.
            if (eq < 0) continue;
            // The split is at the first '=', so a value may itself contain '='.
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            // In "count:int=5" the 4-character ":int" is stripped, giving the Integer extra
            // count=5. ":long" and ":bool" are 5 characters. A bad number throws
            // NumberFormatException, and any bool value other than "true" in any case gives false.
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        AppHost host = new AppHost();
        // Long.getLong reads the wait in ms from -Dapp.wait and falls back to 3000.
        Activity last = host.follow(intent, Long.getLong("app.wait", 3000), AppHost.FIRST_RUN_CLICKS);
        System.out.println("shown: " + host.shown.size() + " screen(s), last " + last.getClass().getSimpleName()
                + "; PNGs in " + AppHost.SCREENS.getAbsolutePath());
    }
}
