/*
 * Plugin entry point whose getEzrtcEngineInstance builds a new EZRtcImpl on every call, so callers
 * never share an engine instance.
 */
package com.ez.ezrtc;

import com.ez.basertc.api.IEzrtcEngineInterface;
import com.ez.basertc.api.IEzrtcEnginePlugin;
import com.ez.ezrtc.impl.EZRtcImpl;

public class EzrtcEnginePlugin implements IEzrtcEnginePlugin {


    @Override
    public IEzrtcEngineInterface getEzrtcEngineInstance() {
        return new EZRtcImpl();
    }
}
