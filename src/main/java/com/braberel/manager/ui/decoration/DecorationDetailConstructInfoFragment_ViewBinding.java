/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on
 * four views to the fragment's handler methods. The constructor looks up each required view by id
 * and casts it to the field's type. For the clickable views, it also keeps the view and installs a
 * debouncing listener. unbind undoes this by clearing the fields and the listeners, and works once
 * per instance.
 */
package com.braberel.manager.ui.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.NormalTextItemLayout;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class DecorationDetailConstructInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DecorationDetailConstructInfoFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View ntConstructionModeClickView;
  private View ntCompanyNameClickView;
  private View ntNoDataClickView;
  private View llNameClickView;

  public DecorationDetailConstructInfoFragment_ViewBinding(
      final DecorationDetailConstructInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so every
    // id looked up here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.nt_constructionMode, "field 'ntConstructionMode' and method 'onUpdateCompany'");
    target.ntConstructionMode = Utils.castView(view, R.id.nt_constructionMode, "field 'ntConstructionMode'", NormalTextItemLayout.class);
    ntConstructionModeClickView = view;
    // DebouncingOnClickListener merges taps that come in quick succession into one handler call,
    // so a double tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateCompany();
      }
    });
    // The mode row and the company-name row both lead to the same handler.
    view = Utils.findRequiredView(source, R.id.nt_company_name, "field 'ntCompanyName' and method 'onUpdateCompany'");
    target.ntCompanyName = Utils.castView(view, R.id.nt_company_name, "field 'ntCompanyName'", NormalTextItemLayout.class);
    ntCompanyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateCompany();
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.rvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.rv_businessLicense, "field 'rvBusinessLicense'", RecyclerView.class);
    target.rvCertificate = Utils.findRequiredViewAsType(source, R.id.rv_certificate, "field 'rvCertificate'", RecyclerView.class);
    target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nt_no_data, "field 'ntNoData' and method 'onNoDataClick'");
    target.ntNoData = Utils.castView(view, R.id.nt_no_data, "field 'ntNoData'", NormalTextItemLayout.class);
    ntNoDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoDataClick();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rlHasCode = Utils.findRequiredViewAsType(source, R.id.rl_has_code, "field 'rlHasCode'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.llCompanyDetail = Utils.findRequiredViewAsType(source, R.id.ll_company_detail, "field 'llCompanyDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DecorationDetailConstructInfoFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntConstructionMode = null;
    target.ntCompanyName = null;
    target.rvBusinessLicense = null;
    target.rvCertificate = null;
    target.imgHeadPortrait = null;
    target.ntNoData = null;
    target.tvPhone = null;
    target.viewLine = null;
    target.tvName = null;
    target.llName = null;
    target.rlHasCode = null;
    target.refreshLayout = null;
    target.llCompanyDetail = null;

    // Removing the listeners drops the views' references to the fragment through the listener
    // closures.
    ntConstructionModeClickView.setOnClickListener(null);
    ntConstructionModeClickView = null;
    ntCompanyNameClickView.setOnClickListener(null);
    ntCompanyNameClickView = null;
    ntNoDataClickView.setOnClickListener(null);
    ntNoDataClickView = null;
    llNameClickView.setOnClickListener(null);
    llNameClickView = null;
  }
}
