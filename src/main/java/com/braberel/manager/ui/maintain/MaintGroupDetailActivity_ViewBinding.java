/*
 * Assigns the detail activity's view fields from views found by ID under a source view, and sends
 * clicks on the device-number row and the executor line to the activity's onClick.
 * Utils.findRequiredView and castView fail when a view is missing or has the wrong type, and the
 * quoted field description names the field in that failure. unbind undoes this once: it nulls
 * every bound field and removes both click listeners, and a second call throws.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.widget.CommonMenuItem;

public class MaintGroupDetailActivity_ViewBinding implements Unbinder {
  private MaintGroupDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View deviceNumClickView;

  private View excutorClickView;

  /**
   * Uses the activity window's decor view as the search root, so any view in the layout given to
   * setContentView can be found.
   */
  public MaintGroupDetailActivity_ViewBinding(MaintGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintGroupDetailActivity_ViewBinding(final MaintGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ntMaintDate = Utils.findRequiredViewAsType(source, R.id.nt_maint_date, "field 'ntMaintDate'", NormalTextItemLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.cm_address, "field 'addressView'", CommonMenuItem.class);
    // Found first as a plain View, because the same view serves as both the field and the click
    // source; castView then checks that it is a CommonMenuItem.
    view = Utils.findRequiredView(source, R.id.cm_device_num, "field 'deviceNumView' and method 'onClick'");
    target.deviceNumView = Utils.castView(view, R.id.cm_device_num, "field 'deviceNumView'", CommonMenuItem.class);
    deviceNumClickView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap opens the
    // device page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.supplementView = Utils.findRequiredView(source, R.id.ll_supplement_view, "field 'supplementView'");
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.contentAddView = Utils.findRequiredViewAsType(source, R.id.et_content_add, "field 'contentAddView'", TextView.class);
    target.imgTel2 = Utils.findRequiredViewAsType(source, R.id.img_tel2, "field 'imgTel2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_excutor, "field 'tvExcutor' and method 'onClick'");
    target.tvExcutor = Utils.castView(view, R.id.tv_excutor, "field 'tvExcutor'", NewLineTextView.class);
    excutorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ntStartTime = Utils.findRequiredViewAsType(source, R.id.nt_start_time, "field 'ntStartTime'", NormalTextItemLayout.class);
    target.ntFinishTime = Utils.findRequiredViewAsType(source, R.id.nt_finish_time, "field 'ntFinishTime'", NormalTextItemLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", CommonMenuItem.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mScenePicView = Utils.findRequiredViewAsType(source, R.id.rv_scene_pic_list, "field 'mScenePicView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintGroupDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind is rejected instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntMaintDate = null;
    target.addressView = null;
    target.deviceNumView = null;
    target.supplementView = null;
    target.llContentView = null;
    target.contentAddView = null;
    target.imgTel2 = null;
    target.tvExcutor = null;
    target.ntStartTime = null;
    target.ntFinishTime = null;
    target.imageLayout = null;
    target.tvRemark = null;
    target.ll = null;
    target.mScenePicView = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener.
    deviceNumClickView.setOnClickListener(null);
    deviceNumClickView = null;
    excutorClickView.setOnClickListener(null);
    excutorClickView = null;
  }
}
