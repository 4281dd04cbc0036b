package com.zentatia.prod.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zentatia.prod.R;
import com.zentatia.prod.activity.NotificationsActivity;

import java.util.Map;
import java.util.Random;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private String code = "";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String token) {
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        sharedPreferences = getSharedPreferences("MyPreff", MODE_PRIVATE);
        code = sharedPreferences.getString("CustomerCardCode", "");


        if (remoteMessage.getData().size() > 0) {
            Map<String,String> data = remoteMessage.getData();

            String TITLE = data.get("title");
            String MESSAGE = data.get("message");


            // Insert Notifications at local db
            editor = sharedPreferences.edit();
            editor.putBoolean("isRecived",true);
            editor.commit();
            String myString = TITLE+MESSAGE;
            String recid = new String(Hex.encodeHex(DigestUtils.md5(myString)));
            SQLiteDatabase db = openOrCreateDatabase("zentatia_db",MODE_PRIVATE,null);
            SQLiteStatement statement = db.compileStatement("REPLACE INTO `notifications` (`ID`, `title`, `message`, `time`,`code`) VALUES (?,?,?,?,?)");
            statement.bindString(1, recid + "");
            statement.bindString(2, TITLE + "");
            statement.bindString(3, MESSAGE + "");
            statement.bindString(4, android.text.format.DateFormat.format("dd/MM/yyyy kk:mm",System.currentTimeMillis()) + "");
            statement.bindString(5, code);

            Log.d("dd0",statement.toString());
            statement.executeInsert();
            statement.close();

            Cursor cursor = db.rawQuery("SELECT * FROM notifications",null);
            Log.d("dd0"," notification count "+cursor.getCount());
            cursor.close();

            db.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("id_product", "Product", importance);
                notificationChannel.setDescription("Notifications regarding our products");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                mNotificationManager.createNotificationChannel(notificationChannel);

                Intent intent = new Intent(getApplicationContext(), NotificationsActivity.class);

                PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 123, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "id_product")
                        .setSmallIcon(R.drawable.down)   // notification icon
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setChannelId("id_product")
                        .setContentTitle(TITLE)  // title for notification
                        .setContentText(MESSAGE)  // message for notification
                        .setAutoCancel(true) // clear notification after click
                        .setContentIntent(contentIntent)
                        .setNumber(1).setWhen(System.currentTimeMillis());

                int mNotificationId = new Random().nextInt(99999);
                mNotificationManager.notify(mNotificationId, mBuilder.build());
            } else {
                Intent intent = new Intent(this, NotificationsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(TITLE)
                        .setContentText(MESSAGE)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                int mNotificationId = new Random().nextInt(99999);

                manager.notify(mNotificationId, builder.build());
            }

        }


    }


}
