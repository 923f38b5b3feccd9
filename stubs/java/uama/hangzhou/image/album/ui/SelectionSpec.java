// Replacement of the maker's image-album (picker) library, written from the app's callers: the
// settings of the selection being made, handed from SelectionCreator to MatisseActivity (filters
// and the engine are objects, so they are held here rather than in the Intent).
package uama.hangzhou.image.album.ui;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.engine.ImageEngine;
import uama.hangzhou.image.album.filter.Filter;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

public final class SelectionSpec {

    private static SelectionSpec current = new SelectionSpec();

    public Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public final List<Filter> filters = new ArrayList<>();
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    public static synchronized SelectionSpec getCurrent() {
        return current;
    }

    public static synchronized void setCurrent(SelectionSpec spec) {
        current = spec;
    }
}
