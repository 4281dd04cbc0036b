/*
 * Shows the dealer's "ledgerReport" list: the request starts in onCreate, and the JSON array from
 * a successful reply is parsed into LedgerPOJO rows and shown in a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.LedgerAdapter;
import com.zentatia.prod.dao.LedgerPOJO;

import java.util.ArrayList;

public class LedgerReportsActivity extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_ledger_reports);
        fetchList("ledgerReport");
    }

    @Override
    void onSuccess(Object message) {
        // message.toString() gives the array's JSON text, which Gson reads back into typed rows.
        ArrayList<LedgerPOJO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<LedgerPOJO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new LedgerAdapter(this, list));
    }
}
