package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.CredtNoteReportsAdapter;
import com.zentatia.prod.dao.CreditReportsNotePOJO;

import java.util.ArrayList;

public class CreditNoteReportsActivity extends ServerListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchList(R.layout.activity_credit_note_reports, "creditNotes");
    }

    @Override
    void showList(String json) {
        ArrayList<CreditReportsNotePOJO> list = new Gson().fromJson(json, new TypeToken<ArrayList<CreditReportsNotePOJO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new CredtNoteReportsAdapter(this, list));
    }
}
