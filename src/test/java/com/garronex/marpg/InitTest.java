/*
 * Checks the default start: the engine gets onInitSuccess with an empty object and no failure, the
 * server logs a successful /initApp for build 1, and the AppsFlyer and Facebook logs show their
 * init with the configured key and package.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The game screen's start inits the SDK: AppsFlyer, Facebook, /initApp, then onInitSuccess to the engine. */
public class InitTest extends AppTest {

	@Test
	public void startInitsSdk() throws Exception {
		assertEquals("{}", lastUnity("onInitSuccess"));
		assertTrue(unity("onInitFailed").isEmpty());
		assertToast("初始化成功");
		assertTrue(host.server.log.toString(), host.server.log.contains("/initApp buildVersionNum=1 -> 0 init ok"));
		assertTrue(ShadowLog.getLogsForTag("standin.AppsFlyer").get(0).msg.startsWith("init devKey=standin-af-key"));
		assertTrue(ShadowLog.getLogsForTag("standin.FacebookSdk").get(0).msg.startsWith("sdkInitialize com.garronex.marpg"));
	}
}
