/*
 * Drives the SDK init request through a bad answer, two network failures and a recovery, adding
 * each callback code to the shared codes list so every assertion sees the whole sequence in order.
 * A plain HTTP server takes the SDK server's port to return a body that does not decode; once it
 * stops, nothing listens on that port for the network-failure cases.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.net.GameSDKApiManager;
import com.taldalio.gamesdk.util.MkUtil;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;


/** The SDK's requests: an answer that does not decode is 10000; a network failure goes by networkErrorReconnectType. */
public class ApiRequestCallbackTest extends AppTest {
	private final List<Integer> codes = new ArrayList<>();

	@Test
	public void badAnswerAndNetworkFailure() throws Exception {
		int port = new URL(MkUtil.getMkGameSdkRequestUrl()).getPort();
		// The port must be free before the plain server can bind it.
		host.server.stop();
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		plain.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 11);
			ex.getResponseBody().write("not encoded".getBytes());
			ex.close();
		});
		plain.start();
		request();
		plain.stop(0);
		assertEquals(List.of(10000), codes);

		UsLocalSaveHelper.getInstance().getUsInitParams().networkErrorReconnectType = 0;
		request();
		assertEquals(List.of(10000, 10001), codes);
		// With reconnect type 0 the failure goes straight to the callback as 10001 and no
		// AlertDialog is shown.
		assertTrue(!(host.dialog() instanceof AlertDialog));

		UsLocalSaveHelper.getInstance().getUsInitParams().networkErrorReconnectType = 2;
		request();
		// Type 2 holds the callback back: no code is added until the dialog's agree button retries
		// against the restarted server, which then answers 0.
		assertEquals(2, codes.size());
		assertTrue(host.dialog() instanceof AlertDialog);
		startServer(MkUtil.getMkSDKApiKey());
		host.button(host.app.getString(R.string.mk_msg_agree));
		assertEquals(List.of(10000, 10001, 0), codes);
		assertTrue(host.server.log.get(0).startsWith("/initApp"));
	}

	private void request() {
		GameSDKApiManager.getInstance().callMkSdkInit(host.game, (code, msg, data) -> codes.add(code));
		host.settle();
	}
}
