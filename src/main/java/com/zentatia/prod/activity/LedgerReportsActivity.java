package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.LedgerAdapter;
import com.zentatia.prod.dao.LedgerPOJO;

import java.util.ArrayList;

public class LedgerReportsActivity extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_ledger_reports, "ledgerReport");
    }

    @Override
    void showList(String json) {
        ArrayList<LedgerPOJO> list = new Gson().fromJson(json, new TypeToken<ArrayList<LedgerPOJO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new LedgerAdapter(this, list));
    }
}
