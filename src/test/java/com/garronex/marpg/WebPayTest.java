/*
 * Logs in as a guest, then hands a 6-unit pay and a role to the web pay job. It checks that the
 * server stored a web order carrying the role name, and that the web screen loaded the local
 * server's pay page for that order id.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taldalio.gamesdk.entity.MkGameRoleInfo;
import com.taldalio.gamesdk.entity.MkPayParams;
import com.taldalio.gamesdk.job.MiKuJobHelper;
import com.taldalio.gamesdk.ui.base.activity.WebCommonActivity;

import org.junit.Test;

import standin.SdkServer;

/** Web pay creates a web order on the server and opens its pay page. */
public class WebPayTest extends AppTest {

	@Test
	public void webOrderOpensPayPage() throws Exception {
		loginGuest();
		MkPayParams pay = new MkPayParams();
		pay.setPayMoney(6);
		pay.setCpExt("cp-1");
		MkGameRoleInfo role = new MkGameRoleInfo();
		role.setRoleID("77");
		role.setRoleName("hero");
		role.setServerID(1);
		role.setServerName("S1");
		MiKuJobHelper.getInstance().doWapPay(host.game, pay, role);
		host.settle();

		SdkServer.Order order = host.server.orders.values().iterator().next();
		assertTrue(order.web);
		assertEquals("hero", order.params.get("roleName"));
		assertScreen(WebCommonActivity.class);
		WebView page = (WebView) host.find("webcommon_content_wv");
		String url = shadowOf(page).getLastLoadedUrl();
		// Only the local host prefix and the path ending with the order id are checked, not the
		// port.
		assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/pay?orderId=" + order.orderId));
	}
}
