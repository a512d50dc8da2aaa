/*
 * Connects a SurfaceTexture to the VideoPlayer. When the texture becomes available, it wraps the
 * texture in a Surface, stores it on the player and hands it to mMediaPlayer. The remaining
 * callbacks only log.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.SurfaceTexture
import android.view.Surface

internal class PlayerSurfaceListener(private val player: VideoPlayer) : SurfaceTextureListenerAdapter() {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        try {
            player.surface = Surface(texture)
            player.mMediaPlayer.setSurface(player.surface!!)
            SdkLogger.log("onSurfaceTextureAvailable")
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        SdkLogger.log("onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        SdkLogger.log("onSurfaceTextureDestroyed")
        // Returning true lets the SurfaceTexture be released. Here that happens only when the
        // player holds no surface; otherwise the texture is kept.
        return player.surface == null
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
