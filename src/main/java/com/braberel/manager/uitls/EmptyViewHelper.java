/*
 * Builds placeholder views for empty lists and loading states by inflating layouts, and fills in
 * the image and text of an empty view. The overloads all end in the five-argument createEmptyView,
 * which uses the main_background color as the default background. setupEmptyView switches an
 * existing empty view between search and ordinary wording.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;

public class EmptyViewHelper {

    public static View createEmptyView(Context context, int backgroungColor, ViewGroup parent, int emptyResourceId,  final CharSequence emptyInfo) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // returned view itself.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, parent, false);
        // backgroungColor is a resolved ARGB color value, not a color resource id.
        emptyView.setBackgroundColor(backgroungColor);
        ImageView imageView = emptyView.findViewById(R.id.empty_image);
        TextView textView = emptyView.findViewById(R.id.empty_text);
        imageView.setImageResource(emptyResourceId);
        textView.setText(emptyInfo);
        return emptyView;
    }

    public static View createEmptyView(Context context, ViewGroup parent, int emptyResourceId,  final int emptyInfo){
        // emptyInfo is a string resource id, resolved to text here.
        return createEmptyView(context, ContextCompat.getColor(context, R.color.main_background), parent, emptyResourceId, context.getString(emptyInfo));
    }

    /**
     * Like the string resource variant, with the text given as is.
     */
    public static View createEmptyView(Context context, ViewGroup parent, int emptyResourceId,  final CharSequence emptyInfo){
        return createEmptyView(context, ContextCompat.getColor(context, R.color.main_background), parent, emptyResourceId, emptyInfo);
    }

    public static void setupEmptyView(View emptyView, boolean isSearch) {
        // emptyView must contain empty_image and empty_text, as a view built by createEmptyView
        // does.
        ImageView imageView = emptyView.findViewById(R.id.empty_image);
        TextView textView = emptyView.findViewById(R.id.empty_text);
        imageView.setImageResource(isSearch ? R.drawable.common_none_search_content : R.drawable.common_none_content);
        textView.setText(isSearch ? R.string.no_content_for_search : R.string.no_content_for_now);
    }

    public static View createDefaultEmptyView(Context context, ViewGroup parent) {
        return createEmptyView(context, parent, R.drawable.common_none_content,  R.string.no_content_for_now);
    }

    public static View createDefaultSearchEmptyView(Context context, ViewGroup parent) {
        return createEmptyView(context, parent, R.drawable.common_none_search_content,  R.string.no_content_for_search);
    }

    public static View createLoadView(Context context, ViewGroup parent){
        // Like the empty views, this is inflated without being attached to parent.
        return LayoutInflater.from(context).inflate(R.layout.layout_load_view_new, parent, false);
    }
}
