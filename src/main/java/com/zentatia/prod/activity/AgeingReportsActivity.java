/*
 * Shows the dealer's "ageingReport" list as a scrolling list: onCreate lays out the screen and
 * starts the request, and onSuccess turns the returned JSON array into AgeingReportsPOJO rows for
 * a RecyclerView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.AgeingReportsAdapter;
import com.zentatia.prod.dao.AgeingReportsPOJO;

import java.util.ArrayList;

public class AgeingReportsActivity extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_ageing_reports);
        fetchList("ageingReport");
    }

    @Override
    void onSuccess(Object message) {
        ArrayList<AgeingReportsPOJO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<AgeingReportsPOJO>>() {
        }.getType());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A RecyclerView draws no rows without a layout manager, so one is set before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AgeingReportsAdapter(this, list));
    }
}
