/*
 * Carries a chosen community's id and name; both start as null.
 */
package com.braberel.manager.ui.switchaddress.util

class SelectCommunityEvent{
    var communityId: String? = null
    var communityName: String? = null
}
