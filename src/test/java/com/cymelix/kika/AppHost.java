/*
 * Runs the app under Robolectric for the tests and for RunApp. server() starts the backend, and
 * launch builds each activity through the lifecycle and records it, with its controller kept in a
 * static list so closeAll can destroy everything after a test. settle drives the main looper in
 * short steps between real sleeps until a condition holds or time runs out. follow chains these
 * steps: it launches a screen, waits for it to start another screen or show a dialog, captures it
 * with png, clicks what FIRST_RUN_CLICKS-style maps name, and repeats with the next started
 * intent. PNG numbering comes from one counter per instance, shared by follow, capture and png.
 */
package com.cymelix.kika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.cymelix.kika.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The host's part of starting the app under Robolectric: the server stand-in, activities built from the
 * intents the app starts, the main looper run while the app's requests come back, the dialogs the flow
 * needs clicked, and a PNG of each screen shown.
 */
public final class AppHost {
    /** Where the PNGs go. */
    public static final File SCREENS = new File(System.getProperty("screens.dir", "target/screens"));
    /** Every activity shown, in order. */
    public final List<Activity> shown = new ArrayList<>();
    /** The class names of the dialogs shown, in order. */
    public final List<String> dialogs = new ArrayList<>();
    /** What a first run waits for the user to click: the agreement, then the language screen's confirm. */
    public static final Map<String, Integer> FIRST_RUN_CLICKS = Map.of("HAgreeDialog", R.id.btn_agree, "HGenderActivity", R.id.tvConfirm);
    /**
     * Number of PNGs this instance has written. png increments it before naming the file, so the
     * first file is numbered 01.
     */
    private int count;
    /**
     * Static, so closeAll can reach the controllers of every AppHost instance a test created, even
     * one built inline and then dropped.
     */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /** Starts the server stand-in (once) and points the app's server setting at it. */
    public static Backend server() {
        // The IOException is rethrown unchecked so tests and @BeforeClass methods need not declare
        // it.
        try {
            return Backend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting background requests answer, until {@code done} or {@code millis} pass. */
    public static boolean settle(long millis, BooleanSupplier done) {
        // The deadline is wall-clock time, while each step also moves Robolectric's own clock. A
        // 3000 ms wait therefore allows as many 100 ms looper steps as fit in three real seconds.
        long end = System.currentTimeMillis() + millis;
        do {
            // idleFor advances the paused main looper's clock by 100 ms, so delayed messages due
            // in that span run as well as those already queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                // The real sleep gives threads outside the main looper, such as network calls,
                // time to finish and post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up at once, skipping the final check.
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        // One last check, so a condition that turned true during the final sleep still counts.
        return done.getAsBoolean();
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Builds the activity the intent names, through create, start and resume, and records it. */
    public Activity launch(Intent intent) {
        try {
            // The intent must name its component explicitly, because the activity class is loaded
            // by that class name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<?> controller = Robolectric.buildActivity(type, intent);
            // The controller is recorded before setup, so closeAll still reaches it if setup
            // throws partway through.
            LAUNCHED.add(controller);
            Activity a = controller.setup().get();
            shown.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys every activity launched so far, so that none goes on drawing into the next test. */
    public static void closeAll() {
        for (ActivityController<?> controller : LAUNCHED) controller.close();
        // Clearing the list means a later closeAll never closes the same controller twice.
        LAUNCHED.clear();
    }

    /** The next activity the app has asked to start, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent from its queue when it returns it, so each call gives the
        // next one. A caller has to keep the intent it gets, and repeated calls drain the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The dialog the app shows now, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog can already be dismissed, and then it counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * From {@code intent} on: shows each screen the app opens (waiting up to {@code wait} ms for it to load and
     * to start the next one), prints each screen and writes its PNG; where a screen or its dialog waits for the
     * user, clicks the view that {@code clicks} gives for that screen's or dialog's class name.
     * Returns the last activity shown.
     */
    public Activity follow(Intent intent, long wait, Map<String, Integer> clicks) {
        Activity a = null;
        while (intent != null) {
            a = launch(intent);
            // A one-element array, so the lambda can keep the intent it pops; popping removes it
            // from the queue, so it cannot be read a second time.
            Intent[] next = new Intent[1];
            settle(wait, () -> (next[0] = nextStarted()) != null || dialog() != null);
            String name = a.getClass().getSimpleName();
            // count + 1 predicts the number png is about to use. With two PNGs written, this
            // prints "screen 3" and the file is 03-<name>.png.
            System.out.println("screen " + (count + 1) + ": " + name + " -> " + png(a.getWindow().getDecorView(), name));
            Dialog d = dialog();
            View clicked = null;
            // A dialog is only considered when no next screen was started, and when one shows, its
            // click replaces the activity's own click.
            if (next[0] == null && d != null) {
                String dn = d.getClass().getSimpleName();
                dialogs.add(dn);
                System.out.println("dialog on " + name + ": " + dn + " -> " + png(d.getWindow().getDecorView(), dn));
                // A dialog whose class is not in the map leaves clicked null, so the loop ends on
                // this screen.
                if (clicks.containsKey(dn)) clicked = d.findViewById(clicks.get(dn));
            } else if (next[0] == null && clicks.containsKey(name)) {
                clicked = a.findViewById(clicks.get(name));
            }
            if (clicked != null) {
                System.out.println("click " + a.getResources().getResourceEntryName(clicked.getId()));
                clicked.performClick();
                // After the click it waits only for a started activity. If none comes, next[0]
                // stays null and follow returns this screen.
                settle(wait, () -> (next[0] = nextStarted()) != null);
            }
            // A null intent ends the loop. If the first intent is null, follow returns null.
            intent = next[0];
        }
        return a;
    }

    /** The texts of the text views shown in {@code v}, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Buttons and edit fields are TextViews too, so their texts are included. isShown also
        // drops a view whose ancestor is hidden.
        if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            // Depth-first and parent before children, so the order matches the layout tree rather
            // than the positions on screen.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Lets the screen load for {@code millis} ms and writes its PNG under the given name. */
    public File capture(Activity a, String name, long millis) {
        // The condition is never true, so this always waits the full time unless the thread is
        // interrupted.
        settle(millis, () -> false);
        File f = png(a.getWindow().getDecorView(), name);
        // count is read after png has incremented it, so the printed number matches the file name.
        System.out.println("screen " + count + ": " + name + " -> " + f);
        return f;
    }

    /** Draws the view into a bitmap on white and writes it as the next numbered PNG. */
    public File png(View v, String name) {
        // A view that has not been laid out yet has size 0. It is clamped to 1 because
        // Bitmap.createBitmap rejects zero dimensions.
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Without the white fill, areas the view leaves undrawn would stay transparent in the PNG.
        b.eraseColor(Color.WHITE);
        v.draw(new Canvas(b));
        // The number is zero-padded to two digits so files sort in the order shown, for example
        // 07-MainActivity.png. From 100 on the number takes three digits.
        File f = new File(SCREENS, String.format("%02d-%s.png", ++count, name));
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
