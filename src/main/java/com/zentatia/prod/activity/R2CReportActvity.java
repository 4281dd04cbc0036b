/*
 * Shows the dealer's "r2cReport" list and is opened from the reports menu: onCreate requests it,
 * and onSuccess parses the returned JSON array into R2CReportDAO rows shown in a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.R2CReportsAdapter;
import com.zentatia.prod.dao.R2CReportDAO;

import java.util.ArrayList;

public class R2CReportActvity extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_r2c_report);
        fetchList("r2cReport");
    }

    @Override
    void onSuccess(Object message) {
        // A failed request never reaches here, so the list is filled only from a reply whose
        // status was success.
        ArrayList<R2CReportDAO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<R2CReportDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new R2CReportsAdapter(this, list));
    }
}
