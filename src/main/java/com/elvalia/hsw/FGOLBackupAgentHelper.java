/*
 * Stores one string in the private preferences file auth_prefs and registers that file with
 * Android key-value backup. SetAuthSecret writes the value and then calls TriggerDataChanged to
 * request a backup pass, and GetAuthSecret reads it back. The static methods dereference
 * FGOLNative.activity, so that field must be set before they are called.
 */
package com.elvalia.hsw;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class FGOLBackupAgentHelper extends BackupAgentHelper {

	private static final String PREF_AUTH_GROUP_NAME = "auth_prefs"; 
    private static final String PREF_NAME_AUTH_SECRET = "auth_credentials";

	public static void SetAuthSecret(String secret)
	{
		Log.d("FGOLBackupAgentHelper", "SetAuthSecret");
		SharedPreferences settings = FGOLNative.activity.getApplicationContext().getSharedPreferences(PREF_AUTH_GROUP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        prefEditor.putString(PREF_NAME_AUTH_SECRET, secret);
        // commit writes synchronously, so the file already holds the new value when the backup
        // request below is made.
        prefEditor.commit();  
        TriggerDataChanged();
	}

	public static String GetAuthSecret()
	{
		SharedPreferences settings = FGOLNative.activity.getApplicationContext().getSharedPreferences(PREF_AUTH_GROUP_NAME, Context.MODE_PRIVATE);
		// Returns the default empty string when nothing has been stored.
		String authStr = settings.getString(PREF_NAME_AUTH_SECRET, "");
		Log.d("FGOLBackupAgentHelper", "GetAuthSecret");
		return authStr;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, PREF_AUTH_GROUP_NAME);
		// The helper is registered under the key auth_credentials, and backup and restore match
		// data to this helper by that key.
		addHelper(PREF_NAME_AUTH_SECRET, helper);
	}

	public static void TriggerDataChanged()
	{
		Log.d("FGOLBackupAgentHelper", "TriggerDataChanged");
		Context myContext = FGOLNative.activity.getApplicationContext();
		BackupManager bkupmgr = new BackupManager(myContext);
		bkupmgr.dataChanged();
	}

}
