/*
 * Empty marker type; CheckRectifyFragment reloads page 1 of its list whenever one is posted on
 * EventBus.
 */
package com.braberel.manager.ui.check.event

class RectifyProblemRefresh
