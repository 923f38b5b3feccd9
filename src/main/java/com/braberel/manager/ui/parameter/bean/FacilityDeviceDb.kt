/*
 * Declares an empty singleton object with no members.
 */
package com.braberel.manager.ui.parameter.bean

object FacilityDeviceDb
