/*
 * Plays an ad video on a TextureView with the platform MediaPlayer (PlayerSurfaceListener hands
 * it the surface).
 */
package com.elvazo.ltadsdk.adcore

import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

class VideoPlayer(val textureView: TextureView) {
    var surface: Surface? = null
    val mMediaPlayer = MediaPlayer()

    fun play(url: String, mute: Boolean) {
        textureView.surfaceTextureListener = PlayerSurfaceListener(this)
        mMediaPlayer.setDataSource(url)
        if (mute) mMediaPlayer.setVolume(0f, 0f)
        mMediaPlayer.setOnPreparedListener { it.start() }
        mMediaPlayer.prepareAsync()
    }

    fun release() {
        mMediaPlayer.release()
        surface?.release()
        surface = null
    }
}
