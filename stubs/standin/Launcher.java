package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app on the device stand-in (Host, under Robolectric) and reads lines from
 * standard input until it ends. A line is an engine call (a method of the game activity and its
 * arguments) or a player's action:
 *   tap TAG | type TAG TEXT | back | button TEXT | answer ACCOUNT (sign in / share / buy) | cancel
 * Arguments are separated by spaces; "quoted text" keeps its spaces, "" is empty.
 * After each line it prints what came back. -Dstandin.newestVersion=N makes the SDK server
 * stand-in offer version N (above the app's 1 shows the update dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		Host host = Host.start(Integer.getInteger("standin.newestVersion", 1));
		print(host);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "utf-8"));
		String line;
		while ((line = in.readLine()) != null && !host.game.isFinishing()) {
			List<String> words = words(line);
			if (words.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			String word = words.remove(0);
			try {
				if (word.equals("tap")) {
					host.tap(words.get(0));
				} else if (word.equals("type")) {
					host.type(words.get(0), words.size() > 1 ? words.get(1) : "");
				} else if (word.equals("back")) {
					host.back();
				} else if (word.equals("button")) {
					host.button(words.get(0));
				} else if (word.equals("answer")) {
					host.answer(words.isEmpty() ? "" : words.get(0));
				} else if (word.equals("cancel")) {
					host.answer(null);
				} else {
					Object value = host.call(word, words.toArray(new String[0]));
					if (value != null) {
						System.out.println("returned: " + value);
					}
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			print(host);
		}
		// what a background task (a download) finished after the last line
		host.settle();
		print(host);
		host.server.stop();
	}

	/** UnityPlayer prints each message the game gets as it is sent; this prints the rest. */
	private static void print(Host host) {
		for (String s : host.report()) {
			System.out.println(s);
		}
	}

	private static List<String> words(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.trim().toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				word = word == null ? new StringBuilder() : word;
			} else if (c == ' ' && !quoted) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				word = (word == null ? new StringBuilder() : word).append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}
}
