// Stand-in for the Unity engine's UnityPlayerActivity: the host activity the game's activity extends.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's UnityPlayerActivity, which creates and shows a UnityPlayer view in
 * onCreate.
 */
public class UnityPlayerActivity extends Activity {
}
