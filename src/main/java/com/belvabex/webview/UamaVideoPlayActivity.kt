/*
 * start checks the path and launches the activity with it as an extra. onCreate builds the player
 * in code, a VideoView centered in a black FrameLayout, and starts playback once the media is
 * prepared.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils

import java.io.File

/**
 * Plays one video (a local path or a URL) full screen with the system controls; the page asks
 * for it through the Uama_playVideo bridge call.
 */
class UamaVideoPlayActivity : AppCompatActivity() {

    companion object {
        private const val VIDEO_PATH = "videoPath"

        @JvmStatic
        fun start(activity: Activity, videoPath: String?) {
            if (videoPath.isNullOrEmpty()) {
                ToastUtils.showShort("视频文件不存在")
                return
            }
            val intent = Intent(activity, UamaVideoPlayActivity::class.java)
            intent.putExtra(VIDEO_PATH, videoPath)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(VIDEO_PATH)
        // The activity can be reached by an intent that did not go through start, so the extra is
        // checked again.
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        val container = FrameLayout(this)
        container.setBackgroundColor(android.graphics.Color.BLACK)
        val videoView = VideoView(this)
        container.addView(videoView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(container)
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        // Anything beginning with http, https included, is streamed as a URI; every other path is
        // opened as a local file.
        val uri = if (path.startsWith("http")) Uri.parse(path) else Uri.fromFile(File(path))
        videoView.setVideoURI(uri)
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // after the toast.
        videoView.setOnErrorListener { _, _, _ ->
            ToastUtils.showShort("视频无法播放")
            true
        }
        // Playback waits until the media is prepared.
        videoView.setOnPreparedListener { videoView.start() }
    }
}
