/*
 * Tests push notifications from arrival to display. A token issued before login reaches the
 * backend under the dealer's mobile number. A pushed message is stored once, keyed by the hex MD5
 * of its title followed by its message, tagged with the dealer's card code, raised as a system
 * notification and shown as a changed bell on the dashboard. The notifications screen lists only
 * the current dealer's rows, copies a row to the clipboard when tapped, and resets the flag behind
 * the bell.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zentatia.prod.R;
import com.zentatia.prod.fcm.MyFirebaseMessagingService;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.StubBackend;

public class NotificationsTest extends AppTestBase {

    // Firebase's part: delivers a push message to the app's messaging service
    static void push(String title, String message) {
        // Title and message travel as the push message's data payload, the way the messaging
        // service reads them.
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    static int bell(DashBoard dashBoard) {
        ImageView bell = dashBoard.findViewById(R.id.image_notification);
        // getCreatedFromResId gives the drawable resource the bell was loaded from, which tells
        // which bell icon is showing.
        return shadowOf(bell.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushIsStoredAndNotifiedAndNewTokenReachesTheBackendAtLogin() throws Exception {
        // The token arrives before anyone has logged in; the wait below shows it is sent at login,
        // stored under the dealer's mobile number.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-abc");
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        waitFor(() -> StubBackend.data.getJSONObject("tokens").has(MOBILE));
        assertEquals("token-abc", StubBackend.data.getJSONObject("tokens").getString(MOBILE));
        assertEquals(R.drawable.ic_notifications, bell(dashBoard));

        push("Price revision", "OPC 53 is Rs. 385 from Monday");
        // The same title and message pushed twice produce one row, because both hash to the same
        // ID.
        push("Price revision", "OPC 53 is Rs. 385 from Monday");
        try (Cursor c = db().rawQuery("SELECT ID, code FROM notifications", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            byte[] md5 = MessageDigest.getInstance("MD5").digest("Price revisionOPC 53 is Rs. 385 from Monday".getBytes("UTF-8"));
            // "%032x" on the positive BigInteger keeps leading zeros, so the expected ID is always
            // 32 hex digits.
            assertEquals(String.format("%032x", new BigInteger(1, md5)), c.getString(0));
            assertEquals(CARD_CODE, c.getString(1));
        }
        NotificationManager manager = (NotificationManager) dashBoard.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Price revision", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A newly created dashboard shows the bell that marks an unread push.
        DashBoard again = Robolectric.buildActivity(DashBoard.class).setup().get();
        assertEquals(R.drawable.ic_notification_2, bell(again));
    }

    @Test
    public void notificationsListsTheDealersMessagesCopiesOnTapAndClearsTheBell() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        push("Holiday", "Depot closed on Friday");
        // Adds a row for another card code. The list count of 1 below shows that the screen lists
        // only the logged-in dealer's notifications.
        db().execSQL("INSERT INTO notifications VALUES ('other', 'Not yours', 'x', '01/12/2026 10:00', 'C20002')");

        dashBoard.findViewById(R.id.image_notification).performClick();
        NotificationsActivity notifications = follow(dashBoard, NotificationsActivity.class);
        RecyclerView list = notifications.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // Creates and binds row 0 directly, so the test can read its time text and tap its card.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        String time = ((TextView) holder.itemView.findViewById(R.id.text_time)).getText().toString();
        holder.itemView.findViewById(R.id.card_item).performClick();

        ClipboardManager clipboard = (ClipboardManager) notifications.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is title, message and shown time, separated by newlines.
        assertEquals("Holiday\nDepot closed on Friday\n" + time, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Opening the list sets isRecived to false, so the next dashboard goes back to the plain
        // bell.
        assertFalse(notifications.getSharedPreferences("MyPreff", 0).getBoolean("isRecived", true));
        assertEquals(R.drawable.ic_notifications, bell(Robolectric.buildActivity(DashBoard.class).setup().get()));
    }

    @Test
    public void noNotificationsShowsAnEmptyList() throws Exception {
        // This second dealer has no stored notifications, and the alerts card opens the same list
        // screen.
        DashBoard dashBoard = login("9000000002", "secret2");
        dashBoard.cardView_alerts.performClick();
        NotificationsActivity notifications = follow(dashBoard, NotificationsActivity.class);
        assertEquals(0, ((RecyclerView) notifications.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(notifications.getWindow().getDecorView().isShown());
    }
}
