// Replacement of the maker's image-album (picker) library, written from the app's callers:
// the image loader given to the selection builder. This picker lists pictures by name, without
// thumbnails, so the engine is only carried along.
package uama.hangzhou.image.album.engine;

public interface ImageEngine {
}
