/*
 * Base screen for an inspection detail. It binds every view of activity_inspection_detail, reads
 * the title from the intent, and handles the charger dial button. Subclasses fill the views and
 * supply the charger's number through getChargerUserMobile.
 */
package com.braberel.manager.ui.inspection;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.view.OperationStepView;
import com.belvabex.common.view.CommonTwoButton;

public class InspectionDetailActivity extends BaseTitleLoadViewActivity {
    /**
     * The intent extra keys shared with subclasses. InspectedTaskDetailActivity.start writes them
     * and this class reads the title back.
     */
    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_LOG_ID = "logId";

    @BindView(R.id.inspection_type)
    TextView typeView;
    @BindView(R.id.inspection_category)
    TextView categoryView;
    @BindView(R.id.decoration_phase_layout)
    LinearLayout decorationPhaseLayout;
    @BindView(R.id.decoration_phase)
    TextView decorationPhaseView;
    @BindView(R.id.dp_arrow_mark)
    ImageView dpArrowMark;
    @BindView(R.id.charger_layout)
    View chargerLayout;
    @BindView(R.id.charger_view)
    TextView chargerView;
    @BindView(R.id.button_dial_charger)
    View dialChargerButton;
    @BindView(R.id.plan_time)
    TextView planTimeView;
    @BindView(R.id.interval)
    TextView intervalView;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.done_time)
    TextView doneTimeView;
    @BindView(R.id.inspection_result)
    TextView resultView;
    @BindView(R.id.image_layout)
    RecyclerView imageLayout;
    @BindView(R.id.remark)
    TextView remarkView;
    @BindView(R.id.located_position)
    TextView locatedPositionView;
    @BindView(R.id.button_dial_inspect_man)
    LinearLayout dialInspectManButton;
    @BindView(R.id.inspect_man)
    TextView inspectManView;
    @BindView(R.id.button_complete_inspection)
    CommonTwoButton completeInspectionButton;

    // 抽查巡检
    @BindView(R.id.check_info_cl)
    ConstraintLayout check_info_cl;
    @BindView(R.id.tv_check_username)
    TextView checkUsernameView;
    @BindView(R.id.tv_check_time)
    TextView checkTimeView;
    @BindView(R.id.tv_check_content)
    TextView checkContentView;

    @BindView(R.id.check_result)
    AppCompatImageView checkResultView;


    @BindView(R.id.osv_step)
    OperationStepView operationStepView;   // 操作步骤

    @BindView(R.id.content_container)
    LinearLayout contentContainer;

    /**
     * Treats inspection type "3" as decoration. Subclasses use this to decide whether to show the
     * decoration-phase and charger rows.
     */
    protected boolean isDecoration(String type) {
        return "3".equals(type);
    }

    /**
     * Treats inspection type "2" as empty room. Together with type "3", it shows the charger row.
     */
    protected boolean isEmptyRoom(String type) {
        return "2".equals(type);
    }

    @Override
    protected String getTitleString() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @OnClick(R.id.button_dial_charger)
    public void dialCharger() {
        // An empty or null number ends the tap silently. A call dialog opens only when a subclass
        // returns a real number.
        String phoneNumber = getChargerUserMobile();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        DialogManager.sendCall(this, phoneNumber);
    }

    /**
     * The default is empty, which turns off charger dialing until a subclass overrides this.
     */
    protected String getChargerUserMobile() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inspection_detail;
    }

    /**
     * Left empty on purpose for subclasses. The base screen has nothing to set up beyond its view
     * bindings.
     */
    @Override
    protected void setContent() {
    }
}
