/*
 * Shows the email-account registration screen, building its layout, strings and checkbox images
 * from names looked up through the reflect-resource helpers and finding each view by tag. A
 * register tap runs registerLogic, which checks in order the policy consent flag, the email
 * format, the password length and the password format. At the first failed check it shows a tip
 * and stops, and only input that passes every check reaches MiKuJobHelper.doMkSdkRegister. The
 * policy checkbox listener keeps mAgreePolicy in step with the box, and the eye checkbox switches
 * the password field between masked and plain text.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.regex.Pattern;

/**
 * 注册界面
 */
public class RegisterMkActivity extends BaseActivity {

    //邮箱
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    //密码：5到12位数字或字母
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{5,12}$";

    private TextView titleTv, agreePolicyTv;
    private EditText accountEt, pwdEt;
    private Button registerBtn;
    private ImageView backIv;
    private CheckBox eyeCb, agreePolicyCb;

    /**
     * Starts true to match the checkbox, which initView checks before its listener is attached, so
     * the listener never sees that first state; from then on it follows every toggle.
     */
    private boolean mAgreePolicy = true;

    /**
     * Assigned at the end of onCreate but read only from click-driven code, so it is set by the
     * time any tip is shown.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_register_mk_activity_layout");
        setContentView(view);
        initView(view);
        mActivity = this;
    }

    private void initView(View view) {
        // Views are found by tag because the layout is loaded by name; a null here makes the setup
        // calls below throw, so these tags must match the layout.
        titleTv = (TextView) view.findViewWithTag("register_mk_activity_title_tv");
        agreePolicyTv = (TextView) view.findViewWithTag("register_mk_activity_agree_policy_tv");
        accountEt = (EditText) view.findViewWithTag("register_mk_activity_account_et");
        pwdEt = (EditText) view.findViewWithTag("register_mk_activity_pwd_et");
        registerBtn = (Button) view.findViewWithTag("register_mk_activity_register_btn");
        backIv = (ImageView) view.findViewWithTag("register_mk_activity_back_iv");
        eyeCb = (CheckBox) view.findViewWithTag("register_mk_activity_eye_cb");
        agreePolicyCb = (CheckBox) view.findViewWithTag("register_mk_activity_agree_policy_cb");

        //下划线
        agreePolicyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //默认同意协议
        agreePolicyCb.setChecked(true);

        titleTv.setText(MkUtil.getReflectResString(this, "mk_game_register_mk_activity_title_txt"));
        accountEt.setHint(MkUtil.getReflectResString(this, "mk_game_register_mk_activity_account_txt"));
        pwdEt.setHint(MkUtil.getReflectResString(this, "mk_game_register_mk_activity_pwd_txt"));
        agreePolicyTv.setText(MkUtil.getReflectResString(this, "mk_game_register_mk_activity_agree_policy_txt"));
        registerBtn.setText(MkUtil.getReflectResString(this, "mk_game_register_mk_activity_register_txt"));

        // Each checkbox gets a check-state background built from a pair of named drawables, one
        // for each state.
        setBackground(agreePolicyCb,
                getReflectResource().getCheckStatusDrawable("mk_icn_disagree", "mk_agree"));

        setBackground(eyeCb,
                getReflectResource().getCheckStatusDrawable("mk_icn_eyec", "mk_icn_eyeo"));

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon takes the same path as the system back key.
                onBackPressed();
            }
        });

        agreePolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the policy text on top of this screen, which stays in the back stack, so
                // typed input is still there on return.
                Intent intent = new Intent(RegisterMkActivity.this, VipPrivatePolicyActivity.class);
                startActivity(intent);
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerLogic();
            }
        });

        //密码可视化
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means visible: HideReturnsTransformationMethod shows the text as typed,
                // and PasswordTransformationMethod masks it again.
                if (isChecked) {
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //勾选了协议才能注册
        agreePolicyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mAgreePolicy = isChecked;
            }
        });

    }

    /**
     * 验证逻辑
     */
    private void registerLogic() {
        // Consent is checked first, so no field tips appear until the box is ticked.
        if (!mAgreePolicy) {
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_agree_policy_tip"));
            return;
        }

        String account = accountEt.getText().toString();
        //邮箱验证
        boolean isCheckAccountFormat = checkFormat(REGEX_EMAIL, account);
        if (!isCheckAccountFormat) {
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_email_tip"));
            return;
        }

        String password = pwdEt.getText().toString();

        // Checked before the regex so a short password gets its own tip; abc gets the length tip,
        // while abc_12 (underscore) or a 13-character password passes here and fails the format
        // check below.
        if (password.length() < 5) {
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_pwd_length_tip"));
            return;
        }

        //密码验证
        boolean isCheckPassWordFormat = checkFormat(REGEX_PASSWORD, password);
        if (!isCheckPassWordFormat) {
            MkUtil.showTip(mActivity, MkUtil.getReflectResString(mActivity, "mk_game_register_mk_activity_pwd_tip"));
            return;
        }

        // Account and password are passed as typed, without trimming; a leading or trailing space
        // has already failed the format checks above.
        MiKuJobHelper.getInstance().doMkSdkRegister(mActivity, account, password, "1");
    }

    /**
     * 判断验证格式是否正确
     *
     * @param regex 校验正则表达式
     * @param msg   校验内容
     */
    private boolean checkFormat(String regex, String msg) {
        // Pattern.matches needs the whole input to match, not just part of it, and an empty input
        // matches neither pattern.
        return Pattern.matches(regex, msg);
    }
}
