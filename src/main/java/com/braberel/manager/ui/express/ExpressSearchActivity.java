/*
 * Parcel search screen. A ConditionInputView offers four conditions, and each editor callback
 * turns the selected index and its input into a field name and value for
 * ExpressListFragment.search. The fragment is added once in setContent under a tag and found again
 * by that tag on each search. Activity results are passed on to the condition view.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;

import java.util.Arrays;
import java.util.List;

public class ExpressSearchActivity extends BaseTitleLoadViewActivity implements OnEditorListener {

    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;

    public static void startForResult(Context context, int code) {
        UIHelper.jumpForResult(context, ExpressSearchActivity.class, code);
    }

    /**
     * The same tag is used by the add in setContent and by the lookup in editor.
     */
    private static final String FRAGMENT_TAG = "express";


    @Override
    protected void setContent() {
        // The list order fixes the indices that editor switches on: 0 phone, 1 name, 2 tracking
        // number, 3 address. Reordering or inserting an item means updating that switch.
        List<ConditionPopBean> conditionPopBeanList = Arrays.asList(new ConditionPopBean("手机号", 1,"请输入业主手机号", InputType.TYPE_CLASS_PHONE)
                , new ConditionPopBean("业主姓名", 1,"请输入业主姓名", InputType.TYPE_CLASS_TEXT)
                , new ConditionPopBean("快递单号", 1,"请输入快递单号", InputType.TYPE_CLASS_NUMBER)
                , new ConditionPopBean("业主地址", 3,"请选择查询住址"));
        conditionInputView.setConditionItems(conditionPopBeanList);
        conditionInputView.setOnEditorListener(this);
        ExpressListFragment fragment = ExpressListFragment.Companion.getInstance(true,-1);
        // commit only schedules the transaction, so findFragmentByTag can return null until it has
        // run.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment,FRAGMENT_TAG).commit();

    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        int itemIndex = conditionInputView.getItemIndex();
        ExpressListFragment fragment = (ExpressListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // If the fragment is missing or not visible, the input is dropped and no search runs.
        if(null != fragment && fragment.isVisible()){
            // The phone display is turned on only when searching by phone.
            fragment.setShowPhone(itemIndex == 0);
            String inputKey ;
            // 地址条件用房屋 id 查询，其余用输入内容
            if(itemIndex == 3){
                inputKey = conditionInputView.getHouseId();
            }else{
                inputKey = conditionInputView.getSearchInput();
            }

            // Example: index 2 with input "123456" calls search("expNo", "123456"). An index
            // outside 0 to 3 matches no case.
            switch (itemIndex){
                case 0:{
                    fragment.search("userPhone",inputKey);
                    break;
                }
                case 1:{
                    fragment.search("userName",inputKey);
                    break;
                }
                case 2:{
                    fragment.search("expNo",inputKey);
                    break;
                }
                case 3:{
                    fragment.search("roomId",inputKey);
                    break;
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded after super, whatever its request code.
        conditionInputView.setActivityResult(requestCode,resultCode,data);

    }

    /**
     * The base title bar is hidden; this screen has its own cancel button.
     */
    @Override
    public boolean isTitleShow() {
        return false;
    }
    @OnClick(R.id.button_cancel)
    public void cancel(){
        finish();
    }

    @Override
    protected boolean statusBarIsDark() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.express_activity_search;
    }

}
