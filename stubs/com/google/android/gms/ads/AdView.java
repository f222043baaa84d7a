// Stand-in for Google Mobile Ads' banner AdView: a plain labelled box whose text shows the banner's state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDDDDD);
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
