package com.braberel.manager.ui.home.data.bean

/**
 * One help-center entry, shown as a row by DataHelpAdapter.
 */
data class DataHelpBean(
	var code: String,
	var remark: String
)
