/*
 * Runs the app start as a device would, printing visible text and saving a picture. It resolves
 * the package's launcher activity through the package manager, sets it up, prints every visible
 * TextView of the latest dialog and renders that dialog's window to target/launch.png. Then it
 * sets up IxberiaActivity, registers a printing callback, delivers a result for a started request,
 * and shows each real-name dialog, printing its text.
 */
package com.ixberia.privacyrealname;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberia.activity.IxberiaActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric plays the launcher and the Unity side. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // As tapping the app icon: the launcher intent of this package starts its activity.
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, and the next line then fails on
        // getComponent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, intent).setup();
        // The launcher must have shown a dialog; the captured screen is that dialog's window, not
        // the activity's.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(decor);
        // Uses the decor's laid-out size; a zero width or height makes createBitmap throw. Native
        // graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/launch.png");

        // The Unity side: its activity relays results, and it shows the real-name dialogs.
        IxberiaActivity unity = Robolectric.buildActivity(IxberiaActivity.class).setup().get();
        IxberiaActivity.regActivityResult((requestCode, resultCode, data) -> System.out.println(
                "IActivityResult got request " + requestCode + ", result " + resultCode + ", data " + data));
        Intent request = new Intent(Intent.ACTION_PICK);
        unity.startActivityForResult(request, 1);
        // The callback prints request 1, result -1 and this data Intent.
        shadowOf(unity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        for (Dialog realName : new Dialog[] {new Ixberia_realName(unity), new Ixberia_realName2(unity)}) {
            realName.show();
            System.out.println(realName.getClass().getSimpleName() + " shows:");
            print(realName.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first, parent before children; visibility is checked only on each TextView itself, so
     * one inside a hidden parent still prints.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
