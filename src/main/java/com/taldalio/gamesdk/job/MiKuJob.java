/*
 * Channel job that turns game calls into MiKuJobHelper actions. login first sends a login-page
 * tracking event, then picks a flow from the last login type read through MkUtil: Facebook, guest,
 * SDK account, Google, or the login selection screen. Extension calls record their name before
 * dispatching to Facebook link or photo sharing. Activity results go to the Facebook login and
 * Google billing helpers, and onDestroy closes the billing helper along with BI beat tracking.
 */
package com.taldalio.gamesdk.job;

import android.app.Activity;
import android.content.Intent;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.entity.MiKuExtendMethodInfo;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.module.facebook.SdkFacebookLoginHelper;
import com.taldalio.gamesdk.module.google.SdkGoogleBillingHelper;
import com.taldalio.gamesdk.util.BiTrackingUtil;
import com.taldalio.gamesdk.util.MkLog;
import com.taldalio.gamesdk.util.MkUtil;

public class MiKuJob extends MkBaseJob {

    @Override
    public void initSDK(Activity act) {
        MiKuJobHelper.getInstance().doInitSdk(act);
    }

    @Override
    public void login(Activity act) {
        // Sent before routing, so the event is recorded even when a stored type skips the
        // selection screen.
        BiTrackingUtil.getInstance().sendLoginPage4Fs(act);

        // Any value other than the four checked types leads to the login selection screen.
        int lastLoginType = MkUtil.getLastLoginTypeTag(act);

        if (lastLoginType == MkLoginType.LOGIN_FACEBOOK) {
            MiKuJobHelper.getInstance().openFacebookLogin(act);
        } else if (lastLoginType == MkLoginType.LOGIN_GUEST) {
            MiKuJobHelper.getInstance().openGuestLoginActivity(act);
        } else if (lastLoginType == MkLoginType.LOGIN_SDK) {
            MiKuJobHelper.getInstance().openMKSdkLoginActivity(act);
        } else if (lastLoginType == MkLoginType.LOGIN_GOOGLE) {
            MiKuJobHelper.getInstance().openGoogleLogin(act);
        } else {
            MiKuJobHelper.getInstance().openLoginSelectActivity(act);
        }
    }

    @Override
    public void logout(Activity act) {
        MiKuJobHelper.getInstance().onLogout(act);
    }

    @Override
    public void pay(Activity act, MkPayParams payParams, MkGameRoleInfo roleInfo) {
        MiKuJobHelper.getInstance().doPay(act, payParams, roleInfo);
    }

    @Override
    public void showFloatView(Activity act, boolean isShow) {

    }

    @Override
    public void exit(Activity act) {
        MiKuJobHelper.getInstance().doExit(act);
    }

    @Override
    public void submitGameRoleInfo(Activity act, MkGameRoleInfo roleInfo) {
        MiKuJobHelper.getInstance().submitGameRoleInfo(act, roleInfo);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Support is decided by MkUtil from MiKuExtendMethodInfo, the same class whose constants
        // callExtMethod compares against.
        return MkUtil.isSupportMethod(methodName, MiKuExtendMethodInfo.class);
    }

    @Override
    public void callExtMethod(Activity act, String methodName, Object... params) {
        // The name is saved before dispatch, even for names that match neither share method; such
        // names get no further action.
        UsLocalSaveHelper.getInstance().setExtendMethodName(methodName);
        if (methodName.equals(MiKuExtendMethodInfo.SHARE_IMAGE_2_FACEBOOK)) {
            // Only the first param is used, read as a string through MkUtil: an image file path
            // here, a link URL in the branch below.
            String imgPath = MkUtil.parseStringParam(0, params);
            MiKuJobHelper.getInstance().openFacebookSharePhoto(act, imgPath);
        } else if (methodName.equals(MiKuExtendMethodInfo.SHARE_LINK_2_FACEBOOK)) {
            String linkUrl = MkUtil.parseStringParam(0, params);
            MiKuJobHelper.getInstance().openFacebookShareLink(act, linkUrl);
        }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the helper calls sit in a try block so an
        // exception is logged instead of reaching the host activity, though a throw from the
        // Facebook helper also skips the billing helper.
        super.onActivityResult(act, requestCode, resultCode, data);
        try {
            SdkFacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
            SdkGoogleBillingHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        // After the base teardown, BI beat tracking and the Google billing helper are closed.
        BiTrackingUtil.getInstance().closeBiBeatTracking();
        SdkGoogleBillingHelper.getInstance().closeIabGPPayHelper(act);
    }
}
