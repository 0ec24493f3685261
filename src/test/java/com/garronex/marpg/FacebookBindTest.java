package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.LoginTouristActivity;

import org.json.JSONObject;
import org.junit.Test;

import standin.SdkServer;

/** A stored guest binds to Facebook from LoginTouristActivity; the server's guest account becomes the Facebook one. */
public class FacebookBindTest extends AppTest {

	@Test
	public void storedGuestBindsToFacebook() throws Exception {
		SdkServer.Account guest = host.server.accounts.get(new JSONObject(loginGuest()).getString("userName"));
		host.call("requestLogout");
		host.call("requestLogin");
		host.tap("login_dialog_tourist_ll");
		assertScreen(LoginTouristActivity.class);
		host.tap("login_tourist_activity_facebook_ll");
		host.answer("carol");

		assertEquals(guest.userId, new JSONObject(lastUnity("onLoginSuccess")).getString("userId"));
		assertEquals(3, guest.loginUserType);
		assertEquals("fb_carol", guest.extId);

		// the bound guest is no longer stored: the next guest login registers a new guest
		host.call("requestLogout");
		host.call("requestLogin");
		assertScreen(LoginActivity.class);
		host.tap("login_dialog_tourist_ll");
		host.tap("tourist_register_dialog_agree_btn");
		assertNotEquals(guest.userId, new JSONObject(lastUnity("onLoginSuccess")).getString("userId"));
	}
}
