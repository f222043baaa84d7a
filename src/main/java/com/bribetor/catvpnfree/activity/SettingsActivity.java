/*
 * Runs the settings screen: a banner ad and a preferences fragment under a toolbar whose Up button
 * finishes the activity. SettingsFragment inflates R.xml.preferences into a PreferenceScreen and
 * installs it as the root, and opens NumberPickerDialogFragment for number preferences. In its
 * onCreate the fragment fills the selectedCountry list from the servers table, or removes the
 * country priority category when the table is empty. The ad view is paused, resumed and destroyed
 * together with the activity.
 */
package com.bribetor.catvpnfree.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bribetor.catvpnfree.App;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.model.Server;

import appcompat.ActivityRef;

import java.util.ArrayList;
import java.util.Objects;

import nl.invissvenska.numberpickerpreference.NumberDialogPreference;

import prefs.PreferenceController;
import prefs.PreferenceFragmentBase;
import prefs.PreferenceListAdapter;
import prefs.PreferenceXmlInflater;

import app.callbacks.InitializationHandler;
import countries.CountryNames;
import db.ServerQuery;
import picker.NumberPickerDialogFragment;
import storage.Prefs;

public class SettingsActivity extends ActivityRef {
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Completion of initialisation goes to InitializationHandler with index 0; the banner load
        // below is requested without waiting for it.
        MobileAds.initialize(this, new InitializationHandler(0));
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Toolbar toolbar = findViewById(R.id.settingsToolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar();
        toolbar.setTitle(R.string.action_settings);
        // requireNonNull throws if setSupportActionBar left no action bar, before the home button
        // is enabled.
        Objects.requireNonNull(this.getSupportActionBar()).setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // A new SettingsFragment with no tag is added to settings_content on every onCreate.
        transaction.doAddOp(R.id.settings_content, new SettingsFragment(), null, 2);
        transaction.commitInternal(false);
        App app = (App) getApplication();


    }



