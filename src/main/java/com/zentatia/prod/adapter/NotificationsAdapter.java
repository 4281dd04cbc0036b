/*
 * Lists notifications, one row_notifications card per NotificationPOJO, showing title, message and
 * time. Tapping a card joins those three fields with newlines, passes the text to
 * Constants.setClipboard and confirms with a short toast.
 */
package com.zentatia.prod.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zentatia.prod.R;
import com.zentatia.prod.activity.NotificationsActivity;
import com.zentatia.prod.dao.NotificationPOJO;
import com.zentatia.prod.utils.Constants;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    NotificationsActivity notificationsActivity;
    ArrayList<NotificationPOJO> notificationPOJOS;

    public NotificationsAdapter(NotificationsActivity notificationsActivity, ArrayList<NotificationPOJO> notificationPOJOS) {
        this.notificationsActivity = notificationsActivity;
        this.notificationPOJOS = notificationPOJOS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false keeps the parent's layout params while leaving the RecyclerView to
        // attach the card.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_notifications, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        // A null entry leaves the recycled card's old texts in place, but the click listener below
        // is still replaced.
        if (notificationPOJOS.get(pos) != null) {
            holder.text_title.setText(notificationPOJOS.get(pos).getTitle());
            holder.text_desc.setText(notificationPOJOS.get(pos).getMessage());
            holder.text_time.setText(notificationPOJOS.get(pos).getTime());
        }
        // A new listener is set on every bind, replacing the one left from the card's previous
        // position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is captured at bind time, but the list is read again at click time, so the
                // copied text is whatever sits at that index when the card is tapped.
                Constants.setClipboard(notificationsActivity, notificationPOJOS.get(pos).getTitle()+"\n"+  notificationPOJOS.get(pos).getMessage()+"\n"+  notificationPOJOS.get(pos).getTime());
                Toast.makeText(notificationsActivity, "Message Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationPOJOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_title, text_desc, text_time;
        CardView cardView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            text_desc = itemView.findViewById(R.id.text_desc);
            text_time = itemView.findViewById(R.id.text_time);
            cardView = itemView.findViewById(R.id.card_item);
        }
    }
}
