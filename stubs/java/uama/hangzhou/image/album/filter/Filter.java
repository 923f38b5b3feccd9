// Replacement of the maker's image-album (picker) library, written from the app's callers: a rule
// a picked picture must pass (e.g. the app's GifSizeFilter); a refused picture is left out of the
// result and the reason is shown to the user.
package uama.hangzhou.image.album.filter;

import android.content.Context;

import uama.hangzhou.image.album.internal.entity.Item;

public abstract class Filter {

    /** Null to accept item, or the reason it is refused. */
    public abstract String filter(Context context, Item item);
}
