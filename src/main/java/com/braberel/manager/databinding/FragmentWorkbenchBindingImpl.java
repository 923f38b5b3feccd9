/*
 * Gives the workbench fragment's layout typed references to its views. A static table maps 165
 * view ids to slots 3 to 167 of an array, and the public constructor has the data-binding runtime
 * fill that array by walking the inflated hierarchy. Slots 0 to 2 are not in the table and are
 * filled from the views' binding tags instead. The private constructor casts the slots and hands
 * them to the base class. The layout declares no variables or observables, so the only state is a
 * dirty-flag word: the constructor sets it through invalidateAll, and executeBindings merely
 * clears it when the scheduled rebind runs.
 */
package com.braberel.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.manager.R;

/**
 * Concrete binding for the workbench layout; the typed view fields live in
 * FragmentWorkbenchBinding, and this class fills them and keeps only the dirty-flag bookkeeping
 * and one extra view of its own.
 */
public class FragmentWorkbenchBindingImpl extends FragmentWorkbenchBinding  {

    /**
     * Null tells mapBindings the layout has no included layouts needing their own binding objects,
     * so no slot holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings fills; every slot index
     * here lies between 3 and 167, and the same index is used when the private constructor reads
     * the array back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance; nothing after this
        // block writes to it.
        sViewsWithIds = new SparseIntArray();
        // Worked case: a view with id cl_top_info lands in bindings[3], which the private
        // constructor passes to the base class cast as a plain View.
        sViewsWithIds.put(R.id.cl_top_info, 3);
        sViewsWithIds.put(R.id.cl_top_bg, 4);
        // Slot 5 is passed on as a plain View, so any widget type may carry this id without
        // breaking the cast.
        sViewsWithIds.put(R.id.security_tool_bar, 5);
        // Slot 6 is cast to CoordinatorLayout in the private constructor, so the view with this id
        // must be one or a subclass, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.normal_content, 6);
        // Slot 7 becomes the first view argument to the base constructor, cast to AppBarLayout.
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.cl_tab_info, 8);
        sViewsWithIds.put(R.id.cl_tab_layout, 9);
        sViewsWithIds.put(R.id.tv_backlog, 10);
        sViewsWithIds.put(R.id.view_indicator_1, 11);
        sViewsWithIds.put(R.id.tv_overtime, 12);
        sViewsWithIds.put(R.id.view_indicator_2, 13);
        sViewsWithIds.put(R.id.tv_notify_setting, 14);
        // This id comes from the com.belvabex.common R class rather than this module's R. Its value is
        // resolved from that class, so it cannot be swapped for a same-named local id.
        sViewsWithIds.put(com.belvabex.common.R.id.view_pager, 15);
        // Slot 16 is cast to NestedScrollView; the slot numbers follow no type order, so a changed
        // type must be matched by its slot, not its position here.
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.iv_top_bg, 17);
        sViewsWithIds.put(R.id.cl_user_info, 18);
        sViewsWithIds.put(R.id.view_bg_1, 19);
        sViewsWithIds.put(R.id.view_user_content_bg, 20);
        sViewsWithIds.put(R.id.iv_head_bg, 21);
        // Slot 22 is cast to the app's CircleImgView, so changing this view's type in the layout
        // requires the cast in the private constructor to change with it.
        sViewsWithIds.put(R.id.icon_user_head, 22);
        sViewsWithIds.put(R.id.tv_user_name, 23);
        sViewsWithIds.put(R.id.cl_security_duty_status, 24);
        sViewsWithIds.put(R.id.iv_duty_status, 25);
        sViewsWithIds.put(R.id.tv_duty_status, 26);
        sViewsWithIds.put(R.id.cl_security_patrol_status, 27);
        sViewsWithIds.put(R.id.iv_work_status, 28);
        sViewsWithIds.put(R.id.tv_work_status, 29);
        sViewsWithIds.put(R.id.tv_community_name, 30);
        sViewsWithIds.put(R.id.tv_user_badge, 31);
        sViewsWithIds.put(R.id.cl_project_leader_head_info, 32);
        sViewsWithIds.put(R.id.tv_data_statistics, 33);
        sViewsWithIds.put(R.id.tv_switch_project_data, 34);
        sViewsWithIds.put(R.id.tv_switch_personal_data, 35);
        sViewsWithIds.put(R.id.tv_task_calendar, 36);
        sViewsWithIds.put(R.id.cl_important_task_percent_info, 37);
        sViewsWithIds.put(R.id.cl_important_task_percent_title, 38);
        sViewsWithIds.put(R.id.cl_elevator_task_finish_info, 39);
        sViewsWithIds.put(R.id.tv_elevator_task_finish_number, 40);
        sViewsWithIds.put(R.id.tv_elevator_task_finish_number_hint, 41);
        sViewsWithIds.put(R.id.cl_maint_time_less_info, 42);
        sViewsWithIds.put(R.id.tv_maint_time_less_number, 43);
        sViewsWithIds.put(R.id.tv_maint_time_less_number_hint, 44);
        sViewsWithIds.put(R.id.cl_maint_percent_info, 45);
        sViewsWithIds.put(R.id.tv_maint_percent_number, 46);
        sViewsWithIds.put(R.id.tv_maint_percent_number_symbol, 47);
        sViewsWithIds.put(R.id.tv_maint_percent_number_hint, 48);
        sViewsWithIds.put(R.id.cl_patrol_percent_info, 49);
        sViewsWithIds.put(R.id.tv_patrol_percent_number, 50);
        sViewsWithIds.put(R.id.tv_patrol_percent_number_symbol, 51);
        sViewsWithIds.put(R.id.tv_patrol_percent_number_hint, 52);
        sViewsWithIds.put(R.id.cl_meter_percent_info, 53);
        sViewsWithIds.put(R.id.tv_meter_percent_number, 54);
        sViewsWithIds.put(R.id.tv_meter_percent_number_symbol, 55);
        sViewsWithIds.put(R.id.tv_meter_percent_number_hint, 56);
        sViewsWithIds.put(R.id.cl_center_task, 57);
        sViewsWithIds.put(R.id.iv_center_top_bg, 58);
        sViewsWithIds.put(R.id.cl_manage_info, 59);
        sViewsWithIds.put(R.id.cl_guard_info, 60);
        sViewsWithIds.put(R.id.tv_current_guard_number, 61);
        sViewsWithIds.put(R.id.tv_current_guard_number_hint, 62);
        sViewsWithIds.put(R.id.cl_duty_info, 63);
        sViewsWithIds.put(R.id.tv_current_work_number, 64);
        sViewsWithIds.put(R.id.tv_current_work_number_hint, 65);
        sViewsWithIds.put(R.id.cl_patrol_info, 66);
        sViewsWithIds.put(R.id.tv_current_patrol_number, 67);
        sViewsWithIds.put(R.id.tv_current_patrol_number_hint, 68);
        sViewsWithIds.put(R.id.cl_today_patrol, 69);
        sViewsWithIds.put(R.id.cl_patrol_title, 70);
        sViewsWithIds.put(R.id.iv_today_patrol, 71);
        sViewsWithIds.put(R.id.iv_patrol_tip, 72);
        sViewsWithIds.put(R.id.cl_patrol_wait, 73);
        sViewsWithIds.put(R.id.tv_patrol_wait, 74);
        sViewsWithIds.put(R.id.tv_patrol_wait_hint, 75);
        sViewsWithIds.put(R.id.cl_patrol_already, 76);
        sViewsWithIds.put(R.id.tv_patrol_already, 77);
        sViewsWithIds.put(R.id.tv_patrol_already_hint, 78);
        sViewsWithIds.put(R.id.cl_patrol_miss, 79);
        sViewsWithIds.put(R.id.tv_patrol_miss, 80);
        sViewsWithIds.put(R.id.tv_patrol_miss_hint, 81);
        sViewsWithIds.put(R.id.cl_patrol_appeal, 82);
        sViewsWithIds.put(R.id.tv_patrol_appeal, 83);
        sViewsWithIds.put(R.id.tv_patrol_appeal_hint, 84);
        sViewsWithIds.put(R.id.cl_patrol_audit, 85);
        sViewsWithIds.put(R.id.tv_patrol_audit, 86);
        sViewsWithIds.put(R.id.tv_patrol_audit_hint, 87);
        sViewsWithIds.put(R.id.cl_today_register, 88);
        sViewsWithIds.put(R.id.iv_today_register, 89);
        sViewsWithIds.put(R.id.cl_visitor_register, 90);
        sViewsWithIds.put(R.id.tv_visitor_register, 91);
        sViewsWithIds.put(R.id.tv_visitor_register_hint, 92);
        sViewsWithIds.put(R.id.cl_car_register, 93);
        sViewsWithIds.put(R.id.tv_car_register, 94);
        sViewsWithIds.put(R.id.tv_car_register_hint, 95);
        sViewsWithIds.put(R.id.cl_today_report, 96);
        sViewsWithIds.put(R.id.iv_today_report, 97);
        sViewsWithIds.put(R.id.tv_today_report, 98);
        sViewsWithIds.put(R.id.tv_today_report_hint, 99);
        sViewsWithIds.put(R.id.cl_device_task_info, 100);
        sViewsWithIds.put(R.id.cl_device_task_title, 101);
        sViewsWithIds.put(R.id.tv_switch_date, 102);
        sViewsWithIds.put(R.id.cl_device_patrol_wait_info, 103);
        sViewsWithIds.put(R.id.tv_device_patrol_wait_number, 104);
        sViewsWithIds.put(R.id.tv_device_patrol_wait_number_hint, 105);
        sViewsWithIds.put(R.id.cl_elevator_maint_wait_info, 106);
        sViewsWithIds.put(R.id.tv_elevator_maint_wait_number, 107);
        sViewsWithIds.put(R.id.tv_elevator_maint_wait_number_hint, 108);
        sViewsWithIds.put(R.id.cl_device_maint_wait_info, 109);
        sViewsWithIds.put(R.id.tv_device_maint_wait_number, 110);
        sViewsWithIds.put(R.id.tv_device_maint_wait_number_hint, 111);
        sViewsWithIds.put(R.id.cl_elevator_maint_overtime_info, 112);
        sViewsWithIds.put(R.id.tv_elevator_maint_overtime_number, 113);
        sViewsWithIds.put(R.id.tv_elevator_maint_overtime_number_hint, 114);
        sViewsWithIds.put(R.id.cl_device_group_patrol_wait_info, 115);
        sViewsWithIds.put(R.id.tv_device_group_patrol_wait_number, 116);
        sViewsWithIds.put(R.id.tv_device_group_patrol_wait_number_hint, 117);
        sViewsWithIds.put(R.id.cl_device_group_maint_wait_info, 118);
        sViewsWithIds.put(R.id.tv_device_group_maint_wait_number, 119);
        sViewsWithIds.put(R.id.tv_device_group_maint_wait_number_hint, 120);
        sViewsWithIds.put(R.id.cl_order_report_info, 121);
        sViewsWithIds.put(R.id.cl_order_report_title, 122);
        sViewsWithIds.put(R.id.cl_owner_report_info, 123);
        sViewsWithIds.put(R.id.tv_owner_report_number, 124);
        sViewsWithIds.put(R.id.tv_owner_report_number_hint, 125);
        sViewsWithIds.put(R.id.cl_employee_report_info, 126);
        sViewsWithIds.put(R.id.tv_employee_report_number, 127);
        sViewsWithIds.put(R.id.tv_employee_report_number_hint, 128);
        sViewsWithIds.put(R.id.cl_meter_task_info, 129);
        sViewsWithIds.put(R.id.cl_meter_task_title, 130);
        sViewsWithIds.put(R.id.cl_meter_wait_info, 131);
        sViewsWithIds.put(R.id.tv_meter_wait_number, 132);
        sViewsWithIds.put(R.id.tv_meter_wait_number_hint, 133);
        sViewsWithIds.put(R.id.cl_meter_loss_info, 134);
        sViewsWithIds.put(R.id.tv_meter_loss_number, 135);
        sViewsWithIds.put(R.id.tv_meter_loss_number_hint, 136);
        sViewsWithIds.put(R.id.cl_project_task_info, 137);
        sViewsWithIds.put(R.id.cl_project_task_title, 138);
        sViewsWithIds.put(R.id.cl_check_task_info, 139);
        sViewsWithIds.put(R.id.tv_check_task_number, 140);
        sViewsWithIds.put(R.id.tv_check_task_number_hint, 141);
        sViewsWithIds.put(R.id.cl_check_problem_info, 142);
        sViewsWithIds.put(R.id.tv_check_problem_number, 143);
        sViewsWithIds.put(R.id.tv_check_problem_number_hint, 144);
        sViewsWithIds.put(R.id.cl_elevator_entrust_unfinish_info, 145);
        sViewsWithIds.put(R.id.tv_elevator_entrust_unfinish_number, 146);
        sViewsWithIds.put(R.id.tv_elevator_entrust_unfinish_number_hint, 147);
        sViewsWithIds.put(R.id.cl_fire_entrust_unfinish_info, 148);
        sViewsWithIds.put(R.id.tv_fire_entrust_unfinish_number, 149);
        sViewsWithIds.put(R.id.tv_fire_entrust_unfinish_number_hint, 150);
        sViewsWithIds.put(R.id.cl_project_4s_info, 151);
        sViewsWithIds.put(R.id.cl_project_4s_title, 152);
        sViewsWithIds.put(R.id.cl_project_4s_pending_info, 153);
        sViewsWithIds.put(R.id.tv_project_4s_pending_number, 154);
        sViewsWithIds.put(R.id.tv_project_4s_pending_number_hint, 155);
        sViewsWithIds.put(R.id.cl_project_4s_follow_info, 156);
        sViewsWithIds.put(R.id.tv_project_4s_follow_number, 157);
        sViewsWithIds.put(R.id.tv_project_4s_follow_number_hint, 158);
        sViewsWithIds.put(R.id.cl_project_4s_audit_info, 159);
        sViewsWithIds.put(R.id.tv_project_4s_audit_number, 160);
        sViewsWithIds.put(R.id.tv_project_4s_audit_number_hint, 161);
        sViewsWithIds.put(R.id.iv_security_banner, 162);
        // RecyclerView slots 163 and 166 are passed to the base class directly, with no adapter or
        // layout manager set here.
        sViewsWithIds.put(R.id.rv_security_service_list, 163);
        sViewsWithIds.put(R.id.cl_project_service_info, 164);
        sViewsWithIds.put(R.id.cl_project_service_title, 165);
        sViewsWithIds.put(R.id.rv_project_service_list, 166);
        // Barrier takes slot 167, the highest index, which is why the array passed to mapBindings
        // must hold 168 entries (167 + 1).
        sViewsWithIds.put(R.id.barrier, 167);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;

    /**
     * Used by the data-binding runtime after inflation. mapBindings walks root's hierarchy once
     * and returns an Object array of 168 slots: each view whose id is in sViewsWithIds goes to the
     * mapped slot, tagged views go to slots 0 to 2, and a slot whose view is not found stays null.
     */
    public FragmentWorkbenchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 168 must stay greater than the largest slot index used; adding a mapped view at
        // slot 168 without raising it would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 168, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and casts each slot to the type the base class declares for it, in
     * the exact argument order the base constructor expects; a slot holding another widget type
     * fails here with ClassCastException, and a null slot is passed through as null.
     */
    private FragmentWorkbenchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this layout observes no fields, which matches
        // onFieldChange always returning false. Slot 15 is cast to the common module's
        // UnScrollViewPager, tying the existing cross-module id to that type.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[167]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[142]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[139]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[118]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[115]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[109]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[145]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[148]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[134]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[129]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[130]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[131]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[122]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[123]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[159]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[156]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[151]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[153]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[152]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[164]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[165]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[137]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[138]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (com.braberel.manager.view.CircleImgView) bindings[22]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[162]
            , (android.widget.ImageView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[166]
            , (androidx.recyclerview.widget.RecyclerView) bindings[163]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[143]
            , (android.widget.TextView) bindings[144]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[147]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[149]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[133]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[160]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[157]
            , (android.widget.TextView) bindings[158]
            , (android.widget.TextView) bindings[154]
            , (android.widget.TextView) bindings[155]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (com.belvabex.common.view.UnScrollViewPager) bindings[15]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Slot 1 is the only array entry kept by this class rather than passed to the base
        // constructor, and it is cast to CollapsingToolbarLayout.
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        // Clears the binding tag mapBindings used to find this view, so the tag no longer holds
        // the marker string once mapping is done.
        this.mboundView1.setTag(null);
        // Same tag clearing for ptrLayout, a base-class field already assigned from the array by
        // the super call above.
        this.ptrLayout.setTag(null);
        // Same tag clearing for workbenchContent; it must follow the super call because the field
        // is only set there.
        this.workbenchContent.setTag(null);
        // Stores this binding on the root view, so a later lookup or bind on the same root returns
        // this instance instead of mapping the hierarchy again.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested; it replaces the
        // all-ones initial flag value with 0x1.
        invalidateAll();
    }

    /**
     * Marks the whole layout dirty and asks the runtime to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's monitor, here, in
        // hasPendingBindings and in executeBindings, so a call from another thread sees a
        // consistent value.
        synchronized(this) {
                // Bit 0 is the only flag in the mapping, so the value is assigned rather than
                // OR-ed into existing bits.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the rebind itself later runs executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. After construction the word is 0x1, so this reports
     * true until executeBindings has cleared it. No included bindings exist to consult as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; for any variableId and value the method stores nothing and
     * reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never marks the binding dirty or
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the dirty word. That word starts at
     * all ones from its field initializer, which runs once the super constructor returns, and the
     * constructor's invalidateAll then lowers it to 0x1 before the first execution.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
