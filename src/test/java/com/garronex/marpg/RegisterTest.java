/*
 * Registers an MK account through the registerMk helper and checks the success tip, the password
 * the server stored, and the server log line for register type 1 with result 0. It also checks
 * that the onLoginSuccess message carries the new account's user id and name while the game screen
 * is in front.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalio.gamesdk.util.MkUtil;

import org.json.JSONObject;
import org.junit.Test;

import standin.SdkServer;

/** An MK account is registered (type 1, Base64 password) and the player is logged in with it. */
public class RegisterTest extends AppTest {

	@Test
	public void registersAndLogsIn() throws Exception {
		registerMk("player@mail.com", "abc123");
		assertToast(MkUtil.getReflectResString(host.app, "mk_game_change_pwd_register_succ_tip"));
		SdkServer.Account account = host.server.accounts.get("player@mail.com");
		assertEquals("abc123", account.password);
		assertTrue(host.server.log.toString(), host.server.log.toString().contains("registerType=1 username=player@mail.com -> 0"));

		JSONObject login = new JSONObject(lastUnity("onLoginSuccess"));
		assertEquals(account.userId, login.getString("userId"));
		assertEquals("player@mail.com", login.getString("userName"));
		assertScreen(Ixbetro_Game_Activity.class);
	}
}
