package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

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
 *   tap TAG | type TAG TEXT | back | button TEXT | answer ACCOUNT (sign in / share / buy) | cancel | restart
 * Arguments are separated by spaces; "quoted text" keeps its spaces, "" is empty.
 * After each line it prints what came back. The SDK server stand-in runs in this JVM for the whole
 * session; each start of the app runs in a JVM of its own, so that `restart` ends it as when its
 * process is killed and starts it again on the same device: its data folder (SharedPreferences, SQLite)
 * is kept in the folder -Dstandin.device names. -Dstandin.newestVersion=N makes the server stand-in
 * offer version N (above the app's 1 shows the update dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("standin.device") != null) {
			Result result = JUnitCore.runClasses(Launcher.class);
			for (Failure f : result.getFailures()) {
				System.out.println(f.getTrace());
			}
			System.exit(result.wasSuccessful() ? 0 : 1);
		}
		SdkServer server;
		try (InputStream config = Files.newInputStream(Paths.get("src/main/assets/mk_sdk_config.json"))) {
			server = SdkServer.start(config, Integer.getInteger("standin.newestVersion", 1));
		}
		String device = Files.createTempDirectory("standin-device").toString();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "utf-8"));
		boolean restart = true;
		while (restart) {
			restart = false;
			Process app = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Drobolectric.usePreinstrumentedJars=false",
					"-Dstandin.device=" + device, "-cp", System.getProperty("java.class.path"), Launcher.class.getName())
					.inheritIO().redirectInput(ProcessBuilder.Redirect.PIPE).start();
			try (Writer out = new OutputStreamWriter(app.getOutputStream(), "utf-8")) {
				String line;
				while (!restart && app.isAlive() && (line = in.readLine()) != null) {
					out.write(line + "\n");
					out.flush();
					restart = line.trim().equals("restart");
				}
			} catch (IOException e) {
				// the app ended
			}
			app.waitFor();
		}
		server.stop();
		System.exit(0);
	}

	@Test
	public void session() throws Exception {
		Host host = new Host();
		Path data = host.app.getDataDir().toPath();
		Path device = Paths.get(System.getProperty("standin.device"));
		copy(device, data);
		host.open();
		print(host);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "utf-8"));
		String line;
		while ((line = in.readLine()) != null && !host.game.isFinishing()) {
			List<String> words = words(line);
			if (words.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			// a player's next action comes a while after the last one: the app's clock (the machine's) moves on
			Thread.sleep(1000);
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
				} else if (word.equals("restart")) {
					// the process is killed: nothing of the app runs on, its data stays on the device
					copy(data, device);
					Runtime.getRuntime().halt(0);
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
	}

	/** Makes folder to hold what folder from holds, and nothing else. */
	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> old = Files.walk(to)) {
			old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(to)).forEach(p -> p.toFile().delete());
		}
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path copy = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(f, copy);
				}
			}
		}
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
