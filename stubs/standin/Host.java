package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garronex.marpg.Ixbetro_Game_Activity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device the app runs on (Robolectric is the Android host). It starts the SDK
 * server stand-in at the configured address, makes the Play billing stand-in and the battery's
 * sticky status reachable, starts the game activity, launches the screens the app starts, and
 * plays the engine's part (calls the game activity's methods by name) and the player's part (taps,
 * typing, back, dialog buttons, answers to the stand-ins' sign-in, share and purchase screens).
 * The start (Launcher) and the tests drive the app through it.
 */
public class Host {
	public final Application app = RuntimeEnvironment.getApplication();
	public SdkServer server;
	public Ixbetro_Game_Activity game;
	/** SDK screens the app started, in order; finished ones are dropped. */
	public final List<Activity> screens = new ArrayList<>();
	/** Screens of the stand-in services that wait for the player's answer. */
	public final List<Pending> pending = new ArrayList<>();
	/** What came back since the last report: toasts, dialogs, other started intents. */
	private final List<String> news = new ArrayList<>();
	private int toastsSeen = 0;
	private int dialogsSeen = 0;
	private Dialog reported;

	public static class Pending {
		public final Activity from;
		public final int requestCode;
		public final Intent intent;

		Pending(Activity from, int requestCode, Intent intent) {
			this.from = from;
			this.requestCode = requestCode;
			this.intent = intent;
		}
	}

	/** Starts the SDK server stand-in at the configured address, then the game screen. */
	public static Host start(int newestVersionCode) throws Exception {
		Host host = new Host();
		try (InputStream in = host.app.getAssets().open("mk_sdk_config.json")) {
			host.server = SdkServer.start(in, newestVersionCode);
		}
		return host.open();
	}

	/** Makes the Play billing stand-in and the battery status reachable, starts the game screen and lets it settle. */
	public Host open() {
		PlayBillingService.install(app);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
		game = Robolectric.buildActivity(Ixbetro_Game_Activity.class).setup().get();
		settle();
		return this;
	}

