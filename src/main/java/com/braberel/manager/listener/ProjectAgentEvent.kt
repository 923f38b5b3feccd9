/*
 * Holds one mutable flag, showProjectAgent, and gets equality from being a data class.
 */
package com.braberel.manager.listener

data class ProjectAgentEvent(var showProjectAgent:Boolean)
