package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldalio.gamesdk.ui.base.activity.LoginActivity;

import org.junit.Test;

/** Login opens the login select screen; back cancels (22001) and the shell asks to log in again. */
public class LoginSelectTest extends AppTest {

	@Test
	public void backCancelsAndLoginOpensAgain() throws Exception {
		host.call("requestLogin");
		assertScreen(LoginActivity.class);
		Activity first = host.front();

		host.back();
		assertEquals("{\"msg\":\"22001\"}", lastUnity("onLoginFailed"));
		assertTrue(first.isFinishing());
		assertScreen(LoginActivity.class);
		assertNotSame(first, host.front());
		assertTrue(unity("onLoginSuccess").isEmpty());
	}
}
