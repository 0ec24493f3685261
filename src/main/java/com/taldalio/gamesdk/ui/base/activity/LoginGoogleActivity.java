/*
 * Shows a login screen whose start button signs in with the Google account details kept on the
 * device, and whose rows switch to the SDK account login, the guest login or Facebook login.
 * onCreate loads a layout by name through getReflectResource, and initView then finds each widget
 * by its view tag, fills the texts from string resources looked up by name, attaches the click
 * handlers and finally shows the stored Google account name. All login work is handed to the
 * MiKuJobHelper singleton, so the screen keeps only its widget references.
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

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

public class LoginGoogleActivity  extends BaseActivity {
    /**
     * Holds this activity so the anonymous listeners and setAccountInfo can pass it on without the
     * outer-class qualifier.
     */
    private Activity mActivity;

    private TextView selectLoginTv;
    private TextView mikuTv;
    private TextView touristTv;
    private TextView accountTv;
    private TextView facebookTv;
    private Button startGameBtn;
    private String accountName;
    private LinearLayout mikuLinearLayout;
    private LinearLayout touristLinearLayout;
    private LinearLayout facebookLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is fetched by its name string rather than through R, so the name must match a
        // layout that getReflectResource can resolve.
        View activityLayout = getReflectResource().getResApkLayoutView(this,"mk_game_sdk_login_google_activity_layout");
        setContentView(activityLayout);

        // Must be assigned before initView, because initView passes it straight to setAccountInfo
        // and would otherwise pass null.
        mActivity = this;
        initView(activityLayout);
    }

    private void initView(View activityLayout) {
        // Views are found by tag, not id, so each tag must exist in the loaded layout; a missing
        // tag gives null, and the setText calls below would then throw NullPointerException.
        selectLoginTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_select_login_tv");
        mikuTv = (TextView) activityLayout.findViewWithTag("login_google_activity_miku_tv");
        touristTv = (TextView) activityLayout.findViewWithTag("login_google_activity_tourist_tv");
        accountTv = (TextView) activityLayout.findViewWithTag("login_google_activity_account_tv");
        facebookTv = (TextView) activityLayout.findViewWithTag("login_google_activity_facebook_tv");
        startGameBtn = (Button) activityLayout.findViewWithTag("login_google_activity_startgame_btn");
        mikuLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_google_activity_miku_ll");
        touristLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_google_activity_tourist_ll");
        facebookLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_google_activity_facebook_ll");

        // These texts come from resources looked up by name through MkUtil and replace whatever
        // text the layout holds.
        selectLoginTv.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_select_login_txt"));
        mikuTv.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_miku_txt"));
        touristTv.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_tourist_txt"));
        facebookTv.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_facebook_txt"));
        accountTv.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_account_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this,"mk_game_login_google_activity_startgame_txt"));

        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three Google values are read again on every click rather than cached, so the
                // values stored at click time are sent; they are passed on without any empty check
                // here.
                String accountId = MkUtil.getGoogleAccountID(mActivity);
                String accountEmail = MkUtil.getGoogleAccountName(mActivity);
                String accountToken = MkUtil.getGoogleAccountToken(mActivity);

                MiKuJobHelper.getInstance().doGoogleLogin(mActivity,accountId,accountEmail,accountToken, MkLoginType.LOGIN_GOOGLE);
            }
        });
        mikuLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openMKSdkLoginActivity(mActivity);
            }
        });
        touristLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openGuestLoginActivity(mActivity);
            }
        });
        facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openFacebookLogin(mActivity);
            }
        });

        // Runs after the resource texts are set, so a stored account name replaces the default
        // text put on accountTv above.
        setAccountInfo(mActivity);
    }

    /**
     * 提取本地存储信息设置...
     *
     * @param mActivity
     */
    private void setAccountInfo(Activity mActivity) {
        // Only a non-empty stored name replaces the label; for null or empty, TextUtils.isEmpty is
        // true and the resource text stays.
        String accountName = MkUtil.getGoogleAccountName(mActivity);
        if (!TextUtils.isEmpty(accountName)) {
            //账号...
            accountTv.setText(accountName);
        }
    }
}
