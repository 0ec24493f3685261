package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.ui.base.activity.LoginMkAccountActivity;
import com.taldalio.gamesdk.util.MkUtil;

import org.junit.Test;

/** The stored MK account changes its password; the success dialog leads back to the MK login screen. */
public class ChangePasswordTest extends AppTest {

	@Test
	public void changesPasswordThenLogsInWithIt() throws Exception {
		registerMk("player@mail.com", "abc123");
		// a new start finds the SDK logged out and the last login type the MK login stored
		host.call("requestLogout");
		MkUtil.setLastLoginTypeTag(host.app, MkLoginType.LOGIN_SDK);
		host.call("requestLogin");
		host.tap("login_mk2_activity_change_pwd_btn");

		host.type("change_pwd_dialog_oldpwd_et", "abc123");
		host.type("change_pwd_dialog_newpwd_et", "xyz789");
		host.type("change_pwd_dialog_newpwd_again_et", "xyz789");
		host.tap("change_pwd_dialog_changepwd_btn");
		assertEquals("xyz789", host.server.accounts.get("player@mail.com").password);
		assertNotNull(host.find("change_pwd_success_dialog_msg_tv"));

		host.back();
		assertScreen(LoginMkAccountActivity.class);
		host.type("login_mk_activity_pwd_et", "xyz789");
		host.tap("login_mk_activity_startgame_btn");
		assertEquals(2, unity("onLoginSuccess").size());
	}
}
