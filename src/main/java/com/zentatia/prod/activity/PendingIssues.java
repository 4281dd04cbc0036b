/*
 * Shows the dealer's "pendingIssues" list and is opened from the complaint screen; onCreate
 * requests it, and onSuccess parses the returned array into PendingIssuesDAO rows for a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.PendingIssuesAdapter;
import com.zentatia.prod.dao.PendingIssuesDAO;

import java.util.ArrayList;

public class PendingIssues extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_pending_issues);
        fetchList("pendingIssues");
    }

    @Override
    void onSuccess(Object message) {
        // The TypeToken keeps the element type, so Gson builds PendingIssuesDAO objects instead of
        // plain maps.
        ArrayList<PendingIssuesDAO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<PendingIssuesDAO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new PendingIssuesAdapter(this, list));
    }
}