    @Override
    public final void onPause() {
        // The ad is paused before super.onPause and destroyed before super.onDestroy, but resumed
        // after super.onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is the Up arrow enabled in onCreate; it just finishes this activity.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentBase {
        @Override
        public final void onCreatePreferences(String rootKey) {
            PreferenceController preferenceManager = this.preferenceManager;
            // preferenceManager is created in super.onCreate, so an earlier call fails here.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                Context context = this.getContext();
                // noCommit stays true while the XML is inflated and attached; the pending editor
                // is applied once afterwards, then the flag is cleared.
                preferenceManager.noCommit = true;


                PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
                XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);

                PreferenceScreen screen;
                try {
                    // The root element of preferences.xml must be a PreferenceScreen, or this cast
                    // throws ClassCastException; the parser is closed in finally either way.
                    screen = (PreferenceScreen) inflater.inflate(parser);
                } finally {
                    parser.close();
                }


                Preference preference = screen;
                preference.onAttachedToHierarchy(preferenceManager);
                SharedPreferences.Editor editor = preferenceManager.editor;
                if (editor != null) {
                    editor.apply();
                }

                preferenceManager.noCommit = false;
                Boolean result;
                // With a rootKey, the nested screen with that key becomes the root; a missing key
                // yields null, which fails the instanceof test and throws, as does a key naming a
                // non-screen preference.
                if (rootKey != null) {
                    preference = ((PreferenceScreen) preference).findPreference(rootKey);
                    result = preference instanceof PreferenceScreen;
                    if (!result) {

                        final String s = "Preference object with key " + rootKey + " is not a PreferenceScreen";

                        throw new IllegalArgumentException(s);
                    }

                }

                PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
                PreferenceScreen oldRoot = this.preferenceManager.preferenceScreen;
                // Nothing happens if the same screen is set again. Otherwise the old root has
                // onDetached() called on it before it is replaced.
                result = preferenceScreen != oldRoot;
                if (result) {
                    if (oldRoot != null) {
                        oldRoot.onDetached();
                    }

                    this.preferenceManager.preferenceScreen = preferenceScreen;
                    result = preferenceScreen != null;
                    if (result) {
                        this.havePreferences = true;
                        // Before initialisation nothing is posted; afterwards message 1 is queued
                        // only if none is pending, so repeated calls bind the screen once.
                        if (this.initialized) {
                            Handler messageHandler = this.handler;
                            if (!messageHandler.hasMessages(1)) {
                                messageHandler.obtainMessage(1).sendToTarget();
                            }
                        }
                    }

                }
            }
        }

        @Override
        public final void onDisplayPreferenceDialog(Preference preference) {
            // Number preferences get NumberPickerDialogFragment, which takes mKey, minValue,
            // maxValue and unitText as key, min_value, max_value and unit_text. Every other type
            // goes to the default dialog.
            if (preference instanceof NumberDialogPreference) {
                NumberDialogPreference numberDialogPreference = (NumberDialogPreference)preference;
                String key = numberDialogPreference.mKey;
                NumberPickerDialogFragment dialogFragment = new NumberPickerDialogFragment();
                // The Bundle is sized for its four arguments.
                Bundle bundle = new Bundle(4);
                bundle.putString("key", key);
                bundle.putInt("min_value", numberDialogPreference.minValue);
                bundle.putInt("max_value", numberDialogPreference.maxValue);
                bundle.putString("unit_text", numberDialogPreference.unitText);
                dialogFragment.setArguments(bundle);
                // The target fragment is how the picker gets its chosen value back to this
                // fragment.
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(this.getParentFragmentManager(), "CustomPreferenceDialog");
            } else {
                super.onDisplayPreferenceDialog(preference);
            }

        }

        @Override
        public final void onCreate(@Nullable Bundle savedInstanceState) {
            // Runs after super.onCreate and reads preferenceScreen, which onCreatePreferences
            // sets.
            super.onCreate(savedInstanceState);

            // ServerQuery reads the servers table through the application context.
            ServerQuery query = new ServerQuery(this.getActivity().getApplicationContext());
            ArrayList<Server> servers = query.getServers();
            // Two parallel arrays: values are countryLong, and labels are the CountryNames entry
            // for countryShort, falling back to countryLong; a server with no map entry and
            // countryLong "Japan" gets "Japan" for both.
            CharSequence[] countryCodes = new CharSequence[servers.size()];
            CharSequence[] countryNames = new CharSequence[servers.size()];

            for(int i = 0; i < servers.size(); ++i) {
                countryCodes[i] = (servers.get(i)).countryLong;
                if (CountryNames.getNames().get((servers.get(i)).countryShort) != null) {
                    countryNames[i] = (String)CountryNames.getNames().get((servers.get(i)).countryShort);
                } else {
                    countryNames[i] = (servers.get(i)).countryLong;
                }
            }

            PreferenceController manager = this.preferenceManager;
            // This is null when there is no manager, no screen or no selectedCountry preference;
            // both later uses check for null.
            ListPreference countryList = manager != null && manager.preferenceScreen != null ? (ListPreference)manager.preferenceScreen.findPreference("selectedCountry") : null;
            // With no servers, the country section is removed from the screen rather than shown as
            // an empty list.
            if (countryCodes.length == 0) {

                PreferenceController managerA = this.preferenceManager;
                // This branch dereferences countryPriorityCategory and preferenceScreen without
                // null checks, so preferences.xml has to contain countryPriorityCategory.
                PreferenceCategory countryPriorityCategory =  managerA != null && managerA.preferenceScreen != null ? (PreferenceCategory)managerA.preferenceScreen.findPreference("countryPriorityCategory") : null;


                PreferenceScreen preferenceScreen = this.preferenceManager.preferenceScreen;

                // detach the country priority category from the screen
                synchronized(preferenceScreen) {
                    // onPrepareForRemoval runs first, and the parent link is cleared only when it
                    // points to this screen.
                    countryPriorityCategory.onPrepareForRemoval();
                    if (countryPriorityCategory.mParentGroup == preferenceScreen) {
                        countryPriorityCategory.mParentGroup = null;
                    }

                    // Only when the category really was a child are its key-related and
                    // mAttachedToHierarchy steps run.
                    if (preferenceScreen.mPreferences.remove(countryPriorityCategory)) {
                        String key = countryPriorityCategory.mKey;
                        if (key != null) {
                            // The key's id goes into the recycle cache; removing and reposting the
                            // clear runnable means the cache is cleared once, after the latest
                            // removal.
                            preferenceScreen.mIdRecycleCache.put(key, countryPriorityCategory.mId);
                            preferenceScreen.mHandler.removeCallbacks(preferenceScreen.mClearRecycleCacheRunnable);
                            preferenceScreen.mHandler.post(preferenceScreen.mClearRecycleCacheRunnable);
                        }

                        // onDetached is called only when the screen is attached to a hierarchy,
                        // matching the attach done when the category joined it.
                        if (preferenceScreen.mAttachedToHierarchy) {
                            countryPriorityCategory.onDetached();
                        }
                    }
                }


                // The list adapter is told to resync by reposting its sync runnable, so pending
                // syncs collapse into one.
                PreferenceListAdapter managerB = preferenceScreen.mListener;
                if (managerB != null) {
                    Handler preferenceHandler = managerB.handler;
                    Runnable syncRunnable = managerB.syncRunnable;
                    preferenceHandler.removeCallbacks(syncRunnable);
                    preferenceHandler.post(syncRunnable);
                }
            } else {

                if (countryList != null) {
                    // Labels and values share an index, so entry i pairs countryNames[i] with
                    // countryCodes[i].
                    countryList.setEntries(countryNames);
                }


                if (countryList != null) {
                    // mEntryValues is assigned directly rather than through a setter.
                    countryList.mEntryValues = countryCodes;
                }


                // When no country has been stored yet, countryList.setValueIndex(0) is called.
                String selectedCountry = Prefs.getPreferences().getString("selectedCountry", null);
                // A stored selection is left as it is, even if its country is no longer in the
                // list.
                if (selectedCountry == null && countryList != null) {
                    countryList.setValueIndex(0);
                }
            }
        }


    }
}
