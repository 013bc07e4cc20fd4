/*
 * Consent dialog that shows the policy text with its two 《…》 titles turned into links to url1 and
 * url2. Agreeing writes the isagree preference that IxberiaMainActivity checks on launch, starts
 * UnityPlayerActivity and dismisses the dialog. Denying only shows a toast, so the dialog stays
 * open. The back key is swallowed as well, which leaves agreeing as the way forward.
 */
package com.ixberia.privacyrealname;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Ixberia_privacy extends Dialog implements View.OnClickListener {
    /**
     * Used to read resources, write the preference and start activities; IxberiaMainActivity
     * passes itself here.
     */
    private Context context;
    private String url1;
    private String url2;
    boolean isDismiss = false;

    /**
     * Touching outside and the back key cannot close the dialog.
     */
    public Ixberia_privacy(Context mContext, String url1, String url2) {
        super(mContext, R.style.ActionSheetDialogStyle);
        context = mContext;
        this.url1 = url1;
        this.url2 = url2;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_fragment_privacy_policy);
        TextView tv_privacy_content = findViewById(R.id.lg_privacy_policy_webView);
        tv_privacy_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The string resource must contain two 《…》 titles, because updateTextStyle derives both
        // link ranges from them.
        SpannableStringBuilder builder = updateTextStyle(context.getResources().getString(R.string.lg_privacy_policy_desc));
        tv_privacy_content.setText(builder);
        // This replaces the scrolling method set above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls while the spans become tappable.
        tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
        // 修改点击背景色为透明色
        tv_privacy_content.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

        TextView lg_privacy_policy_agree = findViewById(R.id.lg_privacy_policy_agree);
        lg_privacy_policy_agree.setOnClickListener(this);
        TextView lg_privacy_policy_deny = findViewById(R.id.lg_privacy_policy_deny);
        lg_privacy_policy_deny.setOnClickListener(this);
        // Consumes back-key events whose repeat count is 0, so a press does nothing. Repeats and
        // other keys fall through to default handling, which cannot cancel because
        // setCancelable(false) was called.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Wraps the text so the first 《…》 title opens url1 and the second opens url2. Ranges include
     * the brackets: for "x《A》y《BC》" the first span covers 1..4 and the second 5..9.
     */
    private SpannableStringBuilder updateTextStyle(String string) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(string);

        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#30bac4"));
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        UnderlineSpan underlineSpan2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#30bac4"));
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };

        int startIndex = string.indexOf("《");
        int endIndex = string.indexOf("》") + 1;
        String afterFirstTitle = string.substring(endIndex);
        // indexOf here is relative to afterFirstTitle, so endIndex is added back to get a position
        // in the full string. Without both titles, the ranges come out wrong or negative.
        int startIndex2 = afterFirstTitle.indexOf("《") + endIndex;
        int endIndex2 = afterFirstTitle.indexOf("》") + endIndex + 1;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null or empty URL, as left by a failed JSON parse, makes the tap do nothing.
                if ((url1 != null) && (url1.length() > 0)) {
                    Uri uri = Uri.parse(url1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if ((url2 != null) && (url2.length() > 0)) {
                    Uri uri = Uri.parse(url2);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                ds.setColor(Color.parseColor("#ffffff"));
            }
        };
        // Each range gets a ClickableSpan for the tap and an UnderlineSpan that also turns
        // underlining off and sets a color. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the span.
        spannableStringBuilder.setSpan(clickableSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lg_privacy_policy_agree) {
            //"同意用户协议"
            context.getSharedPreferences("ixberiaPrivacyxml", Context.MODE_PRIVATE).edit().putBoolean("isagree", true).apply();
            Intent intent = new Intent();
            // Started by class name, the same way IxberiaMainActivity launches returning users who
            // already agreed.
            intent.setClassName(context, "com.unity3d.player.UnityPlayerActivity");
            context.startActivity(intent);
            isDismiss = true;
            dismiss();
        }

        if (v.getId() == R.id.lg_privacy_policy_deny) {
            //"需同意才能进入游戏"
            Toast.makeText(context, "需同意才能进入游戏", Toast.LENGTH_SHORT).show();
        }
    }
}
