package com.braberel.manager.ui.settings.interfaces

/**
 * The host of FeedBackDetailFragment: loads one entry.
 */
interface FeedbackDetailView {
    fun feedbackDataLoad(adviceId: String)
}
