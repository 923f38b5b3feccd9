package com.belvabex.webview

/**
 * The "Uama_screenLight" request: the screen brightness (0 to 1) as text; empty restores the
 * default.
 */
data class ScreenLightBean(var brightness: String? = null)
