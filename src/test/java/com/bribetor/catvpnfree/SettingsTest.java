/*
 * Checks the settings screen under Robolectric: the country choice built from the loaded server
 * list, the number picker for the switching wait, and the two toggles. Each of these is read back
 * from the preferences that Prefs.getPrefs returns. The helpers find a row by its title text, read
 * its second line, tap it, and search a dialog's view tree for a widget. They idle the main looper
 * so that posted work, such as summary updates and dialog dismissal, has run before each check.
 * The first test also opens settings from the main screen's menu and checks that the main screen's
 * connect uses the country chosen there.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.SettingsActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void countryListFromServersChosenCountryIsWhatMainConnectsTo() throws Exception {
        // Without the sample list the country rows are absent, as
        // noServersRemovesTheCountrySection shows.
        Host.loadSampleList();
        // The shared VPN status is static, so it is set to not-connected before the main screen is
        // built.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // Three credits in the prefs file that the main screen reads let its connect open a server
        // directly instead of offering the access dialog.
        App.context.getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals("Settings", ((Toolbar) screen.findViewById(R.id.settingsToolbar)).getTitle().toString());
        ListView list = list(screen);
        SharedPreferences prefs = Prefs.getPrefs();
        // setValueIndex(0) stored the first country; the row shows its display name.
        assertEquals("Japan", prefs.getString("selectedCountry", null));
        assertEquals("Country connected to first\nJapan", value(list, "Country"));

        // The dialog offers the three sample countries, with item 2 being the United States.
        tap(list, "Country");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter choices = dialog.getListView().getAdapter();
        assertEquals(3, choices.getCount());
        assertEquals("South Korea", choices.getItem(1).toString());
        // Clicking the item stores its value; idling lets the dialog close and the row's summary
        // refresh before the checks.
        shadowOf(dialog).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("United States", prefs.getString("selectedCountry", null));
        assertFalse(dialog.isShowing());
        assertEquals("Country connected to first\nUnited States", value(list, "Country"));

        // The main screen's connect takes the best server of the chosen country.
        main.findViewById(R.id.button).performClick();
        // The started intent carries the chosen server as a parcelable extra keyed by Server's
        // canonical class name.
        Intent connect = shadowOf(main).getNextStartedActivity();
        assertEquals(VPNInfoActivity.class.getName(), connect.getComponent().getClassName());
        Server server = connect.getParcelableExtra(Server.class.getCanonicalName());
        assertEquals("vpn-newyork-1", server.hostName);
    }

    @Test
    public void noServersRemovesTheCountrySection() {
        // No sample list is loaded here, so only four rows remain and no country is stored.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = list(activity);
        assertEquals(4, list.getAdapter().getCount());
        assertNull(value(list, "Country priority"));
        assertNull(value(list, "Country"));
        assertNull(Prefs.getPrefs().getString("selectedCountry", null));
    }

    @Test
    public void numberPickerStoresSecondsAndSwitchesToggle() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = list(activity);
        // The tap opens a dialog fragment tagged CustomPreferenceDialog, so the dialog is reached
        // through the fragment manager.
        tap(list, "Switch after");
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomPreferenceDialog");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // On a fresh screen the picker allows 5 to 120 and starts at 25.
        assertEquals(5, picker.getMinValue());
        assertEquals(120, picker.getMaxValue());
        assertEquals(25, picker.getValue());
        // Choosing 60 and pressing the positive button stores the int 60 under
        // automaticSwitchingSeconds, and the summary adds "60 seconds" as its second line.
        picker.setValue(60);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = Prefs.getPrefs();
        assertEquals(60, prefs.getInt("automaticSwitchingSeconds", 0));
        assertEquals("Seconds to wait for the connection before switching\n60 seconds", value(list, "Switch after"));

        // One tap each leaves connectOnStart on and automaticSwitching off in the stored booleans.
        tap(list, "Connect on start");
        tap(list, "Automatic switching");
        assertTrue(prefs.getBoolean("connectOnStart", false));
        assertFalse(prefs.getBoolean("automaticSwitching", true));
    }

    private static ListView list(SettingsActivity activity) {
        // Idles first so the preference list is bound before the ListView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Compares each row's first text line with the title and returns -1 when no row matches, which
     * value turns into null.
     */
    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new view, so no layout of the
            // ListView is needed.
            View view = list.getAdapter().getView(i, null, list);
            if (title.contentEquals(((TextView) view.findViewById(android.R.id.text1)).getText())) {
                return i;
            }
        }
        return -1;
    }

    /** The second line of the row with this title ("" for a header), or null when no row has it. */
    private static String value(ListView list, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        int i = row(list, title);
        if (i < 0) {
            return null;
        }
        // Header rows have no text2 view, which is why a missing second line maps to the empty
        // string.
        TextView second = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text2);
        return second == null ? "" : second.getText().toString();
    }

    private static void tap(ListView list, String title) {
        int i = row(list, title);
        // Clicks with the row's own view and item id, so the preference click handling runs as it
        // would for a real tap.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search: it returns the view itself if it matches, otherwise the first match
     * among the children in order, otherwise null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
