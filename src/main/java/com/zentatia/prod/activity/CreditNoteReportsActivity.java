/*
 * Lists the dealer's credit notes: onCreate sets up the screen and requests the "creditNotes"
 * list, and onSuccess parses the returned JSON array into rows shown in a ListView.
 */
package com.zentatia.prod.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatia.prod.R;
import com.zentatia.prod.adapter.CredtNoteReportsAdapter;
import com.zentatia.prod.dao.CreditReportsNotePOJO;

import java.util.ArrayList;

public class CreditNoteReportsActivity extends BackendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_credit_note_reports);
        fetchList("creditNotes");
    }

    @Override
    void onSuccess(Object message) {
        // Gson needs the TypeToken subclass to know the list's element type at runtime.
        ArrayList<CreditReportsNotePOJO> list = new Gson().fromJson(message.toString(), new TypeToken<ArrayList<CreditReportsNotePOJO>>() {
        }.getType());
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new CredtNoteReportsAdapter(this, list));
    }
}
