/*
 * Shared Robolectric base for the app tests. Before each test it starts the stub backend and
 * clears SharedPrefManager's static instance. After each test it drains the main looper. The
 * static helpers drive the app the way a user would: start opens the launcher activity, launch
 * waits for its dialog to close, login signs in and waits for the item and config sync, and follow
 * creates whatever activity was started last. waitFor polls a condition while advancing the main
 * looper, and count reads row counts from the app's own database.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.fcm.SharedPrefManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubBackend;

// Runs the app as its launcher does, against the stub backend.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Sign-in details and the dealer card code that the tests expect the app to use after logging
     * in.
     */
    static final String MOBILE = "9000000001", PASSWORD = "secret1", CARD_CODE = "C10001";

    @Before
    public void startBackend() throws Exception {
        StubBackend.start();
        // Clears the private static mInstance through reflection, so that each test builds a new
        // SharedPrefManager instead of reusing one from an earlier test.
        Field instance = SharedPrefManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // ButterKnife re-enables clicks (a static flag) from a post to the main looper: run it before the next test
    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The launcher's intent for this package, started as Android starts it
    static DefaultLogin start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zentatia.prod");
        // Checks that DefaultLogin is the activity the launcher opens before creating it with the
        // same intent.
        assertEquals(DefaultLogin.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DefaultLogin.class, intent).setup().get();
    }

    // The start, once its version check is done
    static DefaultLogin launch() throws Exception {
        DefaultLogin login = start();
        // Returns only once the login screen's dialog has closed.
        waitFor(() -> !login.dialog.isShowing());
        return login;
    }

    static DashBoard login(String mobile, String password) throws Exception {
        DefaultLogin login = launch();
        login.editText_username.setText(mobile);
        login.editText_password.setText(password);
        login.btn_login.performClick();
        // peekNextStartedActivity leaves the intent in place for follow to read. The wait also
        // requires both local tables to hold as many rows as the stub's items and configs arrays,
        // so later steps see a complete sync.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                && count("items_list") == StubBackend.data.getJSONArray("items").length()
                && count("configs") == StubBackend.data.getJSONArray("configs").length());
        return follow(login, DashBoard.class);
    }

    // The activity that `from` started last, created as the system would
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started activity is followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    // Lets the backend answer and the main looper run what the app posts, until cond holds
    static void waitFor(Callable<Boolean> cond) throws Exception {
        // Gives up after 15 seconds of real time. Each pass sleeps 10 ms so the backend thread can
        // reply, then advances the main looper by 50 ms of its own clock.
        long deadline = System.currentTimeMillis() + 15000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static SQLiteDatabase db() {
        // Opens the same database name that the app writes to, so tests read what the app stored.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("zentatia_db", 0, null);
    }

    static int count(String table) {
        SQLiteDatabase db = db();
        // A missing table makes rawQuery throw, and the catch below turns that into a count of 0.
        try (Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
            return c.getCount();
        } catch (RuntimeException noTable) {
            return 0;
        } finally {
            db.close();
        }
    }

    static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not a MaterialDialog or when no dialog has been
        // shown.
        return d instanceof MaterialDialog ? ((MaterialDialog) d).getTitleView().getText().toString() : null;
    }

    static String dialogContent() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        return d.getContentView() == null ? null : d.getContentView().getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
