/*
 * Shows the form for signing in to an SDK account with an email and a password, with links to
 * registration and password recovery. onCreate loads the layout by name, and initView finds the
 * widgets by tag, sets texts and hints from named string resources, underlines and colours the
 * link texts, and prefills the email from storage. The start button runs login, which requires
 * both fields filled, an account that passes MkUtil.isValidEmail and a password that passes
 * MkUtil.isAWPwdFormat before handing them to MiKuJobHelper.doLogin. The forgot-password link runs
 * findPassword with the same email check; any failed check shows a tip and sends nothing.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

public class LoginMkAccountActivity extends BaseActivity {
    private TextView titleTv;
    private TextView registerTv;
    private TextView forgetPasswordTv;
    private EditText accountEt;
    private EditText passwordEt;
    private Button startGameBtn;
    private ImageView backIv;
    private CheckBox eyeCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View activityLayout = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_login_mk_activity_layout");
        setContentView(activityLayout);

        initView(activityLayout);
    }

    private void initView(View activityLayout) {
        titleTv = (TextView) activityLayout.findViewWithTag("login_mk_activity_title_tv");
        registerTv = (TextView) activityLayout.findViewWithTag("login_mk_activity_register_tv");
        forgetPasswordTv = (TextView) activityLayout.findViewWithTag("login_mk_activity_forget_pwd_tv");
        accountEt = (EditText) activityLayout.findViewWithTag("login_mk_activity_account_et");
        passwordEt = (EditText) activityLayout.findViewWithTag("login_mk_activity_pwd_et");
        startGameBtn = (Button) activityLayout.findViewWithTag("login_mk_activity_startgame_btn");
        backIv = (ImageView) activityLayout.findViewWithTag("login_mk_activity_back_iv");
        eyeCb = (CheckBox) activityLayout.findViewWithTag("login_mk_activity_eye_cb");
        //下划线
        registerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // As with the register link, setFlags replaces the paint's whole flag set with the
        // underline flag alone instead of adding to the existing flags.
        forgetPasswordTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //hint语言处理  ...
        titleTv.setText(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_title_txt"));
        // The register text must be set before setPromptMsg runs below, because that method
        // colours only the text already in the view.
        registerTv.setText(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_register_txt"));
        forgetPasswordTv.setText(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_forget_pwd_txt"));
        // Hints, not texts, so the account and password fields stay empty for input and show the
        // prompt only while blank.
        accountEt.setHint(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_account_txt"));
        passwordEt.setHint(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_pwd_txt"));
        startGameBtn.setText(MkUtil.getReflectResString(this, "mk_game_login_mk_activity_startgame_txt"));

        //设置字体颜色 ...
        setPromptMsg(registerTv);
        // Gives the eye checkbox a drawable built by getCheckStatusDrawable from two named icons,
        // so its look follows its checked state.
        setBackground(eyeCb,getReflectResource().getCheckStatusDrawable("mk_icn_eyec","mk_icn_eyeo"));

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back key and closes this screen.
                onBackPressed();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMkAccountActivity.this, RegisterMkActivity.class);
                startActivity(intent);
            }
        });
        forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed account text; findPassword does the validation, so an empty
                // field only shows a tip.
                findPassword(LoginMkAccountActivity.this, accountEt.getText().toString().trim());
            }
        });
        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(LoginMkAccountActivity.this);
            }
        });
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, because
                // HideReturnsTransformationMethod only hides carriage returns; unchecked masks it
                // again with PasswordTransformationMethod.
                if (isChecked){
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Prefills the account field from storage after the listeners are in place; the password
        // field is never prefilled.
        setAccountInfo(this);
    }

    /**
     * 设置整段文字的颜色
     * @param tv
     */
    private void setPromptMsg(TextView tv) {
        // Colours whatever text the view holds right now, so an empty or unset text leaves the
        // view untouched.
        String message = tv.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            // The char array serves only for its length, which equals message.length(), so the
            // span covers the whole text.
            char[] clist = message.toCharArray();
            StringBuffer buffer = new StringBuffer();
            buffer.append(message);
            SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
            // For a 10-character text the span runs from 0 to 10; SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at either edge uncoloured. The colour is a fixed value parsed
            // from the hex string.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3AE1A9")), 0, clist.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain text with the styled copy holding the same characters.
            tv.setText(builder);
        }
    }

    /**
     * 提取本地存储信息设置...
     *
     * @param mActivity
     */
    private void setAccountInfo(Activity mActivity) {
        // Only a non-empty stored name is put into the field; otherwise the field keeps showing
        // its hint.
        String accountName = MkUtil.getMkSdkAccountName(mActivity);
        if (!TextUtils.isEmpty(accountName)) {
            //账号...
            accountEt.setText(accountName);
        }
    }

    /**
     * 账号密码登录
     * @param mActivity
     */
    private void login(Activity mActivity) {
        String accountName = accountEt.getText().toString().trim();
        String accountPwd = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountPwd)) {
            //不能为空...
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_login_mk_activity_info_empty_txt"));
        } else {
            //判断账号密码是否合法...
            if (!MkUtil.isValidEmail(accountName)) {
                // The checks run in order and each returns after its own tip, so with both values
                // invalid only the account tip appears and doLogin is never reached.
                MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_login_mk_activity_account_invalid_txt"));
                return;
            }
            // The password rule lives entirely in MkUtil.isAWPwdFormat.
            if (!MkUtil.isAWPwdFormat(accountPwd)) {
                MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_login_mk_activity_pwd_invalid_txt"));
                return;
            }

            //执行登陆...
            MiKuJobHelper.getInstance().doLogin(mActivity, accountName, accountPwd, MkLoginType.LOGIN_SDK);
        }
    }

    /**
     * 找回密码...
     *
     * @param mActivity
     * @param accountName
     */
    private void findPassword(Activity mActivity, String accountName) {
        // Empty and malformed accounts share the invalid-account tip; because of short-circuit
        // evaluation, isValidEmail is never called with empty text.
        if (TextUtils.isEmpty(accountName) || !MkUtil.isValidEmail(accountName)) {
            //账号不能为空或账号不合法...
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_login_mk_activity_account_invalid_txt"));
        } else {
            //账号找回密码...
            MiKuJobHelper.getInstance().doFindPassword(mActivity, accountName);
        }
    }

}
