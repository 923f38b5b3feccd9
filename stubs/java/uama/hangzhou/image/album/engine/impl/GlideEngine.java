// Replacement of the maker's image-album (picker) library, written from the app's callers:
// the Glide image engine the app names in its selection builder (see ImageEngine).
package uama.hangzhou.image.album.engine.impl;

import uama.hangzhou.image.album.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
