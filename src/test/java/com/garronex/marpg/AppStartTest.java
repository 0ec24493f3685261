/*
 * Checks start-up on the host: the application object and its static context, the Bugly app id and
 * start log line, then the game screen, whose first content child is the UnityPlayer.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garronex.SophiaApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The application loads the SDK config and starts Bugly with its key; the game screen shows the engine's view. */
public class AppStartTest extends AppTest {

	@Test
	public void appStartsWithConfigAndEngineView() throws Exception {
		assertTrue(host.app instanceof SophiaApplication);
		assertSame(host.app, SophiaApplication.getContext());
		assertEquals("standin-bugly", CrashReport.getAppId());
		// Only the end of the first log line under that tag is compared.
		assertTrue(ShadowLog.getLogsForTag("standin.Bugly").get(0).msg
				.endsWith("debug=false channel=standin version=1.0.0 package=com.garronex.marpg"));

		assertScreen(Ixbetro_Game_Activity.class);
		ViewGroup content = host.game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}
}
