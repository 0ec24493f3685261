package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalio.gamesdk.util.MkUtil;
import com.welbelix.gamesdk.paysss.MkPaySsStrategy;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import standin.PlayBillingService;
import standin.SdkServer;

/**
 * A paid purchase (test code switches the billing stand-in to paid): consumed, /googlePayNotify, success;
 * an order the server did not hear of stays in the store until the next billing init re-sends it.
 */
public class PaidOrderStoreTest extends AppTest {

	@Test
	public void paidThenUnsentOrderResent() throws Exception {
		PlayBillingService.paid = true;
		try {
			loginGuest();
			host.call("requestPay", PayTest.pay("6"));
			host.answer("me");
			SdkServer.Order first = host.server.orders.values().iterator().next();
			assertTrue(first.paid);
			assertEquals(first.orderId, new JSONObject(first.purchase).getString("developerPayload"));
			assertEquals(1, unity("onPaySuccess").size());
			assertTrue(store().isEmpty());

			// bought while the server is down: kept unsent
			host.call("requestPay", PayTest.pay("6"));
			SdkServer down = host.server;
			down.stop();
			host.answer("me");
			SdkServer.Order second = (SdkServer.Order) down.orders.values().toArray()[1];
			assertTrue(!second.paid);
			assertEquals(1, store().size());
			assertEquals(second.orderId, store().get(0).get("orderID"));
			assertEquals("false", store().get(0).get("notifyState"));

			// the server is back with its data; the next login's billing init re-sends it
			startServer(MkUtil.getMkSDKApiKey());
			host.server.accounts.putAll(down.accounts);
			host.server.orders.putAll(down.orders);
			host.call("requestLogout");
			host.call("requestLogin");
			host.tap("login_dialog_tourist_ll");
			host.tap("login_tourist_activity_startgame_btn");
			assertTrue(host.server.log.toString(), second.paid);
			assertTrue(store().isEmpty());
			assertEquals(1, unity("onPaySuccess").size());
		} finally {
			PlayBillingService.paid = false;
		}
	}

	private List<Map<String, String>> store() {
		return MkPaySsStrategy.getInsance().getLocalDbOrderInfo(host.app);
	}
}
