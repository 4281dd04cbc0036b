/*
 * ListView adapter for pending orders: each PendingOrdersPOJO becomes a row_orderspending view
 * with item, date, quantity, unit price, GST and a computed total. getView inflates a new row per
 * call. For non-null entries it derives GST and total from the POJO's total price and SGST before
 * writing the labelled texts.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.PendingOrdersActivity;
import com.zentatia.prod.dao.PendingOrdersPOJO;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PendingOrdersAdapter extends BaseAdapter {

    PendingOrdersActivity pendingOrdersActivity;
    ArrayList<PendingOrdersPOJO> itemPOJOS;

    public PendingOrdersAdapter(PendingOrdersActivity pendingOrdersActivity, ArrayList<PendingOrdersPOJO> itemPOJOS) {
        this.pendingOrdersActivity = pendingOrdersActivity;
        this.itemPOJOS = itemPOJOS;
    }

    @Override
    public int getCount() {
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

        LayoutInflater inflater = (LayoutInflater) pendingOrdersActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated fresh with no parent, so a null entry simply shows the layout's default texts.
        convertView = inflater.inflate(R.layout.row_orderspending, null);

        holder.text_itemName = convertView.findViewById(R.id.text_itemName);
        holder.text_itemCode = convertView.findViewById(R.id.text_itemCode);
        holder.text_quantity = convertView.findViewById(R.id.text_quantity);
        holder.text_price = convertView.findViewById(R.id.text_price);
        holder.text_gst = convertView.findViewById(R.id.text_gst);
        holder.text_total = convertView.findViewById(R.id.text_total);
        holder.text_date = convertView.findViewById(R.id.text_date);

        if (itemPOJOS.get(i) != null) {
            // total GST is taken as twice the SGST
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            // The shown total adds the GST to the total price; with total price 100 and SGST 9,
            // price is 100 + 18 = 118. Each value goes through Double.valueOf, so a string that is
            // not a number throws NumberFormatException here.
            double price = Double.valueOf(itemPOJOS.get(i).getTotalPrice())+
                    Double.valueOf(itemPOJOS.get(i).getSgst())*2;
            // The pattern '##.##' keeps at most two decimals and drops trailing zeros, so 118.0
            // prints as '118' and 108.75 as '108.75'.
            String totalPrice = decimalFormat.format(price);
            holder.text_itemName.setText("Item Name : " + itemPOJOS.get(i).getItemDescription());
            holder.text_date.setText("Date : "+itemPOJOS.get(i).getDate());
            holder.text_itemCode.setText("Item Code : "+itemPOJOS.get(i).getItemCode());
            holder.text_quantity.setText("Total Qty. : "+itemPOJOS.get(i).getQuantity());
            holder.text_price.setText("Unit Price : "+itemPOJOS.get(i).getUnitPrice());
            // The GST text skips the formatter, so an SGST of 9 shows as 'Total GST : 18.0' while
            // the total shows as '118'.
            holder.text_gst.setText("Total GST : "+(Double.valueOf(itemPOJOS.get(i).getSgst())*2));
            holder.text_total.setText("Total Price : "+totalPrice);

        }
        return convertView;
    }

    /**
     * Holder only lives for one getView call and groups the row's seven text views.
     */
    public class Holder {
        TextView text_itemCode,text_itemName,text_quantity,
                text_price,text_gst,text_total,text_date;
    }
}
