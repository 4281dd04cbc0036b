/*
 * Checks the two scheduled upload jobs and the services screen. Orders or payments are queued
 * while the stub backend is down, one queued row is rewritten under an unknown dealer, and the job
 * is then run by hand. runScheduledJob builds the service a pending job names and waits for it to
 * report finished. The job tests then assert that only the refused row stays queued and that the
 * backend holds exactly one upload. The last test syncs two tables and stops and restarts each job
 * from the services screen.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class ServicesTest extends AppTestBase {

    // Starts the service of a scheduled job as the system does when the job is due, and waits for it to say it is finished
    static void runScheduledJob(Context context, int jobId) throws Exception {
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(jobId);
        Class<? extends JobService> service = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
        JobService jobService = Robolectric.buildService(service).create().get();
        assertTrue(jobService.onStartJob(null));
        long deadline = System.currentTimeMillis() + 15000;
        while (!shadowOf(jobService).getIsJobFinished()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(1);
        }
    }

    // Moves the queued row under an unknown dealer, which the backend refuses, and queues a copy of it after that one
    static void queueForUnknownDealer(String table) {
        SQLiteDatabase db = db();
        // The temp table lives only on this connection, so closing it drops the copy and the next
        // call can reuse the name.
        db.execSQL("CREATE TEMP TABLE copy AS SELECT * FROM " + table);
        // Every row present at this point is renamed; the copied rows inserted afterwards keep
        // their original dealer and ID.
        db.execSQL("UPDATE " + table + " SET CardCode = 'X99999', ID = 'refused'");
        db.execSQL("INSERT INTO " + table + " SELECT * FROM copy");
        db.close();
    }

    /**
     * The sleep lets a just-finished job's writes land. IDs are joined with no separator, so a
     * single refused row reads exactly "refused".
     */
    static String remainingIds(String table) throws Exception {
        Thread.sleep(500);
        try (Cursor c = db().rawQuery("SELECT ID FROM " + table, null)) {
            StringBuilder ids = new StringBuilder();
            while (c.moveToNext()) ids.append(c.getString(0));
            return ids.toString();
        }
    }

    @Test
    public void orderJobUploadsQueuedOrdersAndKeepsRefusedOnes() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PlaceOrder placeOrder = OrdersTest.openPlaceOrder(dashBoard);
        // Sets a quantity of 2 on the first item and confirms, so there is an order to place.
        OrdersTest.pick(placeOrder, 0, "2").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StubBackend.stop();
        // With the backend stopped, placing the order leaves it queued.
        OrdersTest.placeAll(placeOrder);
        Thread.sleep(500);
        queueForUnknownDealer("placed_orders");
        StubBackend.start();

        // Job 101 is the order upload job scheduled at login.
        runScheduledJob(dashBoard, 101);
        assertEquals(1, count("placed_orders"));
        assertEquals("refused", remainingIds("placed_orders"));
        // Only the copy with the real dealer reaches the backend.
        assertEquals(1, StubBackend.data.getJSONObject("orders").length());
    }

    @Test
    public void paymentJobUploadsQueuedPaymentsAndKeepsRefusedOnes() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PaymentsActivity payments = PaymentsTest.openPayments(dashBoard, "IMPS");
        StubBackend.stop();
        PaymentsTest.fillAndAdd(payments, "IMPS2211", "5000");
        Thread.sleep(500);
        queueForUnknownDealer("add_payments");
        StubBackend.start();

        // Job 102 is the payment upload job.
        runScheduledJob(dashBoard, 102);
        assertEquals(1, count("add_payments"));
        assertEquals("refused", remainingIds("add_payments"));
        assertEquals(1, StubBackend.data.getJSONObject("payments").length());
    }

    @Test
    public void servicesScreenSyncsTablesAndStartsAndStopsEachJob() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        SQLiteDatabase db = db();
        // Emptying both tables makes the sync buttons' effect visible as the row counts refilling
        // to 4 and 3.
        db.execSQL("DELETE FROM items_list");
        db.execSQL("DELETE FROM configs");
        db.close();
        dashBoard.cardView_services.performClick();
        StartServicesActivity services = follow(dashBoard, StartServicesActivity.class);
        JobScheduler scheduler = (JobScheduler) services.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        services.buttonSyncItemsList.performClick();
        waitFor(() -> count("items_list") == 4);
        shadowOf(Looper.getMainLooper()).idle();
        services.buttonSyncItemsConfig.performClick();
        waitFor(() -> count("configs") == 3);

        assertEquals("Stop Add Sales Order", services.buttonAddOrderStop.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        services.buttonAddOrderStop.performClick();
        // Stopping the order job cancels only job 101 and leaves 102 pending.
        assertNull(scheduler.getPendingJob(101));
        assertNotNull(scheduler.getPendingJob(102));
        assertEquals("Add Sales Order Stopped", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        services.buttonAddPaymentStop.performClick();
        assertNull(scheduler.getPendingJob(102));
        shadowOf(Looper.getMainLooper()).idle();
        services.buttonAddOrderStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        services.buttonAddPaymentStart.performClick();
        // Strips the package part of each short class name so only the service names are compared.
        assertEquals("AddSalesOrdersService AddPaymentService", scheduler.getPendingJob(101).getService().getShortClassName()
                .replace(".services.", "") + " " + scheduler.getPendingJob(102).getService().getShortClassName().replace(".services.", ""));

        services.image_back.performClick();
        assertTrue(services.isFinishing());
    }
}
