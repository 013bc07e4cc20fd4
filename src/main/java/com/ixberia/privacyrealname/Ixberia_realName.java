/*
 * Dialog showing the first real-name authentication layout, with agree and deny buttons that each
 * only show a toast; nothing is saved and no activity is started. Back-key presses are consumed as
 * in Ixberia_privacy. updateTextStyle builds a span-styled copy of a string with its two titles
 * colored and tappable, and each tap shows a fixed toast.
 */
package com.ixberia.privacyrealname;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Unlike Ixberia_privacy, the constructor leaves cancelability at the Dialog default.
 */
public class Ixberia_realName extends Dialog implements View.OnClickListener {
    /**
     * Kept for the toasts shown by the button and span handlers.
     */
    private Context context;

    public Ixberia_realName(Context mContext) {
        super(mContext, R.style.ActionSheetDialogStyle);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define views with the ids lg_privacy_policy_agree and
        // lg_privacy_policy_deny, since the findViewById results are used without a null check.
        setContentView(R.layout.psdk_fragment_real_name_authentication_default1);
        findViewById(R.id.lg_privacy_policy_agree).setOnClickListener(this);
        findViewById(R.id.lg_privacy_policy_deny).setOnClickListener(this);
        // Returns true for back-key events with repeat count 0, swallowing a normal press.
        // Repeated events and other keys return false and get the Dialog's default handling.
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
     * Same range math as Ixberia_privacy: the text needs two 《…》 titles, otherwise indexOf yields
     * -1 and setSpan throws. "x《A》y《BC》" gives ranges 1..4 and 5..9.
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
        // Holds the text after the first closing bracket; positions found in it are shifted by
        // endIndex to index the full string.
        String afterFirstTitle = string.substring(endIndex);
        int startIndex2 = afterFirstTitle.indexOf("《") + endIndex;
        int endIndex2 = afterFirstTitle.indexOf("》") + endIndex + 1;
        // First title: a tap shows a fixed toast, and it is drawn without underline in its own
        // color on top of the default link styling.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(context, "123", Toast.LENGTH_LONG).show();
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
                Toast.makeText(context, "123", Toast.LENGTH_LONG).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                ds.setColor(Color.parseColor("#ffffff"));
            }
        };
        // Each title range gets a ClickableSpan and an UnderlineSpan that again turns underlining
        // off. The exclusive flags keep text typed at the range edges out of the span.
        spannableStringBuilder.setSpan(clickableSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
        // Agreeing only shows a toast here; unlike Ixberia_privacy, no preference is written and
        // the dialog stays open.
        if (v.getId() == R.id.lg_privacy_policy_agree) {
            //"同意用户协议"
            Toast.makeText(context, "同意用户协议", Toast.LENGTH_SHORT).show();
        }

        // Deny likewise only shows a toast and leaves the dialog showing.
        if (v.getId() == R.id.lg_privacy_policy_deny) {
            //"需同意才能进入游戏"
            Toast.makeText(context, "需同意才能进入游戏", Toast.LENGTH_SHORT).show();
        }
    }
}
