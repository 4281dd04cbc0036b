/*
 * ListView adapter for pending issues: each PendingIssuesDAO becomes a row_pending_issues view
 * with a labelled subject, complaint and raised date. getView builds a new row on every call with
 * the activity's inflater and fills it through a short-lived Holder.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.PendingIssues;
import com.zentatia.prod.dao.PendingIssuesDAO;

import java.util.ArrayList;

public class PendingIssuesAdapter extends BaseAdapter {

    PendingIssues pendingIssues;
    ArrayList<PendingIssuesDAO> itemPOJOS;

    public PendingIssuesAdapter(PendingIssues pendingIssues, ArrayList<PendingIssuesDAO> itemPOJOS) {
        this.pendingIssues = pendingIssues;
        this.itemPOJOS = itemPOJOS;
    }

    @Override
    public int getCount() {
        // The list size sets the row count; getItem and getItemId return fixed values, so callers
        // get no item or id back from this adapter.
        return itemPOJOS.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder = new Holder();

        LayoutInflater inflater = (LayoutInflater) pendingIssues.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated each time, so nothing carries over from convertView, and a null
        // entry shows the layout's default texts.
        convertView = inflater.inflate(R.layout.row_pending_issues, null);

        holder.text_subject = convertView.findViewById(R.id.text_subject);
        holder.text_compliant = convertView.findViewById(R.id.text_compliant);
        holder.text_date = convertView.findViewById(R.id.text_date);

        if (itemPOJOS.get(i) != null) {
            holder.text_subject.setText("Subject : " + itemPOJOS.get(i).getSubject());
            holder.text_compliant.setText("Compliant : " + itemPOJOS.get(i).getComplaint());
            holder.text_date.setText("Issue Raised Date : " + itemPOJOS.get(i).getIssueRaisedDate());
        }
        return convertView;
    }

    public class Holder {
        TextView text_subject, text_compliant, text_date;
    }
}
