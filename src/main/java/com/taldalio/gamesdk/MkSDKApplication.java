/*
 * Application subclass that passes process start-up to MkSDKApplicationHelper; it takes effect
 * only when it is declared as the application in AndroidManifest.xml.
 */
package com.taldalio.gamesdk;

import android.app.Application;

import com.taldalio.gamesdk.helper.MkSDKApplicationHelper;

/**
 * <ol>
 * Desc:
 * <li>CP开发者需在AndroidManifest.xml文件中配置application信息</li>
 * <li>CP在添加此Application时，务必将该application添加到AndroidManifest.xml相应的位置。</li>
 * </ol>
 */
public class MkSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MkSDKApplicationHelper.onApplicationOnCreate(this);
    }

}
