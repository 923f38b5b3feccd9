/*
 * Binds OwnersManagementActivity's views: the constructor finds the tab layout and search bar by
 * id under the given root, assigns them to the activity's fields and attaches a debounced click
 * listener to the search bar that calls goSearch. unbind reverses all of this and may run only
 * once.
 */
package com.braberel.manager.ui.owners.view.management;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.FakeSearchBar;

public class OwnersManagementActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  private OwnersManagementActivity target;

  private View searchBarView;

  @UiThread
  public OwnersManagementActivity_ViewBinding(OwnersManagementActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnersManagementActivity_ViewBinding(final OwnersManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    // One view serves as both the fakeSearchBar field and the click target, so it is kept in
    // searchBarView for detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'fakeSearchBar' and method 'goSearch'");
    target.fakeSearchBar = Utils.castView(view, R.id.search_bar, "field 'fakeSearchBar'", FakeSearchBar.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSearch();
      }
    });
  }

  @Override
  public void unbind() {
    OwnersManagementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.fakeSearchBar = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;

    super.unbind();
  }
}
