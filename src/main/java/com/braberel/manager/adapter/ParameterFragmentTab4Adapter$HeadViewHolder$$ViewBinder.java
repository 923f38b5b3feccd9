/*
 * Binds and clears the header holder's title view for ParameterFragmentTab4Adapter.
 */
package com.braberel.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;

public class ParameterFragmentTab4Adapter$HeadViewHolder$$ViewBinder<T extends ParameterFragmentTab4Adapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fails with the quoted field description if the inflated header has no tv_head view.
    target.tvHead = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'"), R.id.tv_head, "field 'tvHead'");
  }

  @Override
  public void unbind(T target) {
    // Drops the reference so the holder no longer keeps the view.
    target.tvHead = null;
  }
}
