package com.ixberia.activity;

import android.content.Intent;

/**
 * Callback that IxberiaActivity hands each onActivityResult to; the Unity-side caller implements it.
 */
public interface IActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
