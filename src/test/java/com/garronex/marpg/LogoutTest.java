package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import com.taldalio.gamesdk.ui.base.activity.LoginActivity;

import org.junit.Test;

/** Logout tells the engine to show the SDK login and forgets the user; the next login opens the login selection again. */
public class LogoutTest extends AppTest {

	@Test
	public void logoutThenLoginSelectionAgain() throws Exception {
		loginGuest();
		// while logged in, a login request opens nothing
		host.call("requestLogin");
		assertEquals(host.game, host.front());

		host.call("requestLogout");
		assertEquals("{\"showSDKLogin\":true}", lastUnity("onLogoutSuccess"));
		assertEquals("", host.call("getUserId_2"));
		host.call("requestLogin");
		assertScreen(LoginActivity.class);
	}
}
