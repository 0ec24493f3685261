package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taldalio.gamesdk.ui.base.activity.LoginMkAccountActivity;
import com.taldalio.gamesdk.util.MkUtil;

import org.junit.Test;

/** MK login rules: empty fields, email, password format are checked on the screen; the server refuses a wrong password. */
public class MkLoginRulesTest extends AppTest {

	@Test
	public void checksInputThenServerRefuses() throws Exception {
		registerMk("player@mail.com", "abc123");
		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_mk_ll");

		login("player@mail.com", " ", tip("mk_game_login_mk_activity_info_empty_txt"));
		login("player@mail", "abc123", tip("mk_game_login_mk_activity_account_invalid_txt"));
		// a valid address passes on to the password check
		login("player@mail.com", "abc_123", tip("mk_game_login_mk_activity_pwd_invalid_txt"));
		assertFalse(host.server.log.toString().contains("/loginApplication"));

		login("player@mail.com", "abc1234", "wrong password");
		assertScreen(LoginMkAccountActivity.class);
		assertEquals(1, unity("onLoginSuccess").size());
	}

	private void login(String email, String password, String toast) {
		host.type("login_mk_activity_account_et", email);
		host.type("login_mk_activity_pwd_et", password);
		host.tap("login_mk_activity_startgame_btn");
		assertToast(toast);
	}

	private String tip(String name) {
		return MkUtil.getReflectResString(host.app, name);
	}
}
