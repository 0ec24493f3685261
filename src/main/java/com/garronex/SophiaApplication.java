/*
 * Keeps a static reference to the running Application for getContext and passes application
 * creation on to the game SDK helper.
 */
package com.garronex;

import android.app.Application;
import android.content.Context;

import com.taldalio.gamesdk.helper.MkSDKApplicationHelper;

public class SophiaApplication extends Application {
	private static Application _instance;
    public static Context getContext(){
        return _instance;
}

	/**
	 * Fills the reference only when empty; onCreate overwrites it unconditionally.
	 */
	public static void setApplicationInstance(Application context) {
        if (_instance == null) {
        _instance = context;
        }
        }

	@Override
    public void onCreate() {
        super.onCreate();

        _instance = this;

        MkSDKApplicationHelper.onApplicationOnCreate(this);
        }

}
