/*
 * Reads the English policy text from the assets as UTF-8, then opens the policy from the login
 * screen and from the MK register screen. It checks that each policy view shows exactly that text,
 * and that agreeing on the first returns to the login screen.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.taldalio.gamesdk.ui.base.activity.LoginActivity;
import com.taldalio.gamesdk.ui.base.activity.PrivatePolicyActivity;
import com.taldalio.gamesdk.ui.base.activity.VipPrivatePolicyActivity;

import java.io.InputStream;

import org.junit.Test;

/** The login screen's and the register screen's links show the policy text of the assets. */
public class PrivacyPolicyTest extends AppTest {

	@Test
	public void linksShowPolicy() throws Exception {
		String policy;
		// try-with-resources closes the asset stream even if reading fails; readAllBytes needs
		// Java 9 or later.
		try (InputStream in = host.app.getAssets().open("mk_content_en_private_policy.txt")) {
			policy = new String(in.readAllBytes(), "utf-8");
		}
		host.call("requestLogin");
		host.tap("login_dialog_policy_tv");
		assertScreen(PrivatePolicyActivity.class);
		assertEquals(policy, text("private_policy_dialog_policy_tv"));
		host.tap("private_policy_dialog_agree_btn");
		assertScreen(LoginActivity.class);

		host.tap("login_dialog_mk_ll");
		host.tap("login_mk_activity_register_tv");
		host.tap("register_mk_activity_agree_policy_tv");
		assertScreen(VipPrivatePolicyActivity.class);
		assertEquals(policy, text("vip_private_policy_dialog_policy_tv"));
	}

	private String text(String tag) {
		return ((TextView) host.find(tag)).getText().toString();
	}
}
