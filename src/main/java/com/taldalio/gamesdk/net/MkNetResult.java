/*
 * Holds a network call's success flag and raw response text.
 */
package com.taldalio.gamesdk.net;

public class MkNetResult {
	public boolean isNetworkSucc = false;
	public String resultContent = null;
}
