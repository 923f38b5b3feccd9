/*
 * Answers device questions: whether external storage is mounted, the model name with whitespace
 * removed, whether that model is in a supported list, and a code for the active network type.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.braberel.manager.app.LMManagerSharePref;

public class DeviceUtils {

    
    public static boolean isSdcardAvailable(){
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            return true;
        }
        return false;
    }

    public static String getModel(){
    	String model = Build.MODEL;
        if (model != null) {
            // The \s* pattern strips every whitespace character, not only leading and trailing
            // spaces.
            model = model.trim().replaceAll("\\s*", "");
        }else{
        	model = "";
        }
        return model;
    }
    
    public static boolean isSupportDeviceModels(){
    	// The supported list comes from a comma-separated preference value, falling back to C71
    	// and C72 when that value is empty; entries are compared as split, without trimming.
    	String deviceModel = LMManagerSharePref.geHandHeldType();
    	String[] deviceModels = null;
    	if(!TextUtils.isEmpty(deviceModel)){
    		deviceModels = deviceModel.split(",");
    	}else{
    		deviceModels = new String[] {"C71","C72"};
    	}
    	deviceModel = getModel();
    	deviceModel = deviceModel.toLowerCase();
    	boolean isSupport = false;
    	for(int i = 0;i<deviceModels.length;i++){
    		// equalsIgnoreCase makes the comparison case-insensitive regardless of the
    		// lower-casing above.
    		if(deviceModel.equalsIgnoreCase(deviceModels[i])){
    			isSupport = true;
    			break;
    		}
    	}
    	return isSupport;
    }
    
    /**
     * Returns "1" for Wi-Fi, "3" for mobile data whose extra info is cmnet in any case, and "2"
     * for other mobile data. It returns 未知 when there is no active network or the type is
     * something else. A null extra info throws inside the try, so the result also stays 未知 then.
     */
    public static String getAPNType(Context context){	
        String apnType = "未知";	
        try {	
	        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);	
	        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();	
	        if(networkInfo == null){	
	            return apnType;	
	        }	
	        int nType = networkInfo.getType();	
	        if(nType==ConnectivityManager.TYPE_MOBILE){	
	            if("cmnet".equals(networkInfo.getExtraInfo().toLowerCase())){	
	                apnType = "3";	
	            }	
	            else{	
	                apnType = "2";	
	            }	
	        }	
	        else if(nType==ConnectivityManager.TYPE_WIFI){	
	            apnType = "1";	
	        }	
        } catch (Exception e) {	
            e.printStackTrace();	
        }	
        return apnType;	
   }
}
