// Stand-in for Firebase's RemoteMessage (Firebase is not served here): the data of one push message.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /**
     * Gives back the map as passed, null included; Firebase's getData never returns null.
     */
    public Map<String, String> getData() {
        return data;
    }
}
