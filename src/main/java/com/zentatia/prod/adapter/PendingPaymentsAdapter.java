/*
 * ListView adapter for pending payments: each PendingPaymentsDAO becomes a row_pending_payments
 * view. The row shows document number, date, customer name, amount, territory, division and
 * payment mode. getView inflates a new row on every call, looks up its seven text views into a
 * Holder and writes labelled values for non-null entries.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.PendingPayments;
import com.zentatia.prod.dao.PendingPaymentsDAO;

import java.util.ArrayList;

public class PendingPaymentsAdapter extends BaseAdapter {

    PendingPayments pendingPayments;
    ArrayList<PendingPaymentsDAO> itemPOJOS;

    public PendingPaymentsAdapter(PendingPayments pendingPayments, ArrayList<PendingPaymentsDAO> itemPOJOS) {
        this.pendingPayments = pendingPayments;
        this.itemPOJOS = itemPOJOS;
    }

    @Override
    public int getCount() {
        // The row count is the list size; getItem returns null and getItemId returns 0 for every
        // position, so a click handler gets no item or id from the adapter.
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

        LayoutInflater inflater = (LayoutInflater) pendingPayments.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent gives a fresh row each call, so no text from an earlier
        // position can linger, and a null entry shows the layout's defaults.
        convertView = inflater.inflate(R.layout.row_pending_payments, null);

        holder.text_docNum = convertView.findViewById(R.id.text_docNum);
        holder.text_name = convertView.findViewById(R.id.text_name);
        holder.text_amount = convertView.findViewById(R.id.text_amount);
        holder.text_territory = convertView.findViewById(R.id.text_territory);
        holder.text_division = convertView.findViewById(R.id.text_division);
        holder.text_mode = convertView.findViewById(R.id.text_mode);
        holder.text_date = convertView.findViewById(R.id.text_date);


        if (itemPOJOS.get(i) != null) {
            // Values are appended after fixed labels by string concatenation, so a null field
            // reads as 'null', for example 'Amount : null'.
            holder.text_docNum.setText("Doc Num : " + itemPOJOS.get(i).getDocNum());
            holder.text_date.setText("Date : "+itemPOJOS.get(i).getDate());
            holder.text_name.setText("Name : "+itemPOJOS.get(i).getCustomerName());
            holder.text_amount.setText("Amount : "+itemPOJOS.get(i).getAmount());
            holder.text_territory.setText("Territory : "+itemPOJOS.get(i).getTerritory());
            holder.text_division.setText("Division : "+itemPOJOS.get(i).getDivision());
            holder.text_mode.setText("Payment Mode : "+itemPOJOS.get(i).getPaymentMode());

        }
        return convertView;
    }

    /**
     * Holder lives only for one getView call and is not stored on the view.
     */
    public class Holder {
        TextView text_docNum, text_name, text_amount, text_territory,
                text_division, text_mode,text_date;
    }
}
