package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.MkInitParams;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;


import org.junit.Test;


/** Before init finishes (an update waits) the base exit dialog; after init the SDK's; each exit finishes the game. */
public class ExitTest extends AppTest {

	@Override
	protected int newestVersion() {
		return 2;
	}

	@Test
	public void exitBeforeAndAfterInit() throws Exception {
		host.call("requestExit");
		assertEquals("确定要退出吗？", shadowOf((AlertDialog) host.dialog()).getMessage());
		host.button("取消");
		assertFalse(host.game.isFinishing());
		host.call("requestExit");
		host.button("确定");
		assertTrue(host.game.isFinishing());
		shadowOf(host.game).resetIsFinishing();

		// the server no longer offers an update: init again, now it finishes
		host.server.stop();
		startServer(MkConfigParamHelper.getInstance().getApiKey());
		MkGameSDK.getInstance().init(host.game, new MkInitParams(), UsLocalSaveHelper.getInstance().getMKGameSDKListener());
		host.settle();
		lastUnity("onInitSuccess");

		host.call("requestExit");
		assertEquals("确定要退出游戏吗？", shadowOf((AlertDialog) host.dialog()).getMessage());
		host.button("继续游戏");
		assertFalse(host.game.isFinishing());
		host.call("requestExit");
		host.button("退出游戏");
		assertTrue(host.game.isFinishing());
	}
}
