/*
 * Binds the views of PanelUploadActivity for ButterKnife. The constructor finds each annotated
 * field's view by id under the given root, and unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view, so the layout must already be set. unbind
 * nulls target on its first call, so a second call throws.
 */
package com.braberel.manager.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.ImageViewPage;
import com.braberel.manager.view.PanelReadValueView;
import com.braberel.manager.widget.CommonMenuItem;
import com.belvabex.common.view.CommonBottomButton;

public class PanelUploadActivity_ViewBinding implements Unbinder {
	private PanelUploadActivity target;

	public PanelUploadActivity_ViewBinding(PanelUploadActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PanelUploadActivity_ViewBinding(PanelUploadActivity target, View source) {
		this.target = target;

		// Each lookup throws if the root has no view with that id or the view has another type.
		// The quoted field name goes into that message.
		target.ntPanelName = Utils.findRequiredViewAsType(source, R.id.nt_panel_name, "field 'ntPanelName'", CommonMenuItem.class);
		target.ntPanelSerialnum = Utils.findRequiredViewAsType(source, R.id.nt_panel_serialnum, "field 'ntPanelSerialnum'", CommonMenuItem.class);
		target.ntPanelLocation = Utils.findRequiredViewAsType(source, R.id.nt_panel_location, "field 'ntPanelLocation'", CommonMenuItem.class);
		target.ntPanelTime = Utils.findRequiredViewAsType(source, R.id.nt_panel_time, "field 'ntPanelTime'", CommonMenuItem.class);
		target.ntCurReadout = Utils.findRequiredViewAsType(source, R.id.nt_cur_readout, "field 'ntCurReadout'", CommonMenuItem.class);
		target.panelReadValueView = Utils.findRequiredViewAsType(source, R.id.current_panel_read_value, "field 'panelReadValueView'", PanelReadValueView.class);
		target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", CommonBottomButton.class);
		// picView is declared as a plain View, so it is looked up without a type cast.
		target.picView = Utils.findRequiredView(source, R.id.ll_pic_list, "field 'picView'");
		target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", ImageViewPage.class);
	}

	@Override
	public void unbind() {
		PanelUploadActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity holds no references to the bound views.
		target.ntPanelName = null;
		target.ntPanelSerialnum = null;
		target.ntPanelLocation = null;
		target.ntPanelTime = null;
		target.ntCurReadout = null;
		target.panelReadValueView = null;
		target.uploadBtn = null;
		target.picView = null;
		target.imgViewPage = null;
	}
}
