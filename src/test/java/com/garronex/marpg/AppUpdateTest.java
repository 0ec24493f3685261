/*
 * Runs the engine's update window three times in one test: an address that refuses the connection,
 * a socket that promises 100000 bytes but sends two and closes, and the server's real package.
 * news gathers host.report() output across all three, so the last checks can count install starts.
 * progress reads the newest download text, and settleUntil lets the host run until a condition
 * holds.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalio.gamesdk.util.MkUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.Test;

/** The engine's update window downloads the server's package and starts its install; a failed or cut-off download shows its error and installs nothing. */
public class AppUpdateTest extends AppTest {

	@Test
	public void downloadsThenInstalls() throws Exception {
		// Port 1 on loopback refuses the connection, so the progress text ends up holding a
		// ConnectException.
		host.call("ShowAppUpdateWindow", "1.9", "http://127.0.0.1:1/app.apk", "1KB");
		settleUntil(() -> progress().contains("ConnectException"));
		assertTrue(progress(), progress().contains("ConnectException"));

		// a package cut off mid-download is not installed
		StringBuilder news = new StringBuilder();
		try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = cut.accept()) {
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\nPK".getBytes());
				} catch (IOException e) {
				}
			}).start();
			host.call("ShowAppUpdateWindow", "1.9", "http://127.0.0.1:" + cut.getLocalPort() + "/app.apk", "1KB");
			// Waits until something was reported and the text is neither a percentage nor the
			// first case's error, which means the cut download has ended.
			settleUntil(() -> news.append(host.report()).length() > 0 && !progress().matches("\\d+%|.*ConnectException.*"));
		}
		host.settle();
		assertTrue(news.append(host.report()).toString() + progress(), news.indexOf("started:") < 0 && !progress().endsWith("%"));

		String server = "http://127.0.0.1:" + new URL(MkUtil.getMkGameSdkRequestUrl()).getPort();
		host.call("ShowAppUpdateWindow", "2.0", server + "/download/app.apk", "1KB");
		settleUntil(() -> news.append(host.report()).indexOf("started:") >= 0);
		assertEquals("100%", progress());
		try (ZipFile apk = new ZipFile(new File(host.app.getFilesDir(), "2.0.apk"))) {
			assertTrue(apk.getEntry("version.txt") != null);
		}
		assertTrue(news.toString(), news.indexOf("started: Intent { act=android.intent.action.VIEW dat=file:") >= 0
				&& news.indexOf("typ=application/vnd.android.package-archive") >= 0);
		// Splitting on "started:" counts the install starts; one in all shows that neither failed
		// download started an install.
		assertEquals(1, news.toString().split("started:").length - 1);
	}

	/** The text of the newest download view. */
	private String progress() {
		ViewGroup content = host.game.findViewById(android.R.id.content);
		// Walks the children from last to first, so the most recently added download view wins;
		// returns an empty string when no child has tvProcess.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			TextView text = content.getChildAt(i).findViewById(R.id.tvProcess);
			if (text != null) {
				return text.getText().toString();
			}
		}
		return "";
	}

	/** Lets the download thread run (a bounded while). */
	private void settleUntil(BooleanSupplier done) {
		// Capped at 20 rounds so a condition that never holds ends the loop instead of hanging;
		// the callers assert afterwards.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			host.settle();
		}
	}
}
