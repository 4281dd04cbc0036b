/*
 * Gives a manual control screen with two jobs. The sync buttons download the backend's item list
 * or item configuration and store every row in the local "zentatia_db" SQLite database. The start
 * buttons register a persisted, periodic JobScheduler job for AddSalesOrdersService or
 * AddPaymentService under a fixed id, and the stop buttons cancel the job with that same id.
 * Network replies arrive on OkHttp's thread, so every user message goes through toast(), which
 * posts it to the UI thread.
 */
package com.zentatia.prod.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatia.prod.R;
import com.zentatia.prod.services.AddPaymentService;
import com.zentatia.prod.services.AddSalesOrdersService;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartServicesActivity extends AppCompatActivity {

    @BindView(R.id.buttonSyncItemsList)
    Button buttonSyncItemsList;
    @BindView(R.id.buttonSyncItemsConfig)
    Button buttonSyncItemsConfig;
    @BindView(R.id.buttonAddOrderStart)
    Button buttonAddOrderStart;
    @BindView(R.id.buttonAddOrderStop)
    Button buttonAddOrderStop;
    @BindView(R.id.buttonAddPaymentStart)
    Button buttonAddPaymentStart;
    @BindView(R.id.buttonAddPaymentStop)
    Button buttonAddPaymentStop;
    @BindView(R.id.image_back)
    ImageView image_back;

    JobScheduler mJobScheduler;
    /**
     * Each job id is used both to schedule a job and to cancel it. Scheduling the same id again
     * replaces the job that is already registered.
     */
    int ADD_ORDER_JOB = 101;
    int ADD_PAYMENT_JOB = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_services);
        // ButterKnife.bind has to follow setContentView, because it looks up the bound views in
        // the layout that is already set.
        ButterKnife.bind(this);

        mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    @OnClick(R.id.buttonSyncItemsList)
    void syncItemsList() {
        // items_list has ItemCode as its primary key, so a later sync overwrites rows by item code
        // instead of adding duplicates.
        sync("fetchItems", "CREATE TABLE IF NOT EXISTS items_list ( ItemGroupName varchar(200), ItemCode VARCHAR(200), ItemName VARCHAR(200), UnitPrice VARCHAR(200), PRIMARY KEY (ItemCode) )",
                "items_list", "ItemGroupName", "ItemCode", "ItemName", "UnitPrice");
    }

    @OnClick(R.id.buttonSyncItemsConfig)
    void syncItemsConfig() {
        // configs is keyed by the pair of CardCode and ItemCode, so each dealer's settings for an
        // item replace that pair's earlier row.
        sync("fetchItemsConfig", "CREATE TABLE IF NOT EXISTS configs (`CardCode` varchar(200),`ItemCode` varchar(200),`series` varchar(200) ,`taxcode` varchar(200),`warehousecode` varchar(200) ,`Territory` varchar(200) ,`Division` varchar(200) , PRIMARY KEY (`CardCode`,`ItemCode`))",
                "configs", "CardCode", "ItemCode", "series", "taxcode", "warehousecode", "Territory", "Division");
    }

    @OnClick(R.id.buttonAddOrderStart)
    void startAddSalesOrder() {
        schedule(ADD_ORDER_JOB, AddSalesOrdersService.class);
    }

    @OnClick(R.id.buttonAddPaymentStart)
    void startAddPayment() {
        schedule(ADD_PAYMENT_JOB, AddPaymentService.class);
    }

    @OnClick(R.id.buttonAddOrderStop)
    void stopAddSalesOrder() {
        // Cancels the job by the same id that startAddSalesOrder registered it under.
        mJobScheduler.cancel(ADD_ORDER_JOB);
        Toast.makeText(this, "Add Sales Order Stopped", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.buttonAddPaymentStop)
    void stopAddPayment() {
        mJobScheduler.cancel(ADD_PAYMENT_JOB);
        Toast.makeText(this, "Add Payment Stopped", Toast.LENGTH_SHORT).show();
    }

    private void schedule(int jobId, Class<?> service) {
        // The ComponentName points the job at the given service class in this app.
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(this, service));
        // Keeps the job scheduled across device restarts.
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The period is given in milliseconds, so 10000 asks for a run every 10 seconds.
        builder.setPeriodic(10000);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);

        // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so any value of
        // 0 or less means the job was not registered.
        int v = mJobScheduler.schedule(builder.build());
        if (v <= 0) {
            Log.d("dd0", "Something went wrong");
        }
        Toast.makeText(this, v > 0 ? "Service Started" : "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    // Stores every row of the backend's list in the table, one column per JSON key
    private void sync(String path, final String create, final String table, final String... columns) {
        // The timeouts are long (120 seconds to connect and to read), so that large item lists can
        // finish downloading.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://backend.example:4570/" + path)
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        // enqueue runs both callbacks on an OkHttp background thread. That keeps the database
        // writes off the UI thread, and it is why every message goes through toast().
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
                toast(getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body as a string also closes it. An IOException here is thrown
                    // out of onResponse rather than caught below.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("message");
                        // Builds one placeholder per column; for the four items_list columns this
                        // gives "?,?,?,?".
                        String marks = TextUtils.join(",", Collections.nCopies(columns.length, "?"));
                        SQLiteDatabase mydatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                        SQLiteStatement stmt = null;
                        try {
                            // The table is created before compileStatement runs, because compiling
                            // an insert against a missing table fails.
                            mydatabase.execSQL(create);
                            // For items_list this becomes REPLACE INTO `items_list`
                            // (`ItemGroupName`,`ItemCode`,`ItemName`,`UnitPrice`) VALUES
                            // (?,?,?,?).
                            stmt = mydatabase.compileStatement("REPLACE INTO `" + table + "` (`" + TextUtils.join("`,`", columns) + "`) VALUES (" + marks + ")");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                for (int c = 0; c < columns.length; c++) {
                                    // SQLite bind indexes start at 1, so column c is bound at c +
                                    // 1. A row without one of the keys throws JSONException, which
                                    // skips the rest of the rows. Rows inserted before it stay in
                                    // the table, since the loop runs outside any transaction.
                                    stmt.bindString(c + 1, row.getString(columns[c]));
                                }
                                stmt.executeInsert();
                            }
                        } finally {
                            // Closes the statement and the database even when a row fails.
                            if (stmt != null) stmt.close();
                            mydatabase.close();
                        }
                        toast("Synced " + jsonArray.length() + " rows");
                    } else {
                        // Any status other than "success" shows the backend's own "message" text,
                        // and the local tables are left untouched.
                        toast("Failed to Fetch Data: " + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(getString(R.string.error_call));
                }
            }
        });
    }

    private void toast(final String msg) {
        // Posting to the UI thread lets the network callbacks call this method directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(StartServicesActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
