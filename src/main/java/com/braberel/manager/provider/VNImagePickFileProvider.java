/*
 * Extends the AndroidX FileProvider without adding anything, so all of its file-sharing behaviour
 * comes from the base class.
 */
package com.braberel.manager.provider;

import androidx.core.content.FileProvider;

public class VNImagePickFileProvider extends FileProvider {
}
