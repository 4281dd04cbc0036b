/*
 * Runs the login screen. On start it creates the local SQLite schema if needed and asks the
 * backend which app version is required, and a non-cancelable progress dialog blocks the screen
 * until that answer arrives. A login tap checks the two fields and sends the credentials as a GET
 * query. On a "success" reply it copies the customer profile into SharedPreferences and the
 * customers table and refreshes the address and account tables. It then starts the item and config
 * syncs and opens DashBoard after 1.2 seconds. Every request goes through OkHttp's enqueue, so
 * responses are handled off the main thread, and the shared dialog field may be cancelled by
 * whichever callback finishes first.
 */
package com.zentatia.prod.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentatia.prod.R;
import com.zentatia.prod.fcm.SharedPrefManager;
import com.zentatia.prod.services.AddPaymentService;
import com.zentatia.prod.services.AddSalesOrdersService;
import com.zentatia.prod.utils.MyBounceInterpolator;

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

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultLogin extends AppCompatActivity {

    /**
     * Username input. Its trimmed text is checked for emptiness and is also sent, URL-encoded, as
     * the userid query value.
     */
    @BindView(R.id.editText_username)
    EditText editText_username;

    /**
     * Password input, trimmed and URL-encoded like the username before it goes into the login
     * query string.
     */
    @BindView(R.id.editText_password)
    EditText editText_password;

    @BindView(R.id.text_forgot_pwd)
    TextView text_forgot_pwd;

    /**
     * The login control is a layout rather than a Button; loginUser receives it as the view that
     * plays the bounce animation.
     */
    @BindView(R.id.btn_login)
    RelativeLayout btn_login;
    /**
     * Holds the most recently shown progress dialog. checkCurrentVersion and loginUser each
     * overwrite it. Every network callback reads the field when it runs, so it acts on whichever
     * dialog is current at that moment, not on the one shown when the request was sent.
     */
    MaterialDialog dialog;

    /**
     * Login result from the last parsed response. It is written on the OkHttp thread and read
     * again inside a UI runnable posted afterwards. It starts empty, and only the value "failed"
     * triggers the invalid-credentials toast.
     */
    String status = "";

    /**
     * Preferences file opened in onCreate. loginUser writes the whole customer profile here, along
     * with the firstlogin and loginstatus flags.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * System job scheduler, fetched in onCreate; loginUser uses it to register the order and
     * payment upload jobs.
     */
    JobScheduler jobScheduler;

    /**
     * Shared by both jobs; loginUser replaces it with a fresh builder before configuring each one.
     */
    JobInfo.Builder builder;
    /**
     * Fixed job IDs. Scheduling again with the same ID replaces the pending job instead of adding
     * a second one, so repeated login taps keep one order job and one payment job.
     */
    int ADD_ORDER_JOB = 101;
    int ADD_PAYMENT_JOB = 102;
    /**
     * Installed version code. onCreate replaces it with the result of getVersionCode (which gives
     * -1 if the lookup fails), and it is compared with the server's required version.
     */
    int versionCode = 1;

    /**
     * JobScheduler was added in API 21, which is why this method and loginUser are marked as
     * needing Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in the inflated hierarchy.
        setContentView(R.layout.activity_default_login);
        ButterKnife.bind(this);

        // Fetched before any tap, so loginUser can schedule jobs straight away.
        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        sharedpreferences = getSharedPreferences("MyPreff", Context.MODE_PRIVATE);
        // firstlogin defaults to false and is set true only after a successful login. The schema
        // below is therefore created on a fresh install and again whenever the preferences are
        // cleared; IF NOT EXISTS makes the repeat harmless.
        boolean flag = sharedpreferences.getBoolean("firstlogin", false);
        if (!flag) {
            // Opened in private mode. Each writer in this class reopens the same database by name
            // and closes its own handle after its inserts.
            SQLiteDatabase mydatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
            // customers is keyed by CustomerCardCode, so the REPLACE in loginUser overwrites the
            // same row for a returning customer instead of adding a new one.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS customers (CustomerName VARCHAR(200), Mobile VARCHAR(200), Email VARCHAR(200), Password VARCHAR(200), BankCountry VARCHAR(200), DefaultAccount VARCHAR(200), DefaultSwift VARCHAR(200), ContactPerson VARCHAR(200), City VARCHAR(200), AttachmentEntry VARCHAR(200), PriceListNo VARCHAR(200), Balance VARCHAR(200), SalesTarget VARCHAR(200), Acheived VARCHAR(200), Pending VARCHAR(200), CreditLimit VARCHAR(200), InterestRate VARCHAR(200), CustomerCardCode VARCHAR(200),TOCCode VARCHAR(200),Territory VARCHAR(200),Division VARCHAR(200),opencount VARCHAR(20), PRIMARY KEY (CustomerCardCode) )");
            // configs uses a composite key, so only one row exists per CardCode and ItemCode pair;
            // syncConfig relies on this for its REPLACE upserts.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS configs (`CardCode` varchar(200),`ItemCode` varchar(200),`series` varchar(200) ,`taxcode` varchar(200),`warehousecode` varchar(200) ,`Territory` varchar(200) ,`Division` varchar(200) , PRIMARY KEY (`CardCode`,`ItemCode`))");
            // items_list is keyed by ItemCode, and syncItems upserts into it.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS items_list ( ItemGroupName varchar(200), ItemCode VARCHAR(200), ItemName VARCHAR(200), UnitPrice VARCHAR(200), PRIMARY KEY (ItemCode) )");
            // The two address tables share one layout and are each keyed by AddressID alone, so an
            // ID that comes back in a later login replaces the stored address.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS billtoaddress (AddressID VARCHAR(200), AddressType VARCHAR(200), Street VARCHAR(200), ZipCode VARCHAR(200), City VARCHAR(200), Country VARCHAR(200), State VARCHAR(200), Building VARCHAR(200), GSTRegNo VARCHAR(200), CustomerCardCode VARCHAR(200), PRIMARY KEY (AddressID) )");
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS shiptoaddress (AddressID VARCHAR(200), AddressType VARCHAR(200), Street VARCHAR(200), ZipCode VARCHAR(200), City VARCHAR(200), Country VARCHAR(200), State VARCHAR(200), Building VARCHAR(200), GSTRegNo VARCHAR(200), CustomerCardCode VARCHAR(200), PRIMARY KEY (AddressID) )");
            // In this class placed_orders, add_payments and notifications are created only inside
            // this block, not in the login or sync paths.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS placed_orders ( DocDate VARCHAR(200),  DocDueDate VARCHAR(200), CardCode VARCHAR(200), Series VARCHAR(30),ShipToCode VARCHAR(30),PayToCode VARCHAR(30),ID VARCHAR(36),U_VSPORDAP VARCHAR(36),U_VSPADMAP VARCHAR(36),U_AQTY VARCHAR(36), DocumentLines MEDIUMTEXT, PRIMARY KEY (ID) )");
            // accounts keys each row by a string id; loginUser fills it with the list position of
            // each account.
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS accounts (id varchar(10), value varchar(200), primary key(id))");
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS add_payments ( DocType VARCHAR(200),  DocObjectCode VARCHAR(200), PaymentType VARCHAR(200), DocDate VARCHAR(30),DueDate VARCHAR(30),TaxDate VARCHAR(30),CardCode VARCHAR(36), TransferAccount VARCHAR(36), TransferSum VARCHAR(36),TransferDate VARCHAR(36),TransferReference VARCHAR(36), PayToCode VARCHAR(36), JournalRemarks VARCHAR(36), U_VSPTERT VARCHAR(36), U_VSPDIV VARCHAR(36), CheckSum VARCHAR(36), CheckNumber VARCHAR(36), Pdate VARCHAR(36), U_VSPPABNK VARCHAR(100), U_VSPPABRN VARCHAR(100), U_VSPPATWN VARCHAR(100), U_VSPPAMTD VARCHAR(20), ID VARCHAR(36), PRIMARY KEY (ID) )");
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS notifications ( ID VARCHAR(50) , title VARCHAR(100), message VARCHAR(200), time VARCHAR(30), code VARCHAR(30),PRIMARY KEY (ID) )");
            // Closed right away, because later writers open their own handles.
            mydatabase.close();
        }

        // Must run before checkCurrentVersion so that the comparison in its callback sees the real
        // installed version and not the default of 1.
        versionCode = getVersionCode();
        // Starts the blocking version check right after setup, so every launch of this screen
        // checks again.
        checkCurrentVersion();

    }

    /**
     * Reads the installed versionCode from the package manager. It returns -1 if the package
     * lookup fails, which differs from any positive server version and so forces the update
     * prompt.
     */
    private int getVersionCode() {
        int v = -1;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            v = pinfo.versionCode;
            Log.d("dd0 :", "version :" + v);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Opens ForgotPassword with the title extra "Forgot Password" and slides it in. This activity
     * is not finished, so it stays on the back stack.
     */
    @OnClick(R.id.text_forgot_pwd)
    void forgotPwd(View view) {
        Intent intent = new Intent(DefaultLogin.this, ForgotPassword.class);
        intent.putExtra("name", "Forgot Password");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog while it asks the backend for the
     * required version, so login cannot start until an answer or an error arrives. On failure the
     * dialog becomes cancelable so the user can dismiss it.
     */
    private void checkCurrentVersion() {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.fetching)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();
        // Timeouts allow up to 120 s to connect and 120 s to read, plus 60 s to write. A slow
        // backend can therefore keep the dialog up for minutes before onFailure fires.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://backend.example:4570/currentVersion")
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        // enqueue runs the callback on an OkHttp worker thread. The failure message and the update
        // prompt are therefore posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks that the dialog is still up, because the activity or another
                        // callback may already have cancelled it.
                        if (dialog != null && dialog.isShowing()) {
                            String msg = getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect);
                            dialog.setContent(msg);
                            dialog.setCancelable(true);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Non-2xx responses go to the else branch. A 2xx body that is not JSON ends in
                // showError through the JSONException handler.
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the body, so it is read exactly once, straight into
                        // the parser.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // getInt throws JSONException if "version" is missing or cannot be
                        // converted to an int, which leads to showError.
                        final int version = jsonObject.getInt("version");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any mismatch blocks, not just an older install. For example,
                                // installed 5 with server 6 shows the prompt, and so does
                                // installed 6 with server 5. Equal values show nothing and leave
                                // the screen usable.
                                if (version != versionCode) {
                                    // Not cancelable and with a single button, so the only way
                                    // past it is the store intent, after which this activity
                                    // finishes.
                                    new MaterialDialog.Builder(DefaultLogin.this)
                                            .title("New Update Available !")
                                            .content("Please Update Your App To Continue \nRequried Version is " + version)
                                            .positiveText("Update")
                                            .cancelable(false)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Builds a store details URI for this package;
                                                    // ACTION_VIEW hands it to whichever installed app
                                                    // resolves that scheme.
                                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                                    finish();
                                                }
                                            }).show();
                                }
                            }
                        });

                        // Dismisses the progress dialog whether or not an update prompt was
                        // queued, since the prompt is a separate dialog.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError(getString(R.string.error_call));
                    }
                } else {
                    // Closing the response releases its connection, since the body is never read
                    // on this path.
                    response.close();
                    showError(getString(R.string.error_call));
                }

            }
        });
    }

    // Shows what went wrong in the progress dialog, which the user can then close
    private void showError(final String msg) {
        // Posted to the UI thread because the callers are OkHttp callbacks. If the dialog is
        // already gone, the message is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setContent(msg);
                    dialog.setCancelable(true);
                }
            }
        });
    }

    /**
     * Runs on every tap of the login button. Blank fields get inline errors and no request is
     * sent. Otherwise the credentials go out as an async GET whose callback stores the profile and
     * moves to DashBoard. The two upload jobs are scheduled at the end in both cases, before any
     * reply arrives.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick(R.id.btn_login)
    void loginUser(View view) {

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use custom animation interpolator to achieve the bounce effect
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10);
        myAnim.setInterpolator(interpolator);

        // Animate the button
        view.startAnimation(myAnim);

        // Input is trimmed first, so a field holding only spaces counts as empty. When both fields
        // are blank, both show the error at once.
        if (editText_username.getText().toString().trim().equals("") || editText_password.getText().toString().trim().equals("")) {
            if (editText_username.getText().toString().trim().equals(""))
                editText_username.setError(getResources().getString(R.string.requried));
            if (editText_password.getText().toString().trim().equals(""))
                editText_password.setError(getResources().getString(R.string.requried));
        } else {
            // Replaces the field with a new progress dialog. Unlike the version dialog, this one
            // is not built with cancelable(false).
            dialog = new MaterialDialog.Builder(this)
                    .title(R.string.logging_in)
                    .progress(true, 0)
                    .progressIndeterminateStyle(true)
                    .show();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();
            // Credentials travel in the query string. Uri.encode escapes characters such as & and
            // =, so a password containing them still arrives as one value; for example "a&b" is
            // sent as "a%26b".
            Request request = new Request.Builder()
                    .url("http://backend.example:4570/login?userid=" + Uri.encode(editText_username.getText().toString().trim()) + "&password=" + Uri.encode(editText_password.getText().toString().trim()))
                    .get()
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Postman-Token", "bd30ec0d-9e8a-074c-abc0-2c44e2a9f559")
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On network failure the error text replaces the spinner title's content; the
                    // dialog's cancelable flag is left as it was.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                String msg = getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect);
                                dialog.setContent(msg);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read without checking the HTTP code, so an error page only shows
                    // up as a JSONException from the parse below.
                    final String result = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // Stored in the field rather than a local, because the UI runnable posted
                        // at the end of this callback reads it.
                        status = jsonObject.getString("status");
                        if (status.equals("success")) {
                            // From here jsonObject points at the message object, which supplies
                            // defaults, opencount, billTO, shipTO and accounts. A missing key
                            // throws JSONException and jumps to showError.
                            jsonObject = jsonObject.getJSONObject("message");
                            JSONObject jo = jsonObject.getJSONObject("defaults");
                            String opencount = jsonObject.getString("opencount");
                            JSONArray jsonArray;
                            int i;
                            SQLiteDatabase mydatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                            // IF NOT EXISTS makes these no-ops when onCreate has already built the
                            // tables.
                            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS customers (CustomerName VARCHAR(200), Mobile VARCHAR(200), Email VARCHAR(200), Password VARCHAR(200), BankCountry VARCHAR(200), DefaultAccount VARCHAR(200), DefaultSwift VARCHAR(200), ContactPerson VARCHAR(200), City VARCHAR(200), AttachmentEntry VARCHAR(200), PriceListNo VARCHAR(200), Balance VARCHAR(200), SalesTarget VARCHAR(200), Acheived VARCHAR(200), Pending VARCHAR(200), CreditLimit VARCHAR(200), InterestRate VARCHAR(200), CustomerCardCode VARCHAR(200),TOCCode VARCHAR(200),Territory VARCHAR(200),Division VARCHAR(200),opencount VARCHAR(20), PRIMARY KEY (CustomerCardCode) )");
                            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS shiptoaddress (AddressID VARCHAR(200), AddressType VARCHAR(200), Street VARCHAR(200), ZipCode VARCHAR(200), City VARCHAR(200), Country VARCHAR(200), State VARCHAR(200), Building VARCHAR(200), GSTRegNo VARCHAR(200), CustomerCardCode VARCHAR(200), PRIMARY KEY (AddressID) )");
                            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS billtoaddress (AddressID VARCHAR(200), AddressType VARCHAR(200), Street VARCHAR(200), ZipCode VARCHAR(200), City VARCHAR(200), Country VARCHAR(200), State VARCHAR(200), Building VARCHAR(200), GSTRegNo VARCHAR(200), CustomerCardCode VARCHAR(200), PRIMARY KEY (AddressID) )");

                            String DefaultAccount = jo.getString("DefaultAccount");
                            String SalesTarget = jo.getString("SalesTarget");
                            String Email = jo.getString("Email");
                            String BankCountry = jo.getString("BankCountry");
                            String Acheived = jo.getString("Acheived");
                            String CreditLimit = jo.getString("CreditLimit");
                            String City = jo.getString("City");
                            String AttachmentEntry = jo.getString("AttachmentEntry");
                            String Mobile = jo.getString("Mobile");
                            String ContactPerson = jo.getString("ContactPerson");
                            String DefaultSwift = jo.getString("DefaultSwift");
                            String CustomerCardCode = jo.getString("CustomerCardCode");
                            String CustomerName = jo.getString("CustomerName");
                            String InterestRate = jo.getString("InterestRate");
                            String PriceListNo = jo.getString("PriceListNo");
                            String Balance = jo.getString("Balance");
                            String Pending = jo.getString("Pending");
                            // Only the SHA-256 hex digest of the returned password is kept, and it
                            // goes into both the preferences and the customers row. It is always
                            // 64 lowercase hex characters, whatever the password's length.
                            String Password = DigestUtils.sha256Hex(jo.getString("Password"));
                            String TOCCode = jo.getString("TOCCode");
                            String Territory = jo.getString("Territory");
                            String Division = jo.getString("Division");
                            String Extra250 = jo.getString("Extra250");
                            String YTD = jo.getString("YTD");

                            // Registers the device token under the customer's Mobile value. It
                            // runs its own async request and does not hold up the rest of this
                            // handler.
                            sendTokenToServer(Mobile);

                            // Each bill-to entry is upserted by AddressID. Addresses stored
                            // earlier but absent from this reply stay in the table.
                            jsonArray = jsonObject.getJSONArray("billTO");
                            JSONObject listItem;
                            for (i = 0; i < jsonArray.length(); i++) {
                                listItem = jsonArray.getJSONObject(i);

                                // Compiled fresh for each row and closed after the insert. Binding
                                // is by position, so index n must match the nth column named in
                                // the statement.
                                SQLiteStatement stmt = mydatabase.compileStatement("REPLACE INTO `billtoaddress`(`AddressID`,`AddressType`,`Street`,`ZipCode`,`City`,`Country`,`State`,`Building`,`GSTRegNo`,`CustomerCardCode`) VALUES (?,?,?,?,?,?,?,?,?,?)");
                                stmt.bindString(1, listItem.getString("AddressID"));
                                stmt.bindString(2, listItem.getString("AddressType"));
                                stmt.bindString(3, listItem.getString("Street"));
                                stmt.bindString(4, listItem.getString("ZipCode"));
                                stmt.bindString(5, listItem.getString("City"));
                                stmt.bindString(6, listItem.getString("Country"));
                                stmt.bindString(7, listItem.getString("State"));
                                stmt.bindString(8, listItem.getString("Building"));
                                stmt.bindString(9, listItem.getString("GSTRegNo"));
                                stmt.bindString(10, listItem.getString("CustomerCardCode"));

                                Log.d("dd0", stmt.toString());
                                stmt.executeInsert();
                                stmt.close();

                                // Logs the running row count after each insert; the whole table is
                                // queried only to count it.
                                Cursor c = mydatabase.rawQuery("SELECT * FROM billtoaddress", null);
                                Log.d("dd0", "count " + c.getCount());
                                c.close();
                            }

                            // Same upsert by AddressID as billTO, but into shiptoaddress.
                            jsonArray = jsonObject.getJSONArray("shipTO");
                            for (i = 0; i < jsonArray.length(); i++) {
                                listItem = jsonArray.getJSONObject(i);

                                SQLiteStatement stmt = mydatabase.compileStatement("REPLACE INTO `shiptoaddress`(`AddressID`,`AddressType`,`Street`,`ZipCode`,`City`,`Country`,`State`,`Building`,`GSTRegNo`,`CustomerCardCode`) VALUES (?,?,?,?,?,?,?,?,?,?)");
                                stmt.bindString(1, listItem.getString("AddressID"));
                                stmt.bindString(2, listItem.getString("AddressType"));
                                stmt.bindString(3, listItem.getString("Street"));
                                stmt.bindString(4, listItem.getString("ZipCode"));
                                stmt.bindString(5, listItem.getString("City"));
                                stmt.bindString(6, listItem.getString("Country"));
                                stmt.bindString(7, listItem.getString("State"));
                                stmt.bindString(8, listItem.getString("Building"));
                                stmt.bindString(9, listItem.getString("GSTRegNo"));
                                stmt.bindString(10, listItem.getString("CustomerCardCode"));

                                Log.d("dd0", stmt.toString());
                                stmt.executeInsert();
                                stmt.close();

                                Cursor c = mydatabase.rawQuery("SELECT * FROM shiptoaddress", null);
                                Log.d("dd0", "count " + c.getCount());
                                c.close();
                            }

                            /*
                            Fetching Accounts
                             */
                            jsonArray = jsonObject.getJSONArray("accounts");
                            // Unlike the address tables, accounts is cleared and rebuilt, so it
                            // always mirrors exactly the list in this reply.
                            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS accounts (id varchar(10), value varchar(200), primary key(id))");
                            mydatabase.execSQL("DELETE FROM accounts");

                            for (i = 0; i < jsonArray.length(); i++) {

                                // The row id is the array position as text: a reply of ["X","Y"]
                                // becomes rows ("0","X") and ("1","Y").
                                SQLiteStatement stmt = mydatabase.compileStatement("INSERT INTO `accounts` (`id`,`value`) VALUES (?,?)");
                                stmt.bindString(1, String.valueOf(i));
                                stmt.bindString(2, jsonArray.getString(i));
                                Log.d("dd0", stmt.toString());
                                stmt.executeInsert();
                                stmt.close();
                                Cursor c = mydatabase.rawQuery("SELECT * FROM accounts", null);
                                Log.d("dd0", "count " + c.getCount());
                                c.close();

                            }

                            // All profile fields go to preferences before the customers row is
                            // written. commit writes synchronously, so the flags are on disk
                            // before DashBoard starts.
                            editor = sharedpreferences.edit();
                            editor.putString("DefaultAccount", DefaultAccount);
                            editor.putString("SalesTarget", SalesTarget);
                            editor.putString("Email", Email);
                            editor.putString("BankCountry", BankCountry);
                            editor.putString("Acheived", Acheived);
                            editor.putString("CreditLimit", CreditLimit);
                            editor.putString("City", City);
                            editor.putString("AttachmentEntry", AttachmentEntry);
                            editor.putString("Mobile", Mobile);
                            editor.putString("ContactPerson", ContactPerson);
                            editor.putString("DefaultSwift", DefaultSwift);
                            editor.putString("CustomerCardCode", CustomerCardCode);
                            editor.putString("CustomerName", CustomerName);
                            editor.putString("InterestRate", InterestRate);
                            editor.putString("PriceListNo", PriceListNo);
                            editor.putString("Balance", Balance);
                            editor.putString("Pending", Pending);
                            editor.putString("Password", Password);
                            editor.putString("TOCCode", TOCCode);
                            editor.putString("Territory", Territory);
                            editor.putString("Division", Division);
                            editor.putString("opencount", opencount);
                            editor.putString("Extra250", Extra250);
                            editor.putString("YTD", YTD);
                            // In this class loginstatus and firstlogin are set only here.
                            // firstlogin true makes later onCreate calls skip the schema block.
                            editor.putBoolean("loginstatus", true);
                            editor.putBoolean("firstlogin", true);
                            editor.commit();

                            // CustomerCardCode is bound last, at index 22, because it is listed
                            // last in this column list even though the table declares it earlier.
                            // Positions follow the statement, not the schema.
                            SQLiteStatement stmt = mydatabase.compileStatement("REPLACE INTO `customers`(`CustomerName`,`Mobile`,`Email`,`Password`,`BankCountry`,`DefaultAccount`,`DefaultSwift`,`ContactPerson`,`City`,`AttachmentEntry`,`PriceListNo`,`Balance`,`SalesTarget`,`Acheived`,`Pending`,`CreditLimit`,`InterestRate`,`TOCCode`,`Territory`,`Division`,`opencount`,`CustomerCardCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            stmt.bindString(1, CustomerName);
                            stmt.bindString(2, Mobile);
                            stmt.bindString(3, Email);
                            stmt.bindString(4, Password);
                            stmt.bindString(5, BankCountry);
                            stmt.bindString(6, DefaultAccount);
                            stmt.bindString(7, DefaultSwift);
                            stmt.bindString(8, ContactPerson);
                            stmt.bindString(9, City);
                            stmt.bindString(10, AttachmentEntry);
                            stmt.bindString(11, PriceListNo);
                            stmt.bindString(12, Balance);
                            stmt.bindString(13, SalesTarget);
                            stmt.bindString(14, Acheived);
                            stmt.bindString(15, Pending);
                            stmt.bindString(16, CreditLimit);
                            stmt.bindString(17, InterestRate);
                            stmt.bindString(18, TOCCode);
                            stmt.bindString(19, Territory);
                            stmt.bindString(20, Division);
                            stmt.bindString(21, opencount);
                            stmt.bindString(22, CustomerCardCode);

                            Log.d("dd0", stmt.toString());
                            stmt.executeInsert();
                            stmt.close();

                            // Closed before the sync calls, which open their own handles on their
                            // worker threads.
                            mydatabase.close();

                            // Both syncs only start network calls and return at once, so the
                            // navigation below does not wait for items or configs to be stored.
                            syncConfig();
                            syncItems();

                            // Go to activity
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Moves to DashBoard 1200 ms after the UI thread picks up this
                                    // runnable. A sync that finishes sooner may already have
                                    // cancelled the dialog.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(DefaultLogin.this, DashBoard.class));
                                            finish();
                                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                            // Cancelled after finish so the dialog does not
                                            // outlive the activity's window.
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.cancel();
                                            }
                                        }
                                    }, 1200);

                                }
                            });

                        } else if (status.equals("failed")) {
                            // On "failed" the server's message is only logged; the user sees the
                            // toast posted below.
                            Log.d("dd0", jsonObject.getString("message"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors show the generic error text in the progress dialog instead
                        // of dismissing it.
                        showError(getString(R.string.error_call));
                    }
                    // Runs after either branch and after a parse error. It reads the status field,
                    // so only a "failed" value produces the toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status.equals("failed")) {
                                Toast.makeText(DefaultLogin.this, "Invalid Username / Password !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

        // Scheduled on every tap, including taps rejected for blank fields, and before the login
        // reply arrives. The persisted flag asks the system to keep the job across reboots.
        builder = new JobInfo.Builder(ADD_ORDER_JOB, new ComponentName(this, AddSalesOrdersService.class));
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The period is in milliseconds, so 10000 requests 10 seconds; the platform may raise a
        // period below its own minimum.
        builder.setPeriodic(10000);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);

        // schedule returns 1 (RESULT_SUCCESS) or 0 (RESULT_FAILURE), so v <= 0 means the job was
        // rejected.
        int v = jobScheduler.schedule(builder.build());

        if (v <= 0) {
            Log.d("dd0", "Something went wrong");
        }

        // Same settings for the payment upload job, under its own ID.
        builder = new JobInfo.Builder(ADD_PAYMENT_JOB, new ComponentName(this, AddPaymentService.class));
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPeriodic(10000);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);

        v = jobScheduler.schedule(builder.build());

        if (v <= 0) {
            Log.d("dd0", "Something went wrong");
        }

    }

    /**
     * Fetches the full item list and upserts it into items_list by ItemCode. Network and JSON
     * errors are only logged, and a successful run cancels the current dialog.
     */
    private void syncItems() {

        Log.d("dd0 -- items", "Execution Started");

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://backend.example:4570//fetchItems")
                .get()
                .addHeader("Cache-Control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies are ignored without any message.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status = jsonObject.getString("status");
                        if (status.equals("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("message");
                            SQLiteDatabase mydatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS items_list ( ItemGroupName varchar(200), ItemCode VARCHAR(200), ItemName VARCHAR(200), UnitPrice VARCHAR(200), PRIMARY KEY (ItemCode) )");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // jsonObject is reused for each array element; status was read
                                // before the loop, so the outer object is no longer needed.
                                jsonObject = jsonArray.getJSONObject(i);
                                SQLiteStatement stmt = mydatabase.compileStatement("REPLACE INTO `items_list` (`ItemGroupName`, `ItemCode`, `ItemName`, `UnitPrice`) VALUES (?,?,?,?)");
                                stmt.bindString(1, jsonObject.getString("ItemGroupName"));
                                stmt.bindString(2, jsonObject.getString("ItemCode"));
                                stmt.bindString(3, jsonObject.getString("ItemName"));
                                stmt.bindString(4, jsonObject.getString("UnitPrice"));
                                Log.d("dd0", stmt.toString());
                                stmt.executeInsert();
                                stmt.close();
                            }
                            mydatabase.close();
                            // Whichever of the two syncs or the delayed navigation finishes first
                            // dismisses the dialog; the later ones find it already gone.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.cancel();
                            }
                        } else
                            Log.d("dd0", "Failed to Fetch Data: " + jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Fetches item configuration rows and upserts them into configs, keyed by CardCode and
     * ItemCode. Unlike syncItems, it reads the body before checking the HTTP code and logs it in
     * full.
     */
    private void syncConfig() {

        Log.d("dd0 -- config", "Execution Started");

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://backend.example:4570//fetchItemsConfig")
                .get()
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "8517a64e-b2e3-bd41-c568-01955987a600")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());


                // On failure the error text is set and the dialog is then cancelled at once, so
                // the message does not stay on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            String msg = getString(R.string.error_call) + " : " + getString(R.string.faild_to_connect);
                            dialog.setContent(msg);
                            dialog.cancel();
                        }
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String resp = response.body().string();
                Log.d("dd0 : ", resp);
                try {

                    JSONObject jsonObject = new JSONObject(resp);
                    String status = jsonObject.getString("status");
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("message");
                        SQLiteDatabase mydatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
                        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS configs (`CardCode` varchar(200),`ItemCode` varchar(200),`series` varchar(200) ,`taxcode` varchar(200),`warehousecode` varchar(200) ,`Territory` varchar(200) ,`Division` varchar(200) , PRIMARY KEY (`CardCode`,`ItemCode`))");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            // Each row replaces any existing row with the same CardCode and
                            // ItemCode pair.
                            SQLiteStatement stmt = mydatabase.compileStatement("REPLACE INTO `configs` (`CardCode`, `ItemCode`, `series`, `taxcode`, `warehousecode`,`Territory`,`Division`) VALUES (?,?,?,?,?,?,?)");
                            stmt.bindString(1, jsonObject.getString("CardCode"));
                            stmt.bindString(2, jsonObject.getString("ItemCode"));
                            stmt.bindString(3, jsonObject.getString("series"));
                            stmt.bindString(4, jsonObject.getString("taxcode"));
                            stmt.bindString(5, jsonObject.getString("warehousecode"));
                            stmt.bindString(6, jsonObject.getString("Territory"));
                            stmt.bindString(7, jsonObject.getString("Division"));
                            Log.d("dd0", stmt.toString());
                            stmt.executeInsert();
                            stmt.close();
                            // Logs the running configs row count after each insert.
                            Cursor c = mydatabase.rawQuery("SELECT * FROM configs", null);
                            Log.d("dd0", " customers count " + c.getCount());
                            c.close();
                        }

                        mydatabase.close();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }

                    } else {
                        // A non-success status is only logged, and the dialog is left as it is.
                        Log.d("dd0", "Failed to Fetch Data: " + jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts this device's push token, together with the customer's Mobile value under the JSON key
     * "email". It returns early with a toast when SharedPrefManager has no token yet.
     */
    private void sendTokenToServer(final String Mobile) {
        String token = SharedPrefManager.getInstance(this).getDeviceToken();
        // A null token means none has been stored yet. The toast is posted to the UI thread
        // because this runs from the login callback's worker thread.
        if (token == null) {
            //if token is not generated
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DefaultLogin.this, "Token not generated", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("email", Mobile);
        params.put("token", token);

        // Builds the body {"email": Mobile, "token": token} from the map.
        JSONObject js = new JSONObject(params);
        // A default client, so OkHttp's default timeouts apply here rather than the longer ones
        // set elsewhere in this class.
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, js.toString());

        final Request request = new Request.Builder()
                .url("http://backend.example:4570/saveToken")
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("failed", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Log.d("success", "result:  " + myResponse);

                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        // The status value is cast, so the server must send it as a JSON string.
                        String result = (String) jsonObject.get("status");

                        if (result.equals("success")) {
                            // Marks the token as saved in SharedPrefManager only when the server
                            // answers "success".
                            SharedPrefManager.getInstance(DefaultLogin.this).setSavedToken();

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DefaultLogin.this, "Error Registering", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("failed", "onResponse:  failed to get response");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }
}
