/*
 * Checks that IxberiaActivity passes a delivered result to the callbacks registered through its
 * static regActivityResult, in the order they were registered. Two lambdas record what they
 * receive into one list, which is then compared with the expected calls.
 */
package com.ixberia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxberiaActivityTest {

    @Test
    public void eachResultReachesEveryCallbackInRegistrationOrder() {
        IxberiaActivity activity = Robolectric.setupActivity(IxberiaActivity.class);
        List<String> calls = new ArrayList<>();
        Intent data = new Intent().putExtra("k", "v");
        // Each entry holds the tag, request code, result code and whether the Intent received is
        // this very object (==), so a copy would record false.
        IxberiaActivity.regActivityResult((requestCode, resultCode, intent) ->
                calls.add("a " + requestCode + " " + resultCode + " " + (intent == data)));
        IxberiaActivity.regActivityResult((requestCode, resultCode, intent) ->
                calls.add("b " + requestCode + " " + resultCode + " " + (intent == data)));
        Intent request = new Intent(Intent.ACTION_PICK);
        // Robolectric's receiveResult finds the request code by matching this started intent, so
        // the request must be started first.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        // RESULT_OK is -1, giving "7 -1 true"; "a" before "b" reflects registration order.
        assertEquals(Arrays.asList("a 7 -1 true", "b 7 -1 true"), calls);
    }
}
