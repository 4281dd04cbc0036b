/*
 * Checks that the reports menu reaches every report and that each report shows the figures derived
 * from the stub backend's data. openReport goes from the dashboard through the reports menu to one
 * report screen, and row waits for a list's adapter and builds the view at a position. The tests
 * then read labelled TextViews from those views. Some tests rewrite StubBackend.data before
 * logging in, so the report is computed from known dates and amounts. The last test also covers an
 * empty report and a stopped backend.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentatia.prod.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;

import stub.StubBackend;

public class ReportsTest extends AppTestBase {

    /**
     * Each call clicks the reports card again, so it can be used repeatedly on the same dashboard.
     */
    static <T extends Activity> T openReport(DashBoard dashBoard, int button, Class<T> screen) {
        dashBoard.cardView_reports.performClick();
        ReportsActivity reports = follow(dashBoard, ReportsActivity.class);
        reports.findViewById(button).performClick();
        return follow(reports, screen);
    }

    // The row views of a report's list, once the backend has answered
    static View row(Activity report, int position) throws Exception {
        ListView listView = report.findViewById(R.id.listView);
        // The adapter is set only after the backend answers, so its presence marks the data as
        // loaded.
        waitFor(() -> listView.getAdapter() != null);
        // Passing a null convertView makes the adapter inflate a fresh view for each call.
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * Overloads the base class's text helper so it can read from a row view instead of an
     * activity.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Produces a date in the backend's format for the given number of days before now.
     */
    static String daysAgo(int days) {
        return StubBackend.day(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    @Test
    public void reportsMenuOpensEachReport() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        dashBoard.cardView_reports.performClick();
        ReportsActivity reports = follow(dashBoard, ReportsActivity.class);
        // Pairs each menu button id with the activity its click should start.
        Object[][] buttons = {{R.id.button_ageing, AgeingReportsActivity.class}, {R.id.button_ledger, LedgerReportsActivity.class},
                {R.id.button_creditNotes, CreditNoteReportsActivity.class}, {R.id.button_r2c, R2CReportActvity.class},
                {R.id.button_pendingPayments, PendingPayments.class}};
        for (Object[] button : buttons) {
            reports.findViewById((Integer) button[0]).performClick();
            // The cast is unchecked, but every entry in the table holds an Activity subclass.
            follow(reports, (Class<? extends Activity>) button[1]);
        }
    }

    @Test
    public void ageingBucketsOpenInvoicesByAge() throws Exception {
        JSONArray invoices = StubBackend.data.getJSONArray("invoices");
        int[] ages = {100, 45, 18, 5};
        // Dates the first four invoices 100, 45, 18 and 5 days back, so the 5-day invoice falls
        // into the 0 to 15 bucket, the 18-day one into 16 to 21, and the 45-day one into 31 to 60.
        for (int i = 0; i < ages.length; i++) invoices.getJSONObject(i).put("Date", daysAgo(ages[i]));
        AgeingReportsActivity ageing = openReport(login(MOBILE, PASSWORD), R.id.button_ageing, AgeingReportsActivity.class);
        RecyclerView list = ageing.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Creates and binds the first item through the adapter directly, so the test does not
        // depend on the list having been laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        // Balance 73000.00 equals 18000 + 25000 + 30000 from the three filled buckets. No invoice
        // is 22 to 30 days old, so that bucket shows 0.00.
        assertEquals("Balance     :  73000.00 0  to 15      :  18000.00 16 to 21     :  25000.00 22 to 30     :  0.00 31 to 60     :  30000.00",
                text(holder.itemView, R.id.text_balance) + " " + text(holder.itemView, R.id.text_0to15) + " " + text(holder.itemView, R.id.text_16to21)
                        + " " + text(holder.itemView, R.id.text_22to30) + " " + text(holder.itemView, R.id.text_31to60));
    }

    @Test
    public void ledgerRunsTheBalanceInDateOrder() throws Exception {
        LedgerReportsActivity ledger = openReport(login(MOBILE, PASSWORD), R.id.button_ledger, LedgerReportsActivity.class);
        // Row 1 is a credit note with a running balance of 38500.00, and row 4 is invoice INV-361
        // at 111500.00. Those balances hold only if rows are accumulated in date order.
        assertEquals("Transaction Type : Credit Note Balance : 38500.00", text(row(ledger, 1), R.id.text_TransactionType) + " " + text(row(ledger, 1), R.id.text_balance));
        assertEquals("Transaction ID : INV-361 Balance : 111500.00", text(row(ledger, 4), R.id.text_TransactionID) + " " + text(row(ledger, 4), R.id.text_balance));
    }

    @Test
    public void creditNotesListsTheDealersNotes() throws Exception {
        CreditNoteReportsActivity notes = openReport(login(MOBILE, PASSWORD), R.id.button_creditNotes, CreditNoteReportsActivity.class);
        assertEquals("Document Number : CN-21 Document Total : 1500.00", text(row(notes, 0), R.id.text_DocumentNumber) + " " + text(row(notes, 0), R.id.text_DocumentTotal));
    }

    @Test
    public void r2cComputesClosingFromOpeningPurchasesAndSale() throws Exception {
        R2CReportActvity r2c = openReport(login(MOBILE, PASSWORD), R.id.button_r2c, R2CReportActvity.class);
        View first = row(r2c, 0);
        // Closing is opening plus purchases minus sale: 120 + 400 − 350 = 170.
        assertEquals("OB : 120 Purchases : 400 Closing : 170 350", text(first, R.id.text_out_balance) + " " + text(first, R.id.text_purchases)
                + " " + text(first, R.id.text_closing) + " " + text(first, R.id.edit_sales));
    }

    @Test
    public void pendingPaymentsShowsAnAddedPaymentWithItsDocNum() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PaymentsTest.fillAndAdd(PaymentsTest.openPayments(dashBoard, "Cheque"), "123456", "7000");
        // The DocNum exists only after the upload succeeds, which is when the queue empties.
        waitFor(() -> count("add_payments") == 0);
        PendingPayments pending = openReport(dashBoard, R.id.button_pendingPayments, PendingPayments.class);
        assertEquals("Doc Num : 5001 Amount : 7000 Payment Mode : Cheque", text(row(pending, 0), R.id.text_docNum) + " "
                + text(row(pending, 0), R.id.text_amount) + " " + text(row(pending, 0), R.id.text_mode));
    }

    @Test
    public void reportIsEmptyForADealerWithoutRowsAndSaysSoWhenTheBackendIsDown() throws Exception {
        // The second stub dealer has no report rows.
        DashBoard dashBoard = login("9000000002", "secret2");
        LedgerReportsActivity ledger = openReport(dashBoard, R.id.button_ledger, LedgerReportsActivity.class);
        ListView listView = ledger.findViewById(R.id.listView);
        waitFor(() -> listView.getAdapter() != null);
        // An empty report still sets an adapter, but one with no rows.
        assertEquals(0, listView.getAdapter().getCount());

        StubBackend.stop();
        // With the backend stopped, the report shows a connection error in a dialog.
        openReport(dashBoard, R.id.button_creditNotes, CreditNoteReportsActivity.class);
        waitFor(() -> "Error : Failed to connect to the server".equals(dialogContent()));
    }
}
