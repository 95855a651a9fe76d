/*
 * Drives the activity's payment, login, real-name and quit calls against GameCenterSDK, whose
 * outcome each test picks through its static setters, and reads the answers from the messages
 * logged for Unity. The setup method sets default outcomes and launches the activity with
 * PlatformServer. The pay helper places one order and checks that no saved order ids and no
 * loading dialog are left. Counts given to awaitUnity are totals so far, so a later call to the
 * same Unity method waits for the second or third message.
 */
package com.elvalia.hsw;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelJobsTest extends GameTestBase
{
	private IAPInterface game;

	@Before
	public void launch() throws Exception
	{
		// The outcomes are set before launch so the activity meets them from its first call; tests
		// needing another outcome change them before their own call.
		GameCenterSDK.setPayResult(GameCenterSDK.PAY_UNPAID);
		GameCenterSDK.setLoginFailure(0);
		GameCenterSDK.setVerifiedFailure(1012);
		game = HostStart.launch();
	}

	private JSONObject pay(String result) throws Exception
	{
		game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
		// Waits for the first message of that method only, so this helper suits just the first
		// payment of a test; later payments in one test wait with higher counts themselves.
		JSONObject answer = new JSONObject(awaitUnity(result, 1));
		HostStart.idle(100);
		assertTrue("saved order ids left", game.getSharedPreferences("brasaria_orders", 0).getAll().isEmpty());
		assertFalse("loading dialog left", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return answer;
	}

	@Test
	public void anUnpaidOrderIsHandedToOppoInFenAndFailsWith102() throws Exception
	{
		JSONObject failed = pay("Unity_purchaseFailed");
		assertEquals(102, failed.getInt("statusCode"));
		assertEquals("001", failed.getString("customizID"));
		PayInfo payInfo = GameCenterSDK.lastPayInfo();
		assertEquals(failed.getString("orderID"), payInfo.getOrder());
		// The price "6" reaches the SDK as amount 600, a hundredfold.
		assertEquals(600, payInfo.getAmount());
		assertEquals("购买1200金币", payInfo.getProductName());
	}

	@Test
	public void aPaidOrderSucceedsWith101AndTheServerLearnsOfTheDelivery() throws Exception
	{
		GameCenterSDK.setPayResult(GameCenterSDK.PAY_PAID);
		JSONObject paid = pay("Unity_purchaseSucceeded");
		assertEquals(101, paid.getInt("statusCode"));
		assertEquals("001", paid.getString("customizID"));
		assertEquals(Collections.emptyList(), unity("Unity_purchaseFailed"));

		// The wide range takes in the new order, whose record must show it both paid and
		// delivered.
		game.Android_GetOrderInfo("2020-01-01 00:00:00", "2099-01-01 00:00:00");
		JSONObject order = new JSONObject(awaitUnity("Unity_GetOrderInfo", 1)).getJSONArray("orders").getJSONObject(0);
		assertEquals(paid.getString("orderID"), order.getString("orderId"));
		assertTrue(order.getBoolean("paid"));
		assertTrue(order.getBoolean("delivered"));
	}

	@Test
	public void cancelCarrierAndNoNetworkEndInTheirOwnCodes() throws Exception
	{
		GameCenterSDK.setPayResult(GameCenterSDK.PAY_CANCELLED);
		assertEquals(103, pay("Unity_purchaseFailed").getInt("statusCode"));

		GameCenterSDK.setPayResult(GameCenterSDK.PAY_CARRIER);
		game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
		// Count 2 here because the cancelled order already sent the first failure message.
		assertEquals(-4, new JSONObject(awaitUnity("Unity_purchaseFailed", 2)).getInt("statusCode"));
		assertEquals("地区限制暂无法支付，请检查是否已开通OPPO支付", ShadowToast.getTextOfLatestToast());

		PayInfo last = GameCenterSDK.lastPayInfo();
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
		JSONObject offline = new JSONObject(awaitUnity("Unity_purchaseFailed", 3));
		assertEquals(-5, offline.getInt("statusCode"));
		assertEquals("", offline.getString("orderID"));
		assertEquals(game.getString(R.string.brasaria_tip_opennetwork), ShadowToast.getTextOfLatestToast());
		// The very same PayInfo object as before shows no new order was handed to the SDK while
		// there was no network.
		assertSame(last, GameCenterSDK.lastPayInfo());
	}

	@Test
	public void aSecondPayWhileOneIsStartingStartsNoOther() throws Exception
	{
		game.Android_doPay("001", "购买1200金币", "6", "com.elvalia.hsw.coins2");
		game.Android_doPay("002", "购买12宝石", "6", "com.elvalia.hsw.gems2");
		// Both calls run before any waiting, so the second arrives while the first is still
		// starting; the half-second idle gives any second answer time to appear.
		awaitUnity("Unity_purchaseFailed", 1);
		HostStart.idle(500);
		assertEquals(1, unity("Unity_purchaseFailed").size());
		assertEquals("001", new JSONObject(unity("Unity_purchaseFailed").get(0)).getString("customizID"));
	}

	@Test
	public void loginGivesTheAccountsSsoidAndAFailedLoginAnEmptyUid() throws Exception
	{
		game.Android_SpreadsInquire("login");
		JSONObject user = new JSONObject(awaitUnity("Unity_UserVerified", 1));
		assertEquals("login", user.getString("typeKeyHSW"));
		String ssoid = game.getSharedPreferences("nearme_gamecenter", 0).getString("ssoid", null);
		// The UID must be the twelve-digit ssoid the SDK stored in its preferences.
		assertTrue(ssoid, ssoid.matches("\\d{12}"));
		assertEquals(ssoid, user.getString("UID"));

		GameCenterSDK.setLoginFailure(1003);
		game.Android_SpreadsInquire("login");
		assertEquals("", new JSONObject(awaitUnity("Unity_UserVerified", 2)).getString("UID"));
	}

	@Test
	public void realNameCheckGivesStatusAdultAndAgeOrQuits() throws Exception
	{
		game.Android_SpreadsInquire("GetIdCardInfo");
		// With failure 1012 set at launch the first check answers status "0"; once an age is set,
		// status is "1" with adult and age, 16 giving adult "0" and 18 giving "1".
		assertEquals("0", new JSONObject(awaitUnity("Unity_UserVerified", 1)).getString("status"));
		GameCenterSDK.setVerifiedAge(16);
		game.Android_SpreadsInquire("GetIdCardInfo");
		JSONObject minor = new JSONObject(awaitUnity("Unity_UserVerified", 2));
		assertEquals(Arrays.asList("1", "0", "16"), Arrays.asList(minor.getString("status"), minor.getString("adult"), minor.getString("age")));
		GameCenterSDK.setVerifiedAge(18);
		game.Android_SpreadsInquire("GetIdCardInfo");
		assertEquals("1", new JSONObject(awaitUnity("Unity_UserVerified", 3)).getString("adult"));

		GameCenterSDK.setVerifiedFailure(1013);
		game.Android_SpreadsInquire("GetIdCardInfo");
		// idle(100) moves the looper clock on by about 100 ms, so the checks at about 4.9 s and
		// 5.1 s fall just before and after the five-second quit delay.
		HostStart.idle(100);
		assertEquals("实名认证失败，5秒自动退出游戏！", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4800));
		assertEquals(Collections.emptyList(), unity("Unity_QuitGame"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(Arrays.asList("com.elvalia.hsw"), unity("Unity_QuitGame"));
		// Failure 1013 sends no Unity_UserVerified message, so the count stays at the three
		// earlier answers.
		assertEquals(3, unity("Unity_UserVerified").size());
	}

	@Test
	public void quittingEndsInUnityQuitGameWithThePackageName() throws Exception
	{
		game.Andorid_QuitGame();
		assertEquals("com.elvalia.hsw", awaitUnity("Unity_QuitGame", 1));
	}
}
