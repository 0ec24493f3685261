/*
 * BaseActivity.createOrder calls sdkRecharge with the args, their identityId value and the
 * signature.
 */
package com.mofang.api;

public interface IPayHandler {
	void sdkRecharge(EventArgs args, String orderId, String extra);

	void onPay(EventArgs args);
}
