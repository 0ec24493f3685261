package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.ui.base.activity.LoginMk2Activity;
import com.taldalio.gamesdk.util.MkUtil;

import org.json.JSONObject;
import org.junit.Test;

/** An MK account logs in with its MD5 password; with the account stored, login opens LoginMk2Activity. */
public class MkLoginTest extends AppTest {

	@Test
	public void logsInThenStoredAccountLogsIn() throws Exception {
		registerMk("player@mail.com", "abc123");
		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_mk_ll");
		assertEquals("player@mail.com", text("login_mk_activity_account_et"));
		host.type("login_mk_activity_pwd_et", "abc123");
		host.tap("login_mk_activity_startgame_btn");
		// e99a18c428cb38d5f260853678922e03 = MD5("abc123")
		String log = host.server.log.toString();
		assertTrue(log, log.contains("/loginApplication loginUserType=2 password=e99a18c428cb38d5f260853678922e03"));
		assertEquals(2, unity("onLoginSuccess").size());

		// a new start finds the SDK logged out and the last login type the MK login stored
		host.call("requestLogout");
		MkUtil.setLastLoginTypeTag(host.app, MkLoginType.LOGIN_SDK);
		host.call("requestLogin");
		assertScreen(LoginMk2Activity.class);
		assertEquals("player@mail.com", text("login_mk2_activity_account_tv"));
		host.tap("login_mk2_activity_startgame_btn");
		JSONObject login = new JSONObject(lastUnity("onLoginSuccess"));
		assertEquals(3, unity("onLoginSuccess").size());
		assertEquals(host.server.accounts.get("player@mail.com").userId, login.getString("userId"));
	}

	private String text(String tag) {
		return ((TextView) host.find(tag)).getText().toString();
	}
}
