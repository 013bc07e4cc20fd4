/*
 * Static purchase entry point: initialize stores the callback, builds one GooglePayAgent and hands
 * it the Unity activity and key, and buy then forwards product names to that agent. initialize
 * must run first, because buy dereferences the agent it creates.
 */
package com.ixberia.google.purchasing;

import android.app.Activity;

import java.lang.reflect.Field;

public class Purchasing {

    private static GooglePayAgent _googlePayAgent;
    private static IGP_IAP igpIap;

    private static Activity unityActivity;

    private String TAG = "Google Pay";

    public static void initialize(IGP_IAP _igpIAP, String k1){
        igpIap = _igpIAP;

        _googlePayAgent =  new GooglePayAgent();
        _googlePayAgent.initialize(getActivity(), k1, igpIap);
    }

    public static void buy(String packageName){
        _googlePayAgent.onPurchases(packageName);
    }

    /**
     * Reads the static currentActivity field of UnityPlayer by reflection and caches the first
     * non-null result. If the class or field is missing, the exception is swallowed, null is
     * returned, and the lookup is tried again on the next call.
     */
    public static Activity getActivity() {
        if (null == unityActivity) {
            try {
                final Class<?> activityThreadClass = Class.forName("com.unity3d.player.UnityPlayer");
                final Field activityField = activityThreadClass.getDeclaredField("currentActivity");
                unityActivity = (Activity) activityField.get(activityThreadClass);
            }  catch (final ClassNotFoundException e) {
            }  catch (final IllegalAccessException e) {
            }  catch (final NoSuchFieldException e) {
            }
        }
        return unityActivity;
    }
}
