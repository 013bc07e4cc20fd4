/*
 * Checks both real-name dialogs with one shared routine. Each dialog is shown on a plain
 * Robolectric activity; its agree and deny buttons must each post their own toast, and a back
 * press must leave it showing. Both dialogs use the same button ids as the consent dialog.
 */
package com.ixberia.privacyrealname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Ixberia_realNameTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the dialog as the Unity-side caller does, then clicks agree and deny and presses back. */
    private void check(Dialog dialog) {
        dialog.show();
        dialog.findViewById(R.id.lg_privacy_policy_agree).performClick();
        // Only the latest toast is read, so each click must post its own text for both checks to
        // pass.
        assertEquals("同意用户协议", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.lg_privacy_policy_deny).performClick();
        assertEquals("需同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A single down-and-up back press is sent; the dialog must still be showing after it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void realNameButtonsToastAndFirstBackIsConsumed() {
        check(new Ixberia_realName(activity));
    }

    @Test
    public void realName2ButtonsToastAndFirstBackIsConsumed() {
        check(new Ixberia_realName2(activity));
    }
}
