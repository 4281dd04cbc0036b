package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PendingIssuesAdapter;
import com.zentatia.prod.dao.PendingIssuesDAO;

import java.util.ArrayList;

public class PendingIssues extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_pending_issues, "pendingIssues");
    }

    @Override
    void showList(String json) {
        ArrayList<PendingIssuesDAO> list = new Gson().fromJson(json, new TypeToken<ArrayList<PendingIssuesDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new PendingIssuesAdapter(this, list));
    }
}
