/*
 * Feeds ledger entries to an AdapterView, building one row per position that shows dealer code,
 * date, transaction type, transaction id and balance as labelled text. The list passed to the
 * constructor is read directly, so the row count follows its current size.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.LedgerReportsActivity;
import com.zentatia.prod.dao.LedgerPOJO;

import java.util.ArrayList;

public class LedgerAdapter extends BaseAdapter {

    LedgerReportsActivity ledgerReportsActivity;
    ArrayList<LedgerPOJO> ledgerPOJOS;

    public LedgerAdapter(LedgerReportsActivity ledgerReportsActivity, ArrayList<LedgerPOJO> ledgerPOJOS) {
        this.ledgerReportsActivity = ledgerReportsActivity;
        // Shared with the caller, not copied.
        this.ledgerPOJOS = ledgerPOJOS;
    }

    @Override
    public int getCount() {
        return ledgerPOJOS.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so any caller needing the
     * entry must read ledgerPOJOS itself.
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

        LayoutInflater inflater = (LayoutInflater) ledgerReportsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the row's own root layout params are not resolved against
        // the parent.
        rowView = inflater.inflate(R.layout.item_ledger_reports, null);
        holder.text_cardcode = (TextView) rowView.findViewById(R.id.text_cardcode);
        holder.text_date = (TextView) rowView.findViewById(R.id.text_date);
        holder.text_TransactionType = (TextView) rowView.findViewById(R.id.text_TransactionType);
        holder.text_TransactionID = (TextView) rowView.findViewById(R.id.text_TransactionID);
        holder.text_balance = (TextView) rowView.findViewById(R.id.text_balance);

        // A null element still yields a row, left with the layout's default text.
        if(ledgerPOJOS.get(position)!=null){

            // A null field value is shown as the text null after its label.
            holder.text_cardcode.setText("Dealer Code : " + ledgerPOJOS.get(position).getCardcode());
            holder.text_date.setText("Date : " + ledgerPOJOS.get(position).getDate());
            holder.text_TransactionType.setText("Transaction Type : " + ledgerPOJOS.get(position).getTransactionType());
            holder.text_TransactionID.setText("Transaction ID : " + ledgerPOJOS.get(position).getTransactionID());
            holder.text_balance.setText("Balance : " + ledgerPOJOS.get(position).getBalance());
        }

        return rowView;
    }

    public class Holder
    {
        TextView text_cardcode,text_date,text_TransactionType,text_TransactionID,text_balance;
    }
}
