// Stand-in for the push/ad library top.niunaijun.pushnews, which no registry serves and which is
// not rebuilt here: the call IxberiaMainActivity makes does nothing.
package top.niunaijun.pushnews;

import android.content.Context;

public class Newsoogm {
    public static void supoortsystem(Context context) {
    }
}
