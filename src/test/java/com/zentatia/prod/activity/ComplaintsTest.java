/*
 * Tests the complaint screens reached from the dashboard. A filled-in complaint is sent, clears
 * the form and then appears in Pending Issues with today's date. A complaint with an empty body
 * only marks the field as required and posts nothing. Issue Tracking lists the closed issue with
 * its raised date, its closed date and the number of days between them.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.zentatia.prod.R;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class ComplaintsTest extends AppTestBase {

    /**
     * Opens the complaint screen from the dashboard card and returns the activity it starts.
     */
    static ComplaintActivity openComplaint(DashBoard dashBoard) {
        dashBoard.cardView_complaint.performClick();
        return follow(dashBoard, ComplaintActivity.class);
    }

    @Test
    public void raisedComplaintShowsInPendingIssuesWithTodaysDate() throws Exception {
        ComplaintActivity complaint = openComplaint(login(MOBILE, PASSWORD));
        ((EditText) complaint.findViewById(R.id.edit_subject)).setText("Short supply");
        ((EditText) complaint.findViewById(R.id.edit_complaint)).setText("2 bags short in the last order");
        complaint.findViewById(R.id.button_send).performClick();
        waitFor(() -> "Complaint Sent Successfully !".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the subject field.
        assertEquals("", text(complaint, R.id.edit_subject));

        complaint.findViewById(R.id.button_pendingIssues).performClick();
        PendingIssues pending = follow(complaint, PendingIssues.class);
        android.view.View row = ReportsTest.row(pending, 0);
        // Row 0 holds the complaint just raised, with today's date in the format StubBackend.day
        // produces.
        assertEquals("Subject : Short supply Issue Raised Date : " + StubBackend.day(new Date()),
                ReportsTest.text(row, R.id.text_subject) + " " + ReportsTest.text(row, R.id.text_date));
    }

    @Test
    public void emptyComplaintIsNotSent() throws Exception {
        ComplaintActivity complaint = openComplaint(login(MOBILE, PASSWORD));
        ((EditText) complaint.findViewById(R.id.edit_subject)).setText("Short supply");
        complaint.findViewById(R.id.button_send).performClick();
        // Only the complaint body was left empty, so only that field shows the required-field
        // error.
        assertEquals("requried", ((EditText) complaint.findViewById(R.id.edit_complaint)).getError().toString());
        // Waits briefly so that any request would have reached the stub. The issues array still
        // having length 1 then shows that nothing was posted.
        Thread.sleep(200);
        assertEquals(1, StubBackend.data.getJSONArray("issues").length());
    }

    @Test
    public void issueTrackingShowsClosedIssuesWithTheirDays() throws Exception {
        ComplaintActivity complaint = openComplaint(login(MOBILE, PASSWORD));
        complaint.findViewById(R.id.button_issueTracking).performClick();
        IssueTimeTracking tracking = follow(complaint, IssueTimeTracking.class);
        android.view.View row = ReportsTest.row(tracking, 0);
        assertEquals(1, ((ListView) tracking.findViewById(R.id.listView)).getAdapter().getCount());
        // The expected days value is the difference between the closed date and the raised date
        // shown in the same row.
        assertEquals("Issue Raised Date : 20261103 Closed Date : 20261109 In Days : 6", ReportsTest.text(row, R.id.text_date) + " "
                + ReportsTest.text(row, R.id.text_closedDate) + " " + ReportsTest.text(row, R.id.text_indays));
    }
}
