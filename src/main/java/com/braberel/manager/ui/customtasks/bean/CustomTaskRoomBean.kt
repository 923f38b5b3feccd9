/*
 * Holds a site and room id with a nullable selection flag.
 */
package com.braberel.manager.ui.customtasks.bean

data class CustomTaskRoomBean(var site: String? = null,
                              var roomId: String? = null,
                              var roomIsSelect: Boolean? = null
)
