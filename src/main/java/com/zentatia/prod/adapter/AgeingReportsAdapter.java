/*
 * Shows ageing report entries in a RecyclerView, one row per list element, each row giving the
 * card code, the balance and four day-range amounts as labelled text. The adapter reads the list
 * it was given directly, so later changes to that list appear only after the caller notifies the
 * adapter.
 */
package com.zentatia.prod.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.AgeingReportsActivity;
import com.zentatia.prod.dao.AgeingReportsPOJO;

import java.util.ArrayList;

public class AgeingReportsAdapter extends RecyclerView.Adapter<AgeingReportsAdapter.ViewHolder> {

    AgeingReportsActivity ageingReportsActivity;
    /**
     * Shared with the caller, not copied; getItemCount reads its current size on each call.
     */
    ArrayList<AgeingReportsPOJO> ageingReportsPOJOS;

    public AgeingReportsAdapter(AgeingReportsActivity ageingReportsActivity, ArrayList<AgeingReportsPOJO> ageingReportsPOJOS) {
        this.ageingReportsActivity = ageingReportsActivity;
        this.ageingReportsPOJOS = ageingReportsPOJOS;
    }

    @Override
    public AgeingReportsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ageing_reports, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AgeingReportsAdapter.ViewHolder holder, final int position) {

        // For a null element nothing is set, so a recycled holder keeps the text of whatever row
        // it showed before.
        if (ageingReportsPOJOS.get(position) != null) {

            // Each value is appended to a fixed label; a null getter result appears as the text
            // null.
            holder.text_cardCode.setText("Card Code :  " + ageingReportsPOJOS.get(position).getCardcode());
            holder.text_balance.setText("Balance     :  " + ageingReportsPOJOS.get(position).getBalance());
            holder.text_0to15.setText("0  to 15      :  " + ageingReportsPOJOS.get(position).get_0to15());
            holder.text_16to21.setText("16 to 21     :  " + ageingReportsPOJOS.get(position).get_16to21());
            holder.text_22to30.setText("22 to 30     :  " + ageingReportsPOJOS.get(position).get_22to30());
            holder.text_31to60.setText("31 to 60     :  " + ageingReportsPOJOS.get(position).get_31to60());
        }
    }

    @Override
    public int getItemCount() {

        // The count includes null elements, which still get a row.
        return ageingReportsPOJOS.size();
    }


    /**
     * Finds the six text views once per inflated row, so each later bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_cardCode, text_balance, text_0to15, text_16to21, text_22to30, text_31to60;

        public ViewHolder(View view) {

            super(view);

            text_cardCode = (TextView) view.findViewById(R.id.text_cardCode);
            text_balance = (TextView) view.findViewById(R.id.text_balance);
            text_0to15 = (TextView) view.findViewById(R.id.text_0to15);
            text_16to21 = (TextView) view.findViewById(R.id.text_16to21);
            text_22to30 = (TextView) view.findViewById(R.id.text_22to30);
            text_31to60 = (TextView) view.findViewById(R.id.text_31to60);
        }
    }
}
