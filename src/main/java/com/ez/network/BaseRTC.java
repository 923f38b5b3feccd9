/*
 * Process-wide singleton holding the app version, app id, access token and a persistent hardware
 * identifier. The identifier is looked up in memory first, then in shared preferences (loaded by
 * initHardwareCode), then in a file under the app's external documents directory. If none of these
 * has it, a new dashless UUID is written to that file and saved to preferences.
 */
package com.ez.network;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ez.baselib.utils.SPUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class BaseRTC {

    private static final String TAG = BaseRTC.class.getSimpleName();
    private static final String HARDWARE_CODE = "hardwareCode";
    private static BaseRTC inst;
    private String version;
    private String appId;
    private String accessToken;
    private String mHardwareCodeString;

    /**
     * Synchronized so that concurrent first calls create a single instance; the setters are not
     * synchronized.
     */
    public synchronized static BaseRTC getInstance() {
        if (inst == null) {
            inst = new BaseRTC();
        }
        return inst;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Must run before getHardwareCode for the stored value to be used. Without it, getHardwareCode
     * goes to the file and overwrites the preference.
     */
    public void initHardwareCode() {
        String hardwareString = SPUtils.getInstance().getDataWithAes(HARDWARE_CODE);
        mHardwareCodeString = hardwareString;
    }

    public String getHardwareCode(Context context) {
        // An empty string counts as missing, like null.
        if (!TextUtils.isEmpty(mHardwareCodeString)) {
            return mHardwareCodeString;
        } else {
            String hardwareString = "";
            hardwareString = getHardwareCodeFromwareCacheUUID(context);
            mHardwareCodeString = hardwareString;
            // Saving here lets the next initHardwareCode find the value without touching external
            // storage.
            SPUtils.getInstance().saveDate(HARDWARE_CODE, hardwareString);
            return hardwareString;
        }
    }

    /**
     * Reads the hardware code cached in external storage; when none is found,
     * a new UUID is generated and written to the cache file.
     */
    private String getHardwareCodeFromwareCacheUUID(Context context) {
        String ret = "";
        File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // With no external storage, a fresh UUID is returned and nothing is written to a file, so
        // only the preference keeps it.
        if (externalDir == null) {
            // A 36-character UUID minus its 4 dashes gives 32 hex characters.
            return UUID.randomUUID().toString().replaceAll("\\-", "");
        }
        File cacheDir = new File(externalDir.getAbsolutePath(), context.getPackageName());
        File dst = new File(cacheDir, "HardwareCode");
        // mkdir runs only when nothing exists at the path. If a plain file occupies it, the check
        // below fails and reading is skipped.
        if (!cacheDir.isDirectory()) {
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
        }

        if (cacheDir.exists() && cacheDir.isDirectory()) {
            if (dst.exists() && dst.isFile()) {
                BufferedReader r = null;
                try {
                    r = new BufferedReader(new FileReader(dst));
                    // Only the first line is used; an empty file yields null and leads to
                    // regeneration below.
                    ret = r.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (r != null) {
                        try {
                            r.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    dst.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Covers a missing, empty or unreadable file and a cache directory that could not be made.
        // In that last case the FileWriter fails, but the new UUID is still returned.
        if (TextUtils.isEmpty(ret)) {
            ret = UUID.randomUUID().toString().replaceAll("\\-", "");
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(dst));
                // No newline is written, so a later readLine returns exactly this value.
                writer.write(ret, 0, ret.length());
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null)
                        writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
