/*
 * Login home screen and the entry point of the SDK login flow. onCreate inflates a layout by name
 * through the reflect resource. initView finds each view by tag, fills it with localized text and
 * wires the entries. Google, Facebook and guest login go through MiKuJobHelper, while MK account
 * login and the privacy policy open their own activities. Pressing back cancels the whole flow:
 * SdkActivityCollector.finishAll is called and a login failure with a cancel code is reported
 * through MiKuJobHelper.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.constant.MkConstant;
import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.define.MkStateCode;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.util.SdkActivityCollector;

/**
 * 登录首页
 */
public class LoginActivity extends BaseActivity {

      private TextView loginModeTv;
      private TextView facebookTv;
      private TextView touristTv;
      private TextView mkTv;
      private TextView googleTv;
      private TextView businessTv;
      private TextView policyTv;
      private TextView versionConsultTv;
      private TextView versionTv;
      private LinearLayout facebookLinearLayout;
      private LinearLayout trouistLinearLayout;
      private LinearLayout mkLinearLayout;
      private LinearLayout googleLinearLayout;

      private Activity mActivity;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // requestWindowFeature must be called before setContentView, or Android throws, so the
            // title bar is removed before the layout is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View loginPageView = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_login_activity_layout");
            setContentView(loginPageView);
            mActivity = this;
            initView(loginPageView);
      }

      private void initView(View contentView) {
            // Every tag must match a view in the inflated layout; a missing one yields null, and
            // the setText calls below would throw.
            loginModeTv = (TextView) contentView.findViewWithTag("login_dialog_login_mode_tv");
            facebookTv = (TextView) contentView.findViewWithTag("login_dialog_facebook_tv");
            touristTv = (TextView) contentView.findViewWithTag("login_dialog_tourist_tv");
            mkTv = (TextView) contentView.findViewWithTag("login_dialog_mk_tv");
            googleTv = (TextView) contentView.findViewWithTag("login_dialog_google_tv");
            businessTv = (TextView) contentView.findViewWithTag("login_dialog_business_tv");
            policyTv = (TextView) contentView.findViewWithTag("login_dialog_policy_tv");
            versionConsultTv = (TextView) contentView.findViewWithTag("login_dialog_version_consult_tv");
            versionTv = (TextView) contentView.findViewWithTag("login_dialog_version_tv");
            facebookLinearLayout = (LinearLayout) contentView.findViewWithTag("login_dialog_facebook_ll");
            trouistLinearLayout = (LinearLayout) contentView.findViewWithTag("login_dialog_tourist_ll");
            mkLinearLayout = (LinearLayout) contentView.findViewWithTag("login_dialog_mk_ll");
            googleLinearLayout = (LinearLayout) contentView.findViewWithTag("login_dialog_google_ll");

            //下划线
            policyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Labels come from string resources looked up by name at run time rather than by
            // generated ids.
            loginModeTv.setText(MkUtil.getReflectResString(this, "mk_game_login_mode_txt"));
            facebookTv.setText(MkUtil.getReflectResString(this, "mk_game_login_facebook_txt"));
            touristTv.setText(MkUtil.getReflectResString(this, "mk_game_login_youke_txt"));
            mkTv.setText(MkUtil.getReflectResString(this, "mk_game_login_mk_txt"));
            googleTv.setText(MkUtil.getReflectResString(this, "mk_game_login_google_txt"));
            businessTv.setText(MkUtil.getReflectResString(this, "mk_game_login_business_txt"));
            policyTv.setText(MkUtil.getReflectResString(this, "mk_game_login_private_policy_txt"));
            versionConsultTv.setText(MkUtil.getReflectResString(this, "mk_game_login_version_consult_txt"));
            //设置版本号
            versionTv.setText(MkConstant.GAME_SDK_VERSION);

            //Google登陆
            googleLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        MiKuJobHelper.getInstance().openGoogleLogin(LoginActivity.this);
                  }
            });

            //facebook登陆
            facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        MiKuJobHelper.getInstance().openFacebookLogin(LoginActivity.this);
                  }
            });
            //游客登陆
            trouistLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        MiKuJobHelper.getInstance().openGuestLoginActivity(LoginActivity.this);
                  }
            });
            //MK登陆
            mkLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // This activity is not finished, so pressing back on the MK account screen
                        // returns here.
                        Intent intent = new Intent(LoginActivity.this,LoginMkAccountActivity.class);
                        startActivity(intent);
                  }
            });
            //隐私政策
            policyTv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        Intent intent = new Intent(LoginActivity.this,PrivatePolicyActivity.class);
                        startActivity(intent);
                  }
            });
      }

      @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The back key is treated as cancelling the login flow rather than just closing this
            // screen.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                  //需要退出整个登录页面
                  SdkActivityCollector.finishAll();
                  // LOGIN_UNKNOWN is used because no login method has been chosen at this point,
                  // and MK_SDK_LOGIN_CANCEL marks the failure as a cancellation.
                  int loginType = MkLoginType.LOGIN_UNKNOWN;
                  int errorCode = MkStateCode.MK_SDK_LOGIN_CANCEL;
                  //获取"用户取消了登录"国际化
                  String errorMsg = MkUtil.getReflectResString(LoginActivity.this, "mk_msg_login_cancel");
                  MiKuJobHelper.getInstance().onLoginFailed(LoginActivity.this, loginType, errorCode, errorMsg);
                  // Returning false without calling super skips Activity's own back-key handling
                  // in onKeyDown.
                  return false;
            } else {
                  // Every key other than back keeps the default behaviour.
                  return super.onKeyDown(keyCode, event);
            }
      }
}
