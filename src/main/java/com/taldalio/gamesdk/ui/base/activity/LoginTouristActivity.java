/*
 * Shows the guest login screen: the start button logs in with the guest name and password stored
 * on the device, and rows switch to Facebook binding, the SDK account login or Google login.
 * onCreate loads the layout by name, then initView finds the widgets by tag, sets texts from named
 * resources, reads the stored guest credentials into fields, shows the guest name and attaches
 * listeners. The credentials are read once in initView, so the start button sends what was stored
 * when the screen was created.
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
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;
import com.taldalio.gamesdk.view.TouristDialog;

public class LoginTouristActivity extends BaseActivity {
    private Activity mActivity;

    private TextView accountTv;
    private TextView selectLoginTv;
    private TextView facebookTv;
    private TextView googleTv;
    private TextView mkTv;
    private Button startGameBtn;
    /**
     * Read once from storage in initView and used unchanged when the start button is clicked.
     */
    private String guestName;
    private String guestPwd;
    private LinearLayout facebookLinearLayout;
    private LinearLayout mkLinearLayout;
    private LinearLayout googleLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required before setContentView, since window features cannot be added after content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View activityLayout = getReflectResource().getResApkLayoutView(this,"mk_game_sdk_login_tourist_activity_layout");
        setContentView(activityLayout);

        // Assigned before initView because initView reads guest data through it right away.
        mActivity = this;
        initView(activityLayout);
    }

    private void initView(View activityLayout) {
        // Every tag must exist in the loaded layout, or the lookup returns null and the setText
        // calls below throw.
        accountTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_account_tv");
        selectLoginTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_select_login_tv");
        facebookTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_facebook_tv");
        googleTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_google_tv");
        mkTv = (TextView) activityLayout.findViewWithTag("login_tourist_activity_mk_tv");
        startGameBtn = (Button) activityLayout.findViewWithTag("login_tourist_activity_startgame_btn");
        facebookLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_tourist_activity_facebook_ll");
        mkLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_tourist_activity_mk_ll");
        googleLinearLayout = (LinearLayout) activityLayout.findViewWithTag("login_tourist_activity_google_ll");

        // Default label; replaced by the stored guest name further down when both guest values
        // exist.
        accountTv.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_account_txt"));
        selectLoginTv.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_select_login_txt"));
        facebookTv.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_facebook_txt"));
        googleTv.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_google_txt"));
        mkTv.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_mk_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this,"mk_game_login_tourist_activity_startgame_txt"));

        // Reads the guest credentials before the listeners are attached; the fields are not
        // changed after this point.
        guestName = MkUtil.getGuestAccountName(mActivity);
        guestPwd = MkUtil.getGuestAccountPwd(mActivity);
        // The name replaces the label only when both values exist; for example, a stored name with
        // an empty password keeps the default label, though the start button still sends both.
        if (!TextUtils.isEmpty(guestName) && !TextUtils.isEmpty(guestPwd)) {
            //账号...
            accountTv.setText(guestName);
        }

        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the guest values as read in initView, with no empty check here and the
                // guest login type.
                MiKuJobHelper.getInstance().doGuestLogin(mActivity,guestName,guestPwd, MkLoginType.LOGIN_GUEST);
            }
        });
        facebookLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, which call MiKuJobHelper, the Facebook row goes straight
                // to SdkFacebookLoginHelper.bindLogin4Fb.
                SdkFacebookLoginHelper.getInstance().bindLogin4Fb(mActivity);
            }
        });
        mkLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openMKSdkLoginActivity(mActivity);
            }
        });

        googleLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiKuJobHelper.getInstance().openGoogleLogin(mActivity);
            }
        });
    }

    private void guestLoginGic(final Activity mActivity) {
        TouristDialog td = new TouristDialog(mActivity);
        td.showDialog();

        td.setActionListener(new TouristDialog.DialogActionListener() {
            @Override
            public void onCancel() {
                MiKuJobHelper.getInstance().doGuestLogin(mActivity,guestName,guestPwd, MkLoginType.LOGIN_GUEST);
            }
            @Override
            public void onAgree() {
                SdkFacebookLoginHelper.getInstance().bindLogin4Fb(LoginTouristActivity.this.mActivity);
            }
        });
    }
}
