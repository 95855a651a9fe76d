/*
 * Gives every test the Robolectric runner and helpers that read back what was logged: unity()
 * parses the "UnityPlayer" log lines, awaitUnity() polls that while running the main looper, and
 * logs() returns one tag's raw messages.
 */
package com.elvalia.hsw;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: the messages that reached Unity (the UnityPlayer stand-in logs each one).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	/** The messages sent to Unity's method, in order. */
	static List<String> unity(String method)
	{
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			// A limit of 3 keeps any "|" inside the message in the third part; the second part
			// names the Unity method.
			String[] parts = item.msg.split("\\|", 3);
			if (parts[1].equals(method))
				out.add(parts[2]);
		}
		return out;
	}

	/** Waits up to 10 s for the count-th message to Unity's method and returns it. */
	static String awaitUnity(String method, int count) throws InterruptedException
	{
		// 200 rounds of idle(50) make the 10 s; count is 1-based and counts every message logged
		// so far.
		for (int i = 0; i < 200 && unity(method).size() < count; i++)
			HostStart.idle(50);
		List<String> sent = unity(method);
		if (sent.size() < count)
			throw new AssertionError("Unity got no " + method + " #" + count + ", only " + sent);
		return sent.get(count - 1);
	}

	static List<String> logs(String tag)
	{
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.add(item.msg);
		return out;
	}
}
