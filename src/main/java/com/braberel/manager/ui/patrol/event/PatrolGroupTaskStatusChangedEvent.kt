/*
 * Event carrying a status code and the patrol ID it applies to.
 */
package com.braberel.manager.ui.patrol.event

class PatrolGroupTaskStatusChangedEvent(val status: Int, var patrolID:String)
