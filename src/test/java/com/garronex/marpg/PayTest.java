/*
 * Logs in as a guest and asks for a purchase through the engine's requestPay call. It checks that
 * the order the server stores and the Play buy intent carry the same product, player and payload.
 * It then checks that answering the Play screen leaves the order unpaid and ends in the retry tip
 * and an onPayFailed message.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import standin.PlayBillingService;
import standin.SdkServer;

/** After a login the server creates the order; the unpaid Play purchase ends in the pay-failure tip. */
public class PayTest extends AppTest {

	@Test
	public void orderCreatedThenPurchaseNotPaid() throws Exception {
		String userId = new JSONObject(loginGuest()).getString("userId");
		host.call("requestPay", pay("6"));
		assertEquals(1, host.server.orders.size());
		SdkServer.Order order = host.server.orders.values().iterator().next();
		assertEquals(userId, order.userId);
		assertEquals("c1", order.params.get("productId"));
		assertEquals("cp-1", order.params.get("cpOrderId"));
		// The buy intent's developer payload is the server's order id, which ties the Play
		// purchase back to that order.
		assertEquals("c1", host.pending.get(0).intent.getStringExtra(PlayBillingService.EXTRA_SKU));
		assertEquals(order.orderId, host.pending.get(0).intent.getStringExtra(PlayBillingService.EXTRA_PAYLOAD));

		host.answer("me");
		assertToast(host.app.getString(R.string.mk_game_pay_gp_try_again_tip));
		assertEquals("{\"extraParam\":4}", lastUnity("onPayFailed"));
		assertTrue(!order.paid);
	}

	/** The engine's requestPay arguments (README's example) for that amount. */
	static String[] pay(String amount) {
		// Index 6 is the cp order id cp-1, index 8 the amount and index 10 the product id c1,
		// which the order and the SKU extra above are checked against.
		return new String[] {"gem60", "60 gems", "", "", "", "", "cp-1", "md5", amount, "60", "c1", "S1", "1",
				"hero", "77", "0", "0", "5", "guild", "1700000000"};
	}
}
