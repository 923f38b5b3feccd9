/*
 * Stand-in for the JPush SDK: the service an app subclasses so the push SDK can run its commands
 * in the app's process. The stand-in sends it nothing; binding returns no interface.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
