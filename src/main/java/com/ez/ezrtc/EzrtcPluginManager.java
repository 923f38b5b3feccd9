/*
 * Registers one static EzrtcEnginePlugin under the IEzrtcEnginePlugin service key when the holder
 * plugin's configure step runs, so the same instance is registered each time.
 */
package com.ez.ezrtc;

import com.ez.basertc.api.IEzrtcEnginePlugin;
import com.ez.rtcplugin.ErtcEnginePluginManager;

public class EzrtcPluginManager extends ErtcEnginePluginManager.HolderPlugin {

    private static final EzrtcEnginePlugin ezrtcEnginePlugin = new EzrtcEnginePlugin();


    @Override
    protected void configure() {
        registerService(IEzrtcEnginePlugin.class, ezrtcEnginePlugin);
    }
}
