/*
 * Registers an MK account, then taps forgot-password with three addresses: the registered one
 * still in the field, an unknown one and a malformed one.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import com.taldalio.gamesdk.util.MkUtil;

import org.junit.Test;

/** The forgot-password link sends the address to /forgetPassword and shows the server's answer. */
public class ForgotPasswordTest extends AppTest {

	@Test
	public void sendsResetMailOrShowsServerError() throws Exception {
		registerMk("player@mail.com", "abc123");
		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_mk_ll");

		// The account field still holds the registered address here.
		host.tap("login_mk_activity_forget_pwd_tv");
		assertToast("A password reset mail has been sent to player@mail.com");

		forgot("other@mail.com");
		assertToast("no account with the email other@mail.com");

		// A malformed address is refused on the device, so only two requests reach
		// /forgetPassword.
		forgot("player@mail");
		assertToast(MkUtil.getReflectResString(host.app, "mk_game_login_mk_activity_account_invalid_txt"));
		assertEquals(2, host.server.log.stream().filter(l -> l.startsWith("/forgetPassword")).count());
	}

	private void forgot(String email) {
		host.type("login_mk_activity_account_et", email);
		host.tap("login_mk_activity_forget_pwd_tv");
	}
}
