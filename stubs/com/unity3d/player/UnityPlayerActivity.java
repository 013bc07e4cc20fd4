// Stand-in for the Unity engine's activity, which is not rebuilt here: a plain Activity, so that
// IxberiaActivity compiles and runs and the intent that names this class can be started.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
