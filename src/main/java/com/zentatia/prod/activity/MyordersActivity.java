package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.MyOrdersAdapter;
import com.zentatia.prod.dao.OrderDAO;

import java.util.ArrayList;

public class MyordersActivity extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_myorders, "myOrders");
    }

    @Override
    void showList(String json) {
        ArrayList<OrderDAO> list = new Gson().fromJson(json, new TypeToken<ArrayList<OrderDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new MyOrdersAdapter(this, list));
    }
}
