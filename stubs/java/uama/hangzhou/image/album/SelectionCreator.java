// Replacement of the maker's image-album (picker) library, written from the app's callers: the
// settings of one selection, then forResult to open the picker. countable, gridExpectedSize and
// thumbnailScale shape the maker's own grid, which this picker (a plain list, see MatisseActivity)
// does not have; they are accepted and kept.
package uama.hangzhou.image.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Set;

import uama.hangzhou.image.album.engine.ImageEngine;
import uama.hangzhou.image.album.filter.Filter;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;
import uama.hangzhou.image.album.ui.MatisseActivity;
import uama.hangzhou.image.album.ui.SelectionSpec;

public final class SelectionCreator {

    private final Activity activity;
    private final Fragment fragment;
    private final SelectionSpec spec = new SelectionSpec();

    SelectionCreator(Activity activity, Fragment fragment, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.fragment = fragment;
        spec.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** Offers the camera beside the pictures (needs captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen. */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; the result comes to the fragment's or activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        SelectionSpec.setCurrent(spec);
        Intent intent = new Intent(activity, MatisseActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
