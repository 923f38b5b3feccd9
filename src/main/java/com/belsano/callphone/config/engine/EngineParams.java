package com.belsano.callphone.config.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters the recognition engine is loaded with.
 */
public class EngineParams {

    public static final String LANGUAGE = "language";
    public static final String PARTIAL_RESULTS = "partial_results";
    public static final String MAX_RESULTS = "max_results";

    private EngineParams() {
    }

    public static Map<String, Object> fetch() {
        Map<String, Object> params = new HashMap<>();
        params.put(LANGUAGE, "zh-CN");
        params.put(PARTIAL_RESULTS, false);
        params.put(MAX_RESULTS, 1);
        return params;
    }
}
