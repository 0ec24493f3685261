package com.garronex.marpg;

import static org.junit.Assert.assertTrue;

import com.taldalio.gamesdk.util.MkUtil;
import com.unity3d.player.UnityPlayer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.SdkServer;

/** Starts the app on the device stand-in, as the start does; the engine has named its object. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Host host;

	protected int newestVersion() {
		return 1;
	}

	@Before
	public void startApp() throws Exception {
		host = Host.start(newestVersion());
		host.call("setUnityGameObjectName", "SDKManager");
	}

	@After
	public void stopServer() {
		host.server.stop();
	}

	/** A new server stand-in on the configured port (the old one stopped), offering no update. */
	protected void startServer(String apiKey) throws Exception {
		host.server = SdkServer.start(new URL(MkUtil.getMkGameSdkRequestUrl()).getPort(), apiKey, 1);
	}

	/** The messages the engine got for that method, oldest first. */
	protected static List<String> unity(String method) {
		List<String> found = new ArrayList<>();
		synchronized (UnityPlayer.sent) {
			for (String[] m : UnityPlayer.sent) {
				if (m[1].equals(method)) {
					found.add(m[2]);
				}
			}
		}
		return found;
	}

	protected static String lastUnity(String method) {
		List<String> found = unity(method);
		assertTrue("no " + method + " sent to the engine", !found.isEmpty());
		return found.get(found.size() - 1);
	}

	protected static void assertToast(String text) {
		assertTrue("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
	}

	protected void assertScreen(Class<?> screen) {
		org.junit.Assert.assertEquals(screen, host.front().getClass());
	}

	/** Logs in as a new guest. */
	protected String loginGuest() throws Exception {
		host.call("requestLogin");
		host.tap("login_dialog_tourist_ll");
		host.tap("tourist_register_dialog_agree_btn");
		return lastUnity("onLoginSuccess");
	}

	/** Registers an MK account on the register screen; the player is then logged in with it. */
	protected void registerMk(String email, String password) throws Exception {
		host.call("requestLogin");
		host.tap("login_dialog_mk_ll");
		host.tap("login_mk_activity_register_tv");
		host.type("register_mk_activity_account_et", email);
		host.type("register_mk_activity_pwd_et", password);
		host.tap("register_mk_activity_register_btn");
	}
}
