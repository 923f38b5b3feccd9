/*
 * Runs the change-password screen, which checks three fields locally and then sends MD5 hashes of
 * the new and old passwords to the modifyPsw service. The checks run in a fixed order: all fields
 * non-empty, strength of the new password, new password differs from the old, confirmation
 * matches, and network available. The first failing check shows a toast and stops. A progress
 * dialog is shown before the request and dismissed in onEnd. On success the screen closes; on
 * error the server's message is shown.
 */
package com.braberel.manager.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.SecureUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import retrofit2.Call;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity {


  @BindView(R.id.et_old_psw)
  EditText etOldPsw;
  @BindView(R.id.et_new_psw)
  EditText etNewPsw;
  @BindView(R.id.et_new_psw2)
  EditText etNewPsw2;
  @BindView(R.id.clear_oldpsw)
  ImageView clearOldpsw;
  @BindView(R.id.clear_newpsw)
  ImageView clearNewpsw;
  @BindView(R.id.clear_newpsw2)
  ImageView clearNewpsw2;
  @BindView(R.id.commit)
  CommonBottomButton commitButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_psw);
    ButterKnife.bind(this);
    // Sets mContext to this before init, which uses it for the toolbar and later for toasts.
    mContext = this;
    init();
  }

  private void init(){
    Toolbar toolbar = Toolbar.create(mContext);
    toolbar.setTitle("修改密码");
    toolbar.back();

    // Pairs each input field with its clear icon.
    Utils.editAction2(etOldPsw, clearOldpsw);
    Utils.editAction2(etNewPsw,clearNewpsw);
    Utils.editAction2(etNewPsw2,clearNewpsw2);

    commitButton.setButtonClickListener(() -> {
      changePsw();
      return null;
    });
  }

  /**
   * 验证密码：8-20位，需含大写字母、小写字母、数字和特殊字符；不符合时返回true
   */
  private boolean checkPsw(EditText etNewPsw){
    // The lookaheads require at least one digit, one uppercase letter, one lowercase letter and
    // one character that is neither alphanumeric nor whitespace, and the whole input must be 8–20
    // characters. The result is negated, so true means invalid. "Abcdef1!" passes and yields
    // false; "abcdef1!" has no uppercase letter and yields true.
    return !Utils.getText(etNewPsw).matches("^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^\\da-zA-Z\\s]).{8,20}$");
  }

  /**
   * 发送
   */
  private void changePsw(){
    if(TextUtils.isEmpty(Utils.getText(etOldPsw)) || TextUtils.isEmpty(Utils.getText(etNewPsw)) || TextUtils.isEmpty(Utils.getText(etNewPsw2))){
      CustomToast.makeToast(mContext, "各密码框输入不得为空");
      return;
    }

    if(checkPsw(etNewPsw)){
      CustomToast.makeToast(mContext, "密码必须是8-20位，且必须是大写字母、小写字母、数字、特殊字符组成");
      return;
    }else if(Utils.getText(etNewPsw2).equals(Utils.getText(etOldPsw))){
      CustomToast.makeToast(mContext, "新密码不能和原密码相同");
      return;
    }else if(!Utils.getText(etNewPsw).equals(Utils.getText(etNewPsw2))){
      CustomToast.makeToast(mContext, "确认密码不正确");
      return;
    }

    if(!checkNetwork()){
      CustomToast.netError(mContext);
      return;
    }

    // Hashes the confirmation field, which equals the new field once the match check has passed.
    // The service call takes the new hash first, then the old one.
    String newPswMd5 = SecureUtils.getMD5(Utils.getText(etNewPsw2));
    String oldPswMd5 = SecureUtils.getMD5(Utils.getText(etOldPsw));

    ProgressDialogUtils.showProgress(mContext);

    // Every exit above returns before the progress dialog is shown, so onEnd only ever dismisses a
    // dialog opened here.
    advanceEnqueue(RetrofitManager.createService(MainService.class).modifyPsw(newPswMd5,oldPswMd5), new SimpleRetrofitCallback<SimpleResp<Boolean>>(){

      @Override
      public void onEnd(Call<SimpleResp<Boolean>> call) {
        ProgressDialogUtils.cancelProgress();
      }

      @Override
      public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
        CustomToast.makeToast(mContext, "密码修改成功");
        // Closes this screen through UIHelper after the success toast.
        UIHelper.finish(ChangePswActivity.this);
      }

      @Override
      public void onError(Call<SimpleResp<Boolean>> call, String errCode, String errMsg) {
        CustomToast.makeNetErrorToast(mContext, errMsg);
      }
    });


  }
}
