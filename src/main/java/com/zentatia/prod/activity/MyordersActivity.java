/*
 * Lists the dealer's orders from the backend's "myOrders" list, requested once in onCreate; on
 * success the returned array becomes OrderDAO rows in a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.MyOrdersAdapter;
import com.zentatia.prod.dao.OrderDAO;

import java.util.ArrayList;

public class MyordersActivity extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_myorders);
        fetchList("myOrders");
    }

    @Override
    void onSuccess(Object message) {
        // The list is fetched again each time the screen is created, since nothing is kept between
        // visits.
        ArrayList<OrderDAO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<OrderDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new MyOrdersAdapter(this, list));
    }
}
