package com.belvabex.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The same list, asked for on a context. */
fun Context.linearLayoutManagerWithMaxHeight(maxHeight: Int): LinearLayoutManager =
    linearLayoutManagerWithMaxHeight(this, maxHeight)
