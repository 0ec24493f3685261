/*
 * Receives the cancel or confirm outcome after an API network failure.
 */
package com.taldalio.gamesdk.inf;

public interface ApiNetworkErrCallback {
	public void onNetworkErrCancelCallback();
	public void onNetworkErrOkCallback();
}
