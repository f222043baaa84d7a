/*
 * Checks the three web screens under Robolectric. The speed test and my-IP screens load URLs from
 * string resources with scripting on, while the terms screen loads a bundled asset with scripting
 * and long press off. Three of the tests end with checkAdsAndUp, which walks the activity through
 * pause, resume and destroy, follows the banner text, and presses Up to finish it. The my-IP
 * screen's back handling is checked against a history pushed onto the shadow WebView.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribetor.catvpnfree.activity.SpeedTestActivity;
import com.bribetor.catvpnfree.activity.TOSActivity;
import com.bribetor.catvpnfree.activity.ViewMyIpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.callbacks.WebViewUrlClient;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void speedTestLoadsItsPageWithScriptZoomAndOwnLinks() {
        ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class).setup();
        WebView web = controller.get().findViewById(R.id.wv_test_data);
        ShadowWebView shadow = shadowOf(web);
        // The shadow WebView records loads instead of fetching them, so the loaded URL is read
        // from the shadow.
        assertEquals(controller.get().getString(R.string.speed_test_url), shadow.getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUserAgentString().contains("Chrome/71.0.3578.98"));
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        // The screen's client reports the link as handled and loads it in the same view, so links
        // stay inside the screen.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.test/next"));
        assertEquals("https://example.test/next", shadow.getLastLoadedUrl());
        checkAdsAndUp(controller);
    }

    @Test
    public void termsLoadTheBundledPageWithoutScriptOrLongPress() throws Exception {
        ActivityController<TOSActivity> controller = Robolectric.buildActivity(TOSActivity.class).setup();
        WebView web = controller.get().findViewById(R.id.wv_page_content);
        assertEquals("file:///android_asset/tos.html", shadowOf(web).getLastLoadedUrl());
        // The asset is read directly to confirm that tos.html is bundled and contains the word
        // Terms.
        assertTrue(new String(controller.get().getAssets().open("tos.html").readAllBytes()).contains("Terms"));
        assertFalse(web.getSettings().getJavaScriptEnabled());
        // Long press is turned off, and the listener still returns true, consuming any long click
        // that does arrive.
        assertFalse(web.isLongClickable());
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        checkAdsAndUp(controller);
    }

    @Test
    public void myIpLoadsItsPageWithScript() {
        ActivityController<ViewMyIpActivity> controller = Robolectric.buildActivity(ViewMyIpActivity.class).setup();
        WebView web = controller.get().findViewById(R.id.webView);
        assertEquals(controller.get().getString(R.string.hideme), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getWebViewClient() instanceof WebViewUrlClient);
        checkAdsAndUp(controller);
    }

    @Test
    public void myIpBackStepsThroughHistoryThenCloses() {
        ViewMyIpActivity activity = Robolectric.buildActivity(ViewMyIpActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The history a real WebView keeps: the page shown, then a link followed in it.
        shadowOf(web).pushEntryToHistory(activity.getString(R.string.hideme));
        // Two entries make exactly one step back possible.
        shadowOf(web).pushEntryToHistory("https://example.test/next");
        // The first back steps back one page and leaves the screen open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(activity.getString(R.string.hideme), web.getOriginalUrl());
        assertFalse(activity.isFinishing());
        // With no earlier page left, back finishes the screen without calling goBack again.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    /** The banner follows the screen's lifecycle; the action bar shows Up, and Up closes the screen. */
    private static void checkAdsAndUp(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        TextView ad = activity.findViewById(R.id.adView);
        // setup leaves the activity resumed, so the banner already reads resumed.
        assertEquals("Ad: resumed", ad.getText().toString());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        controller.pause();
        assertEquals("Ad: paused", ad.getText().toString());
        controller.resume();
        // Up arrives as android.R.id.home and finishes the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // The rest of the lifecycle is run so the banner sees destroy.
        controller.pause().stop().destroy();
        assertEquals("Ad: destroyed", ad.getText().toString());
    }
}
