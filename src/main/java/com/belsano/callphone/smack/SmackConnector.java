package com.belsano.callphone.smack;

import android.content.Context;
import android.content.Intent;

import com.belsano.callphone.framework.Constant;

/**
 * Starts and queries the message connection. The steward logs in with the steward id and the
 * token of the account CallLibrary has just uploaded; SmackService keeps the connection.
 */
public class SmackConnector {

    private SmackConnector() {
    }

    public static boolean isConnected(Context context) {
        return SmackService.connectionState == SmackConnection.ConnectionState.CONNECTED;
    }

    public static void connect(Context context) {
        Intent intent = new Intent(context, SmackService.class);
        intent.putExtra("username", Constant.stewardId);
        intent.putExtra("password", Constant.token);
        context.startService(intent);
    }
}
