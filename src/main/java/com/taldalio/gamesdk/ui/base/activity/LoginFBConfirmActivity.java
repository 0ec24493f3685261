/*
 * Confirmation screen started with a Facebook login result in the "login_response" intent extra.
 * It shows the userId parsed from that JSON string. The start-game button parses the same string
 * into a map and reports it to MiKuJobHelper.onLoginSuccess, or restarts Facebook login when the
 * extra is empty. The screen also offers switching to MK, guest or Google login, and its
 * change-password button is hidden.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.HashMap;

/**
 * Facebook 登录确认页面
 */
public class LoginFBConfirmActivity extends BaseActivity {

      private TextView mikuTv;
      private TextView touristTv;
      private TextView googleTv;
      private TextView accountTv;
      private TextView msgTv;
      private Button changePwdBtn;
      private Button startGameBtn;
      private Activity mActivity;
      private LinearLayout mikuLinearLayout;
      /**
       * Raw JSON taken from the launching intent; it is null when the extra was not set, and
       * startGame treats that the same as an empty string.
       */
      private String loginResponseStr;
      private LinearLayout touristLinearLayout;
      private LinearLayout googleLinearLayout;
      private String accountName;


      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            View loginFbConfirmView = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_login_fb_confirm_activity_layout");
            setContentView(loginFbConfirmView);
            mActivity = this;
            // Read before initView because setAccountInfo, called at the end of initView, parses
            // it.
            loginResponseStr = getIntent().getStringExtra("login_response");
            initView(loginFbConfirmView);
      }

      private void initView(View contentView) {
            mikuTv = (TextView) contentView.findViewWithTag("login_fb_confirm_activity_miku_tv");
            touristTv = (TextView) contentView.findViewWithTag("login_fb_confirm_activity_tourist_tv");
            accountTv = (TextView) contentView.findViewWithTag("login_fb_confirm_activity_account_tv");
            googleTv = (TextView) contentView.findViewWithTag("login_fb_confirm_activity_google_tv");
            msgTv = (TextView) contentView.findViewWithTag("login_fb_confirm_activity_msg_tv");
            changePwdBtn = (Button) contentView.findViewWithTag("login_fb_confirm_activity_change_pwd_btn");
            startGameBtn = (Button) contentView.findViewWithTag("login_fb_confirm_activity_startgame_btn");
            mikuLinearLayout = (LinearLayout) contentView.findViewWithTag("login_fb_confirm_activity_miku_ll");
            touristLinearLayout = (LinearLayout) contentView.findViewWithTag("login_fb_confirm_activity_tourist_ll");
            googleLinearLayout = (LinearLayout) contentView.findViewWithTag("login_fb_confirm_activity_google_ll");

            mikuTv.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_miku_txt"));
            touristTv.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_tourist_txt"));
            googleTv.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_google_txt"));
            accountTv.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_account_txt"));
            msgTv.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_binding_txt"));
            startGameBtn.setText(MkUtil.getReflectResString(this, "mk_game_login_fb_confirm_activity_startgame_txt"));
            // Never shown on this screen, and no click handler is attached to it.
            changePwdBtn.setVisibility(View.GONE);

            // This screen makes no request of its own; it reuses the response it was started with.
            startGameBtn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        //直接走登录回调
                        startGame(mActivity, loginResponseStr);
                  }
            });

            //点击Miku登录
            mikuLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        //打开Miku登录界面
                        MiKuJobHelper.getInstance().openMKSdkLoginActivity(mActivity);
                  }
            });
            //点击游客登录
            touristLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        MiKuJobHelper.getInstance().openGuestLoginActivity(mActivity);
                  }
            });
            //Google登陆
            googleLinearLayout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        MiKuJobHelper.getInstance().openGoogleLogin(mActivity);
                  }
            });

            //设置账号名称
            setAccountInfo(mActivity,loginResponseStr);
      }

      /**
       * A missing userId yields "" and leaves the label's default localized text in place; a
       * numeric userId such as 12345 is shown as "12345" through String.valueOf.
       */
      private void setAccountInfo(Activity activity, String loginMsg) {
            HashMap<String, Object> dataMap = MkUtil.getMap4RequestResponseJsonStr(activity, loginMsg);
            accountName = dataMap.get("userId") == null ? "" : String.valueOf(dataMap.get("userId"));
            if (!TextUtils.isEmpty(accountName)){
                  //账号名称获取
                  accountTv.setText(accountName);
            }
      }

      /**
       * The parameters shadow the fields of the same names, and the only caller passes exactly
       * those fields.
       */
      private void startGame(Activity mActivity, String loginResponseStr) {
            try {
                  // A null or empty response leaves nothing to report, so Facebook login is
                  // started again instead.
                  if (TextUtils.isEmpty(loginResponseStr)) {
                        //重新进行Facebook登录
                        MiKuJobHelper.getInstance().openFacebookLogin(mActivity);
                        return;
                  }
                  //Facebook登录回调
                  HashMap<String, Object> dataMap = MkUtil.getMap4RequestResponseJsonStr(mActivity, loginResponseStr);
                  // Reports a map parsed again from the same string that setAccountInfo read the
                  // userId from.
                  MiKuJobHelper.getInstance().onLoginSuccess(mActivity, dataMap);
            } catch (Exception e) {
                  // A parse or callback exception is only logged, leaving the user on this screen.
                  MkLog.e(e.getMessage(), e);
            }
      }

}
