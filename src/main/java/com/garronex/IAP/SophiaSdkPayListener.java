/*
 * Payment result callbacks: success carries one extra string, failure a status code and a message.
 */
package com.garronex.IAP;

/* IAP相关回调*/
public interface SophiaSdkPayListener {
	void onSuccess(String extraParam);

	void onFailed(int status, String msg);
}
