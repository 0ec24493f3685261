/*
 * Shows a returning-user screen for an SDK account saved on the device. Its start button logs in
 * again with the stored name and password, another button opens ChangePasswordActivity, and rows
 * switch to Facebook or guest login. onCreate loads the layout by name, then initView finds the
 * widgets by tag, sets their texts from named string resources, attaches listeners and calls
 * setAccountInfo last. setAccountInfo fills the accountName and accountPwd fields that the start
 * button reads later, so the login uses the stored credentials and nothing typed on this screen.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

public class LoginMk2Activity extends BaseActivity {
    private Activity mActivity;

    private TextView facebookTv;
    private TextView touristTv;
    private TextView accountTv;
    private TextView googleTv;
    private TextView msgTv;
    private Button changePwdBtn;
    private Button startGameBtn;
    /**
     * Filled once by setAccountInfo from local storage and read when the start button is clicked;
     * nothing on this screen edits them.
     */
    private String accountName;
    private String accountPwd;
    private LinearLayout facebookLinearLayout;
    private LinearLayout touristLinearLayout;
    private LinearLayout googleLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View activityLayout = getReflectResource().getResApkLayoutView(this,"mk_game_sdk_login_mk2_activity_layout");
        setContentView(activityLayout);

        // Assigned before initView because initView passes it to setAccountInfo right away.
        mActivity = this;
        initView(activityLayout);
    }

    private void initView(View activityLayout) {
        // Each tag must exist in the layout loaded above; a missing tag yields null and the
        // setText calls below would throw.
        facebookTv = (TextView) activityLayout.findViewWithTag("login_mk2_activity_facebook_tv");
        touristTv = (TextView) activityLayout.findViewWithTag("login_mk2_activity_tourist_tv");
        accountTv = (TextView) activityLayout.findViewWithTag("login_mk2_activity_account_tv");
        googleTv = (TextView) activityLayout.findViewWithTag("login_mk2_activity_google_tv");
        msgTv = (TextView) activityLayout.findViewWithTag("login_mk2_activity_msg_tv");
        changePwdBtn = (Button) activityLayout.findViewWithTag("login_mk2_activity_change_pwd_btn");
        startGameBtn = (Button) activityLayout.findViewWithTag("login_mk2_activity_startgame_btn");
        facebookLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_mk2_activity_facebook_ll");
        touristLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_mk2_activity_tourist_ll");
        googleLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_mk2_activity_google_ll");

        facebookTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_facebook_txt"));
        touristTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_tourist_txt"));
        // Default label text; setAccountInfo overwrites it with the stored name when both stored
        // values exist.
        accountTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_account_txt"));
        googleTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_google_txt"));
        msgTv.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_binding_txt"));
        changePwdBtn.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_change_pwd_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this,"mk_game_login_mk2_activity_startgame_txt"));

        changePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the change-password screen on top without finishing this one, so going
                // back returns here.
                Intent intent = new Intent(mActivity,ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the name and password captured when the screen was built; only the label
                // update checks them for emptiness, so null or empty values reach doLogin
                // unchanged.
                MiKuJobHelper.getInstance().doLogin(mActivity,accountName,accountPwd, MkLoginType.LOGIN_SDK);
            }
        });

        facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openFacebookLogin(mActivity);
            }
        });
        touristLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openGuestLoginActivity(mActivity);
            }
        });

        // Runs after the default account text is set, so a stored name can replace it.
        setAccountInfo(mActivity);
    }

    /**
     * 提取本地存储信息设置...
     *
     * @param mActivity
     */
    private void setAccountInfo(Activity mActivity) {
        // Both values are stored in the fields even when empty, since the start button uses them
        // whatever they hold.
        accountName = MkUtil.getMkSdkAccountName(mActivity);
        accountPwd = MkUtil.getMkSdkAccountPwd(mActivity);

        // The label shows the name only when both values are present; for example, a stored name
        // with an empty password keeps the default text.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountPwd)) {
            //账号...
            accountTv.setText(accountName);
        }
    }
}
