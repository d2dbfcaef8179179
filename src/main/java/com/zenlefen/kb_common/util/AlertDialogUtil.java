/*
 * Builds and shows an AlertDialog whose whole window content is a given layout. The public
 * overloads form a chain: each fills in one default (no bottom placement, no keyboard, style 0,
 * not full screen, 85% width) and calls the next. showDialogWithWidthRatio does the work. It shows
 * the dialog, sizes and places its window, then installs the layout, the animations and the
 * keyboard settings. Each overload returns the dialog already showing.
 */
package com.zenlefen.kb_common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * 提示对话框的工具
 */
public class AlertDialogUtil {

    /**
     * Shows a centered dialog at 85% of screen width, with no animation override and no keyboard
     * request.
     */
    public static AlertDialog showDialog(Context context, @LayoutRes int resId, boolean cancelable) {
        return showDialogAtBottom(context, resId, cancelable, false);
    }

    /**
     * With downUp true, the dialog is anchored to the bottom edge at full width instead of being
     * centered.
     */
    public static AlertDialog showDialogAtBottom(Context context, @LayoutRes int resId, boolean cancelable, boolean downUp) {
        return showDialogSoftInput(context, resId, cancelable, downUp, false);
    }
    public static AlertDialog showDialogSoftInput(Context context, @LayoutRes int resId ,boolean cancelable, boolean downUp, boolean softInput) {
        return showDialogStyled(context, resId, cancelable, downUp, softInput, 0);
    }
    public static AlertDialog showDialogStyled(Context context, @LayoutRes int resId ,boolean cancelable, boolean downUp, boolean softInput, @StyleRes int style) {
        return showDialogDefaultRatio(context, resId, cancelable, downUp, softInput, style, false);
    }
    public static AlertDialog showDialogDefaultRatio(Context context, @LayoutRes int resId, boolean cancelable, boolean downUp, boolean softInput, @StyleRes int style, boolean fullScreen) {
        // fullScreen 参数在此不向下传递，始终按非全屏显示
        return showDialogWithWidthRatio(context, resId, cancelable, downUp, softInput, style, false, 0.85f);
    }

    /**
     * fullScreen only takes effect when downUp is false, because the bottom branch is checked
     * first. This is the only overload that can pass fullScreen as true.
     */
    public static AlertDialog showDialogWithWidthRatio(Context context, @LayoutRes int resId, boolean cancelable, boolean downUp, boolean softInput, @StyleRes int style, boolean fullScreen, float widthRatio) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.setCancelable(cancelable);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // show() runs before the window is set up, so the dialog builds its own content first. The
        // later setContentView then replaces that content instead of being replaced by it.
        alertDialog.show();
        // 添加调试日志
        if (cancelable) {
            System.out.println("AlertDialogUtil: setCanceledOnTouchOutside(true)");
        } else {
            System.out.println("AlertDialogUtil: setCanceledOnTouchOutside(false)");
        }

        if (downUp) {
            WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();
            wl.x = 0;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            wl.dimAmount = 0.7f;
            // getAttributes returns the window's live parameters. This call pushes the edited
            // values to the window that show() already attached.
            alertDialog.onWindowAttributesChanged(wl);
        }
        else if (!fullScreen){
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The cast drops the fraction, e.g. a screen 720 px wide at 0.85 gives 612 px.
            wl.width = (int) (displayMetrics.widthPixels * widthRatio);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            wl.dimAmount = 0.7f;
            alertDialog.onWindowAttributesChanged(wl);
        } else {
            // 全屏：透明状态栏，内容延伸到状态栏下方
            Window window = alertDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.dimAmount = 0.7f;
            alertDialog.onWindowAttributesChanged(wl);
        }

        alertDialog.getWindow().setContentView(resId);

        // A style of 0 keeps the window's default animations.
        if (style != 0) {
            alertDialog.getWindow().setWindowAnimations(style);
        }
        if (softInput) {
            // Clearing both flags lets the window take input-method focus.
            // SOFT_INPUT_STATE_VISIBLE then asks for the keyboard to appear with the dialog.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return alertDialog;
    }
}
