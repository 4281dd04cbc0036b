/*
 * Drives the payments screen end to end against the stub backend and checks what each outcome
 * leaves behind. openPayments reaches the screen and picks a mode, and fillAndAdd fills and
 * submits the form; the tests build on these two helpers, and the helpers are also reused by the
 * report and job tests. Each test checks either the stored upload in StubBackend.data, the rows
 * left queued in the add_payments table, or the toasts and dialogs the screen raises. Because the
 * upload runs off the main thread, tests wait for it or sleep and then idle the main looper before
 * asserting.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class PaymentsTest extends AppTestBase {

    /**
     * Clicks the dashboard's payments card and follows the started activity. When mode is given,
     * it opens the mode list and selects the item whose text equals mode, so mode must match a
     * list entry exactly. A null mode leaves no mode chosen, which the no-mode test relies on.
     */
    static PaymentsActivity openPayments(DashBoard dashBoard, String mode) {
        dashBoard.cardView_payments.performClick();
        PaymentsActivity payments = follow(dashBoard, PaymentsActivity.class);
        if (mode != null) {
            payments.button_modeOfPayment.performClick();
            MaterialDialog modes = (MaterialDialog) ShadowDialog.getLatestDialog();
            int index = modes.getItems().indexOf(mode);
            // Calls the dialog's selection callback directly, standing in for a tap on the row at
            // that index.
            modes.onItemSelected(modes, new View(payments), index, modes.getItems().get(index), false);
        }
        return payments;
    }

    // Fills the form as a dealer would, the date through its date picker, and adds the payment
    static void fillAndAdd(PaymentsActivity payments, String number, String amount) {
        payments.editText_paymentDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the picker is
        // set to today without any conversion.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling here runs the picker's date callback before the text fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        payments.edit_chequeNumber.setText(number);
        payments.edit_ammount.setText(amount);
        payments.edit_bank.setText("HDFC Bank");
        payments.edit_branch.setText("FC Road");
        payments.edit_town.setText("Pune");
        // Flushes the work posted by the text changes, so the add click sees a settled form.
        shadowOf(Looper.getMainLooper()).idle();
        payments.button_addPayment.performClick();
    }

    @Test
    public void chequePaymentIsStoredUploadedAndGetsADocNum() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PaymentsActivity payments = openPayments(dashBoard, "Cheque");
        // Choosing Cheque alone fills the bank account button with the dealer's account.
        assertEquals("HDFC Bank -- 50100012345678", payments.button_bankAccount.getText().toString());
        fillAndAdd(payments, "445566", "25000");

        // A successful add starts the dashboard.
        assertEquals(DashBoard.class.getName(), shadowOf(payments).getNextStartedActivity().getComponent().getClassName());
        // The upload finishes asynchronously, so the test polls for its success toast instead of
        // asserting at once.
        waitFor(() -> "Payment Uploaded Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        // Once the upload succeeds, nothing stays in the local queue table.
        assertEquals(0, count("add_payments"));
        JSONObject stored = StubBackend.data.getJSONObject("payments");
        // Reads the payment under the first key, so the check assumes exactly one payment was
        // stored.
        JSONObject payment = stored.getJSONObject(stored.keys().next());
        // With fields joined by single spaces, the expected string reads: DocNum 5001, CardCode
        // C10001, TransferAccount, TransferSum and CheckSum both 25000, CheckNumber 445566, an
        // empty TransferReference (hence the double space), U_VSPPAMTD Cheque, PayToCode Pune
        // Depot, and TransferDate formatted by StubBackend.day for today.
        assertEquals("5001 C10001 50100012345678 25000 25000 445566  Cheque Pune Depot " + StubBackend.day(new java.util.Date()),
                payment.getInt("DocNum") + " " + payment.getString("CardCode") + " " + payment.getString("TransferAccount") + " "
                        + payment.getString("TransferSum") + " " + payment.getString("CheckSum") + " " + payment.getString("CheckNumber")
                        + " " + payment.getString("TransferReference") + " " + payment.getString("U_VSPPAMTD") + " "
                        + payment.getString("PayToCode") + " " + payment.getString("TransferDate"));
    }

    @Test
    public void transferPaymentKeepsItsReferenceAndStaysQueuedWhileTheBackendIsDown() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        PaymentsActivity payments = openPayments(dashBoard, "NEFT/RTGS");
        // Picking a transfer mode changes the number field's hint, because that field then holds
        // the transfer reference.
        assertEquals("Enter NEFT/RTGS Number", payments.edit_chequeNumber.getHint().toString());
        // The backend is stopped before adding, so the upload fails and the row must stay queued.
        StubBackend.stop();
        fillAndAdd(payments, "UTR778899", "12000");
        // The sleep gives the background upload attempt time to end, and the idle then runs
        // whatever it posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor c = db().rawQuery("SELECT TransferReference, CheckSum, CheckNumber FROM add_payments", null)) {
            assertTrue(c.moveToFirst());
            // For a transfer mode, the typed number lands in TransferReference, while CheckSum and
            // CheckNumber are stored as 0.
            assertEquals("UTR778899 0 0", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
    }

    @Test
    public void paymentRefusedByTheBackendStaysQueuedAndIsNotReportedUploaded() throws Exception {
        PaymentsActivity payments = openPayments(login(MOBILE, PASSWORD), "IMPS");
        // The app keeps the card code it stored at login, but the stub's dealer now carries
        // another code, so the upload is sent for a dealer the backend no longer knows.
        StubBackend.data.getJSONArray("dealers").getJSONObject(0).put("CustomerCardCode", "X99999");
        fillAndAdd(payments, "IMPS3344", "7000");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The refused payment is still queued, and the success toast never appears.
        assertEquals(1, count("add_payments"));
        assertNotEquals("Payment Uploaded Successfully !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentRefusesNoModeAndListsMissingFields() throws Exception {
        PaymentsActivity payments = openPayments(login(MOBILE, PASSWORD), null);
        payments.button_addPayment.performClick();
        // The mode check comes first: with no mode, the screen only toasts and does not list field
        // errors.
        assertEquals("Select Mode of payment", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        payments.button_modeOfPayment.performClick();
        MaterialDialog modes = (MaterialDialog) ShadowDialog.getLatestDialog();
        modes.onItemSelected(modes, new View(payments), 0, "Cheque", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the bank is filled, so every other required field should be reported as missing.
        payments.edit_bank.setText("HDFC Bank");
        payments.button_addPayment.performClick();
        MaterialDialog missing = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Missing / In-Valid fields", missing.getTitleView().getText().toString());
        // The message argument prints the whole list if the check fails; bank must be absent
        // because it was filled.
        assertTrue(missing.getItems().toString(), missing.getItems().contains("Enter Branch Name")
                && missing.getItems().contains("Select Transfer Date") && !missing.getItems().contains("Enter Bank Name"));
        // A refused form queues nothing.
        assertEquals(0, count("add_payments"));
    }
}
