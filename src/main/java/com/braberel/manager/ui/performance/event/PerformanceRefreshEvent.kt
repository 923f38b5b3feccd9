/*
 * Mutable holder for two flags, refreshHome and closePage, both starting false.
 */
package com.braberel.manager.ui.performance.event

class PerformanceRefreshEvent {
    var refreshHome = false
    var closePage = false
}
