/*
 * Keeps one static progress dialog built in code: a dark rounded panel with a spinner and a wait
 * text. show reuses a dialog already showing for the same Activity, otherwise drops the old one
 * and builds a new one. dismiss closes it while its owner still exists and clears the reference in
 * every case.
 */
package com.weldeRen.app.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldeRen.app.R;

/**
 * 请求进行中的等待框（同一时间只有一个）。Context 不是 Activity，
 * 或 Activity 正在结束时不显示。
 */
public class KprogresshudUtils {
    private static Dialog dialog;

    public static void show(Context context) {
        // Compares the owner by identity, so a second show for the same Activity does nothing
        // while a show for another Activity replaces the dialog.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == context) {
            return;
        }
        // The old dialog goes before the Activity check, so a show with a non-Activity context
        // still clears a dialog left from before.
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        float density = activity.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 55 px at density 2.75; the text gets half of it as top padding.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(R.string.text_hud_wait);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A touch outside does not cancel it; the back key keeps the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // 所属界面已销毁时窗口已不在，直接丢弃
        if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
