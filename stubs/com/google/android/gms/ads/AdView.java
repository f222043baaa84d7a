// Stand-in for Google Mobile Ads' banner AdView: a plain labelled box whose text shows the banner's state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setUp();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setGravity(Gravity.CENTER);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("Ad");
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad: loaded");
    }

    public void pause() {
        setText("Ad: paused");
    }

    public void resume() {
        setText("Ad: resumed");
    }

    public void destroy() {
        setText("Ad: destroyed");
    }
}
