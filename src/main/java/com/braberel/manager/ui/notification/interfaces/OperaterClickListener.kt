package com.braberel.manager.ui.notification.interfaces

/**
 * What the notice page (WebViewTemplateUtils) asks of its screen: show the close button, set the
 * title, and act on a button of the page.
 */
interface OperaterClickListener {
    fun setCloseVisible()

    fun setTitle(title: String)

    fun onOperateClick(event: String)
}
