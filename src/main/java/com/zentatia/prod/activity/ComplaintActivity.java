/*
 * Lets the dealer send a complaint with a subject and text, and opens the pending-issues and
 * issue-tracking screens. sendComplaint checks that both fields are filled, then posts them with
 * the dealer code as a JSON object through the inherited call, which shows an uploading dialog.
 * onSuccess clears the form once the backend reports success.
 */
package com.zentatia.prod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zentatia.prod.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ComplaintActivity extends BackendActivity {

    EditText edit_subject, edit_complaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_complaint);

        edit_subject = findViewById(R.id.edit_subject);
        edit_complaint = findViewById(R.id.edit_complaint);

        findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComplaint();
            }
        });
        findViewById(R.id.button_pendingIssues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComplaintActivity.this, PendingIssues.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        findViewById(R.id.button_issueTracking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComplaintActivity.this, IssueTimeTracking.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty. Each empty
     * field gets its own error, and nothing is sent.
     */
    private void sendComplaint() {
        String subject = edit_subject.getText().toString().trim();
        String complaint = edit_complaint.getText().toString().trim();
        if (subject.equals("") || complaint.equals("")) {
            if (subject.equals(""))
                edit_subject.setError(getResources().getString(R.string.requried));
            if (complaint.equals(""))
                edit_complaint.setError(getResources().getString(R.string.requried));
            return;
        }

        // The map becomes a JSON object with the keys cardcode, Subject and Complaint; for
        // example, subject "Late delivery" is sent as "Subject":"Late delivery". The key order
        // isn't fixed, since the source is a HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("cardcode", sharedPreferences.getString("CustomerCardCode", ""));
        params.put("Subject", subject);
        params.put("Complaint", complaint);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        call(R.string.uploading, new Request.Builder()
                .url("http://backend.example:4570/addComplaint")
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .build());
    }

    @Override
    void onSuccess(Object message) {
        // The fields are cleared only here, after a success reply, so a failed send keeps the
        // typed text for another try.
        edit_subject.setText("");
        edit_complaint.setText("");
        Toast.makeText(ComplaintActivity.this, "Complaint Sent Successfully !", Toast.LENGTH_SHORT).show();
    }
}
