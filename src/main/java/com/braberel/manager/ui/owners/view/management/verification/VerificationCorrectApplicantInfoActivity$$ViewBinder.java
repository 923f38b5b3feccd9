/*
 * Binds the activity's layout views to its fields and wires three views to its click handlers:
 * address and identity views open their pickers, and the save button triggers saving. The
 * superclass binding runs first so inherited fields are set before these. Each lookup uses
 * findRequiredView, so a layout lacking one of these ids fails at bind time; the quoted string
 * names the field or method in that failure message. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. Unbind clears the four view fields
 * after the superclass clears its own. The save button has no field, so only its listener is set.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity$$ViewBinder;

public class VerificationCorrectApplicantInfoActivity$$ViewBinder<T extends com.braberel.manager.ui.owners.view.management.verification.VerificationCorrectApplicantInfoActivity> extends BaseTitleLoadViewActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.phone_view, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone_view, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'chooseAddress'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chooseAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.identity_view, "field 'identityView' and method 'chooseIdentity'");
    target.identityView = finder.castView(view, R.id.identity_view, "field 'identityView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chooseIdentity();
      }
    });
    view = finder.findRequiredView(source, R.id.button_save_and_Pass, "method 'saveAndPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.saveAndPass();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.nameView = null;
    target.phoneView = null;
    target.addressView = null;
    target.identityView = null;
  }
}
