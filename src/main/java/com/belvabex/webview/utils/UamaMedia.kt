package com.belvabex.webview.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import com.lqr.audio.IAudioPlayListener

/**
 * Plays the voice recordings of a page (one at a time) and reads the length of recorded videos.
 */
class UamaMedia private constructor() {

    private var player: MediaPlayer? = null
    private var playingUri: Uri? = null
    private var playListener: IAudioPlayListener? = null

    /**
     * Plays the file, stopping any recording that is playing; the listener is told when it starts,
     * stops and completes.
     */
    fun playRecord(context: Context, path: String?, listener: IAudioPlayListener?) {
        stopPlayRecord()
        if (path.isNullOrEmpty()) return
        val uri = Uri.parse(path)
        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                release()
                listener?.onComplete(uri)
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
            player = mediaPlayer
            playingUri = uri
            playListener = listener
            listener?.onStart(uri)
        } catch (e: Exception) {
            release()
        }
    }

    fun stopPlayRecord() {
        val uri = playingUri
        val listener = playListener
        if (player != null) {
            try {
                player?.stop()
            } catch (e: IllegalStateException) {
            }
            release()
            listener?.onStop(uri)
        }
    }

    private fun release() {
        player?.release()
        player = null
        playingUri = null
        playListener = null
    }

    /**
     * The length of the video in seconds, or 0 when it cannot be read.
     */
    fun getVideoTime(context: Context, path: String?): Int {
        if (path.isNullOrEmpty()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            (millis / 1000).toInt()
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    companion object {
        private val INSTANCE by lazy { UamaMedia() }

        @JvmStatic
        fun getInstance(): UamaMedia = INSTANCE
    }
}
