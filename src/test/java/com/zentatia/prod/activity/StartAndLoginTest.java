/*
 * Checks app start, login, the dashboard and logout against the stub backend. Start checks the
 * backend's version reply and shows an update or error dialog. Login stores the dealer in the
 * MyPreff preferences and in database tables and schedules jobs 101 and 102. Logout reports the
 * dealer to the backend and clears what login stored, unless the backend cannot be reached. Tests
 * set StubBackend.data first when a reply must differ from the default.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.database.Cursor;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;


import com.zentatia.prod.R;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void startCreatesTablesAndAsksForUpdateWhenVersionDiffers() throws Exception {
        // A version different from the app's triggers the update dialog.
        StubBackend.data.put("version", 2);
        launch();
        waitFor(() -> "New Update Available !".equals(dialogTitle()));
        assertEquals(0, count("placed_orders"));
        assertEquals(0, count("notifications"));
        // Start creates the tables even when an update is offered; add_payments must exist in
        // sqlite_master.
        assertTrue(db().rawQuery("SELECT name FROM sqlite_master WHERE name = 'add_payments'", null).moveToFirst());
    }

    @Test
    public void sameVersionShowsNoUpdate() throws Exception {
        launch();
        // Comparing on the literal keeps the check valid when no dialog title exists.
        assertFalse("New Update Available !".equals(dialogTitle()));
    }

    @Test
    public void startShowsABadVersionReplyAndLetsTheDealerCloseIt() throws Exception {
        // A reply without a version field is shown as an error dialog the dealer can cancel.
        StubBackend.data.remove("version");
        DefaultLogin login = start();
        waitFor(() -> "Error".equals(dialogContent()));
        assertTrue(shadowOf(login.dialog).isCancelable());
    }

    @Test
    public void loginStoresTheDealerAndOpensDashboard() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreff", Context.MODE_PRIVATE);
        assertEquals(CARD_CODE, prefs.getString("CustomerCardCode", ""));
        assertEquals("Sri Balaji Traders", prefs.getString("CustomerName", ""));
        assertEquals("3", prefs.getString("opencount", ""));
        // The password is kept as its SHA-256 hex digest, both in preferences and in the customers
        // table.
        assertEquals(DigestUtils.sha256Hex(PASSWORD), prefs.getString("Password", ""));
        try (Cursor c = db().rawQuery("SELECT Password FROM customers", null)) {
            assertTrue(c.moveToFirst() && c.getString(0).equals(DigestUtils.sha256Hex(PASSWORD)));
        }
        // Login fills the address, account, item and config tables from the backend: 1, 1, 2, 4
        // and 3 rows.
        assertEquals(1, count("billtoaddress"));
        assertEquals(1, count("shiptoaddress"));
        assertEquals(2, count("accounts"));
        assertEquals(4, count("items_list"));
        assertEquals(3, count("configs"));
        JobScheduler scheduler = (JobScheduler) dashBoard.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Login schedules both upload jobs.
        assertTrue(scheduler.getPendingJob(101) != null && scheduler.getPendingJob(102) != null);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        DefaultLogin login = launch();
        login.btn_login.performClick();
        // Both empty fields are flagged on the same click.
        assertEquals("requried", login.editText_username.getError().toString());
        assertEquals("requried", login.editText_password.getError().toString());

        // Idling clears the first click's work before the second attempt.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.editText_username.setText(MOBILE);
        login.editText_password.setText("wrong");
        login.btn_login.performClick();
        waitFor(() -> "Invalid Username / Password !".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts nothing and keeps the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void dashboardShowsTheDealerAndOpensEachScreen() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        NavigationView nav = dashBoard.findViewById(R.id.nav_view);
        assertEquals("Sri Balaji Traders", ((TextView) nav.getHeaderView(0).findViewById(R.id.text_profile_name)).getText().toString());

        // Pairs each dashboard view with the activity its click should start; three different
        // views lead to notifications.
        Object[][] cards = {{dashBoard.cardView_sales_order, PlaceOrder.class}, {dashBoard.cardView_payments, PaymentsActivity.class},
                {dashBoard.cardView_reports, ReportsActivity.class}, {dashBoard.cardView_alerts, NotificationsActivity.class},
                {dashBoard.cardView_services, StartServicesActivity.class}, {dashBoard.cardView_pending, PendingOrdersActivity.class},
                {dashBoard.cardView_complaint, ComplaintActivity.class}, {dashBoard.findViewById(R.id.image_notification), NotificationsActivity.class},
                {nav.getHeaderView(0).findViewById(R.id.ll_notifications), NotificationsActivity.class}};
        for (Object[] card : cards) {
            ((View) card[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start caused by its own click.
            assertEquals(((Class<?>) card[1]).getName(), shadowOf(dashBoard).getNextStartedActivity().getComponent().getClassName());
        }
        Object[][] items = {{R.id.nav_profile, MyProfileActivity.class}, {R.id.nav_orders, MyordersActivity.class},
                {R.id.nav_password, ForgotPassword.class}, {R.id.nav_reports, ReportsActivity.class}};
        for (Object[] item : items) {
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(dashBoard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutTellsTheBackendAndClearsTheDealer() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        NavigationView nav = dashBoard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        // Logout finishes asynchronously, so the test waits until an activity start has been
        // queued.
        waitFor(() -> shadowOf(dashBoard).peekNextStartedActivity() != null);

        follow(dashBoard, DefaultLogin.class);
        JSONArray logouts = StubBackend.data.getJSONArray("logouts");
        // The logout request carries the dealer's card code in U_VSPDLRCD.
        assertEquals(CARD_CODE, logouts.getJSONObject(0).getString("U_VSPDLRCD"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreff", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("CustomerCardCode"));
        assertEquals(0, count("billtoaddress"));
        // Logout clears the dealer's key from preferences and empties both address tables.
        assertEquals(0, count("shiptoaddress"));
    }

    @Test
    public void logoutWithTheBackendDownSaysSoAndKeepsTheDealer() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        StubBackend.stop();
        ((NavigationView) dashBoard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        waitFor(() -> "Please check the network connectivity !".equals(ShadowToast.getTextOfLatestToast()));
        // On network failure the progress dialog is dismissed, a toast explains the failure, and
        // the dealer stays stored.
        assertFalse(dashBoard.dialog.isShowing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MyPreff", Context.MODE_PRIVATE).contains("CustomerCardCode"));
    }
}
