/*
 * Runs the game under Robolectric the way a Unity host would and prints what each call causes.
 * run() launches the activity, parses the calls property, and sends each call either to press() or
 * through invoke() to a public method found by name and argument count, then idles and calls
 * report(). report() keeps one counter per source, so every Unity message, analytics line, server
 * log, dialog and toast is printed once across the run, while started activities are drained from
 * their queue.
 */
package com.elvalia.hsw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.pay.Brasaria_Statics;
import brasaria.server.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the Unity host's part. It starts the platform server stand-in, lets Robolectric
 * create HSEApplication and IAPInterface from the manifest, then performs the calls named in the
 * system property "calls" (e.g. "Android_submitRankScore(1200,Bob); Android_selectRankTopNN()",
 * "press(关闭广告)" presses a button of the dialog on screen by its text; "FGOLBackupAgentHelper.GetAuthSecret()"
 * calls a static method of a com.elvalia.hsw class; empty parentheses on a one-argument method pass "")
 * and prints every UnitySendMessage, Umeng call, server log, opened page, dialog and toast that appears.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart
{
	private int unitySeen, umengSeen, logsSeen, dialogsSeen, toastsSeen;
	private IAPInterface game;

	/** Starts the server stand-in where the settings file points, then the game's activity. */
	public static IAPInterface launch() throws Exception
	{
		// The activity is set up first and PlatformServer started afterwards at the settings'
		// serverUrl.
		IAPInterface activity = Robolectric.buildActivity(IAPInterface.class).setup().get();
		PlatformServer.start(Brasaria_Statics.get_cfg_value("serverUrl"));
		return activity;
	}

	/**
	 * Runs the main looper for about ms milliseconds, its clock going on with the time, with short
	 * sleeps for the worker threads.
	 */
	public static void idle(long ms) throws InterruptedException
	{
		// Each round moves the looper clock 20 ms and sleeps 20 ms of real time, so idle(100) runs
		// about five rounds; the final idle() runs anything already due.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the view whose text is the given text in the newest showing dialog that has one. */
	public static boolean press(String text)
	{
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks the shown dialogs from the newest back, skipping hidden ones; false when no
		// showing dialog has the text.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog dialog = dialogs.get(i);
			View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
			if (view != null)
				return view.performClick();
		}
		return false;
	}

	/** The texts in a view tree, in order. */
	public static List<String> texts(View view, List<String> out)
	{
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	private static View find(View view, String text)
	{
		// Depth-first; only a shown TextView with exactly the text matches, and the first found
		// wins.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void run() throws Exception
	{
		game = launch();
		report();
		String calls = System.getProperty("calls", "");
		// Calls are split on ";" and arguments on ","; the limit of -1 keeps empty trailing
		// arguments, and neither separator can appear inside an argument.
		for (String call : calls.split(";")) {
			call = call.trim();
			if (call.isEmpty())
				continue;
			int open = call.indexOf('(');
			String name = open < 0 ? call : call.substring(0, open).trim();
			String inner = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
			String[] args = inner.trim().isEmpty() ? new String[0] : inner.split(",", -1);
			System.out.println("> " + call);
			if (name.equals("press")) {
				if (!press(inner.trim()))
					System.out.println("  no button \"" + inner.trim() + "\" on screen");
			} else {
				int dot = name.indexOf('.');
				// A dotted name calls a static method of that class with a null target; without a
				// dot, dot+1 is 0 and the whole name is looked up on IAPInterface.
				Class<?> type = dot < 0 ? IAPInterface.class : Class.forName("com.elvalia.hsw." + name.substring(0, dot));
				Object ret = invoke(type, dot < 0 ? game : null, name.substring(dot + 1), args);
				if (ret != null)
					System.out.println("  returned " + ret);
			}
			// The "wait" property, 1500 ms by default, sets how long each call's effects get
			// before the report.
			idle(Long.getLong("wait", 1500));
			report();
		}
	}

	private static Object invoke(Class<?> type, Object target, String name, String[] args) throws Exception
	{
		// getMethods includes inherited public methods, and the first with the right name and
		// count is used; text is converted for int, double, boolean or long parameters and passed
		// as a String otherwise.
		for (Method m : type.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.length)
				continue;
			Object[] values = new Object[args.length];
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < args.length; i++) {
				String a = args[i].trim();
				values[i] = types[i] == int.class ? Integer.valueOf(a) : types[i] == double.class ? Double.valueOf(a)
						: types[i] == boolean.class ? Boolean.valueOf(a) : types[i] == long.class ? Long.valueOf(a) : a;
			}
			return m.invoke(target, values);
		}
		// Reached only when no zero-argument method matched; the retry has one argument, so it
		// never recurses again.
		if (args.length == 0)
			return invoke(type, target, name, new String[] { "" });
		throw new IllegalArgumentException(type.getSimpleName() + " has no method " + name + " with " + args.length + " arguments");
	}

	private void report()
	{
		List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("UnityPlayer");
		for (; unitySeen < unity.size(); unitySeen++)
			System.out.println("  UnitySendMessage " + unity.get(unitySeen).msg);
		List<ShadowLog.LogItem> umeng = ShadowLog.getLogsForTag("Umeng");
		for (; umengSeen < umeng.size(); umengSeen++)
			System.out.println("  Umeng " + umeng.get(umengSeen).msg);
		List<JSONObject> logs = PlatformServer.logs();
		for (; logsSeen < logs.size(); logsSeen++)
			System.out.println("  server log " + logs.get(logsSeen));
		// Started activities are taken off the queue, so each page prints once.
		for (Intent page; (page = shadowOf(game).getNextStartedActivity()) != null;)
			System.out.println("  opens " + page.getData());
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			// A dialog without a window is skipped but still counted as seen.
			if (dialog.getWindow() != null)
				System.out.println("  dialog " + texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
		}
		// Only the latest toast's text is printed, even when several appeared since the last
		// report.
		if (toastsSeen < ShadowToast.shownToastCount())
			System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
		toastsSeen = ShadowToast.shownToastCount();
	}
}
