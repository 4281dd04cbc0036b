/*
 * Feeds credit note report entries to an AdapterView, building one row per position that shows
 * dealer code, date, document total, document number and item description as labelled text. The
 * list passed to the constructor is read directly, so the row count follows its current size.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.CreditNoteReportsActivity;
import com.zentatia.prod.dao.CreditReportsNotePOJO;

import java.util.ArrayList;

public class CredtNoteReportsAdapter extends BaseAdapter {

    CreditNoteReportsActivity creditNoteReportsActivity;
    ArrayList<CreditReportsNotePOJO> creditNotePOJOS;

    public CredtNoteReportsAdapter(CreditNoteReportsActivity creditNoteReportsActivity, ArrayList<CreditReportsNotePOJO> creditNotePOJOS) {
        this.creditNoteReportsActivity = creditNoteReportsActivity;
        // Shared with the caller, not copied.
        this.creditNotePOJOS = creditNotePOJOS;
    }

    @Override
    public int getCount() {
        return creditNotePOJOS.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so any caller needing the
     * entry must index into creditNotePOJOS itself.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row and ignores convertView, so no row view is reused while
        // scrolling; the Holder is local and only groups the lookups.
        Holder holder = new Holder();
        View rowView;

        LayoutInflater inflater = (LayoutInflater) creditNoteReportsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the row's own root layout params are not resolved against
        // the parent.
        rowView = inflater.inflate(R.layout.item_credit_reports, null);
        holder.text_cardcode = (TextView) rowView.findViewById(R.id.text_cardcode);
        holder.text_date = (TextView) rowView.findViewById(R.id.text_date);
        holder.text_DocumentTotal = (TextView) rowView.findViewById(R.id.text_DocumentTotal);
        holder.text_DocumentNumber = (TextView) rowView.findViewById(R.id.text_DocumentNumber);
        holder.text_ItemDescription = (TextView) rowView.findViewById(R.id.text_ItemDescription);

        // A null element still yields a row, left with the layout's default text.
        if(creditNotePOJOS.get(position)!=null){

            // A null field value is shown as the text null after its label.
            holder.text_cardcode.setText("Dealer Code : " + creditNotePOJOS.get(position).getCardcode());
            holder.text_date.setText("Date : " + creditNotePOJOS.get(position).getDate());
            holder.text_DocumentTotal.setText("Document Total : " + creditNotePOJOS.get(position).getDocumentTotal());
            holder.text_DocumentNumber.setText("Document Number : " + creditNotePOJOS.get(position).getDocumentNumber());
            holder.text_ItemDescription.setText("Item Description : " + creditNotePOJOS.get(position).getItemDescription());
        }

        return rowView;
    }

    public class Holder
    {
        TextView text_cardcode,text_date,text_DocumentTotal,text_DocumentNumber,text_ItemDescription;
    }
}
