/*
 * Calls the game screen's engine-facing methods through host.call and checks each answer,
 * including that GetUUID and SetQDCode persist and that the battery level follows a sticky
 * broadcast. After a guest login it rebuilds the expected authData string and its sign by hand;
 * md5 gives the digest as 32 lowercase hex digits.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.mofang.api.EventArgs;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;

/** What the engine asks the game screen for. */
public class EngineQueriesTest extends AppTest {

	@Test
	public void engineQueries() throws Exception {
		String uuid = (String) host.call("GetUUID");
		assertTrue(uuid.matches("[0-9a-f-]{36}"));
		// A second call returns the same id, so it is kept rather than drawn anew.
		assertEquals(uuid, host.call("GetUUID"));
		assertEquals("standin", host.call("GetQDKey"));
		assertEquals("1", host.call("GetQDCode"));
		host.call("SetQDCode", "7");
		assertEquals("7", host.call("GetQDCode"));
		assertEquals("standin", host.call("GetConfigValue", "channel", "x"));
		assertEquals("x", host.call("GetConfigValue", "noSuchKey", "x"));
		assertEquals("", host.call("getChannelId"));
		// 80 is what the host reports before any battery broadcast; the sticky broadcast below
		// changes it to 35.
		assertEquals(80, host.call("GetBatteryLevel"));
		host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 35));
		assertEquals(35, host.call("GetBatteryLevel"));
		assertEquals("1.0.0", host.call("GetAppVersion"));
		assertEquals(true, host.call("CheckFileExistInAsset", "mk_sdk_config.json"));
		assertEquals(false, host.call("CheckFileExistInAsset", "no_such_file.txt"));
		host.call("CopyTextToClipboard", "gift code 42");
		ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("gift code 42", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
		assertEquals(false, host.call("isFuncSupport", "102"));
		assertEquals(0, host.call("callFunc", "102"));

		// Empty before any login.
		assertEquals("", host.call("getUserId_2"));
		JSONObject login = new JSONObject(loginGuest());
		String userId = login.getString("userId");
		assertEquals(userId, host.call("getUserId_2"));
		assertEquals("userId=" + userId + "&token="
				+ login.getString("userToken") + "&sessid=&appId=&channelId=standin&gameKey=lieyanzhetian&sign="
				+ md5(userId + "SIGN_KEY_PLACEHOLDER") + "&game_uin=" + login.getString("userName") + "&openid=" + userId
				+ "&tstamp=&userType=&packageId=com.garronex.marpg&account=1&version=&uid=" + userId + "&channel=standin",
				login.getString("authData"));

		EventArgs order = new EventArgs();
		order.addEventData("identityId", "cp-1");
		order.addEventData("amount", "6");
		// The order sign hashes identityId, then amount, then the key: "cp-1" + "6" gives "cp-16"
		// ahead of the key.
		assertEquals(md5("cp-16SIGN_KEY_PLACEHOLDER"), host.game.createMD5(order));
	}

	private static String md5(String text) throws Exception {
		// Signum 1 keeps the digest positive, and %032x pads it back to 32 digits when it starts
		// with zero bytes.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}
}
