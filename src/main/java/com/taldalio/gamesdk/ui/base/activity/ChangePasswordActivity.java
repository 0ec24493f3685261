/*
 * Change-password screen. The layout is inflated by name through the reflect resource, its fields
 * are found by view tag and labelled with localized strings, and the submit button runs
 * changePasswordLogic. That method validates the three inputs in a fixed order and shows the first
 * problem it finds. Only when every check passes does it hand the stored account name and both
 * passwords to MiKuJobHelper.doModifyPassword.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.ChangePasswordFailDialog;

import java.util.regex.Pattern;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity {
      private Activity mActivity;
      private TextView titleTv;
      private EditText oldPwdEt;
      private EditText newPwdEt;
      private EditText newPwdAgainEt;
      private Button changPwdBtn;
      private ImageView backIv;
      /**
       * Five to twelve ASCII letters or digits: "abc12" passes, while "abc1" (too short) and
       * "abc_12" (underscore) fail.
       */
      public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{5,12}$"; // 密码验证

      @Override
      protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View changePwdPageView = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_change_pwd_activity_layout");
            setContentView(changePwdPageView);
            initView(changePwdPageView);
            // Assigned after initView, which works because mActivity is only read inside click
            // handlers, and those run after onCreate returns.
            mActivity = this;
      }

      private void initView(View contentView) {
            // Each tag must exist in the inflated layout; findViewWithTag returns null otherwise,
            // and the setText or setHint calls below would throw.
            titleTv = (TextView) contentView.findViewWithTag("change_pwd_dialog_title_tv");
            oldPwdEt = (EditText) contentView.findViewWithTag("change_pwd_dialog_oldpwd_et");
            newPwdEt = (EditText) contentView.findViewWithTag("change_pwd_dialog_newpwd_et");
            newPwdAgainEt = (EditText) contentView.findViewWithTag("change_pwd_dialog_newpwd_again_et");
            changPwdBtn = (Button) contentView.findViewWithTag("change_pwd_dialog_changepwd_btn");
            backIv = (ImageView) contentView.findViewWithTag("change_pwd_login_dialog_back_iv");
            titleTv.setText(MkUtil.getReflectResString(this, "mk_game_change_pwd_activity_title_txt"));
            oldPwdEt.setHint(MkUtil.getReflectResString(this, "mk_game_change_pwd_activity_oldpwd_txt"));
            newPwdEt.setHint(MkUtil.getReflectResString(this, "mk_game_change_pwd_activity_newpwd_txt"));
            newPwdAgainEt.setHint(MkUtil.getReflectResString(this, "mk_game_change_pwd_activity_newpwd_again_txt"));
            changPwdBtn.setText(MkUtil.getReflectResString(this, "mk_game_change_pwd_activity_changepwd_txt"));

            changPwdBtn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        changePasswordLogic();
                  }
            });
            backIv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        onBackPressed();
                  }
            });
      }

      private void changePasswordLogic() {
            String oldPwd = oldPwdEt.getText().toString();
            // A missing old password is the only problem reported with a dialog; every later check
            // shows a tip instead.
            if (TextUtils.isEmpty(oldPwd)) {
                  ChangePasswordFailDialog changePasswordFailDialog = new ChangePasswordFailDialog(this, MkUtil.getReflectResString(mActivity, "mk_game_change_pwd_fail_dialog_old_pwd_tip"));
                  changePasswordFailDialog.showDialog();
                  return;
            }
            String newPwd = newPwdEt.getText().toString();
            String newPwdAgain = newPwdAgainEt.getText().toString();
            // Later checks run in this order: empty new password, new password differing from the
            // repeat, new password equal to the old one, then format. With old "abc12", new
            // "abc12" and repeat "abc12", the third check stops the request.
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                  MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_change_pwd_empty_pwd_tip"));
            } else if (!newPwd.equals(newPwdAgain)) {// 两次输入的密码不同
                  MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_change_pwd_two_pwd_diff_tip"));
            } else {
                  if (oldPwd.equals(newPwd)) {// 新旧密码不能重复
                        MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_new_old_pwd_tip"));
                  } else {
                        //校验密码格式
                        if (!checkFormat(REGEX_PASSWORD, newPwd)) {
                              MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_pwd_tip"));
                              return;
                        }
                        // The account name comes from the SDK's stored login rather than from
                        // anything typed on this screen.
                        String accountName = MkUtil.getMkSdkAccountName(mActivity);
                        MiKuJobHelper.getInstance().doModifyPassword(mActivity, accountName, oldPwd, newPwd);
                  }
            }
      }

      private boolean checkFormat(String regex, String value) {
            // Pattern.matches compiles the regex on every call and succeeds only when the whole
            // value matches.
            return Pattern.matches(regex, value);
      }
}
