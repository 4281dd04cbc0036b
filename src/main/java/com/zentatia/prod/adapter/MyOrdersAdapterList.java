/*
 * Feeds a ListView with one entry per order, where each element of jsonArrays is the JSONArray of
 * item objects for that order. getView inflates an item_myorders card and adds one row_myorders
 * view per item object into the card's container_destacado layout. It then sets the card header
 * from the OrderID of the first item. The entry count comes from jsonArrays alone.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.MyordersActivity;
import com.zentatia.prod.dao.MyOrdersPOJO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersAdapterList extends BaseAdapter {

    MyordersActivity myordersActivity;
    LayoutInflater linf;
    ArrayList<MyOrdersPOJO> myOrdersPOJOS;

    ArrayList<String> orderId;
    ArrayList<JSONArray> jsonArrays;

    /**
     * rr and text_orderId_1 are fields, not locals, so each getView call overwrites them with the
     * views of the card it is building.
     */
    LinearLayout rr;

    TextView text_orderId_1;

    @Override
    public int getCount() {
        return jsonArrays.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public MyOrdersAdapterList(MyordersActivity myordersActivity, ArrayList<JSONArray> jsonArrays, ArrayList<String> orderId) {
        this.myordersActivity = myordersActivity;
        this.orderId = orderId;
        this.jsonArrays = jsonArrays;
        // linf comes from the application context and inflates the per-item rows, while getView
        // inflates the card itself through the activity.
        linf = (LayoutInflater) this.myordersActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // One Holder serves the whole loop; after each pass its fields point at the views of the
        // row just inflated.
        Holder holder = new Holder();

        LayoutInflater inflater = (LayoutInflater) myordersActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new card is inflated and returned on every call, so its container always starts with
        // no item rows.
        convertView = inflater.inflate(R.layout.item_myorders, null);


        rr = convertView.findViewById(R.id.container_destacado);
        text_orderId_1 = convertView.findViewById(R.id.text_orderId_1);

        // one row per ordered item, all under the same order header
        JSONArray jsonArray = jsonArrays.get(i);
        // For an order with three item objects, three rows are added in array order; an empty
        // array adds none.
        for (int ind = 0; ind < jsonArray.length(); ind++) {

            View rowView = linf.inflate(R.layout.row_myorders, null);

            holder.text_orderId = rowView.findViewById(R.id.text_orderId);
            holder.text_date = rowView.findViewById(R.id.text_date);
            holder.text_itemName = rowView.findViewById(R.id.text_itemName);
            holder.text_itemCode = rowView.findViewById(R.id.text_itemCode);
            holder.text_quantity = rowView.findViewById(R.id.text_quantity);
            holder.text_price = rowView.findViewById(R.id.text_price);
            holder.text_status = rowView.findViewById(R.id.text_status);

            // A missing key or non-object entry throws JSONException; texts set before the failing
            // key are kept, the rest keep the layout's defaults, and the row is still added below.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(ind);
                holder.text_orderId.setText("Order Id : " + jsonObject.getString("OrderID"));
                holder.text_date.setText("Order Date : " + jsonObject.getString("OrderedDate"));
                holder.text_itemName.setText("Item Name : " + jsonObject.getString("ItemName"));
                holder.text_itemCode.setText("Item Code : " + jsonObject.getString("ItemCode"));
                holder.text_quantity.setText("Quantity : " + jsonObject.getString("Quantity"));
                holder.text_price.setText("Price : " + jsonObject.getString("Price"));
                holder.text_status.setText("Status : " + jsonObject.getString("Status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            rr.addView(rowView);
        }
        try {
            // The header reads the first item's OrderID; on an empty array getJSONObject(0)
            // throws, which is caught, and the header keeps its layout text.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            text_orderId_1.setText("Order Id : " + jsonObject.getString("OrderID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holder only groups one row's text views while that row is filled; it is not stored on any
     * view.
     */
    public class Holder {

        TextView text_orderId,text_date,text_itemName,text_itemCode,text_quantity,text_price,text_status;

    }


}
