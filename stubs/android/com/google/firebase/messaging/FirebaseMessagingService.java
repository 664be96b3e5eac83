// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (a push service,
// not served here): a plain Service whose callbacks the push service would call (a new token, a message).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
