/*
 * Stand-in for the JPush SDK: a notification as the push service hands it to the app's
 * JPushMessageService / JPushMessageReceiver (arrived or opened). notificationExtras holds the
 * JSON the sender attached. Built by whoever delivers it through JPushInterface.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
