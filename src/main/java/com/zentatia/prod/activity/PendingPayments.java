/*
 * Shows the dealer's "pendingPayments" list and is opened from the reports menu; the request
 * starts in onCreate, and a successful reply's array fills a ListView with PendingPaymentsDAO
 * rows.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PendingPaymentsAdapter;
import com.zentatia.prod.dao.PendingPaymentsDAO;

import java.util.ArrayList;

public class PendingPayments extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_pending_payments);
        fetchList("pendingPayments");
    }

    @Override
    void onSuccess(Object message) {
        ArrayList<PendingPaymentsDAO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<PendingPaymentsDAO>>() {
        }.getType());
        // The adapter is created only once the rows have arrived, so the list stays empty while
        // the dialog shows.
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new PendingPaymentsAdapter(this, list));
    }
}
