/*
 * Feeds a list view one row per ItemPOJO from a list it shares with the caller. Each row shows the
 * item's name, unit price, code, quantity and two tax amounts. getView inflates a new
 * row_placed_items layout on every call rather than reusing convertView, fills it from the item at
 * that position, and wires the row's remove image to removeAt. removeAt deletes straight from the
 * shared list, so the caller's list shrinks too, and then asks the list view to redraw.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.PlaceOrder;
import com.zentatia.prod.dao.ItemPOJO;

import java.util.ArrayList;

public class PlaceOrderAdapter extends BaseAdapter {
    Context context;
    ArrayList<ItemPOJO> itemPOJOS;
    /**
     * The PlaceOrder activity serves as the Context for the inflater service. The list reference
     * is stored, not copied, so removals here are visible to whoever passed it in.
     */
    public PlaceOrderAdapter(PlaceOrder placeOrder, ArrayList<ItemPOJO> itemPOJOS) {
        this.context=placeOrder;
        this.itemPOJOS=itemPOJOS;
    }

    @Override
    public int getCount() {
        return itemPOJOS.size();
    }

    @Override
    public Object getItem(int position) {
        return itemPOJOS.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so every id after a removed row shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh Holder is made on each call and never attached to the row as a tag, so it only
        // groups this call's view lookups.
        Holder mholder = new Holder();
        LayoutInflater vi;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = vi.inflate(R.layout.row_placed_items, null);

        mholder.text_itemName = (TextView) row.findViewById(R.id.text_itemName);
        mholder.text_price = (TextView) row.findViewById(R.id.text_price);
        mholder.text_remove = (ImageView) row.findViewById(R.id.text_remove);
        mholder.text_itemCode = (TextView) row.findViewById(R.id.text_itemCode);
        mholder.text_quantity = (EditText) row.findViewById(R.id.text_quantity);
        mholder.text_cgst = (TextView) row.findViewById(R.id.text_cgst);
        mholder.text_sgst = (TextView) row.findViewById(R.id.text_sgst);

        // A null entry leaves the row's texts as the layout defines them, but its remove button is
        // still wired below.
        if (itemPOJOS.get(position)!=null){
            mholder.text_itemName.setText("Product Name : "+itemPOJOS.get(position).getItemDescription());
            mholder.text_price.setText("Unit Price : "+"Rs."+itemPOJOS.get(position).getUnitPrice());
            mholder.text_itemCode.setText("Product Code : "+itemPOJOS.get(position).getItemCode());
            // The quantity goes into an EditText with a "Quantity : " prefix. The field's text is
            // therefore not a bare number if it is read back.
            mholder.text_quantity.setText("Quantity : "+itemPOJOS.get(position).getQuantity());
            // The 9% in both labels is fixed text. The rupee amounts are whatever getCgst and
            // getSgst hold, and nothing is computed here.
            mholder.text_cgst.setText("CGST @ 9% : "+"Rs. "+itemPOJOS.get(position).getCgst());
            mholder.text_sgst.setText("SGST @ 9% : "+"Rs. "+itemPOJOS.get(position).getSgst());

        }
        // The listener captures the final position this row was built for. After
        // notifyDataSetChanged the rows are rebuilt, so each button again matches its current
        // index.
        mholder.text_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAt(position);
            }
        });

        return row;
    }

    public class Holder{
        TextView text_itemName,text_price,text_cgst,text_sgst,text_itemCode;
        EditText text_quantity;
        ImageView text_remove;

    }

    /**
     * Removes the entry by index and triggers a redraw. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException. Example: with three items, removing 1 moves the old item 2 to
     * index 1.
     */
    public void removeAt(int position) {
        itemPOJOS.remove(position);
        notifyDataSetChanged();
    }

}
