/*
 * Binds one inspection point per row: a header with serial-number title, serial number, installed
 * location and start-button icon, then an inner container refilled with one layout_inspection_item
 * view per task in the point's inspectList. Each task gets the same status rewrite as the
 * single-item adapter, where a "1" task with a pending upload becomes "8". The start button is
 * enabled only when at least one task is still "1" after that rewrite. Start-button taps go to the
 * registered Listener with the row's adapter position. Task-row taps open a detail screen or show
 * a toast, depending on the task's status.
 */
package com.braberel.manager.ui.inspection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity;
import com.braberel.manager.ui.inspection.ToInspectTaskDetailActivity;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

/**
 * 巡更点
 */

public class InspectionManagementAdapter extends BaseQuickAdapter<InspectionDeviceBean> {

    /**
     * Callback for the per-row start button; receives the adapter position of the inspection point
     * whose button was tapped.
     */
    public interface Listener {
        void onButtonClick(int position);
    }

    /**
     * Set through setListener; while it is null, start-button taps do nothing.
     */
    private Listener listener;


    public InspectionManagementAdapter() {
        super(R.layout.inspection_management_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InspectionDeviceBean data) {

        final String inspectMethod = StringUtils.newString(data.getInspectMethod());

        LinearLayout locationWrap = helper.getView(R.id.inspect_with_position);
        TextView unknownLocationView = helper.getView(R.id.inspect_no_position);


        // Method "4" shows the no-position text and hides the location block, and every other
        // method does the reverse, so exactly one of the two is visible.
        unknownLocationView.setVisibility(
                "4".equals(inspectMethod) ?
                        View.VISIBLE : View.GONE);

        locationWrap.setVisibility(
                "4".equals(inspectMethod) ?
                        View.GONE : View.VISIBLE);


        // For method "5" the serial number is blanked, while its title still comes from
        // getSNTitle.
        helper.setText(R.id.sn_title, InspectionHelper.getSNTitle(inspectMethod))
                .setText(R.id.serial_number, "5".equals(inspectMethod) ?
                        "" : StringUtils.newString(data.getInspectNum()))
                .setText(R.id.installed_location, StringUtils.newString(data.getLocation()))
                .setImageResource(R.id.button_icon, InspectionHelper.getButtonIconRes(inspectMethod))
                .addOnClickListener(R.id.button_start_inspection);

        View button = helper.getView(R.id.button_start_inspection);
        // The position is read at click time rather than at bind time, so it stays correct after
        // rows move; RecyclerView can report NO_POSITION while the row is being removed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(helper.getAdapterPosition());
                }
            }
        });

        final List<InspectionItemBean> inspectList = data.getInspectList();
        LinearLayout itemContainer = helper.getView(R.id.item_container);
        // Row views are recycled, so the container is emptied before inflating; without this, task
        // views from earlier binds would pile up.
        itemContainer.removeAllViews();

        // Set when any task is still to be inspected after the upload rewrite; this decides the
        // start button's enabled state after the loop.
        boolean hasToInspect = false;
        // A null or empty inspectList leaves the container empty and the button disabled.
        for (int i = 0; inspectList != null && i < inspectList.size(); i++) {
            InspectionItemBean bean = inspectList.get(i);
            // The index is captured so the click handler looks the task up at click time and reads
            // its status then, including any "8" written further down during binding.
            final int index = i;
            View root = LayoutInflater.from(mContext).
                    inflate(R.layout.layout_inspection_item, itemContainer, false);
            itemContainer.addView(root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InspectionItemBean inspectionItemBean = inspectList.get(index);
                    if (inspectionItemBean != null) {
                        String inspectStatus = StringUtils.newString(inspectionItemBean.getInspectStatus());
                        // Status "2" opens the finished-task detail and "8" only shows a toast
                        // that the task awaits upload. Status "1" opens the to-inspect detail only
                        // when the point's method is "4". Any other status or method does nothing
                        // on click.
                        if ("2".equals(inspectStatus)) {
                            // 到已巡更任务详情
                            InspectedTaskDetailActivity.start(mContext, inspectionItemBean.getInspectSite(),
                                    inspectionItemBean.getInspectLogId());
                        } else if ("8".equals(inspectStatus)) {
                            // 待上传，提示
                            CustomToast.makeToast(mContext, mContext.getString(R.string.hint_to_upload_inspection_clicked));
                        } else if ("1".equals(inspectStatus)) {
                            // 根据巡更记录ID到任务详情
                            String inspectLogId = StringUtils.newString(inspectionItemBean.getInspectLogId());
                            if ("4".equals(inspectMethod)) {
                                ToInspectTaskDetailActivity.startForResult(mContext,
                                        inspectionItemBean.getInspectSite(), inspectLogId,
                                        1);
                            }
                        }
                    }
                }
            });
            TextView inspectionLocation = root.findViewById(R.id.inspection_location);
            inspectionLocation.setText(StringUtils.newString(bean.getInspectSite()));

            TextView tvStatus = root.findViewById(R.id.status);
            String status = StringUtils.newString(bean.getInspectStatus());
            String inspectLogId = StringUtils.newString(bean.getInspectLogId());
            // A "1" task whose log id isToUpload is stored as "8" on the bean, so it neither
            // counts toward hasToInspect nor opens the to-inspect screen.
            if (status.equals("1")
                    && InspectionHelper.isToUpload(inspectLogId)) {
                // 如果是待巡更，且本地有已巡更未上传的，status设为8（待上传）
                status = "8";
                bean.setInspectStatus(status);
            }
            tvStatus.setText(InspectionHelper.getStatusText(status));
            tvStatus.setTextColor(InspectionHelper.getStatusColor(status));
            if (status.equals("1")) {
                hasToInspect = true;
            }

            TextView inspectionTypeTv = root.findViewById(R.id.inspection_type);
            inspectionTypeTv.setText(InspectionHelper.getTypeText(StringUtils.newString(bean.getInspectType())));
            TextView inspectCategory = root.findViewById(R.id.inspect_category);
            // The category text is set only when a first category name exists; otherwise the
            // inflated view keeps its layout default.
            if (bean != null && !TextUtils.isEmpty(bean.getFirstCategoryName())) {
                inspectCategory.setText(String.format("%s - %s",
                        bean.getFirstCategoryName(), bean.getSecondCategoryName()));
            }

            TextView planTimeTv = root.findViewById(R.id.plan_time);
            String planEndTime = StringUtils.newString(bean.getPlanEndTime());
            // Shown as month and day only, like the single-item adapter.
            planTimeTv.setText(DateUtils.formatDateTime(planEndTime, "yyyy-MM-dd HH:mm:ss", "MM-dd"));

            LinearLayout linearLayout = root.findViewById(R.id.real_time_ly);
            TextView realTimeTv = root.findViewById(R.id.real_time);
            AppCompatImageView checkResult = root.findViewById(R.id.check_result);

            // The actual end time row and the result icon appear only for finished tasks (status
            // "2"); that time is shown as month-day hour:minute.
            if (TextUtils.equals("2", bean.getInspectStatus())) {
                linearLayout.setVisibility(View.VISIBLE);
                String realEndTime = StringUtils.newString(bean.getRealEndTime());
                realTimeTv.setText(DateUtils.formatDateTime(realEndTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));

                // Check result 1 shows the qualified icon and 2 the not-qualified icon; any other
                // value hides the icon.
                if (bean.getCheckResult() == 1 || bean.getCheckResult() == 2) {
                    checkResult.setVisibility(View.VISIBLE);
                    if (bean.getCheckResult() == 1) {
                        checkResult.setImageResource(R.mipmap.qualified);
                    } else {
                        checkResult.setImageResource(R.mipmap.not_qualified);
                    }
                } else {
                    checkResult.setVisibility(View.GONE);
                }
            } else {
                linearLayout.setVisibility(View.GONE);
                checkResult.setVisibility(View.GONE);
            }

        }
        // Set after the loop so it reflects every task. Tasks with statuses "2" and "8" leave the
        // button disabled, and adding one "1" task enables it.
        button.setEnabled(hasToInspect);
    }

    /**
     * Replaces any earlier listener; passing null stops start-button callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
