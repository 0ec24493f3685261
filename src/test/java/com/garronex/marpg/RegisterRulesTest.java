/*
 * Registers one MK account, logs out and opens the MK register screen. It then feeds the form four
 * bad inputs in turn and checks each refusal tip; none of them adds an account. A taken address is
 * refused with the server's message, leaving the register screen open and no new onLoginSuccess.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import com.taldalio.gamesdk.ui.base.activity.RegisterMkActivity;
import com.taldalio.gamesdk.util.MkUtil;

import org.junit.Test;

/** Register rules: policy box, email, password length and format, then the server refusing a taken name. */
public class RegisterRulesTest extends AppTest {

	@Test
	public void checksInputAndRefusesTakenName() throws Exception {
		registerMk("player@mail.com", "abc123");
		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_mk_ll");
		host.tap("login_mk_activity_register_tv");

		// The checkbox starts ticked after registerMk, so this tap unticks it to provoke the
		// policy tip, and the second tap ticks it again before the email and password checks.
		host.tap("register_mk_activity_agree_policy_cb");
		register("new@mail.com", "abc123", tip("mk_game_register_mk_activity_agree_policy_tip"));
		host.tap("register_mk_activity_agree_policy_cb");
		register("new@mail", "abc123", tip("mk_game_register_mk_activity_email_tip"));
		register("new@mail.com", "abc", tip("mk_game_register_mk_activity_pwd_length_tip"));
		register("new@mail.com", "abc_123", tip("mk_game_register_mk_activity_pwd_tip"));
		assertEquals(1, host.server.accounts.size());

		register("player@mail.com", "xyz789", "the account player@mail.com already exists");
		assertScreen(RegisterMkActivity.class);
		assertEquals(1, unity("onLoginSuccess").size());
	}

	private void register(String email, String password, String toast) {
		host.type("register_mk_activity_account_et", email);
		host.type("register_mk_activity_pwd_et", password);
		host.tap("register_mk_activity_register_btn");
		assertToast(toast);
	}

	private String tip(String name) {
		return MkUtil.getReflectResString(host.app, name);
	}
}
