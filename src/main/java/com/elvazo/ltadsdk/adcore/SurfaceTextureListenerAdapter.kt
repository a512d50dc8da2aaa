/*
 * Leaves three surface callbacks empty and answers the destroy callback with true.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.SurfaceTexture
import android.view.TextureView

/** A TextureView listener that does nothing; subclasses override what they need. */
open class SurfaceTextureListenerAdapter : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
    /**
     * Returning true lets the TextureView release the surface texture itself once it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = true
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
}
