/*
 * RecyclerView form of the grouped order list, with one card per JSONArray in jsonArrays and one
 * row_myorders view per item object inside it. onCreateViewHolder inflates item_myorders, and
 * ViewHolder looks up the card's header and container once. onBindViewHolder then clears that
 * container and rebuilds the item rows for the position being bound. Because cards are recycled,
 * the item rows are rebuilt from scratch on every bind.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.MyordersActivity;
import com.zentatia.prod.dao.MyOrdersPOJO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersAdapterRecy extends RecyclerView.Adapter<MyOrdersAdapterRecy.ViewHolder> {

    MyordersActivity myordersActivity;
    LayoutInflater linf;
    ArrayList<MyOrdersPOJO> myOrdersPOJOS;

    ArrayList<String> orderId;
    ArrayList<JSONArray> jsonArrays;

    public MyOrdersAdapterRecy(MyordersActivity myordersActivity, ArrayList<JSONArray> jsonArrays, ArrayList<String> orderId) {
        this.myordersActivity = myordersActivity;
        this.orderId = orderId;
        this.jsonArrays = jsonArrays;
        // linf uses the application context and inflates only the item rows; the card itself is
        // inflated from the parent's context in onCreateViewHolder.
        linf = (LayoutInflater) this.myordersActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myorders, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {

        {

            JSONArray jsonArray = jsonArrays.get(index);
            // A recycled card still holds the rows of the order it showed before; clearing first
            // keeps rows from piling up across binds.
            holder.rr.removeAllViews();

            for (int i = 0; i < jsonArray.length(); i++) {

                // Rows are inflated without a parent and only get layout params when added to rr.
                View rowView = linf.inflate(R.layout.row_myorders, null);

                // The holder's per-item text fields are repointed at the new row's views on each
                // pass, so after the loop they refer to the last row inflated.
                holder.text_orderId = rowView.findViewById(R.id.text_orderId);
                holder.text_date = rowView.findViewById(R.id.text_date);
                holder.text_itemName = rowView.findViewById(R.id.text_itemName);
                holder.text_itemCode = rowView.findViewById(R.id.text_itemCode);
                holder.text_quantity = rowView.findViewById(R.id.text_quantity);
                holder.text_price = rowView.findViewById(R.id.text_price);
                holder.text_status = rowView.findViewById(R.id.text_status);

                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The header is set on every pass, so it ends up showing the last OrderID
                    // read; items with IDs 7, 7 and 7 leave 'Order Id : 7'.
                    holder.text_orderId_1.setText("Order Id : " + jsonObject.getString("OrderID"));
                    holder.text_orderId.setText("Order Id : " + jsonObject.getString("OrderID"));
                    holder.text_date.setText("Order Date : " + jsonObject.getString("OrderedDate"));
                    holder.text_itemName.setText("Item Name : " + jsonObject.getString("ItemName"));
                    holder.text_itemCode.setText("Item Code : " + jsonObject.getString("ItemCode"));
                    holder.text_quantity.setText("Quantity : " + jsonObject.getString("Quantity"));
                    holder.text_price.setText("Price : " + jsonObject.getString("Price"));
                    holder.text_status.setText("Status : " + jsonObject.getString("Status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A row whose keys fail to read is skipped rather than added, though the
                    // header may already have been set from that item.
                    continue;
                }

                holder.rr.addView(rowView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card per order array; the orderId list plays no part in the count.
        return jsonArrays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_orderId, text_date, text_itemName, text_itemCode, text_quantity, text_price, text_status,
                text_orderId_1;

        LinearLayout rr;

        /**
         * Looks up the header and container once per holder; the per-item text ids are also looked
         * up on the card, and onBindViewHolder replaces them with each row's views.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rr = itemView.findViewById(R.id.container_destacado);

            text_orderId_1 = itemView.findViewById(R.id.text_orderId_1);
            text_orderId = itemView.findViewById(R.id.text_orderId);
            text_date = itemView.findViewById(R.id.text_date);
            text_itemName = itemView.findViewById(R.id.text_itemName);
            text_itemCode = itemView.findViewById(R.id.text_itemCode);
            text_quantity = itemView.findViewById(R.id.text_quantity);
            text_price = itemView.findViewById(R.id.text_price);
            text_status = itemView.findViewById(R.id.text_status);

        }
    }
}
