/*
 * Unity host activity that passes every onActivityResult call on to callbacks kept in a static
 * list. Code elsewhere registers through regActivityResult before it starts an activity for a
 * result.
 */
package com.ixberia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class IxberiaActivity extends UnityPlayerActivity {
    private static final String TAG = "IxberiaActivity";
    /**
     * Static, so registrations survive activity recreation; nothing here removes entries, and a
     * callback added twice is invoked twice, in registration order.
     */
    private static ArrayList<IActivityResult> resultArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void regActivityResult(IActivityResult callBack) {
        resultArrayList.add(callBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < resultArrayList.size(); i++) {
            resultArrayList.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }
}
