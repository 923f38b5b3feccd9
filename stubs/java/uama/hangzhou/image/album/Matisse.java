// Replacement of the maker's image-album (picker) library, written from the app's callers: the
// entry point of the picture picker (Matisse.from(activity).choose(...)...forResult(code)) and the
// reader of its result.
package uama.hangzhou.image.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import uama.hangzhou.image.album.ui.MatisseActivity;

public final class Matisse {

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The result then comes to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    /**
     * Starts a selection of pictures of the given types; mediaTypeExclusive is kept for the chain
     * (this picker offers pictures only).
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, fragment, mimeTypes);
    }

    /** Local file paths of the chosen pictures, in the order chosen; empty when none. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
