/*
 * Robolectric tests that launch the game activity IAPInterface and drive its ad calls, checking
 * the dialogs shown, the ad library's log lines and the values reported to the game. Before each
 * build, launch clears the ad plug-in's isInit flag by reflection, and tests that change a static
 * placement id restore the old value in finally so later tests see the original.
 */
package com.elvalia.hsw;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import brasaria.android.channels.ad.Brasaria_Base_AD;
import brasaria.android.channels.ads.Brasaria_3rd_ad;
import brasaria.android.channels.ads.Brasaria_3rd_ad_native_dialog;
import com.opos.mobad.api.MobAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdJobsTest extends GameTestBase
{
	private ActivityController<IAPInterface> controller;
	private IAPInterface game;

	/** The ads are set up once per process; each test's game sets them up again for itself. */
	@Before
	public void launch() throws Exception
	{
		setStatic(Brasaria_Base_AD.class, "isInit", false);
		// setup() takes the activity through create, start and resume before each test.
		controller = Robolectric.buildActivity(IAPInterface.class).setup();
		game = controller.get();
	}

	private static Object setStatic(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The old value is returned so the caller can put it back.
		Object old = field.get(null);
		field.set(null, value);
		return old;
	}

	private static Dialog showing() throws InterruptedException
	{
		// Checks the most recently created dialog, which must exist and be showing.
		HostStart.idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	private static void assertNoLoading()
	{
		// Fails if any shown ProgressDialog is still up, that is, a loading dialog was left open
		// after the ad flow.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
	}

	@Test
	public void theNativeAdShowsFullScreenReportsClicksAndClosesOnlyByItsControl() throws Exception
	{
		game.Android_showAD_Insert(1);
		Dialog dialog = showing();
		assertTrue(dialog instanceof Brasaria_3rd_ad_native_dialog);
		// The texts must match exactly and in this order.
		assertEquals(Arrays.asList("关闭", "海底大冒险，立即下载", "立即下载"),
				HostStart.texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));

		assertTrue(HostStart.press("立即下载"));
		assertTrue(logs("MobAd").toString(), logs("MobAd").contains("click native 100003"));
		assertTrue(logs("HSX").contains("广告已被点击...1"));

		// Back is sent as a full down/up pair, and the dialog must stay open, so only the close
		// control dismisses it.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());
		assertTrue(HostStart.press("关闭"));
		assertFalse(dialog.isShowing());
		assertTrue(logs("HSX").contains("广告窗口已关闭...1"));
	}

	@Test
	public void withoutANativePlacementTheInterstitialIsShown() throws Exception
	{
		// With NATIVE_POS_ID null, the same call must fall back to the interstitial dialog.
		Object nativeId = setStatic(Brasaria_3rd_ad.class, "NATIVE_POS_ID", null);
		try {
			game.Android_showAD_Insert(1);
			Dialog dialog = showing();
			assertFalse(dialog instanceof Brasaria_3rd_ad_native_dialog);
			assertTrue(logs("HSX").contains("广告已显示...1"));
			assertTrue(HostStart.press("关闭广告"));
			assertTrue(logs("HSX").contains("广告窗口已关闭...1"));
		} finally {
			setStatic(Brasaria_3rd_ad.class, "NATIVE_POS_ID", nativeId);
		}
	}

	@Test
	public void aVideoWatchedToItsEndPageGives2OnceWhenClosed() throws Exception
	{
		game.Android_showAD_Video(2);
		showing();
		// 15 seconds of main-looper time run so that the video reaches its end page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertTrue(HostStart.press("查看详情"));
		assertTrue(HostStart.press("返回"));
		// Viewing details and coming back must report nothing; the single "2" arrives only on
		// close.
		assertEquals(Collections.emptyList(), unity("Unity_ShowVideoAD"));
		assertTrue(HostStart.press("关闭"));
		assertEquals(Arrays.asList("2"), unity("Unity_ShowVideoAD"));
		assertNoLoading();
	}

	@Test
	public void aVideoClosedEarlyOrFailingToLoadGives1() throws Exception
	{
		game.Android_showAD_Video(2);
		showing();
		// Closing after 5 seconds is early; the extra 15 seconds check that no second result
		// arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(HostStart.press("关闭视频"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(Arrays.asList("1"), unity("Unity_ShowVideoAD"));
		assertNoLoading();

		// Placement id 999999 must fail to load and report 1 without leaving the loading dialog
		// up.
		Object videoId = setStatic(Brasaria_3rd_ad.class, "VIDEO_POS_ID", "999999");
		try {
			game.Android_showAD_Video(2);
			HostStart.idle(100);
			assertEquals(Arrays.asList("1", "1"), unity("Unity_ShowVideoAD"));
			assertNoLoading();
		} finally {
			setStatic(Brasaria_3rd_ad.class, "VIDEO_POS_ID", videoId);
		}
	}

	@Test
	public void withoutAnInterstitialIdTheSdkStillStartsForTheVideo() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Removing the INTERSTITIAL_POS_ID meta-data and clearing the library's initialized flag
		// lets initApplication run again without that id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("INTERSTITIAL_POS_ID");
		Field initialized = MobAdManager.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(MobAdManager.getInstance(), false);
		Brasaria_Base_AD.initApplication(app);
		game.Android_showAD_Video(2);
		HostStart.idle(100);
		assertTrue(logs("MobAd").toString(), logs("MobAd").contains("showAd rewardVideo 100002"));
	}

	@Test
	public void destroyingTheGameDestroysTheAdsThatWereMade() throws Exception
	{
		game.Android_showAD_Insert(1);
		game.Android_showAD_Video(2);
		HostStart.idle(100);
		// Pausing and stopping first walks the normal life cycle before destroy.
		controller.pause().stop().destroy();
		List<String> mobAd = logs("MobAd");
		assertTrue(mobAd.toString(), mobAd.contains("destroyAd native 100003"));
		assertTrue(mobAd.toString(), mobAd.contains("destroyAd rewardVideo 100002"));
	}
}
