/*
 * Empty event class with no data; its type alone is the message.
 */
package com.braberel.manager.ui.role.event

class SwitchRoleEvent
