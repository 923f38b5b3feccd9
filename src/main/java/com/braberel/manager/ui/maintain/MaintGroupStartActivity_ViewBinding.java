/*
 * Binds views of a MaintGroupStartActivity layout to the activity's fields and sends clicks on
 * three of them to the activity's onClick, then undoes both in unbind. The constructor finds each
 * view by id under a root view and assigns the typed result to the target's field. It also keeps
 * the three clickable views here so that unbind can detach their listeners. Call unbind at most
 * once after construction, because it clears target and a second call throws.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.MaintSceneView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonTwoButton;

public class MaintGroupStartActivity_ViewBinding implements Unbinder {
  private MaintGroupStartActivity target;

  /**
   * Kept only so unbind can remove the click listener after the matching target field has been
   * nulled.
   */
  private View viewMaintPrincipal;

  private View viewDeviceNum;

  private View viewFoldOperation;

  public MaintGroupStartActivity_ViewBinding(MaintGroupStartActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MaintGroupStartActivity_ViewBinding(final MaintGroupStartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view is not of the given
    // class. The quoted text names the field in that failure.
    target.ntMaintDate = Utils.findRequiredViewAsType(source, R.id.nt_maint_date, "field 'ntMaintDate'", NormalTextItemLayout.class);
    // The view is fetched once untyped and then cast for the field, so the same instance backs
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_maint_principal, "field 'maintPrincipalName' and method 'onClick'");
    target.maintPrincipalName = Utils.castView(view, R.id.tv_maint_principal, "field 'maintPrincipalName'", TextView.class);
    viewMaintPrincipal = view;
    // All three listeners forward to the same target.onClick, which has to tell them apart by the
    // view passed in. The debouncing base drops a tap that follows too closely after an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addressView = Utils.findRequiredViewAsType(source, R.id.cm_address, "field 'addressView'", CommonMenuItem.class);
    view = Utils.findRequiredView(source, R.id.cm_device_num, "field 'deviceNumView' and method 'onClick'");
    target.deviceNumView = Utils.castView(view, R.id.cm_device_num, "field 'deviceNumView'", CommonMenuItem.class);
    viewDeviceNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContentCheck = Utils.findRequiredViewAsType(source, R.id.ll_content_check, "field 'llContentCheck'", LinearLayout.class);
    target.maintDo = Utils.findRequiredViewAsType(source, R.id.maint_do, "field 'maintDo'", CommonTwoButton.class);
    // supplementView and maintView are bound as plain View with no cast, so any view type with
    // these ids is accepted.
    target.supplementView = Utils.findRequiredView(source, R.id.ll_supplement_view, "field 'supplementView'");
    target.etContentAdd = Utils.findRequiredViewAsType(source, R.id.et_content_add, "field 'etContentAdd'", EditText.class);
    target.maintTitleView = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'maintTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fold_operation, "field 'foldOperationView' and method 'onClick'");
    target.foldOperationView = Utils.castView(view, R.id.tv_fold_operation, "field 'foldOperationView'", TextView.class);
    viewFoldOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.maintView = Utils.findRequiredView(source, R.id.ll_maint_view, "field 'maintView'");
    target.maintSceneView = Utils.findRequiredViewAsType(source, R.id.maint_scene, "field 'maintSceneView'", MaintSceneView.class);
  }

  @Override
  public void unbind() {
    MaintGroupStartActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntMaintDate = null;
    target.maintPrincipalName = null;
    target.addressView = null;
    target.deviceNumView = null;
    target.llContentCheck = null;
    target.maintDo = null;
    target.supplementView = null;
    target.etContentAdd = null;
    target.maintTitleView = null;
    target.foldOperationView = null;
    target.maintView = null;
    target.maintSceneView = null;

    // Removing the listeners drops the views' link back to the activity, because each anonymous
    // listener captures target.
    viewMaintPrincipal.setOnClickListener(null);
    viewMaintPrincipal = null;
    viewDeviceNum.setOnClickListener(null);
    viewDeviceNum = null;
    viewFoldOperation.setOnClickListener(null);
    viewFoldOperation = null;
  }
}
