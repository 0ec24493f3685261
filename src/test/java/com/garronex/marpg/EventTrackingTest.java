/*
 * Checks that a checkpoint from the engine becomes an AppsFlyer event with no values, and that a
 * guest login leaves exactly three BI events on the server, in this order, each with game id 1001.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Checkpoints go to AppsFlyer; the BI server gets open_app, login_page and login. */
public class EventTrackingTest extends AppTest {

	@Test
	public void checkPointAndBiEvents() throws Exception {
		host.call("SubmitCheckPoint", "level_5");
		assertTrue(String.valueOf(AppsFlyerLib.events), AppsFlyerLib.events.contains("level_5 {}"));

		loginGuest();
		List<String> seen = new ArrayList<>();
		synchronized (host.server.events) {
			for (Map<String, String> e : host.server.events) {
				seen.add(e.get("event") + ":" + e.get("gameid"));
			}
		}
		assertEquals(List.of("open_app:1001", "login_page:1001", "login:1001"), seen);
	}
}
