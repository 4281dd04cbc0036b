package com.zentatia.prod.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends AppCompatActivity {

    EditText edit_subject, edit_complaint;
    MaterialDialog dialog;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        sharedPreferences = getSharedPreferences("MyPreff", MODE_PRIVATE);

        edit_subject = findViewById(R.id.edit_subject);
        edit_complaint = findViewById(R.id.edit_complaint);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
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

        Map<String, String> params = new HashMap<>();
        params.put("cardcode", sharedPreferences.getString("CustomerCardCode", ""));
        params.put("Subject", subject);
        params.put("Complaint", complaint);

        dialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .show();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        Request request = new Request.Builder()
                .url("http://backend.example:4570/addComplaint")
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
                showMessage(getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("status").equals("success")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                edit_subject.setText("");
                                edit_complaint.setText("");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                Toast.makeText(ComplaintActivity.this, "Complaint Sent Successfully !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        showMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setContent(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
