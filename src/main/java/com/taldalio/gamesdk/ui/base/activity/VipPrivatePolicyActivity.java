/*
 * Shows privacy-policy text read from an assets file chosen by the current region and language, in
 * a screen without a title bar whose views are found by tag. initView fills the title, makes the
 * text scrollable and wires the close icon, then setPolicyContent builds the file name. If no
 * regional file exists it falls back to the default-language file, and it puts the file's text
 * into the policy view.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.FileUtils;
import com.taldalio.gamesdk.util.MkLanguageUtil;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.Locale;

/**
 * vip隐私政策说明页面
 */
public class VipPrivatePolicyActivity extends BaseActivity {

    private TextView titleTv, policyTv;
    private ImageView closeIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_vip_policy_activity_layout");
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewWithTag("vip_private_policy_dialog_title_tv");
        policyTv = (TextView) view.findViewWithTag("vip_private_policy_dialog_policy_tv");
        // The close icon carries a _tv tag even though it is looked up as an ImageView.
        closeIv = (ImageView) view.findViewWithTag("vip_private_policy_dialog_close_tv");

        titleTv.setText(MkUtil.getReflectResString(this, "mk_game_vip_private_policy_activity_title_txt"));
        // 使内容过长时滚动
        policyTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing uses the same path as the system back key.
                onBackPressed();
            }
        });

        // Runs last, once policyTv has been found and made scrollable.
        setPolicyContent();
    }


    /**
     * 根据当前语言显示对应的隐私政策 内容
     */
    private void setPolicyContent() {
        //地区码_语言
        String privatePolicyName = "mk_content_"
                + MkLanguageUtil.getAssetsTxtRegionLanguage() + "_private_policy.txt";

        // The fallback name lowercases with Locale.US so it does not depend on the device locale's
        // case rules, such as the Turkish dotless i.
        if (!FileUtils.assetsFileIsExists(this, privatePolicyName)) {
            //使用默认的语言
            privatePolicyName = "mk_content_"
                    + MkLanguageUtil.getDefaultSettingLanguage().toLowerCase(Locale.US) + "_private_policy.txt";
        }

        // Reads the whole asset as UTF-8 text.
        String privatePolicyContent = FileUtils.getFileInfo4Assets(this, privatePolicyName, "utf-8");

        policyTv.setText(privatePolicyContent);
    }

}
