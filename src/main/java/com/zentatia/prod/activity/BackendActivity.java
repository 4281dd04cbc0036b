/*
 * Base for screens that send one request to the backend and show its answer. setUp must run first,
 * because it loads the layout and the preferences that fetchList reads. call opens a progress
 * dialog and sends the request asynchronously. A reply with status "success" closes the dialog and
 * passes its message to the subclass; any other outcome writes an error into the dialog, which
 * stays open.
 */
package com.zentatia.prod.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// A screen that asks the backend one thing at a time, with a progress dialog that shows the failure if any.
public abstract class BackendActivity extends AppCompatActivity {

    MaterialDialog dialog;
    SharedPreferences sharedPreferences;

    /**
     * Must run in a subclass's onCreate before fetchList or call. The layout must contain an
     * image_back view, or setting its listener throws.
     */
    void setUp(int layout) {
        setContentView(layout);
        sharedPreferences = getSharedPreferences("MyPreff", MODE_PRIVATE);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    // The dealer's rows of one backend list
    void fetchList(String path) {
        // The dealer code is URL-encoded, so for path "ledgerReport" and code "C 1" the URL ends
        // in ledgerReport?cardcode=C%201.
        call(R.string.fetching, new Request.Builder()
                .url("http://backend.example:4570/" + path + "?cardcode=" + Uri.encode(sharedPreferences.getString("CustomerCardCode", "")))
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build());
    }

    void call(int title, Request request) {
        dialog = new MaterialDialog.Builder(this)
                .title(title)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .show();
        // A new client is built for each call, allowing two minutes to connect or read and one
        // minute to write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's background thread; showMessage moves the dialog update
                // onto the UI thread.
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
                showMessage(getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that isn't JSON, or that lacks a status key, ends in the
                    // JSONException branch.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("status").equals("success")) {
                        // Read on the background thread; it may be an array, an object or a
                        // string, and subclasses parse its text.
                        final Object message = jsonObject.get("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                }
                                onSuccess(message);
                            }
                        });
                    } else {
                        showMessage(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.error_call));
                }
            }
        });
    }

    /**
     * Writes only into a dialog that is still showing, so text that arrives after the dialog was
     * closed is dropped.
     */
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

    // The backend's "message" of a success, on the UI thread
    abstract void onSuccess(Object message);

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
