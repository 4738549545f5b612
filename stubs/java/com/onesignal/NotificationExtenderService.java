/*
 * Stand-in for the OneSignal push SDK, a push service that is not rebuilt here. A push reaches the
 * app as an intent with action "com.onesignal.NotificationExtender" sent to the app's
 * NotificationExtenderService, whose string extra "additionalData" holds the push's additional
 * data as JSON; the service hands it to onNotificationProcessing on its worker thread.
 */
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    /** Returns true when the app showed the push itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        String data = intent.getStringExtra("additionalData");
        try {
            result.payload.additionalData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            result.payload.additionalData = null;
        }
        onNotificationProcessing(result);
    }
}
