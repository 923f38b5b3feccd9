/*
 * Shows a list of decoration stages as styled checkboxes and returns the chosen ones to the
 * caller. goForResult packs the radio flag, the preselected stages and the full stage list into
 * the intent. setContent reads them, marks matching stages selected, builds the rows and wires the
 * bottom button. Each checkbox's position in cbs matches its stage's position in data, and
 * onCheckedChanged relies on this to keep DecorationStage.isSelect in step with the UI. In radio
 * mode preCheckBox tracks the single checked row, and onSubmit gathers the selected stages and
 * finishes with RESULT_OK.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.decoration.bean.DecorationStage;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;

public class DecorationStateChoiceActivity extends BaseTitleLoadViewActivity implements CompoundButton.OnCheckedChangeListener{
    /**
     * Result key: it holds one DecorationStage in radio mode and a list of them otherwise, so the
     * receiver must read it in the same mode it asked for.
     */
    public static final String RESULT_SELECT_STAGE = "RESULT_SELECT_STAGE";
    public static final String PARAMS_IS_RADIO = "PARAMS_IS_RADIO";
    public static final String PARAMS_SELECT_STAGE= "PARAMS_SELECT_STAGE";
    public static final String PARAMS_DATA = "PARAMS_DATA";

    @BindView(R.id.tv_submit)
    CommonBottomButton tvSubmit;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    private boolean isRadio;
    private ArrayList<DecorationStage> data;
    /**
     * Same order as data, so a row's index here finds its stage.
     */
    private ArrayList<CheckBox> cbs = new ArrayList<>();
    /**
     * Only assigned in radio mode, either from a preselected stage in updateUI or when a row is
     * checked.
     */
    private CheckBox preCheckBox;//记录前一个状态

    private ArrayList<DecorationStage> selectStages  = new ArrayList<>();

    /**
     * The result comes back through requestCode; selectStages only marks rows as preselected,
     * while data is the list that is shown.
     */
    public static void goForResult(Context context, boolean isRadio, ArrayList<DecorationStage> selectStages, ArrayList<DecorationStage> data, int requestCode){
        Intent intent = new Intent(context, DecorationStateChoiceActivity.class);
        intent.putExtra(PARAMS_IS_RADIO, isRadio);
        intent.putParcelableArrayListExtra(PARAMS_SELECT_STAGE, selectStages);
        intent.putParcelableArrayListExtra(PARAMS_DATA, data);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void setContent() {
        // A missing flag defaults to single-choice.
        isRadio = getIntent().getBooleanExtra(PARAMS_IS_RADIO, true);
        selectStages = getIntent().getParcelableArrayListExtra(PARAMS_SELECT_STAGE);
        data = getIntent().getParcelableArrayListExtra(PARAMS_DATA);
        // Stages found in selectStages, as judged by DecorationStage.equals, get their select flag
        // set before the rows are drawn, so those rows start checked. An empty or absent data list
        // shows a toast and closes the screen instead.
        if(!ListUtils.isListEmpty(data)){
            for(DecorationStage stage : data){
                for(DecorationStage stage1 : selectStages){
                    if(stage1.equals(stage)){
                        stage.setSelect(true);
                    }
                }
            }
            updateUI();
        }else {
            CustomToast.makeToast(this, "装修阶段无法获取");
            UIHelper.finish(this);
        }

        // The lambda must return a value for the button's callback type; it returns null after
        // submitting.
        tvSubmit.setButtonClickListener(() -> {
            onSubmit();
            return null;
        });
    }

    private void updateUI(){
        llState.removeAllViews();
        // The 15.0 value goes through DisplayUtil.dip2px once and is reused as the padding on all
        // four sides of every row.
        int pandding = DisplayUtil.dip2px(mContext, 15.0F);
        for(DecorationStage stage : data){
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_border_top_bottom));
            // Removing the default button drawable leaves the right-hand drawable set in
            // updateCheckBoxUI as the only check indicator.
            checkBox.setButtonDrawable(null);
            checkBox.setPadding(pandding, pandding, pandding, pandding);
            checkBox.setText(stage.getStage());
            checkBox.setSelected(stage.isSelect());
            // Styled before the listener is attached, so the setChecked inside updateCheckBoxUI
            // does not trigger onCheckedChanged here.
            updateCheckBoxUI(checkBox, stage.isSelect());
            // Width matches the parent and height wraps the text.
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
            checkBox.setOnCheckedChangeListener(this);
            cbs.add(checkBox);
            llState.addView(checkBox);
            // If several stages are preselected in radio mode, the last of them becomes
            // preCheckBox.
            if(isRadio){
                if(stage.isSelect()){
                    preCheckBox =checkBox;
                }
            }
        }
    }

    /**
     * Example: in radio mode with stages A, B and C and only B selected, B alone is returned as a
     * single extra; in multi mode with A and C selected, the list [A, C] is returned in data's
     * order.
     */
    private void onSubmit(){
        if(ListUtils.isListEmpty(getSelectList())){
            CustomToast.makeToast(mContext, "请选择装修阶段");
            return;
        }
        Intent intent = new Intent();
        if(isRadio){
            intent.putExtra(RESULT_SELECT_STAGE, getSelectList().get(0));
        }else {
            intent.putParcelableArrayListExtra(RESULT_SELECT_STAGE, getSelectList());
        }
        setResult(RESULT_OK, intent);
        UIHelper.finish(this);
    }

    /**
     * Builds a fresh list on each call from the select flags in data, keeping data's order.
     */
    private ArrayList<DecorationStage> getSelectList(){
        ArrayList<DecorationStage> decorationStages = new ArrayList<>();
        for(DecorationStage stage : data){
            if(stage.isSelect()){
                decorationStages.add(stage);
            }
        }
        return decorationStages;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_state_choice;
    }

    @Override
    protected String getTitleString() {
        return "装修阶段";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio example: B is preCheckBox and the user checks C; B's stage is deselected, B is
        // unchecked and restyled, C becomes preCheckBox, and C's stage is selected below.
        // Unchecking the current row leaves preCheckBox pointing at it, so no row is selected.
        if(isRadio){
            if(isChecked){
                if(buttonView != preCheckBox){
                    if(preCheckBox != null){
                        data.get(cbs.indexOf(preCheckBox)).setSelect(false);
                        // Unchecking B here calls this method again with isChecked false; that
                        // nested call only updates B's own stage and style.
                        preCheckBox.setChecked(false);
                        updateCheckBoxUI(preCheckBox, false);
                    }
                    preCheckBox = (CheckBox) buttonView;
                }
            }
            // The row's stage is found by the row's index in cbs, which matches its position in
            // data.
            data.get(cbs.indexOf(buttonView)).setSelect(isChecked);
            buttonView.setChecked(isChecked);
        }else {
            buttonView.setChecked(isChecked);
            data.get(cbs.indexOf(buttonView)).setSelect(isChecked);
        }

        updateCheckBoxUI((CheckBox) buttonView, isChecked);
    }

    /**
     * Text colour and the right-hand drawable follow isChecked; setChecked at the end does nothing
     * when the state already matches, so calling this from onCheckedChanged does not loop.
     */
    private void updateCheckBoxUI(CheckBox buttonView, boolean isChecked){
        buttonView.setTextColor(ContextCompat.getColor(mContext,isChecked?R.color.main_tint_blue:R.color.app_black));
        buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,isChecked? R.drawable.common_check_select_blue:R.drawable.common_check_unselect),null);
        buttonView.setChecked(isChecked);
    }
}
