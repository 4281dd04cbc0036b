package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.IssuesTrackingAdapter;
import com.zentatia.prod.dao.IssueTrakingDAO;

import java.util.ArrayList;

public class IssueTimeTracking extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_issue_time_tracking, "issueTracking");
    }

    @Override
    void showList(String json) {
        ArrayList<IssueTrakingDAO> list = new Gson().fromJson(json, new TypeToken<ArrayList<IssueTrakingDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new IssuesTrackingAdapter(this, list));
    }
}
