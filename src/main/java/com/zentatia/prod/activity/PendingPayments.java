package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PendingPaymentsAdapter;
import com.zentatia.prod.dao.PendingPaymentsDAO;

import java.util.ArrayList;

public class PendingPayments extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_pending_payments, "pendingPayments");
    }

    @Override
    void showList(String json) {
        ArrayList<PendingPaymentsDAO> list = new Gson().fromJson(json, new TypeToken<ArrayList<PendingPaymentsDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new PendingPaymentsAdapter(this, list));
    }
}
