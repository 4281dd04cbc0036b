/*
 * Lists R2CReportDAO rows, each showing the SKU name, opening balance, purchases, a closing figure
 * worked out here, and the sale value in an editable field. getView inflates row_r2c_report on
 * every call and parses three of the row's string quantities as integers to compute the closing
 * value shown.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.R2CReportActvity;
import com.zentatia.prod.dao.R2CReportDAO;

import java.util.ArrayList;

public class R2CReportsAdapter extends BaseAdapter {
    /**
     * The activity also serves as the Context for looking up the inflater service.
     */
    R2CReportActvity r2CReportActvity;
    ArrayList<R2CReportDAO> r2CReportDAOS;

    public R2CReportsAdapter(R2CReportActvity r2CReportActvity, ArrayList<R2CReportDAO> r2CReportDAOS) {
        this.r2CReportActvity=r2CReportActvity;
        this.r2CReportDAOS=r2CReportDAOS;
    }

    @Override
    public int getCount() {
        return r2CReportDAOS.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every position. Code that needs an entry must
        // read the list it passed in, not go through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mholder = new Holder();
        LayoutInflater vi;
        vi = (LayoutInflater) r2CReportActvity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = vi.inflate(R.layout.row_r2c_report, null);

        mholder.text_sku = (TextView) row.findViewById(R.id.text_sku);
        mholder.text_out_balance = (TextView) row.findViewById(R.id.text_out_balance);
        mholder.text_purchases = (TextView) row.findViewById(R.id.text_purchases);
        mholder.text_closing = (TextView) row.findViewById(R.id.text_closing);
        mholder.edit_sales = (EditText) row.findViewById(R.id.edit_sales);

        if (r2CReportDAOS.get(position)!=null){
            // Closing is opening balance plus purchases minus sale, each parsed with
            // Integer.parseInt. For example, "10", "5" and "3" give 12. A null, empty or
            // non-integer string throws NumberFormatException. The row's stored closing_balance is
            // not read.
            Integer closing_balance = Integer.parseInt(r2CReportDAOS.get(position).getOpening_balance()) + Integer.parseInt(r2CReportDAOS.get(position).getPurchases()) - Integer.parseInt(r2CReportDAOS.get(position).getSale());
            mholder.text_sku.setText("SKU : "+r2CReportDAOS.get(position).getItem_name());
            mholder.text_out_balance.setText("OB : "+r2CReportDAOS.get(position).getOpening_balance());
            mholder.text_purchases.setText("Purchases : "+r2CReportDAOS.get(position).getPurchases());
            mholder.text_closing.setText("Closing : "+closing_balance);
            // The sale is set without a label, so the edit field holds just the value.
            mholder.edit_sales.setText(r2CReportDAOS.get(position).getSale());

        }

        return row;
    }

    public class Holder{
        TextView text_sku,text_out_balance,text_purchases,text_closing;
        EditText edit_sales;
    }

}
