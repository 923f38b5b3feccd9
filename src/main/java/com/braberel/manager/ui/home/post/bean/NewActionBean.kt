/*
 * Immutable entry holding a numeric id, an icon drawable resource and a display name.
 */
package com.braberel.manager.ui.home.post.bean

class  NewActionBean(val id: Int, val iconResId: Int, val name: String){
}
