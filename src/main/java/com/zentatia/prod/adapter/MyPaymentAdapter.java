/*
 * Shows a fixed list of five payment rows with hard-coded status and mode text; no data source is
 * read. Positions 0 and 2 show a cleared RTGS/NEFT payment, and positions 1, 3 and 4 a pending
 * cheque payment.
 */
package com.zentatia.prod.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentatia.prod.R;

public class MyPaymentAdapter extends RecyclerView.Adapter<MyPaymentAdapter.ViewHolder> {

    Context activity;

    public MyPaymentAdapter(Context activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_my_payments, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {

        // Between them, the two checks cover each position from 0 to 4 exactly once, so every
        // recycled row gets both texts rewritten.
        if (index == 0 || index == 2) {
            holder.text_payment_status.setText("Payment Status : Clear");
            holder.text_payment_mode.setText("Payment Mode : RTGS/NEFT");
        }

        if (index == 1 || index == 3 || index == 4) {
            holder.text_payment_status.setText("Payment Status : Pending");
            holder.text_payment_mode.setText("Payment Mode : Cheque");
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, matching the positions handled in onBindViewHolder.
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_payment_status, text_payment_mode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_payment_status = itemView.findViewById(R.id.text_payment_status);
            text_payment_mode = itemView.findViewById(R.id.text_payment_mode);
        }
    }
}
