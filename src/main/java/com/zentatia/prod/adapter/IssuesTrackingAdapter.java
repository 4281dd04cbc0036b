/*
 * Feeds issue tracking entries to an AdapterView, building one row per position that shows
 * subject, complaint, raised date, begin time, closed date, end time and duration in days as
 * labelled text. The list passed to the constructor is read directly, so the row count follows its
 * current size.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.IssueTimeTracking;
import com.zentatia.prod.dao.IssueTrakingDAO;

import java.util.ArrayList;

public class IssuesTrackingAdapter extends BaseAdapter {

    IssueTimeTracking issueTimeTracking;
    ArrayList<IssueTrakingDAO> itemPOJOS;

    public IssuesTrackingAdapter(IssueTimeTracking issueTimeTracking, ArrayList<IssueTrakingDAO> itemPOJOS) {
        this.issueTimeTracking = issueTimeTracking;
        // Shared with the caller, not copied.
        this.itemPOJOS = itemPOJOS;
    }

    @Override
    public int getCount() {
        return itemPOJOS.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so any caller needing the
     * entry must read itemPOJOS itself.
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

        LayoutInflater inflater = (LayoutInflater) issueTimeTracking.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the row's own root layout params are not resolved against
        // the parent.
        rowView = inflater.inflate(R.layout.row_issue_tracking, null);
        holder.text_subject = (TextView) rowView.findViewById(R.id.text_subject);
        holder.text_compliant = (TextView) rowView.findViewById(R.id.text_compliant);
        holder.text_date = (TextView) rowView.findViewById(R.id.text_date);
        holder.text_beginTime = (TextView) rowView.findViewById(R.id.text_beginTime);
        holder.text_closedDate = (TextView) rowView.findViewById(R.id.text_closedDate);
        holder.text_endTime = (TextView) rowView.findViewById(R.id.text_endTime);
        holder.text_indays = (TextView) rowView.findViewById(R.id.text_indays);

        // A null element still yields a row, left with the layout's default text.
        if(itemPOJOS.get(position)!=null){

            holder.text_subject.setText("Subject : " + itemPOJOS.get(position).getSubject());
            // The label reads Compliant while the value comes from getComplaint.
            holder.text_compliant.setText("Compliant : " + itemPOJOS.get(position).getComplaint());
            holder.text_date.setText("Issue Raised Date : " + itemPOJOS.get(position).getIssueRaisedDate());
            // Begin and end times go through String.valueOf, which yields the same text plain
            // concatenation would.
            holder.text_beginTime.setText("Begin Time : " + String.valueOf(itemPOJOS.get(position).getBeginTime()));
            holder.text_closedDate.setText("Closed Date : " + itemPOJOS.get(position).getClosedDate());
            holder.text_endTime.setText("End Time : " + String.valueOf(itemPOJOS.get(position).getENDTime()));
            holder.text_indays.setText("In Days : " + itemPOJOS.get(position).getInDays());
        }

        return rowView;
    }

    public class Holder
    {
        TextView text_subject,text_compliant, text_date, text_beginTime, text_closedDate, text_endTime, text_indays;
    }
}
