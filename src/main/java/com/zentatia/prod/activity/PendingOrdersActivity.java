/*
 * Shows the order lines still queued on the device, with no backend request. Each row of the local
 * placed_orders table holds one order, whose DocumentLines column is a JSON array of lines. Every
 * line is parsed, stamped with its order's DocDate and added to one flat list for the ListView.
 */
package com.zentatia.prod.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PendingOrdersAdapter;
import com.zentatia.prod.dao.PendingOrdersPOJO;

import java.util.ArrayList;

public class PendingOrdersActivity extends AppCompatActivity {

    ArrayList<PendingOrdersPOJO> pendingOrdersPOJOS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_orders);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // one row per line of each order still waiting for upload
        SQLiteDatabase db = openOrCreateDatabase("zentatia_db", MODE_PRIVATE, null);
        // The table is created if missing, so the query below works before any order has been
        // queued.
        db.execSQL("CREATE TABLE IF NOT EXISTS placed_orders ( DocDate VARCHAR(200),  DocDueDate VARCHAR(200), CardCode VARCHAR(200), Series VARCHAR(30),ShipToCode VARCHAR(30),PayToCode VARCHAR(30),ID VARCHAR(36),U_VSPORDAP VARCHAR(36),U_VSPADMAP VARCHAR(36),U_AQTY VARCHAR(36), DocumentLines MEDIUMTEXT, PRIMARY KEY (ID) )");
        Cursor c = db.rawQuery("SELECT DocDate, DocumentLines FROM placed_orders", null);
        while (c.moveToNext()) {
            // For example, an order with DocDate D and two lines yields two list entries that both
            // carry D, so orders appear line by line.
            ArrayList<PendingOrdersPOJO> lines = new Gson().fromJson(c.getString(c.getColumnIndex("DocumentLines")),
                    new TypeToken<ArrayList<PendingOrdersPOJO>>() {
                    }.getType());
            for (PendingOrdersPOJO line : lines) {
                // Only DocDate comes from the table row; every other field comes from the JSON
                // line.
                line.setDate(c.getString(c.getColumnIndex("DocDate")));
                pendingOrdersPOJOS.add(line);
            }
        }
        c.close();
        db.close();

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new PendingOrdersAdapter(this, pendingOrdersPOJOS));
    }
}
