/*
 * Shows the privacy policy, read from an assets text file chosen by language, in a scrollable text
 * view with a single agree button that closes the screen. onCreate loads the layout by name, and
 * initView finds the views by tag, sets the title and button text, and then calls setPolicyContent
 * to build the file name and load its content.
 */
package com.taldalio.gamesdk.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.BaseActivity;
import com.taldalio.gamesdk.util.FileUtils;
import com.taldalio.gamesdk.util.MkLanguageUtil;
import com.taldalio.gamesdk.util.MkUtil;

import java.util.Locale;

public class PrivatePolicyActivity extends BaseActivity {
    private TextView titleTv;
    private TextView policyTv;
    private Button agreeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View activityLayout = getReflectResource().getResApkLayoutView(this, "mk_game_sdk_private_policy_activity_layout");
        setContentView(activityLayout);

        initView(activityLayout);
    }

    private void initView(View activityLayout) {
        titleTv = (TextView) activityLayout.findViewWithTag("private_policy_dialog_title_tv");
        policyTv = (TextView) activityLayout.findViewWithTag("private_policy_dialog_policy_tv");
        agreeBtn = (Button) activityLayout.findViewWithTag("private_policy_dialog_agree_btn");

        titleTv.setText(MkUtil.getReflectResString(this,"mk_game_private_policy_activity_title_txt"));
        // Lets the TextView scroll long policy text by itself, without an enclosing ScrollView.
        policyTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        //同意按钮
        agreeBtn.setText(MkUtil.getReflectResString(this,"mk_game_privatepolicy_agree_txt"));

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only closes the screen the same way the back key does; nothing is
                // recorded here.
                onBackPressed();
            }
        });

        setPolicyContent();
    }

    /**
     * 读取隐私协议...
     */
    private void setPolicyContent() {
        //判断assets文件夹下是否包含对应的语言资源...
        String fileName = "mk_content_"+ MkLanguageUtil.getAssetsTxtRegionLanguage()+"_private_policy.txt";
        // When no assets file exists for the region language, the name is rebuilt from the default
        // language. Lowercasing with Locale.US keeps it stable on any device locale; for example,
        // "EN" becomes "mk_content_en_private_policy.txt".
        if (!FileUtils.assetsFileIsExists(this,fileName )){
            //不包含...则采用默认的语言资源...
            fileName = "mk_content_"+ MkLanguageUtil.getDefaultSettingLanguage().toLowerCase(Locale.US)+"_private_policy.txt";
        }

        // The file is read as UTF-8 text and shown as it is, with no formatting.
        String privatePolicyContent = FileUtils.getFileInfo4Assets(this, fileName, "utf-8");
        policyTv.setText(privatePolicyContent);
    }

}
