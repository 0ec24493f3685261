/*
 * Covers Google sign-in: a null answer fails with toast 22002 and code 12501, and answering bob
 * logs in with loginUserType 4. After logout, the Google id, name and token, written back together
 * with the login type, make the next login open LoginGoogleActivity, whose start button logs in
 * again as the same userId.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginGoogleActivity;
import com.taldalio.gamesdk.util.MkUtil;

import org.json.JSONObject;
import org.junit.Test;

/** Google sign-in from the login screen; a stored Google account logs in from LoginGoogleActivity. */
public class GoogleLoginTest extends AppTest {

	@Test
	public void googleLoginThenStoredAccount() throws Exception {
		host.call("requestLogin");
		host.tap("login_dialog_google_ll");
		// 9001 is the request code the sign-in intent is started with.
		assertEquals(9001, host.pending.get(0).requestCode);
		host.answer(null);
		assertToast("22002 signInResult:failed code= 12501");
		assertScreen(LoginActivity.class);

		host.tap("login_dialog_google_ll");
		host.answer("bob");
		String userId = new JSONObject(lastUnity("onLoginSuccess")).getString("userId");
		assertTrue(host.server.log.toString(), host.server.log.toString().contains("/loginApplication loginUserType=4"));

		// Read before logout so they can be written back after it.
		String id = MkUtil.getGoogleAccountID(host.game);
		String name = MkUtil.getGoogleAccountName(host.game);
		String token = MkUtil.getGoogleAccountToken(host.game);
		host.call("requestLogout");
		// a run that ended without logout leaves the Google account and login type stored
		MkUtil.setGoogleAccount(host.game, id, name, token);
		MkUtil.setLastLoginTypeTag(host.game, MkLoginType.LOGIN_GOOGLE);
		host.call("requestLogin");
		assertScreen(LoginGoogleActivity.class);
		assertEquals("bob", ((TextView) host.find("login_google_activity_account_tv")).getText().toString());
		host.tap("login_google_activity_startgame_btn");
		assertEquals(2, unity("onLoginSuccess").size());
		assertEquals(userId, new JSONObject(lastUnity("onLoginSuccess")).getString("userId"));
		// No intent is left pending, so the stored account logged in without a new sign-in.
		assertTrue(host.pending.isEmpty());
	}
}
