/*
 * Event object that carries an optional map of chosen rooms.
 */
package com.braberel.manager.ui.customtasks.event

import java.util.HashMap

class CustomTaskChooseResultEvent {
    var chooseRoomList: HashMap<String, String>? = null
}
