package com.braberel.manager.ui.home.data.bean

import java.io.Serializable

/**
 * One help-center entry, shown as a row by DataHelpAdapter. Serializable, as DataHelpDialog keeps
 * its list in the fragment's arguments, which are written out with the saved state.
 */
data class DataHelpBean(
	var code: String,
	var remark: String
) : Serializable
