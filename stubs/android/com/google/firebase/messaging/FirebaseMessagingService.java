// Stand-in for Firebase's FirebaseMessagingService (Firebase is not served here): a plain Service
// whose callbacks the host (Firebase on a phone, a test here) calls with a message or a new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
