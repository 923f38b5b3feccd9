/*
 * Empty class with no members; an instance carries meaning only through its type.
 */
package com.braberel.manager.ui.check.event

class AddProblemRefreshEvent
