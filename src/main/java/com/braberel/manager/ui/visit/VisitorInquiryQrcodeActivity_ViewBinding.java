/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on three
 * of them to the activity's handler methods. The constructor looks up each id under the given root
 * view; a missing view makes the lookup throw, so the layout must contain every id used here. The
 * three clickable views are kept in fields so unbind can later detach their listeners. unbind
 * clears the activity's fields, removes those listeners and then lets the base class release its
 * own bindings; calling it twice throws.
 */
package com.braberel.manager.ui.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.widget.KeyValueTextView;
import com.belvabex.common.view.CommonTwoButton;

public class VisitorInquiryQrcodeActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private VisitorInquiryQrcodeActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View dialOwnerClickView;
    private View provinceShortClickView;
    private View scanPlateNumberClickView;

    public VisitorInquiryQrcodeActivity_ViewBinding(VisitorInquiryQrcodeActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorInquiryQrcodeActivity_ViewBinding(final VisitorInquiryQrcodeActivity target, View source) {
        // The base class binds its own fields first, before this class binds its own.
        super(target, source);

        this.target = target;

        target.statusIconView = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'statusIconView'", ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusView'", TextView.class);

        target.visitorInfoTitleView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_info_title, "field 'visitorInfoTitleView'", TextView.class);
        target.visitorNameView = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitorNameView'", TextView.class);
        // One lookup serves both the field and the click handler; the debouncing listener filters
        // quick repeated taps before calling dialOwner.
        View view = Utils.findRequiredView(source, R.id.tv_dial_owner, "field 'dialOwnerView' and method 'dialOwner'");
        target.dialOwnerView = Utils.castView(view, R.id.tv_dial_owner, "field 'dialOwnerView'", TextView.class);
        dialOwnerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialOwner();
            }
        });
        target.ownerAddressView = Utils.findRequiredViewAsType(source, R.id.tv_owner_address, "field 'ownerAddressView'", TextView.class);
        // Bound as a plain View, since the field is declared as View and needs no cast.
        target.visitorInfoLayout = Utils.findRequiredView(source, R.id.cl_visitor_info, "field 'visitorInfoLayout'");

        target.plateNumberTitleView = Utils.findRequiredViewAsType(source, R.id.tv_plate_number_title, "field 'plateNumberTitleView'", TextView.class);
        // The prefix view doubles as the button that opens the province picker.
        view = Utils.findRequiredView(source, R.id.tv_province_short, "field 'provinceShortView' and method 'selectProvinceShort'");
        target.provinceShortView = Utils.castView(view, R.id.tv_province_short, "field 'provinceShortView'", TextView.class);
        provinceShortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProvinceShort();
            }
        });
        target.plateNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'plateNumberEditText'", EditText.class);
        // Tapping the scan icon starts the plate scan through scanPlateNumber.
        view = Utils.findRequiredView(source, R.id.iv_scan_plate_number, "field 'scanPlateNumberView' and method 'scanPlateNumber'");
        target.scanPlateNumberView = Utils.castView(view, R.id.iv_scan_plate_number, "field 'scanPlateNumberView'", ImageView.class);
        scanPlateNumberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanPlateNumber();
            }
        });
        target.plateNumberLayout = Utils.findRequiredView(source, R.id.ll_plate_number, "field 'plateNumberLayout'");

        target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", CommonTwoButton.class);
        target.changeToPersonVisitHintView = Utils.findRequiredViewAsType(source, R.id.tv_change_to_person_visit_hint, "field 'changeToPersonVisitHintView'", TextView.class);
        // The schedule fields are typed as KeyValueTextView, so a view of another type under these
        // ids fails the cast.
        target.scheduleView = Utils.findRequiredView(source,R.id.cl_schedule_layout,"field 'scheduleView'");
        target.scheduleName = Utils.findRequiredViewAsType(source,R.id.tv_schedule_name,"field 'scheduleName'", KeyValueTextView.class);
        target.scheduleAddress = Utils.findRequiredViewAsType(source,R.id.tv_schedule_address,"field 'scheduleAddress'", KeyValueTextView.class);
        target.scheduleTime = Utils.findRequiredViewAsType(source,R.id.tv_schedule_time,"field 'scheduleTime'", KeyValueTextView.class);

    }

    @Override
    public void unbind() {
        VisitorInquiryQrcodeActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the activity is no longer referenced even while the fields below are
        // being reset.
        this.target = null;

        target.statusIconView = null;
        target.statusView = null;

        target.visitorInfoTitleView = null;
        target.visitorNameView = null;
        target.dialOwnerView = null;
        target.ownerAddressView = null;
        target.visitorInfoLayout = null;

        target.plateNumberTitleView = null;
        target.provinceShortView = null;
        target.plateNumberEditText = null;
        target.scanPlateNumberView = null;
        target.plateNumberLayout = null;

        target.bottomButton = null;
        target.changeToPersonVisitHintView = null;
        target.scheduleView = null;
        target.scheduleName = null;
        target.scheduleAddress = null;
        target.scheduleTime = null;


        // Removing the listeners stops these views from calling into the activity after unbinding.
        dialOwnerClickView.setOnClickListener(null);
        dialOwnerClickView = null;
        provinceShortClickView.setOnClickListener(null);
        provinceShortClickView = null;
        scanPlateNumberClickView.setOnClickListener(null);
        scanPlateNumberClickView = null;

        // Base bindings are released last, after this class's own.
        super.unbind();
    }
}
