/*
 * Sends a role update through the engine call before and after a guest login and checks that only
 * the second reaches the server's role list. It then submits a start-game role info and counts the
 * user's heartbeat events as the main looper's clock is advanced.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.MkGameRoleInfo;

import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** The engine's role update reaches /reportRole after login only; data type 3 starts the 60 s BI heartbeat. */
public class SubmitRoleTest extends AppTest {

	@Test
	public void roleReportedAfterLoginAndHeartbeat() throws Exception {
		updateRole();
		// The first update comes before any login, so the server's role list must still be empty.
		assertTrue(host.server.roles.isEmpty());

		String userId = new JSONObject(loginGuest()).getString("userId");
		updateRole();
		assertEquals("[{userId=" + userId + ", actionType=1, serverId=7, serverName=Seven, roleId=r1, roleName=hero, roleLevel=30}]",
				String.valueOf(host.server.roles));

		MkGameRoleInfo start = new MkGameRoleInfo();
		start.setDataType(MkGameRoleInfo.COMMIT_START_GAME);
		MkGameSDK.getInstance().submitGameRoleInfo(host.game, start);
		host.settle();
		assertEquals(1, heartbeats(userId));
		// Advancing the main looper by 120 s runs two more 60 s heartbeat posts, so the count goes
		// from 1 to 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		host.settle();
		assertEquals(3, heartbeats(userId));
	}

	private void updateRole() throws Exception {
		host.call("requestUpdateRole", "7", "Seven", "hero", "r1", "100", "2", "30", "guild", "1700000000",
				"0", "", "", "", "", "", "", "", "", "enterServer");
	}

	/**
	 * Holds the event list's lock while iterating, so that no event can be added while it is being
	 * counted.
	 */
	private int heartbeats(String userId) {
		int n = 0;
		synchronized (host.server.events) {
			for (Map<String, String> e : host.server.events) {
				if ("heartbeat".equals(e.get("event")) && userId.equals(e.get("userid"))) {
					n++;
				}
			}
		}
		return n;
	}
}
