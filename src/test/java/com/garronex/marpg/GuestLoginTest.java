/*
 * Logs in a new guest and matches the engine's userId and authData to the server account, then
 * logs out and back in through LoginTouristActivity, whose start button sends the stored guest
 * password with loginUserType 1.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalio.gamesdk.ui.base.activity.LoginTouristActivity;

import org.json.JSONObject;
import org.junit.Test;

import standin.SdkServer;

/** A new guest is registered and logged in; the next time the stored guest logs in. */
public class GuestLoginTest extends AppTest {

	@Test
	public void guestRegistersThenLogsInAgain() throws Exception {
		JSONObject login = new JSONObject(loginGuest());
		SdkServer.Account guest = host.server.accounts.get(login.getString("userName"));
		assertEquals(guest.userId, login.getString("userId"));
		assertTrue(login.getString("authData").contains("userId=" + guest.userId + "&"));

		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_tourist_ll");
		assertScreen(LoginTouristActivity.class);
		host.tap("login_tourist_activity_startgame_btn");
		// Two successes in all: the registration login and the stored-guest login.
		assertEquals(2, unity("onLoginSuccess").size());
		assertTrue(host.server.log.toString(), host.server.log.toString().contains("/loginApplication loginUserType=1 password=" + guest.password));
	}
}
