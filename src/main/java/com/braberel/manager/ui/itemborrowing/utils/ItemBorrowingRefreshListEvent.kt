package com.braberel.manager.ui.itemborrowing.utils

/**
 * Sent through RxBus after a lending changed; the list of the same status reloads. By default
 * (no status) every list: a lending moves between them (handed out, lent, returned).
 */
class ItemBorrowingRefreshListEvent(val status: String? = null)
