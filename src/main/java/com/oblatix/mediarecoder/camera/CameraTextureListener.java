/*
 * Callback that receives a preview texture id and returns an int.
 */
package com.oblatix.mediarecoder.camera;

public interface CameraTextureListener {
    /**
     * 预览回调
     */
    public int onPreviewTexture(int textureId);
}
