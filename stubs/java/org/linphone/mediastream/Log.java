// Stand-in for the linphone SDK (served only from linphone's own repository, not here): its log helper,
// writing to Android's log.
package org.linphone.mediastream;

public final class Log {

    private static final String TAG = "Linphone";

    private Log() {
    }

    public static void i(Object... objects) {
        android.util.Log.i(TAG, join(objects));
    }

    private static String join(Object[] objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            sb.append(o);
        }
        return sb.toString();
    }
}
