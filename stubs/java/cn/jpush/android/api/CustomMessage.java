/*
 * Stand-in for the JPush SDK: a custom (in-app) message as the push service hands it to the app's
 * JPushMessageService / JPushMessageReceiver. Built by whoever delivers it through
 * JPushInterface.deliverCustomMessage.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
