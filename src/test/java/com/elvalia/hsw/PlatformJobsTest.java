/*
 * Exercises the calls answered by PlatformServer: rank scores and entries, gift codes, order
 * queries, custom data and notices, game logs, settings switches, order reissue, and the failure
 * branches when the server can't be reached. Each test launches the activity with the server,
 * makes a call, then waits for the Unity message or for the server's received logs. Some tests
 * change shared state, clearing the "brasaria" preferences or editing the static settings.
 */
package com.elvalia.hsw;

import android.app.AlertDialog;
import android.content.Intent;

import com.nearme.game.sdk.GameCenterSDK;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import brasaria.android.pay.Brasaria_Statics;
import brasaria.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlatformJobsTest extends GameTestBase
{
	private IAPInterface game;

	@Before
	public void launch() throws Exception
	{
		GameCenterSDK.setPayResult(GameCenterSDK.PAY_UNPAID);
		game = HostStart.launch();
	}

	private static JSONObject json(String text) throws Exception
	{
		return new JSONObject(text);
	}

	/** A new player on this device: the platform's user id is made again. */
	private void newPlayer()
	{
		// commit() writes at once, so the very next call already finds no stored user.
		game.getSharedPreferences("brasaria", 0).edit().clear().commit();
	}

	@Test
	public void submittedScoresOfTwoPlayersComeBackRanked() throws Exception
	{
		game.Android_submitRankScore("1200", "Alice");
		assertEquals("0", json(awaitUnity("Unity_submitRankScore", 1)).getString("status"));
		newPlayer();
		game.Android_submitRankScore("3400", "Bob");
		// Bob's later 100 must not replace his 3400, as the ranking below still shows 3400.
		awaitUnity("Unity_submitRankScore", 2);
		game.Android_submitRankScore("100", "Bob");
		awaitUnity("Unity_submitRankScore", 3);

		game.Android_selectRankTopNN();
		String top = awaitUnity("Unity_selectRankTopNN", 1);
		assertTrue(top, top.startsWith("0@"));
		// After the "0@" prefix, rows are split on "$"; each holds a leading number, name, score,
		// rank and time, so Bob ranks 1 with 3400 and Alice 2 with 1200.
		List<String> rows = Arrays.asList(top.substring(2).split("\\$"));
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).matches("1\\|Bob\\|3400\\|1\\|[-\\d: ]+"));
		assertTrue(rows.get(1), rows.get(1).matches("0\\|Alice\\|1200\\|2\\|[-\\d: ]+"));
	}

	@Test
	public void rankEntryEditsAnswerSuccessOrTheFailureJson() throws Exception
	{
		game.Android_selectRankList();
		// Before any score is submitted the entry lookup answers reset "ar02".
		assertEquals("ar02", json(awaitUnity("Unity_selectRankList", 1)).getString("reset"));
		game.Android_submitRankScore("500", "Carl");
		awaitUnity("Unity_submitRankScore", 1);

		// An empty nickname and a five-digit phone are refused with status "1"; "Carlos" and an
		// eleven-digit phone are taken with "0", and the entry then shows them with score 500.
		game.Android_editNickName("");
		assertEquals("1", json(awaitUnity("Unity_editNickName", 1)).getString("status"));
		game.Android_editNickName("Carlos");
		assertEquals("0", json(awaitUnity("Unity_editNickName", 2)).getString("status"));
		game.Android_editPhone("12345");
		assertEquals("1", json(awaitUnity("Unity_editPhone", 1)).getString("status"));
		game.Android_editPhone("13800138000");
		assertEquals("0", json(awaitUnity("Unity_editPhone", 2)).getString("status"));

		game.Android_selectRankList();
		JSONObject entry = json(awaitUnity("Unity_selectRankList", 2));
		assertEquals("0", entry.getString("status"));
		assertEquals("Carlos", entry.getString("nickName"));
		assertEquals("13800138000", entry.getString("phone"));
		assertEquals(500, entry.getInt("score"));
	}

	@Test
	public void aGiftCodeIsGoodOnceAndUnknownOrEmptyCodesFail() throws Exception
	{
		game.Andrdoid_GiftExchange("HSW2019", "");
		assertEquals("兑换成功，获得100宝石", awaitUnity("Unity_GiftExchangeSucceeded", 1));
		// Reusing the code, an unknown code and an empty code each fail, and only the first use
		// succeeds.
		game.Andrdoid_GiftExchange("HSW2019", "");
		awaitUnity("Unity_GiftExchangeFailed", 1);
		game.Andrdoid_GiftExchange("NOSUCHCODE", "");
		awaitUnity("Unity_GiftExchangeFailed", 2);
		game.Andrdoid_GiftExchange("", "");
		awaitUnity("Unity_GiftExchangeFailed", 3);
		assertEquals(1, unity("Unity_GiftExchangeSucceeded").size());
	}

	@Test
	public void orderQueryGivesTheOrdersInTheRangeOrFalse() throws Exception
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A minute on either side of the payment makes a range that holds the new order.
		String before = format.format(System.currentTimeMillis() - 60000);
		game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
		String orderId = json(awaitUnity("Unity_purchaseFailed", 1)).getString("orderID");
		String after = format.format(System.currentTimeMillis() + 60000);

		game.Android_GetOrderInfo(before, after);
		JSONArray orders = json(awaitUnity("Unity_GetOrderInfo", 1)).getJSONArray("orders");
		assertEquals(1, orders.length());
		assertEquals(orderId, orders.getJSONObject(0).getString("orderId"));
		assertEquals(600, orders.getJSONObject(0).getInt("price"));

		game.Android_GetOrderInfo("2020-01-01 00:00:00", "2020-01-02 00:00:00");
		assertEquals(0, json(awaitUnity("Unity_GetOrderInfo", 2)).getJSONArray("orders").length());
		game.Android_GetOrderInfo("yesterday", after);
		// An unparsable start time answers the bare string "False" instead of JSON.
		assertEquals("False", awaitUnity("Unity_GetOrderInfo", 3));
	}

	@Test
	public void customGameDataAndNoticesComeFromTheServer() throws Exception
	{
		game.Android_getCustomGameMethod();
		assertEquals("1", json(awaitUnity("Unity_CustomGameMethod", 1)).getString("doubleCoins"));

		game.Android_ShowNotice();
		// The notice needs a server round trip, so the dialog is polled for up to about 5 s.
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			HostStart.idle(50);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		String text = shadowOf(notice).getMessage().toString();
		assertTrue(text, text.contains("新版本上线") && text.contains("周末金币收益翻倍。"));
	}

	/**
	 * Polls up to about 10 s for the server's total log count to reach count and returns the whole
	 * list, earlier entries included.
	 */
	private List<JSONObject> awaitLogs(int count) throws Exception
	{
		for (int i = 0; i < 200 && PlatformServer.logs().size() < count; i++)
			HostStart.idle(50);
		return PlatformServer.logs();
	}

	@Test
	public void gameLogsReachTheServerWithTheFieldsTheCodeBuilds() throws Exception
	{
		int start = PlatformServer.logs().size();
		// Four calls but three logs expected: the evt8 call with id 5 sends none, and the later
		// idle checks that no fourth log comes late.
		game.Android_SendLog("evt7", 1001, "{\"taskId\":\"7\",\"state\":\"done\"}");
		game.Android_SendLog("evt8", 5, "{\"taskId\":\"8\"}");
		game.Android_SendLogToBrasaRia(3, "boss", "{\"hp\":\"0\"}");
		game.SendLogMoney(1, 1, 500, 1500, "shop");
		List<JSONObject> logs = awaitLogs(start + 3);
		assertEquals(start + 3, logs.size());
		HostStart.idle(200);
		assertEquals(start + 3, PlatformServer.logs().size());

		// Looking logs up by their "key" field makes the checks independent of arrival order.
		java.util.Map<String, JSONObject> byKey = new java.util.HashMap<String, JSONObject>();
		for (JSONObject log : logs.subList(start, logs.size()))
			byKey.put(log.getString("key"), log);
		JSONObject task = byKey.get("role-task");
		assertEquals("1001", task.getString("actId"));
		assertEquals("{\"EventID\":\"evt7\",\"state\":\"done\",\"taskId\":\"7\"}", sorted(task.getJSONObject("data")));
		JSONObject act = byKey.get("role-act");
		// SendLogToBrasaRia(3, "boss", ...) yields actId "1003" and puts actId "3" and actName
		// "boss" into data beside the caller's fields.
		assertEquals("1003", act.getString("actId"));
		assertEquals("{\"actId\":\"3\",\"actName\":\"boss\",\"hp\":\"0\"}", sorted(act.getJSONObject("data")));
		JSONObject money = byKey.get("role-item-update");
		assertEquals("9", money.getString("actId"));
		assertEquals("{\"custom\":\"shop\",\"itemCount\":500,\"itemId\":\"1\",\"itemName\":\"金币\",\"remains\":1500,"
				+ "\"roleLevel\":0,\"roleVipLevel\":0,\"updateType\":1}", sorted(money.getJSONObject("data")));
		assertEquals(task.getString("userId"), money.getString("userId"));
	}

	/**
	 * Copies the keys into a TreeMap so they print in sorted order, e.g. taskId, state and EventID
	 * come out as EventID, state, taskId, making string comparison independent of JSONObject's key
	 * order.
	 */
	private static String sorted(JSONObject o) throws Exception
	{
		java.util.Map<String, Object> map = new java.util.TreeMap<String, Object>();
		for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
			String key = it.next();
			map.put(key, o.get(key));
		}
		return new JSONObject(map).toString();
	}

	@Test
	public void switchesAndChannelFollowTheSettingsFile() throws Exception
	{
		assertTrue(game.brasariaEnableMusic());
		assertEquals("{\"UserCenter\":\"Enabled\"}", game.brasariaEnableInterfaces());
		assertTrue(game.ShowMoreGame());
		assertEquals("oppo", game.Android_getChannelName());
		game.brasariaMoreGame();
		// brasariaMoreGame and viewMoreGame must both open the settings' centerUrl with
		// ACTION_VIEW.
		Intent center = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, center.getAction());
		assertEquals(Brasaria_Statics.get_cfg_value("centerUrl"), center.getDataString());
		game.viewMoreGame();
		assertEquals(center.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void paidButUndeliveredOrdersAreReissuedOnce() throws Exception
	{
		game.Android_doPay("002", "购买12宝石", "6", "com.elvalia.hsw.gems2");
		String orderId = json(awaitUnity("Unity_purchaseFailed", 1)).getString("orderID");
		// the channel's server tells the platform that the order was paid after all
		HttpURLConnection con = (HttpURLConnection) new URL(GameCenterSDK.lastPayInfo().getCallbackUrl()).openConnection();
		con.setDoOutput(true);
		// The body is closed before the response code is read; 200 means the server accepted the
		// payment notice.
		try (OutputStream out = con.getOutputStream()) {
			out.write(("{\"orderId\":\"" + orderId + "\",\"price\":600}").getBytes("UTF-8"));
		}
		assertEquals(200, con.getResponseCode());

		// An empty query must send nothing on Unity_SpreadsInquire, as the final count of one
		// shows.
		game.Android_SpreadsInquire("");
		game.Android_SpreadsInquire("ReissueOrder");
		// The reissued order names its product by the "002" passed as customizID, and a second
		// reissue sends nothing.
		assertEquals("{\"orderId\":\"" + orderId + "\",\"propId\":\"002\"}", awaitUnity("Unity_SpreadsInquire", 1));
		game.Android_SpreadsInquire("ReissueOrder");
		HostStart.idle(500);
		assertEquals(1, unity("Unity_SpreadsInquire").size());
	}

	@Test
	public void withoutACutoutThereIsNoNotch() throws Exception
	{
		assertFalse(game.Android_hasNotchInScreen());
		assertEquals(0, game.Android_getNotchPixelSize_width());
		assertEquals(0, game.Android_getNotchPixelSize_height());
	}

	@Test
	public void aServerThatCantBeReachedEndsInTheFailureBranches() throws Exception
	{
		// The settings are a static Properties field reached by reflection, so changing serverUrl
		// redirects every later server call in this process; the finally block restores it for the
		// tests that follow.
		Field field = Brasaria_Statics.class.getDeclaredField("mCfg");
		field.setAccessible(true);
		Properties cfg = (Properties) field.get(null);
		String url = cfg.getProperty("serverUrl");
		cfg.setProperty("serverUrl", "http://127.0.0.1:9");
		try {
			// All four calls start before any wait; then the rank list must answer status "1" with
			// reset "ar01", the order query "False", the gift "-1" and the payment code -1.
			game.Android_selectRankList();
			game.Android_GetOrderInfo("2020-01-01 00:00:00", "2020-01-02 00:00:00");
			game.Andrdoid_GiftExchange("HSW2019", "");
			game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
			assertEquals("{\"status\":\"1\",\"reset\":\"ar01\",\"desc\":\"排行榜不存在\"}", awaitUnity("Unity_selectRankList", 1));
			assertEquals("False", awaitUnity("Unity_GetOrderInfo", 1));
			assertEquals("-1", awaitUnity("Unity_GiftExchangeFailed", 1));
			assertEquals(-1, json(awaitUnity("Unity_purchaseFailed", 1)).getInt("statusCode"));
		} finally {
			cfg.setProperty("serverUrl", url);
		}
	}
}
