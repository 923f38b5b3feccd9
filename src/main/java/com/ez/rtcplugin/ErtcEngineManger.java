package com.ez.rtcplugin;

import com.ez.basertc.api.IEzrtcEngineInterface;
import com.ez.basertc.api.IEzrtcEnginePlugin;

/**
 * Builds engines through the registered plugins; null when no ezrtc plugin is registered.
 */
public class ErtcEngineManger {

    public static IEzrtcEngineInterface getEzrtcEngineInstance() {
        IEzrtcEnginePlugin plugin = ErtcEnginePluginManager.getService(IEzrtcEnginePlugin.class);
        return plugin == null ? null : plugin.getEzrtcEngineInstance();
    }
}
