/*
 * Stand-in for the Unity engine's activity, which no reachable registry serves and which is not
 * rebuilt here: a plain Activity, so that QuaroVioActivity can be created and destroyed. It renders
 * nothing.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
