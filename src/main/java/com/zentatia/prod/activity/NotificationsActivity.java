/*
 * Lists the notifications stored on the device for the signed-in dealer. onCreate clears the
 * isRecived flag in preferences, then reads the rows whose code equals the dealer's card code from
 * the local notifications table and hands them to a RecyclerView adapter. The table is created
 * here if it is missing, so the screen opens before any notification has been saved.
 */
package com.zentatia.prod.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentatia.prod.R;
import com.zentatia.prod.adapter.NotificationsAdapter;
import com.zentatia.prod.dao.NotificationPOJO;

import java.util.ArrayList;

public class NotificationsActivity extends AppCompatActivity {

    ArrayList<NotificationPOJO> notificationPOJOS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("MyPreff", MODE_PRIVATE);
        // commit writes the flag synchronously, before the list is read.
        sharedPreferences.edit().putBoolean("isRecived", false).commit();
        String code = sharedPreferences.getString("CustomerCardCode", "");

        SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
        // Creating the table if it is absent keeps the SELECT below from failing on a fresh
        // install. ID is the primary key, so each notification ID can be stored only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS notifications ( ID VARCHAR(50) , title VARCHAR(100), message VARCHAR(200), time VARCHAR(30), code VARCHAR(30),PRIMARY KEY (ID) )");
        // Rows come back in the table's own order, since the query has no ORDER BY.
        Cursor c = db.rawQuery("SELECT * FROM notifications WHERE code = ?", new String[]{code});
        while (c.moveToNext()) {
            notificationPOJOS.add(new NotificationPOJO(c.getString(c.getColumnIndex("title")),
                    c.getString(c.getColumnIndex("message")),
                    c.getString(c.getColumnIndex("time"))));
        }
        c.close();
        db.close();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NotificationsAdapter(this, notificationPOJOS));
    }
}
