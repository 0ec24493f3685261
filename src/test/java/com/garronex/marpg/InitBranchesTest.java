/*
 * With version 2 on the server, init stops at the update dialog and no onInitSuccess arrives; the
 * download button opens a view intent for the server's package. A restarted server with a wrong
 * API key then refuses a second init that shows the splash, and the engine gets onInitFailed 11002
 * along with a toast. text reads the view found by a tag.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** Init branches: a newer version on the server (update dialog), then splash and a server error (11002). */
public class InitBranchesTest extends AppTest {

	@Override
	protected int newestVersion() {
		return 2;
	}

	@Test
	public void updateDialogThenSplashThenServerError() throws Exception {
		assertTrue(unity("onInitSuccess").isEmpty());
		assertEquals("MARPG发现新版本", text("update_dialog_title_tv"));
		assertEquals("版本：build 2", text("update_dialog_version_tv"));
		assertTrue(text("update_dialog_size_tv").matches("大小：[0-9.]+KB"));
		host.find("update_dialog_download_btn").performClick();
		Intent view = shadowOf(host.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		String sdkUrl = MkConfigParamHelper.getInstance().getGameSDKRegionUrl();
		assertEquals(sdkUrl.replace("/mksdk", "/download/app.apk"), view.getDataString());

		// the server now refuses the client's signature; init again with the splash
		host.server.stop();
		startServer("wrong-key");
		MkInitParams params = new MkInitParams();
		params.showSplash = true;
		MkGameSDK.getInstance().init(host.game, params, UsLocalSaveHelper.getInstance().getMKGameSDKListener());
		host.settle();
		Dialog splash = null;
		// Keeps the last shown dialog whose view holds the splash_im tag, or null if there is
		// none.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			splash = d.getWindow().getDecorView().findViewWithTag("splash_im") != null ? d : splash;
		}
		// The splash must have appeared and been dismissed by the time init fails.
		assertFalse("splash shown, then gone", splash == null || splash.isShowing());
		// The server logs code 1001 for the request, while the engine is told 11002.
		assertTrue(host.server.log.toString(), host.server.log.toString().contains("/initApp buildVersionNum=1 -> 1001 "));
		assertEquals("{\"msg\":11002}", lastUnity("onInitFailed"));
		assertToast("初始化失败");
	}

	private String text(String tag) {
		return String.valueOf(((TextView) host.find(tag)).getText());
	}
}
