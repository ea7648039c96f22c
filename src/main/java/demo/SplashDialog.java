/*
 * Builds a fullscreen dialog whose vertical layout sits at the bottom centre, with the percent
 * label above the tip label. It starts with a black background, white text and 0%. The setters
 * only change these views, and dismissSplash is the way it closes.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The loading screen shown over the game until the JS side hides it: a background colour, the
 * loading percent and one of the tips, both texts in the font colour.
 */
public class SplashDialog extends Dialog {
    final LinearLayout mLayout;
    final TextView mPercentView;
    final TextView mTipView;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Not cancelable, so neither the back key nor a tap outside can close it; only
        // dismissSplash does.
        setCancelable(false);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mPercentView = new TextView(context);
        mTipView = new TextView(context);
        mLayout.addView(mPercentView);
        mLayout.addView(mTipView);
        setContentView(mLayout);
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
        setPercent(0);
    }

    public void showSplash() {
        show();
        Log.i(JSBridge.TAG, "loading screen shown");
    }

    public void dismissSplash() {
        dismiss();
        Log.i(JSBridge.TAG, "loading screen closed");
    }

    public void setFontColor(int color) {
        mPercentView.setTextColor(color);
        mTipView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        if (tips.length > 0) {
            // An empty array keeps the current tip. Otherwise one tip is picked at random: with
            // three tips, nextInt(3) gives index 0, 1 or 2.
            mTipView.setText(tips[new Random().nextInt(tips.length)]);
        }
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE rather than GONE keeps the labels' space, so the layout does not shift when
        // they are shown again.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mPercentView.setVisibility(visibility);
        mTipView.setVisibility(visibility);
    }
}
