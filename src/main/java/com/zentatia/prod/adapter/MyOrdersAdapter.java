/*
 * Builds each order row of an AdapterView, showing totals, status, remarks, order id and date as
 * labelled text, plus the order's items as a text table under a padded header. For the table it
 * pads each header label to width 10 and each item field to width 15 with
 * Constants.generateWhiteSpaces, and hands the padded item fields to a TableBuilder one row at a
 * time. The header, a blank line and the builder's toString text together fill the items view.
 * Rows are inflated fresh on every getView call.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.MyordersActivity;
import com.zentatia.prod.dao.OrderDAO;
import com.zentatia.prod.dao.OrderItems;
import com.zentatia.prod.utils.Constants;
import com.zentatia.prod.utils.TableBuilder;

import java.util.ArrayList;

public class MyOrdersAdapter extends BaseAdapter {

    MyordersActivity myordersActivity;
    /**
     * Shared with the caller, not copied; getCount reads its current size.
     */
    ArrayList<OrderDAO> orderDAOS;

    public MyOrdersAdapter(MyordersActivity myordersActivity, ArrayList<OrderDAO> orderDAOS) {
        this.myordersActivity = myordersActivity;
        this.orderDAOS = orderDAOS;
    }

    @Override
    public int getCount() {
       return orderDAOS.size();
    }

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

        // Every call inflates a new row and ignores convertView, so no row view is reused; the
        // Holder is local and only groups the lookups.
        Holder holder = new Holder();
        View rowView;

        LayoutInflater inflater = (LayoutInflater) myordersActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.item_orders, null);
        holder.text_items = (TextView) rowView.findViewById(R.id.text_items);
        holder.text_extra = (TextView) rowView.findViewById(R.id.text_extra);
        holder.text_grandTotal = (TextView) rowView.findViewById(R.id.text_grandTotal);
        holder.text_date = (TextView) rowView.findViewById(R.id.text_date);
        holder.text_orderID = (TextView) rowView.findViewById(R.id.text_orderID);
        holder.text_remarks = (TextView) rowView.findViewById(R.id.text_remarks);
        holder.text_taxAmt = (TextView) rowView.findViewById(R.id.text_taxAmt);
        holder.text_totalPrice = (TextView) rowView.findViewById(R.id.text_totalPrice);
        holder.text_status = (TextView) rowView.findViewById(R.id.text_status);

        // A null element still yields a row, left with the layout's default text.
        if(orderDAOS.get(position)!=null){

            TableBuilder builder = new TableBuilder();

            // These stay empty for any label of 10 or more characters, since only the
            // shorter-than-10 branches assign them.
            String s1 = "", s2 = "", s3 = "", s4 = "";

            String compare1 = "Product";
            String compare2 = "Quantity";
            String compare3 = "Open Qty.";
            String compare4 = "Price";

            // Example: Product has 7 characters, so 3 spaces are appended to make a 10-character
            // column; all four labels are shorter than 10, so every branch runs.
            if (compare1.length() < 10) {

                s1 = compare1 + Constants.generateWhiteSpaces(10 - compare1.length());
                // Each padded value is also printed to standard output, which has no effect on the
                // row.
                System.out.println(s1);
            }
            if (compare2.length() < 10) {

                s2 = compare2 + Constants.generateWhiteSpaces(10 - compare2.length());
                System.out.println(s2);
            }
            if (compare3.length() < 10) {

                s3 = compare3 + Constants.generateWhiteSpaces(10 - compare3.length());
                System.out.println(s3);
            }
            if (compare4.length() < 10) {

                s4 = compare4 + Constants.generateWhiteSpaces(10 - compare4.length());
                System.out.println(s4);
            }

            // The header is Product (10) + 3 spaces + Quantity (10) + Open Qty. (10) + 8 spaces +
            // Price (10), 51 characters in all.
            String fullheader = s1 + "   " + s2 + s3+ "        "+ s4;

            // getOrderItems must not return null or the loop throws; an empty list leaves the
            // builder with no rows, so only the header shows.
            for(OrderItems orderItems : orderDAOS.get(position).getOrderItems()){

                // Starting from the raw values means a field of 15 or more characters is kept
                // whole, neither padded nor cut.
                s1 = orderItems.getItemName();
                s2 = orderItems.getQuantity();
                s3 = orderItems.getOpenQty();
                s4 = orderItems.getPrice();

                String comp1 = orderItems.getItemName();
                String comp2 = orderItems.getQuantity();
                String comp3 = orderItems.getOpenQty();
                String comp4 = orderItems.getPrice();

                // Example: a quantity of 12 has 2 characters and gets 13 spaces, making 15; each
                // of the four fields must be non-null because length is called on it.
                if (comp1.length() < 15) {

                    s1 = comp1 + Constants.generateWhiteSpaces(15 - comp1.length());
                    System.out.println(s1);
                }
                if (comp2.length() < 15) {

                    s2 = comp2 + Constants.generateWhiteSpaces(15 - comp2.length());
                    System.out.println(s2);
                }
                if (comp3.length() < 15) {

                    s3 = comp3 + Constants.generateWhiteSpaces(15 - comp3.length());
                    System.out.println(s3);
                }
                if (comp4.length() < 15) {

                    s4 = comp4 + Constants.generateWhiteSpaces(15 - comp4.length());
                    System.out.println(s4);
                }

                // The item name gets a trailing space and the other three fields a leading space
                // before they go to the builder as one four-cell row.
                builder.addRow(s1 + " ", " " + s2, " " + s3, s4);
            }

            holder.text_totalPrice.setText("Total(Prices) : " + orderDAOS.get(position).getTotalPrice());
            holder.text_taxAmt.setText("Tax Amt : " + orderDAOS.get(position).getTaxAmt());
            holder.text_grandTotal.setText("Grand Total : " + orderDAOS.get(position).getGrandTotal());
            // The extra text is shown as is, with no label.
            holder.text_extra.setText(orderDAOS.get(position).getExtra());
            holder.text_status.setText("Status : " + orderDAOS.get(position).getStatus());
            holder.text_remarks.setText("Remarks : " + orderDAOS.get(position).getRemarks());
            holder.text_orderID.setText("OrderId : " + orderDAOS.get(position).getOrderID());
            holder.text_date.setText("Order Date : " + orderDAOS.get(position).getOrderedDate());
            // Header, a blank line, then the table text built above.
            holder.text_items.setText(fullheader + "\n\n" + builder.toString());
        }

        return rowView;
    }

    public class Holder
    {
        TextView text_items, text_extra, text_grandTotal,text_date,text_orderID,text_remarks,text_taxAmt,text_totalPrice,text_status;
    }
}
