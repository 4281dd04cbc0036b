/*
 * Flat RecyclerView list of order lines, with one row_myorders row per MyOrdersPOJO and no
 * grouping by order. The ViewHolder caches nine text views once, when a row is created.
 * onBindViewHolder then writes the labelled values of the POJO at that position into them,
 * including the open and ordered quantities.
 */
package com.zentatia.prod.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.MyordersActivityRecy;
import com.zentatia.prod.dao.MyOrdersPOJO;

import java.util.ArrayList;

public class MyOrdersAdapterRecy1 extends RecyclerView.Adapter<MyOrdersAdapterRecy1.ViewHolder> {

    MyordersActivityRecy myordersActivity;
    ArrayList<MyOrdersPOJO> myOrdersPOJOS;

    public MyOrdersAdapterRecy1(MyordersActivityRecy myordersActivity, ArrayList<MyOrdersPOJO> myOrdersPOJOS) {
        this.myordersActivity = myordersActivity;
        this.myOrdersPOJOS = myOrdersPOJOS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot false lets the RecyclerView add the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_myorders, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {

        // A null entry leaves the row's texts untouched, so a recycled row keeps whatever it
        // showed for its previous position.
        if(myOrdersPOJOS.get(index)!=null)
        {
            // Each value is concatenated after its label, so a getter that returns null shows as
            // 'null', for example 'Order Id : null'.
            holder.text_orderId.setText("Order Id : "+myOrdersPOJOS.get(index).getOrderID());
            holder.text_date.setText("Order Date : "+myOrdersPOJOS.get(index).getOrderedDate());
            holder.text_itemName.setText("Item Name : "+myOrdersPOJOS.get(index).getItemName());
            holder.text_itemCode.setText("Item Code : "+myOrdersPOJOS.get(index).getItemCode());
            holder.text_quantity.setText("Quantity : "+myOrdersPOJOS.get(index).getQuantity());
            holder.text_price.setText("Price : "+myOrdersPOJOS.get(index).getPrice());
            holder.text_status.setText("Status : "+myOrdersPOJOS.get(index).getStatus());
            holder.text_openQty.setText("Open Quantity : "+myOrdersPOJOS.get(index).getOpenQty());
            holder.text_ordersQty.setText("Ordered Quantity : "+myOrdersPOJOS.get(index).getOrderedQty());
        }
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so changes to the shared list show once the adapter is
        // notified of them.
        return myOrdersPOJOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_orderId, text_date, text_itemName, text_itemCode, text_quantity, text_price,text_status,text_openQty,text_ordersQty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_orderId = itemView.findViewById(R.id.text_orderId);
            text_date = itemView.findViewById(R.id.text_date);
            text_itemName = itemView.findViewById(R.id.text_itemName);
            text_itemCode = itemView.findViewById(R.id.text_itemCode);
            text_quantity = itemView.findViewById(R.id.text_quantity);
            text_price = itemView.findViewById(R.id.text_price);
            text_status = itemView.findViewById(R.id.text_status);
            text_openQty = itemView.findViewById(R.id.text_openQty);
            text_ordersQty = itemView.findViewById(R.id.text_ordersQty);

        }
    }
}
