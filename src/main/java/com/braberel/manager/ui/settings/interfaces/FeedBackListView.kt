package com.braberel.manager.ui.settings.interfaces

/**
 * The host of FeedBackListFragment: loads the list and opens one entry.
 */
interface FeedBackListView {
    fun loadList()

    fun toDetail(adviceId: String)
}
