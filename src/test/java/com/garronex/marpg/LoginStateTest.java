package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.taldalio.gamesdk.ui.base.activity.LoginActivity;

import org.junit.Test;

/** SophiaSdk's login state: a login asked before init finishes runs after it; none is asked twice while one waits. */
public class LoginStateTest extends AppTest {

	@Override
	public void startApp() {
		// started in the test, while Play services are slow
	}

	@Test
	public void loginWaitsForInitAndIsAskedOnce() throws Exception {
		// Play services do not answer the advertising id yet, so /initApp waits
		synchronized (AdvertisingIdClient.class) {
			super.startApp();
			host.call("requestLogin");
			host.call("requestInit");
			assertTrue(unity("onInitSuccess").isEmpty());
			assertTrue(host.screens.isEmpty());
		}
		host.settle();
		assertEquals(1, unity("onInitSuccess").size());
		assertScreen(LoginActivity.class);

		host.call("requestLogin");
		assertEquals(1, host.screens.size());
	}
}