	/** The engine's call: a public method of the game activity, by name, with text arguments. */
	public Object call(String name, String... args) throws Exception {
		for (Method m : Ixbetro_Game_Activity.class.getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				Object[] values = new Object[args.length];
				Class<?>[] types = m.getParameterTypes();
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.valueOf(args[i])
							: types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
				}
				Object result = m.invoke(game, values);
				settle();
				return result;
			}
		}
		throw new IllegalArgumentException("no method " + name + " with " + args.length + " arguments");
	}

	/** The activity in front. */
	public Activity front() {
		return screens.isEmpty() ? game : screens.get(screens.size() - 1);
	}

	/** The dialog in front, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** A view by its tag, in the dialog in front first, then in the activity in front. */
	public View find(String tag) {
		Dialog d = dialog();
		View v = d == null ? null : d.getWindow().getDecorView().findViewWithTag(tag);
		return v != null ? v : front().getWindow().getDecorView().findViewWithTag(tag);
	}

	public void tap(String tag) {
		View v = find(tag);
		if (v == null) {
			throw new IllegalArgumentException("no view tagged " + tag);
		}
		v.performClick();
		settle();
	}

	public void type(String tag, String text) {
		((TextView) find(tag)).setText(text);
		settle();
	}

	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	/** Presses the button of the dialog in front whose text (or tag) is given. */
	public void button(String text) {
		Dialog d = dialog();
		if (d instanceof AlertDialog) {
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				Button b = ((AlertDialog) d).getButton(which);
				if (b != null && b.getVisibility() == View.VISIBLE && text.equals(String.valueOf(b.getText()))) {
					b.performClick();
					settle();
					return;
				}
			}
		}
		View v = d == null ? null : findByText(d.getWindow().getDecorView(), text);
		if (v == null) {
			throw new IllegalArgumentException("no dialog button " + text);
		}
		v.performClick();
		settle();
	}

	private static View findByText(View v, String text) {
		if (text.equals(v.getTag()) || (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findByText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Answers the oldest pending stand-in screen: signed in as account (or shared / bought), or
	 * canceled when account is null.
	 */
	public void answer(String account) {
		Pending p = pending.remove(0);
		if (PlayBillingService.ACTION_BUY.equals(p.intent.getAction())) {
			PlayBillingService.Answer a = PlayBillingService.answerBuy(p.intent, account != null);
			shadowOf(p.from).callOnActivityResult(p.requestCode, a.resultCode, a.data);
		} else if (account == null) {
			shadowOf(p.from).callOnActivityResult(p.requestCode, Activity.RESULT_CANCELED, null);
		} else {
			shadowOf(p.from).callOnActivityResult(p.requestCode, Activity.RESULT_OK, new Intent().putExtra("account", account));
		}
		settle();
	}

	/**
	 * Runs the main looper, advancing its clock, until nothing has happened for a while and no
	 * request waits behind a loading dialog.
	 */
	public void settle() {
		long quietSince = System.currentTimeMillis();
		long start = quietSince;
		while (System.currentTimeMillis() - quietSince < 400 && System.currentTimeMillis() - start < 20000) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || loading();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			busy |= collect();
			if (busy) {
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private boolean loading() {
		Dialog d = dialog();
		return d instanceof ProgressDialog;
	}

	/** Launches the SDK screens the app started and records what else it started. */
	private boolean collect() {
		boolean changed = false;
		ShadowActivity.IntentForResult forResult;
		while ((forResult = shadowOf(game).getNextStartedActivityForResult()) != null) {
			if (forResult.requestCode >= 0 && !isOwn(forResult.intent)) {
				pending.add(new Pending(front(), forResult.requestCode, forResult.intent));
				changed = true;
			}
		}
		Intent started;
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			changed = true;
			if (isOwn(started)) {
				screens.add(Robolectric.buildActivity(classOf(started), started).setup().get());
			} else if (started.getAction() == null || !started.getAction().startsWith("standin.")) {
				news.add("started: " + started);
			}
		}
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (screens.get(i).isFinishing()) {
				screens.remove(i);
				changed = true;
			}
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			news.add("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
			changed = true;
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			if (!(dialogs.get(dialogsSeen) instanceof ProgressDialog)) {
				reported = dialogs.get(dialogsSeen);
				news.add("dialog: " + describe(reported));
			}
			changed = true;
		}
		return changed;
	}

	private boolean isOwn(Intent intent) {
		return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())
				&& classOf(intent) != null;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** What came back since the last report, then the screen in front and what waits for an answer. */
	public List<String> report() {
		List<String> lines = new ArrayList<>(news);
		news.clear();
		Dialog d = dialog();
		if (d != null && d != reported && !(d instanceof ProgressDialog)) {
			lines.add("in front: dialog " + describe(d));
		}
		reported = null;
		Activity a = front();
		StringBuilder screen = new StringBuilder("screen: " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finished)" : ""));
		texts(a.getWindow().getDecorView(), screen);
		lines.add(screen.toString());
		for (Pending p : pending) {
			lines.add("waiting: " + p.intent.getAction()
					+ " (request " + p.requestCode + ") for " + p.from.getClass().getSimpleName());
		}
		return lines;
	}

	private static String describe(Dialog d) {
		StringBuilder s = new StringBuilder();
		if (d instanceof AlertDialog) {
			s.append(ShadowDialog.class.cast(Shadow.extract(d)).getTitle()).append(" | ")
					.append(shadowOf((AlertDialog) d).getMessage()).append(" |");
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				Button b = ((AlertDialog) d).getButton(which);
				if (b != null && b.getVisibility() == View.VISIBLE) {
					s.append(" [").append(b.getText()).append("]");
				}
			}
		}
		texts(d.getWindow().getDecorView(), s);
		return s.toString();
	}

	/** Appends tag=text for each tagged text view (and the url of a web view). */
	private static void texts(View v, StringBuilder s) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getTag() instanceof String && v instanceof TextView) {
			s.append("  ").append(v.getTag()).append("=").append(((TextView) v).getText());
		} else if (v instanceof WebView) {
			s.append("  ").append(v.getTag()).append(" loads ").append(shadowOf((WebView) v).getLastLoadedUrl());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), s);
			}
		}
	}
}
