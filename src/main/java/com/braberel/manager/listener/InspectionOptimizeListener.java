/*
 * Callback contract signalling that an inspection submission or report has succeeded.
 */
package com.braberel.manager.listener;

public interface InspectionOptimizeListener {

    void submitSuccess();
    void reportSuccess();
}
