package com.belsano.callphone.config.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsano.callphone.config.RecognitionConfigProvider;
import com.belsano.callphone.config.engine.EngineParams;

import java.util.Map;

/**
 * The engine's parameters, with the language and the partial-results switch taken from the saved
 * settings when the user has set them.
 */
public class DefaultConfigProvider implements RecognitionConfigProvider {

    private final Context context;

    public DefaultConfigProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Map<String, Object> fetchParams(SharedPreferences sp) {
        Map<String, Object> params = EngineParams.fetch();
        if (sp.contains(EngineParams.LANGUAGE)) {
            params.put(EngineParams.LANGUAGE, sp.getString(EngineParams.LANGUAGE, "zh-CN"));
        }
        if (sp.contains(EngineParams.PARTIAL_RESULTS)) {
            params.put(EngineParams.PARTIAL_RESULTS, sp.getBoolean(EngineParams.PARTIAL_RESULTS, false));
        }
        return params;
    }
}
