/*
 * Checks the activity's jobs that need no payment server: lifecycle notices, message boxes,
 * permission results, screen changes, screenshots, device details, analytics calls, install
 * referrers, the backup auth secret, and the offline check and cheat helpers. Each test launches
 * through HostStart or Robolectric and reads the results from the messages logged for Unity, the
 * "Umeng" log tag, sent broadcasts, started activities or shared preferences.
 */
package com.elvalia.hsw;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameJobsTest extends GameTestBase
{
	@Test
	public void gameComesUpAndTellsUnityWhenItGoesToTheFrontAndLeaves() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof HSEApplication);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must point at IAPInterface, so the activity built below is
		// the one the system would start.
		assertEquals(IAPInterface.class.getName(), launcher.getComponent().getClassName());

		ActivityController<IAPInterface> controller = Robolectric.buildActivity(IAPInterface.class, launcher).setup();
		// setup() runs create, start and resume, which must send one Unity_onActivityStarted with
		// an empty message and no stop message.
		assertEquals(Arrays.asList(""), unity("Unity_onActivityStarted"));
		assertEquals(Collections.emptyList(), unity("Unity_onActivityStopped"));
		controller.pause().stop();
		assertEquals(Arrays.asList(""), unity("Unity_onActivityStopped"));
		// Coming back after a stop must send a second start message.
		controller.restart().start();
		assertEquals(2, unity("Unity_onActivityStarted").size());
	}

	@Test
	public void messageBoxesSendThePressedButtonUnlessTheIdIsMinusOne() throws Exception
	{
		IAPInterface game = HostStart.launch();
		// Each box is answered by pressing a button by its text; the expected list shows the first
		// button giving OK, the second CANCEL and the single "Ok" button OK.
		game.ShowMessageBoxWithButtons("标题", "内容", "好", "不要", 7);
		HostStart.idle(50);
		assertTrue(HostStart.press("好"));
		game.ShowMessageBoxWithButtons("标题", "内容", "好", "不要", 8);
		HostStart.idle(50);
		assertTrue(HostStart.press("不要"));
		game.ShowMessageBox("标题", "内容", 9);
		HostStart.idle(50);
		assertTrue(HostStart.press("Ok"));
		// The _MI variant with an empty second button reports CANCEL when its only button is
		// pressed.
		game.Android_ShowMessageBoxWithButtons_MI("标题", "内容", "知道了", "", 10);
		HostStart.idle(50);
		assertTrue(HostStart.press("知道了"));
		// Id -1 marks a box whose press sends nothing, so the list ends with the answer for id 10.
		game.ShowMessageBoxWithButtons("标题", "内容", "好", "不要", -1);
		HostStart.idle(50);
		assertTrue(HostStart.press("好"));
		HostStart.idle(50);
		assertEquals(Arrays.asList("7:OK", "8:CANCEL", "9:OK", "10:CANCEL"), unity("MessageBoxClick"));
	}

	@Test
	public void permissionResultsReachUnityOnePermissionEach() throws Exception
	{
		IAPInterface game = HostStart.launch();
		// Results are paired by index: the granted CAMERA goes to the success method and the
		// denied READ_CONTACTS to the failure method, one message each.
		game.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA", "android.permission.READ_CONTACTS"},
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals(Arrays.asList("android.permission.CAMERA"), unity("PermissionReceivedSuccess"));
		assertEquals(Arrays.asList("android.permission.READ_CONTACTS"), unity("PermissionReceivedFailed"));
	}

	@Test
	public void screenChangesSendTheDpSizesAndPortraitAsksForLandscape() throws Exception
	{
		IAPInterface game = HostStart.launch();
		Configuration config = new Configuration(game.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		config.screenWidthDp = 640;
		config.screenHeightDp = 360;
		// Clearing the requested orientation first lets the check below see that a landscape
		// change leaves it alone.
		game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		game.onConfigurationChanged(config);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, game.getRequestedOrientation());

		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		config.screenWidthDp = 360;
		config.screenHeightDp = 640;
		game.onConfigurationChanged(config);
		// A portrait change requests landscape; both changes send their dp sizes as JSON, height
		// key first.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertEquals(Arrays.asList("{\"screenHeightDp\":360,\"screenWidthDp\":640}", "{\"screenHeightDp\":640,\"screenWidthDp\":360}"),
				unity("Unity_onConfigurationChanged"));
	}

	@Test
	public void screenshotIsNamedInExternalStorageAndScannedIntoTheGallery() throws Exception
	{
		IAPInterface game = HostStart.launch();
		String path = game.Android_GetPicFileName("shot_01");
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/shot_01.jpg", path);

		// The empty path sends no broadcast, so exactly one scan request, for the real path as a
		// file URI, is expected.
		game.Android_ShowInDCIM("");
		game.Android_ShowInDCIM(path);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
		assertEquals("file://" + path, sent.get(0).getDataString());
	}

	@Test
	public void deviceInfoComesFromTheDeviceAndTheManifest() throws Exception
	{
		IAPInterface game = HostStart.launch();
		assertTrue(game.getDeviceInfo().startsWith("CNA__"));
		// The details are six fields joined by "@": the brand first, memory in kB fourth and a
		// width*height pair sixth.
		String[] details = game.getDeviceInfoDetails().split("@");
		assertEquals(6, details.length);
		assertEquals(Build.BRAND, details[0]);
		assertTrue(details[3], details[3].matches("\\d+kB"));
		assertTrue(details[5], details[5].matches("\\d+\\*\\d+"));
		assertEquals("1.0", game.getVersion());

		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Each SIM operator value maps to its own mobile type; an empty one gives 0 and also
		// leaves the static mobileType at 0.
		shadowOf(tm).setSimOperator("46001");
		assertEquals(2, IAPInterface.Android_getMobileType(game));
		shadowOf(tm).setSimOperator("46003");
		assertEquals(3, IAPInterface.Android_getMobileType(game));
		shadowOf(tm).setSimOperator("");
		assertEquals(0, IAPInterface.Android_getMobileType(game));
		assertEquals(0, IAPInterface.mobileType);
	}

	@Test
	public void umengCallsReachTheAnalyticsWithTheirValuesAndBadJsonSendsNothing() throws Exception
	{
		IAPInterface game = HostStart.launch();
		// Only lines logged after this point are compared, so anything logged during launch is
		// left out.
		List<String> before = logs("Umeng");
		game.Android_UMEvent("shop", "{\"item\":\"gems\",\"count\":\"3\"}");
		game.Android_UMEvent("boss", "{\"level\":\"5\"}", 42);
		// Text that isn't JSON, or broken JSON, must log nothing, which is why twelve calls expect
		// ten lines.
		game.Android_UMEvent("shop", "not json");
		game.Android_UMEvent("boss", "{broken", 1);
		game.Android_UMEvent("tap");
		game.Android_UMUserLevel(12);
		game.Android_UMStart("level1");
		game.Android_UMEnd("level1");
		game.Android_UMUse("bomb", 2, 1.5);
		game.Android_UMBuy("shark", 1, 30);
		game.Android_UMPay(6, 60);
		game.Android_UMPay(6, "gems", 12, 0.5);
		List<String> after = logs("Umeng");
		// The expected strings fix each call's format, such as event maps printed as key=value and
		// buy and pay amounts as doubles, 30 becoming 30.0.
		assertEquals(Arrays.asList("onEvent shop {count=3, item=gems}", "onEventValue boss {level=5} 42", "onEvent tap",
				"setPlayerLevel 12", "startLevel level1", "finishLevel level1", "use bomb 2 1.5", "buy shark 1 30.0",
				"pay 6.0 60.0 2", "pay 6.0 gems 12 0.5 2"), after.subList(before.size(), after.size()));
	}

	@Test
	public void onlyTheFirstInstallReferrerIsKeptAndSentToUnity() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=store"));
		HostStart.idle(50);
		// The second referrer broadcast must neither reach Unity nor replace the stored value.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=other"));
		HostStart.idle(50);
		assertEquals(Arrays.asList("utm_source=store"), unity("InstallReferrerReceiver"));
		assertEquals("utm_source=store", app.getSharedPreferences("FGOLNative", 0).getString("referrer", null));
	}

	@Test
	public void backupAuthSecretIsEmptyUntilSetThenReturned() throws Exception
	{
		HostStart.launch();
		assertEquals("", FGOLBackupAgentHelper.GetAuthSecret());
		FGOLBackupAgentHelper.SetAuthSecret("s3cret");
		assertEquals("s3cret", FGOLBackupAgentHelper.GetAuthSecret());
	}

	@Test
	public void payCheckAndCheatSendWhatTheyBuild() throws Exception
	{
		IAPInterface game = HostStart.launch();
		// The check variant must answer before any waiting, as unity() is read at once: code 101,
		// the given customizID and a six-digit order id.
		game.Android_doPay_Check("n1", "超值财富礼包", "{}", "1");
		JSONObject paid = new JSONObject(unity("Unity_purchaseSucceeded").get(0));
		assertEquals(101, paid.getInt("statusCode"));
		assertEquals("n1", paid.getString("customizID"));
		assertTrue(paid.getString("orderID").matches("\\d{6}"));

		// The cheat calls answer at once with fixed data: two reissued orders, a verified age of
		// 20 with adult 1, and a fixed login UID.
		game.Android_SpreadsInquire_Cheat("ReissueOrder", "");
		assertEquals(Arrays.asList("{\"orderId\":\"0012018011016563087710\",\"propId\":\"002\"}",
				"{\"orderId\":\"0012018011016563087700\",\"propId\":\"n4\"}"), unity("Unity_SpreadsInquire"));
		game.Android_SpreadsInquire_Cheat("GetIdCardInfo", "20");
		game.Android_SpreadsInquire_Cheat("login", "");
		List<String> verified = unity("Unity_UserVerified");
		assertEquals("20", new JSONObject(verified.get(0)).getString("age"));
		assertEquals(1, new JSONObject(verified.get(0)).getInt("adult"));
		assertEquals("OPPO UID CHEAT", new JSONObject(verified.get(1)).getString("UID"));
	}
}
