// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (a push service's message,
// not served here). Only what the app calls: the message's data, made from a Bundle as the real one is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet())
            data.put(key, bundle.getString(key));
    }

    public Map<String, String> getData() {
        return data;
    }
}
