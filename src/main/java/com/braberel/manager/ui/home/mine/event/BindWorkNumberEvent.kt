/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.braberel.manager.ui.home.mine.event

class BindWorkNumberEvent
