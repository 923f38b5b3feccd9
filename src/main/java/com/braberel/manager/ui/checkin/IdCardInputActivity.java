/*
 * Lets the user type an ID number by hand. A text watcher formats the field with separators while
 * typing. On confirm, the spaces are stripped, the number must be exactly 18 characters, and then
 * VisitationByIdCardActivity opens with it and this screen finishes.
 */
package com.braberel.manager.ui.checkin;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

import yutiantian.normal.utils.EditFormatTextWatcher;

/**
 * 身份证输入页
 */
public class IdCardInputActivity extends BaseTitleLoadViewActivity {
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_card_input;
    }

    @Override
    protected String getTitleString() {
        return "身份证输入";
    }

    @Override
    protected void setContent() {
        //设置证件号 分隔符样式
        EditFormatTextWatcher editFormatTextWatcher = new EditFormatTextWatcher(etIdCard, 21);
        // Selects the ID-number grouping style for the separators inserted while typing.
        editFormatTextWatcher.setSpaceType(EditFormatTextWatcher.SpaceType.IDCardNumberType);
    }

    @OnClick(R.id.view_click)
    public void onViewClicked() {
        //判断 输入 的 身份证是否合格
        String idCard = Utils.getText(etIdCard).replace(" ", "");

        // Spaces come out first so only the typed characters count. Any other length, including
        // empty, shows the prompt; only length is checked, not the characters.
        if (TextUtils.isEmpty(idCard) || 18 != idCard.length()) {
            CustomToast.makeToast(IdCardInputActivity.this, "请输入证件信息");
            return;
        }
        //跳转到 证件登记页面
        VisitationByIdCardActivity.go(mContext, idCard);
        // Finishing keeps this screen off the back stack, so going back from the registration page
        // skips it.
        UIHelper.finish(this);
    }
}
