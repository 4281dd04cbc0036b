/*
 * Shows the dealer's "issueTracking" rows and is opened from the complaint screen: onCreate lays
 * out the screen and requests that list, and onSuccess turns the returned JSON array into
 * IssueTrakingDAO rows for a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.IssuesTrackingAdapter;
import com.zentatia.prod.dao.IssueTrakingDAO;

import java.util.ArrayList;

public class IssueTimeTracking extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_issue_time_tracking);
        fetchList("issueTracking");
    }

    @Override
    void onSuccess(Object message) {
        // Called on the UI thread, so the view can be touched here.
        ArrayList<IssueTrakingDAO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<IssueTrakingDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new IssuesTrackingAdapter(this, list));
    }
}
