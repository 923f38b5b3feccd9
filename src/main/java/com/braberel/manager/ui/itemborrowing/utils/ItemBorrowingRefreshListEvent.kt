package com.braberel.manager.ui.itemborrowing.utils

/**
 * Sent through RxBus after a lending changed; the list of the same status reloads. By default
 * the list of lent items ("1"), where a new lending shows up.
 */
class ItemBorrowingRefreshListEvent(val status: String = "1")
