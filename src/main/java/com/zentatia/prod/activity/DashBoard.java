/*
 * Home screen after sign-in: reads the stored customer details and notification flag from shared
 * preferences, loads bill-to and ship-to address rows from the local SQLite database into memory,
 * and wires the dashboard cards, toolbar icon and navigation drawer to start other screens. The
 * order entry passes the first loaded bill-to and ship-to address IDs onward. Logging out posts
 * the customer details, a timestamp and a random ID as JSON, and a success reply wipes both
 * preference files and three local tables before the login screen opens. One progress dialog field
 * is shared by the logout request, its error paths and onDestroy.
 */
package com.zentatia.prod.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zentatia.prod.R;
import com.zentatia.prod.dao.AddressPOJO;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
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

@SuppressWarnings("StatementWithEmptyBody")
public class DashBoard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Editors are created once in onCreate and reused by the logout success path to wipe each
     * preference file.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedPreferences welcomePreferences;
    SharedPreferences.Editor welcomeEditor;

    /**
     * Header view of the navigation drawer; the profile image, name and notifications row are
     * looked up inside it, not in the activity layout.
     */
    private View hView;
    ImageView profile_image, image_notification;
    TextView text_profile_name;
    LinearLayout ll_notifications;

    /**
     * Filled by DashBoard_ViewBinding when ButterKnife.bind runs in onCreate; null before that
     * call and after unbind.
     */
    @BindView(R.id.cardView_sales_order)
    CardView cardView_sales_order;
    @BindView(R.id.cardView_payments)
    CardView cardView_payments;
    @BindView(R.id.cardView_reports)
    CardView cardView_reports;
    @BindView(R.id.cardView_alerts)
    CardView cardView_alerts;
    @BindView(R.id.cardView_services)
    CardView cardView_services;
    @BindView(R.id.cardView_pending)
    CardView cardView_pending;
    @BindView(R.id.cardView_complaint)
    CardView cardView_complaint;

    List<String> address = Arrays.asList("12 Example Street, Sample Nagar, \n Sample Nagar, Example City, Example State 000000", "12 Example Street, Sample Nagar,\n Sample Nagar, Example City, Example State 000000", "12 Example Street, Sample Nagar,\n Sample Nagar, Example City, Example State 000000", "12 Example Street, Sample Nagar,\n Sample Nagar, Example City, Example State 000000", "12 Example Street, Sample Nagar, \n Sample Nagar, Example City, Example State 000000");
    List<String> type = Arrays.asList("RETAIL");

    /**
     * Each list holds one entry per row of its table, in cursor order; only index 0 is read when
     * the order screen is opened.
     */
    ArrayList<AddressPOJO> billToArray = new ArrayList<>();
    ArrayList<AddressPOJO> shipToArray = new ArrayList<>();

    String id = "";
    String message = "";
    String status1 = "";
    String title = "";

    boolean isSent = false;
    private String billTo = "";
    private String shipTo = "";
    private String customerName = "";
    private String customerCardCode = "";
    private String mobile = "";

    /**
     * Read from the "isRecived" preference in onCreate; it picks which notification icon the
     * toolbar shows.
     */
    boolean isRecived = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, since the binding looks the cards up in the inflated layout
        // and throws if any one is absent.
        ButterKnife.bind(this);


        // "MyPreff" holds the signed-in customer's details; "welcome" is a second file that a
        // successful logout also clears.
        sharedPreferences = getApplicationContext().getSharedPreferences("MyPreff", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        welcomePreferences = getApplicationContext().getSharedPreferences("welcome", MODE_PRIVATE);
        welcomeEditor = welcomePreferences.edit();

        // Missing keys fall back to empty strings, so the drawer name and the logout fields are
        // blank rather than null.
        customerName = sharedPreferences.getString("CustomerName", "");

        customerCardCode = sharedPreferences.getString("CustomerCardCode", "");
        mobile = sharedPreferences.getString("Mobile", "");
        isRecived = sharedPreferences.getBoolean("isRecived", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        image_notification = toolbar.findViewById(R.id.image_notification);
        // The icon is chosen once here; a later change to the stored flag shows only when the
        // activity is created again.
        if (isRecived) {
            image_notification.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_2));
        } else if (!isRecived) {
            image_notification.setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications));
        }

        // The toolbar icon and the drawer notifications row both open the same screen with the
        // same slide animation.
        image_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashBoard.this, NotificationsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        // The activity itself receives drawer item taps, in onNavigationItemSelected.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Index 0 is the first header view of the drawer; the views below are searched within it.
        hView = navigationView.getHeaderView(0);

        profile_image = hView.findViewById(R.id.profile_image);
        text_profile_name = hView.findViewById(R.id.text_profile_name);
        ll_notifications = hView.findViewById(R.id.ll_notifications);

        ll_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashBoard.this, NotificationsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        if (customerName != null) {
            text_profile_name.setText(customerName);
        }


        // Both tables are read synchronously on the main thread before the cards become clickable;
        // rawQuery throws if a table does not exist, since openOrCreateDatabase only opens or
        // creates the database file.
        SQLiteDatabase liteDatabase = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
        Cursor c = liteDatabase.rawQuery("SELECT * FROM billtoaddress", null);
        Cursor c1 = liteDatabase.rawQuery("SELECT * FROM shiptoaddress", null);


        // Each row becomes an AddressPOJO whose constructor takes ten columns by name in this
        // fixed order; reordering the arguments would silently swap fields.
        while (c.moveToNext()) {
            billToArray.add(new AddressPOJO(

                    c.getString(c.getColumnIndex("AddressID")),
                    c.getString(c.getColumnIndex("Street")),
                    c.getString(c.getColumnIndex("State")),
                    c.getString(c.getColumnIndex("CustomerCardCode")),
                    c.getString(c.getColumnIndex("Building")),
                    c.getString(c.getColumnIndex("AddressType")),
                    c.getString(c.getColumnIndex("Country")),
                    c.getString(c.getColumnIndex("GSTRegNo")),
                    c.getString(c.getColumnIndex("ZipCode")),
                    c.getString(c.getColumnIndex("City"))
            ));
        }
        // Each cursor, and then the database, is closed before onCreate returns; the lists keep
        // the values already read.
        c.close();

        while (c1.moveToNext()) {
            shipToArray.add(new AddressPOJO(

                    c1.getString(c1.getColumnIndex("AddressID")),
                    c1.getString(c1.getColumnIndex("Street")),
                    c1.getString(c1.getColumnIndex("State")),
                    c1.getString(c1.getColumnIndex("CustomerCardCode")),
                    c1.getString(c1.getColumnIndex("Building")),
                    c1.getString(c1.getColumnIndex("AddressType")),
                    c1.getString(c1.getColumnIndex("Country")),
                    c1.getString(c1.getColumnIndex("GSTRegNo")),
                    c1.getString(c1.getColumnIndex("ZipCode")),
                    c1.getString(c1.getColumnIndex("City"))
            ));
        }
        c1.close();
        liteDatabase.close();


        // The toggle links the toolbar's home button to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // Opens the order screen as a RETAIL order with the first bill-to and ship-to address IDs;
        // if either table had no rows, get(0) throws IndexOutOfBoundsException.
        cardView_sales_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashBoard.this, PlaceOrder.class);
                i.putExtra("type", "RETAIL");
                i.putExtra("billTo", billToArray.get(0).getAddressID());
                i.putExtra("shipTo", shipToArray.get(0).getAddressID());

                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        cardView_payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashBoard.this, PaymentsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        cardView_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, ReportsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        cardView_alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, NotificationsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        cardView_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, StartServicesActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        cardView_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, PendingOrdersActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        cardView_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, ComplaintActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    //select order type
    private void typeSelection() {
        // Shows a list built from the type field, which holds one entry, and starts the order
        // screen with the picked label as its type plus the same first-address IDs as the sales
        // card.
        new MaterialDialog.Builder(this)
                .title("Select Type")
                .items(type)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        Intent i = new Intent(DashBoard.this, PlaceOrder.class);
                        i.putExtra("type", text);
                        i.putExtra("billTo", billToArray.get(0).getAddressID());
                        i.putExtra("shipTo", shipToArray.get(0).getAddressID());

                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                }).show();
    }

    /**
     * Progress dialog of the current logout request; replaced on each logout, cancelled when the
     * request ends and in onDestroy so it does not outlive the activity window.
     */
    MaterialDialog dialog;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default behaviour leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Profile, orders, password and reports each start a screen; the password entry reuses the
        // forgot-password screen with a "Change Password" name extra.
        if (id == R.id.nav_profile) {
            Intent intent = new Intent(DashBoard.this, MyProfileActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (id == R.id.nav_orders) {
            Intent intent = new Intent(DashBoard.this, MyordersActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (id == R.id.nav_password) {

            Intent i = new Intent(DashBoard.this, ForgotPassword.class);
            i.putExtra("name", "Change Password");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (id == R.id.nav_reports) {

            Intent i = new Intent(DashBoard.this, ReportsActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (id == R.id.nav_log_out) {

            // The map keys are the request's field names; the values come from the preferences
            // read in onCreate.
            HashMap<String, String> logoutMap = new HashMap<>();

            logoutMap.put("U_VSPDLRCD", customerCardCode);
            logoutMap.put("U_VSPDLRNM", customerName);
            logoutMap.put("U_VSPUSRNM", mobile);

            // Both formats use the device's default time zone; the date is eight digits, year then
            // month then day, and a time of 14:05:09 becomes 140509.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf1 = new SimpleDateFormat("HHmmss");
            Date date = new Date();

            logoutMap.put("U_VSPLGODT", sdf.format(date));
            logoutMap.put("U_VSPLGOTM", sdf1.format(date));
            // A fresh random UUID is generated on every logout attempt, so a retried logout
            // carries a different value.
            logoutMap.put("U_VSPUNQID", UUID.randomUUID().toString());

            Gson gson = new Gson();
            // HashMap gives no key order, so the order of fields in this JSON is not fixed.
            String json = gson.toJson(logoutMap);
            Log.d("dd0 ", json);

            // The request runs asynchronously; the drawer below closes at once while it is still
            // in flight.
            logout(json);


        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one.
        return true;
    }

    //----------------------------------------------------- LOG OUT -----------------------------------------------------

    private void logout(String logoutMap) {
        // Not cancelable, so the user cannot dismiss it; only the request callbacks below or
        // onDestroy close it.
        dialog = new MaterialDialog.Builder(DashBoard.this)
                .title(R.string.uploading)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .show();


        // A new client is built per logout with long timeouts: an unreachable server can keep the
        // dialog up for as long as 120 seconds to connect and 120 more to read.
        OkHttpClient logOutHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        String url = "http://app.example:4570/logout";


        // The JSON string built in onNavigationItemSelected is the whole request body.
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, logoutMap);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("content-type", "application/json")
                .addHeader("cache-control", "no-cache")
                .addHeader("postman-token", "c25ef7de-1183-bab4-2245-951132169398")
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, so the toasts and the screen
        // change below are posted to the main thread with runOnUiThread.
        logOutHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts land here; showError reports them and closes the
                // dialog.
                Log.d("dd0", "Failed to Sync :  " + e.getMessage());
                showError("Please check the network connectivity !");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx HTTP code goes to the else branch and is reported like a network
                // problem.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so it can be consumed only
                    // once.
                    String jsonData = response.body().string();
                    Log.d("dd0", "reponse : " + jsonData);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // getString throws JSONException if the reply is not a JSON object or has
                        // no status key, which sends control to the catch below.
                        String status = jsonObject.getString("status");

                        // Only the exact lowercase value "success" logs the user out; any other
                        // status keeps the session and only shows a toast.
                        if (status.equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // clear removes every key in the file, including the customer
                                    // details read in onCreate.
                                    editor.putBoolean("loginstatus", false);
                                    editor.clear();
                                    editor.commit();

                                    welcomeEditor.putBoolean("dailog", false);
                                    welcomeEditor.clear();
                                    welcomeEditor.commit();

                                    // Rows are deleted but the tables stay, so the queries in
                                    // onCreate still find them later.
                                    SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);

                                    db.execSQL("DELETE FROM billtoaddress");
                                    db.execSQL("DELETE FROM shiptoaddress");
                                    db.execSQL("DELETE FROM customers");

                                    db.close();

                                    Toast.makeText(DashBoard.this, "Logout Sucessfully !", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(DashBoard.this, DefaultLogin.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                            .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);

                                    // finish removes the dashboard so that going back from the
                                    // login screen does not return to it.
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DashBoard.this, "Somthing Went Worng !", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is shown as a generic error, and
                        // showError also closes the dialog.
                        e.printStackTrace();
                        showError("Somthing Went Worng !");
                    }
                } else {
                    // The unread body is closed here to release the connection, since this branch
                    // never calls string().
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DashBoard.this, "Please check the network connectivity !", Toast.LENGTH_SHORT).show();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }
                    });
                }
            }
        });
    }

    // Tells the user why the logout failed and closes its progress dialog
    private void showError(final String msg) {
        // Posting to the main thread lets the OkHttp callbacks call this directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DashBoard.this, msg, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }
}
