// Replacement of the maker's image-album (picker) library, written from the app's callers:
// one picked picture as a Filter sees it.
package uama.hangzhou.image.album.internal.entity;

import android.net.Uri;

public class Item {

    private final Uri uri;
    private final String mimeType;
    private final long size;
    private final int width;
    private final int height;

    public Item(Uri uri, String mimeType, long size, int width, int height) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public Uri getUri() {
        return uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }
}
