/*
 * Drives IxberiaMainActivity under Robolectric through its consent dialog, Ixberia_privacy.
 * launch() starts the activity and returns the latest shown dialog, which each test then clicks,
 * taps or sends back keys to. The tests check that agreeing stores a flag in shared preferences,
 * starts the Unity player activity and closes the dialog, and that denying only shows a toast.
 * They also check that the two bracketed titles open their URLs, and that a stored agreement skips
 * the dialog entirely.
 */
package com.ixberia.privacyrealname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IxberiaMainActivityTest {
    /**
     * Set by launch(); tests that do not call launch() assign it themselves before use.
     */
    private Activity activity;

    private Dialog launch() {
        activity = Robolectric.setupActivity(IxberiaMainActivity.class);
        // Null when the activity showed no dialog, which storedAgreementStartsUnityAtOnce relies
        // on.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the ClickableSpan over the title at the given index of the consent text. */
    private void tapTitle(Dialog dialog, int index) {
        TextView content = dialog.findViewById(R.id.lg_privacy_policy_webView);
        // Only spans covering the title's first character are picked; the count check fails if the
        // title has no span or several overlap.
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(index, index + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(content);
    }

    @Test
    public void firstLaunchShowsConsentThatBackAndOutsideTouchesDoNotClose() {
        Dialog dialog = launch();
        assertTrue(dialog instanceof Ixberia_privacy);
        TextView content = dialog.findViewById(R.id.lg_privacy_policy_webView);
        assertEquals(activity.getString(R.string.lg_privacy_policy_desc), content.getText().toString());
        // A full press, down then up, is sent; the dialog still showing afterwards means back is
        // swallowed.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void agreeStoresAgreementStartsUnityAndCloses() {
        Dialog dialog = launch();
        dialog.findViewById(R.id.lg_privacy_policy_agree).performClick();
        // File name and key must match the pair storedAgreementStartsUnityAtOnce writes, since
        // that test shows this pair alone makes the activity skip the dialog.
        assertTrue(activity.getSharedPreferences("ixberiaPrivacyxml", Context.MODE_PRIVATE).getBoolean("isagree", false));
        assertEquals("com.unity3d.player.UnityPlayerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void denyShowsHintAndKeepsDialog() {
        Dialog dialog = launch();
        dialog.findViewById(R.id.lg_privacy_policy_deny).performClick();
        assertEquals("需同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Null means no activity was started, so denying neither proceeds nor closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titlesOpenTheAssetsUrlsInOrder() {
        Dialog dialog = launch();
        String text = activity.getString(R.string.lg_privacy_policy_desc);
        // indexOf finds the first 《 and lastIndexOf the last, so the text must hold two titles:
        // the user agreement first and the privacy policy last. Each started intent is popped
        // right after its tap, keeping the order checkable.
        tapTitle(dialog, text.indexOf("《"));
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://example.com/user-agreement", first.getDataString());
        tapTitle(dialog, text.lastIndexOf("《"));
        assertEquals("https://example.com/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void titlesWithoutUrlsStartNothing() {
        activity = Robolectric.setupActivity(Activity.class);
        // Built directly with both URL arguments null; the taps must then start nothing and not
        // throw.
        Dialog dialog = new Ixberia_privacy(activity, null, null);
        dialog.show();
        String text = activity.getString(R.string.lg_privacy_policy_desc);
        tapTitle(dialog, text.indexOf("《"));
        tapTitle(dialog, text.lastIndexOf("《"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedAgreementStartsUnityAtOnce() {
        // commit writes synchronously, so the flag is in place before the activity reads it on
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("ixberiaPrivacyxml", Context.MODE_PRIVATE)
                .edit().putBoolean("isagree", true).commit();
        assertNull(launch());
        assertEquals("com.unity3d.player.UnityPlayerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
