/*
 * Logs into a registered MK account through the stored login type, opens the change-password
 * dialog and feeds it inputs that each break one rule, checking the tip shown, then a wrong old
 * password that does reach the server. change fills the three fields and taps the button;
 * failDialog reads the fail message and presses back to close it; tip looks a string resource up
 * by name.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.util.MkUtil;

import org.junit.Test;

/** Change password rules: the screen's checks in order, then the server refusing a wrong old password (fail dialog). */
public class ChangePasswordRulesTest extends AppTest {

	@Test
	public void checksInputAndRefusesWrongOldPassword() throws Exception {
		registerMk("player@mail.com", "abc123");
		host.call("requestLogout");
		MkUtil.setLastLoginTypeTag(host.app, MkLoginType.LOGIN_SDK);
		host.call("requestLogin");
		host.tap("login_mk2_activity_change_pwd_btn");

		// An empty old password fails in a dialog, unlike the next four checks, which show toasts.
		change("", "xyz789", "xyz789");
		assertEquals(tip("mk_game_change_pwd_fail_dialog_old_pwd_tip"), failDialog());
		change("abc123", "", "");
		assertToast(tip("mk_game_change_pwd_empty_pwd_tip"));
		change("abc123", "xyz789", "xyz788");
		assertToast(tip("mk_game_change_pwd_two_pwd_diff_tip"));
		change("abc123", "abc123", "abc123");
		assertToast(tip("mk_game_register_mk_activity_new_old_pwd_tip"));
		change("abc123", "xyz_789", "xyz_789");
		assertToast(tip("mk_game_register_mk_activity_pwd_tip"));
		// None of the five rejected inputs reached the server.
		assertFalse(host.server.log.toString().contains("/changePassword"));

		change("abc999", "xyz789", "xyz789");
		assertEquals("the old password is wrong", failDialog());
		// The refused request leaves the stored password unchanged.
		assertEquals("abc123", host.server.accounts.get("player@mail.com").password);
	}

	private void change(String old, String password, String again) {
		host.type("change_pwd_dialog_oldpwd_et", old);
		host.type("change_pwd_dialog_newpwd_et", password);
		host.type("change_pwd_dialog_newpwd_again_et", again);
		host.tap("change_pwd_dialog_changepwd_btn");
	}

	private String failDialog() {
		String msg = ((TextView) host.find("change_pwd_fail_dialog_msg_tv")).getText().toString();
		host.back();
		return msg;
	}

	private String tip(String name) {
		return MkUtil.getReflectResString(host.app, name);
	}
}
