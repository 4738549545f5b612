/*
 * Stand-in for the OneSignal push SDK, a push service that is not rebuilt here. A push reaches the
 * app as an intent with action "com.onesignal.NotificationExtender" sent to the app's
 * NotificationExtenderService, whose string extra "additionalData" holds the push's additional
 * data as JSON; the service hands it to onNotificationProcessing on its worker thread.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
