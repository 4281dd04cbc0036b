/*
 * Shows five identical rows in a RecyclerView, each with a button that opens
 * InvoiceDetailedActivity with a slide animation; no invoice data is bound to the rows.
 */
package com.zentatia.prod.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.InvoiceDetailedActivity;

public class MyInvoicesAdapter extends RecyclerView.Adapter<MyInvoicesAdapter.ViewHolder> {

    /**
     * Must be an Activity, because the click handler casts it to one; any other Context throws
     * ClassCastException on click.
     */
    Context activity;

    public MyInvoicesAdapter(Context activity) {
        this.activity = activity;
    }

    @Override
    public MyInvoicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_myorders, parent, false);

        return new MyInvoicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyInvoicesAdapter.ViewHolder holder, final int position) {

        // A new listener is set on every bind, replacing the one from the row's earlier use;
        // position is unused, so every row opens the same screen with no extras.
        holder.button_viewInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, InvoiceDetailedActivity.class);
                activity.startActivity(intent);
                ((Activity) activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is a constant, independent of any data.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Button button_viewInvoice;

        public ViewHolder(View view) {
            super(view);
            button_viewInvoice = view.findViewById(R.id.button_viewInvoice);
        }
    }
}
