/*
 * Walks Facebook login through a cancel, a first sign-in and a return visit. A null answer cancels
 * with toast 22001 and keeps the login screen; answering alice logs in with loginUserType 3. After
 * logout, a last login type of Facebook makes the next login open the confirm screen, which sends
 * onLoginSuccess only when its start button is tapped.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginFBConfirmActivity;
import com.taldalio.gamesdk.util.MkUtil;

import org.json.JSONObject;
import org.junit.Test;

/** Facebook login from the login screen; a returning Facebook user confirms on LoginFBConfirmActivity. */
public class FacebookLoginTest extends AppTest {

	@Test
	public void facebookLoginThenConfirmAsReturningUser() throws Exception {
		host.call("requestLogin");
		host.tap("login_dialog_facebook_ll");
		host.answer(null);
		assertToast("22001 用户取消了登录");
		assertScreen(LoginActivity.class);

		host.tap("login_dialog_facebook_ll");
		host.answer("alice");
		JSONObject login = new JSONObject(lastUnity("onLoginSuccess"));
		String userId = login.getString("userId");
		// The engine's userId matches the server account stored under the returned userName.
		assertEquals(userId, host.server.accounts.get(login.getString("userName")).userId);
		assertTrue(host.server.log.toString(), host.server.log.toString().contains("/loginApplication loginUserType=3"));

		host.call("requestLogout");
		// a run that ended without logout leaves Facebook as the last login type
		MkUtil.setLastLoginTypeTag(host.game, MkLoginType.LOGIN_FACEBOOK);
		host.call("requestLogin");
		host.answer("alice");
		assertScreen(LoginFBConfirmActivity.class);
		assertEquals(userId, ((TextView) host.find("login_fb_confirm_activity_account_tv")).getText().toString());
		// Still one success, so showing the confirm screen does not log in by itself.
		assertEquals(1, unity("onLoginSuccess").size());
		host.tap("login_fb_confirm_activity_startgame_btn");
		assertEquals(userId, new JSONObject(lastUnity("onLoginSuccess")).getString("userId"));
		assertEquals(2, unity("onLoginSuccess").size());
	}
}
