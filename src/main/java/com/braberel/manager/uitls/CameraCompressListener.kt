package com.braberel.manager.uitls

import android.app.Activity

import androidx.appcompat.app.AlertDialog

/**
 * The photo taken for the page, once compressed: handled as the album's pictures are.
 */
class CameraCompressListener(activity: Activity, loading: AlertDialog?) : PickCompressListener(activity, loading)
