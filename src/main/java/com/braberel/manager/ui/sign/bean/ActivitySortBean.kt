package com.braberel.manager.ui.sign.bean

import java.io.Serializable

/**
 * An activity to filter the sign-in list by; activityDetailType "2" marks an activity whose
 * sign-ins are also filtered by sign type. Serializable because the list goes to the filter
 * dialog in its arguments.
 */
data class ActivitySortBean(var activityId: String? = null,
                            var activityName: String? = null,
                            var activityDetailType: String? = null) : Serializable
