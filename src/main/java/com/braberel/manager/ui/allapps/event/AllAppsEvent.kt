package com.braberel.manager.ui.allapps.event

/**
 * Posted on RxBus to the all-apps screen: eventType 0 selects the category page at position,
 * 1 redraws "my apps" after an app was added or removed, 2 replaces the cached always-used page.
 */
class AllAppsEvent {
    var eventType: Int = 0
    var position: Int = 0
}
