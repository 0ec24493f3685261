package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Pay guards: no pay before a login, none under 1, none twice within 500 ms. */
public class PayGuardsTest extends AppTest {

	@Test
	public void payRefused() throws Exception {
		host.call("requestPay", PayTest.pay("6"));
		assertToast("暂未登陆，不能使用充值功能！");

		loginGuest();
		host.call("requestPay", PayTest.pay("0"));
		assertToast("充值金额不能小于1分");
		assertEquals(0, host.server.orders.size());

		Thread.sleep(500); // past the last pay's 500 ms
		String[] a = PayTest.pay("6");
		host.game.requestPay(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12], a[13],
				a[14], a[15], a[16], a[17], a[18], a[19]); // the engine asks again before anything settles
		host.call("requestPay", a);
		assertToast(host.app.getString(R.string.mk_game_pay_frequent_time_tip));
		assertEquals(1, host.server.orders.size());
	}
}
