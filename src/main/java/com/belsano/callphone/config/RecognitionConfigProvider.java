package com.belsano.callphone.config;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Gives the parameters of one recognition run, from the user's saved settings.
 */
public interface RecognitionConfigProvider {

    Map<String, Object> fetchParams(SharedPreferences sp);
}
