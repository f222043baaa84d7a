/*
 * One class that serves whichever interface role its kind selects, keeping that role's object in
 * value: an input stream for the byte readers, a buffer pool for writeStreamToFile, initializers
 * for create, a NavigationView for menu selection, a host activity for the reward and download
 * callbacks, or loader inputs for build. Each method casts value to the type its role needs, so
 * calling a method that does not match the chosen constructor fails with ClassCastException. The
 * byte readers share the one stream, so their reads advance the same position.
 */
package app.viewmodel;

import compat.DrawableLookup;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import alerts.DialogParams;

import codec.DataEncoder;
import codec.EncodeOptions;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.navigation.NavigationView;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.SpeedTestActivity;
import com.bribetor.catvpnfree.activity.TOSActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.ViewMyIpActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

import credits.CreditStore;

import dialogs.DialogBuilder;

import downloader.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Objects;

import menu.MenuCallback;
import menu.MenuModel;

import nav.NavItemListener;

import loader.DataLoader;
import loader.DataOpener;
import loader.LoaderCache;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.OpenerLoader;
import loader.ResourceIdLoader;

import app.callbacks.DialogClickListener;

import pool.BufferPool;

import header.ByteReader;
import header.EndOfDataException;

import urlloader.CachedUrlLoader;

public final class MultiPurposeHolder implements ViewModelProvider.Factory, MenuCallback, LoaderFactory, DataEncoder, OnUserEarnedRewardListener, ByteReader, DownloadListener {
    // Selects which of the implemented roles this instance serves
    public final int kind;
    public Object value;

    public MultiPurposeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.value = new LoaderCache();
                return;
            case 6:
                return;
            case 10:
                // Capacity is (int)(8 / 0.75 + 1) = 11, room for 8 entries under the default 0.75
                // load factor.
                this.value = new LinkedHashMap<>((int) (8 / 0.75F + 1.0F));
                return;
            default:
                // Any kind not listed gets a DataOpener(7), which build wraps for kind 2.
                this.value = new DataOpener(7);
                return;
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Always throws: this factory builds models only through the overload that takes creation
        // extras.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public void onDetach(MenuModel owner) {

    }

    @Override
    public long skipBytes(long n) throws IOException {
        // Negative counts skip nothing and report 0.
        if (n < 0L) {
            return 0L;
        }
        long toSkip = n;
        while(toSkip > 0L) {
            InputStream in = (InputStream)this.value;
            long skipped = in.skip(toSkip);
            // skip may return 0 before the end of the stream. A single read() then tells the two
            // cases apart: a stall consumes one byte and continues, while end of data stops.
            if (skipped <= 0L) {
                if (in.read() == -1) {
                    break;
                }

                --toSkip;
            } else {
                toSkip -= skipped;
            }
        }

        // Returns the bytes actually skipped; asking for 10 when 4 remain gives 4.
        return n - toSkip;
    }

    public int readFully(int max, byte[] buffer) throws IOException {
        int totalRead;
        int bytesRead = 0;
        // read can return fewer bytes than asked, so it is repeated at the growing offset until
        // max bytes arrive or the stream ends.
        for(totalRead = 0; totalRead < max; totalRead += bytesRead) {
            bytesRead = ((InputStream)this.value).read(buffer, totalRead, max - totalRead);
            if (bytesRead == -1) {
                break;
            }
        }

        // Only an end of stream with nothing read throws; a short read such as 3 of 8 bytes
        // returns 3, and max 0 returns 0.
        if (totalRead == 0 && bytesRead == -1) {
            throw new EndOfDataException();
        } else {
            return totalRead;
        }
    }

    @Override
    public DataLoader build(LoaderRegistry factories) {
        switch (kind) {
            case 2:
                {
                    DataOpener opener = (DataOpener) value;
                    return new OpenerLoader(opener, 1);
                }
            case 3:
                {
                    // Resource ids are served by delegating to the registry's Uri to
                    // AssetFileDescriptor loader.
                    DataLoader uriLoader = factories.loaderFor(Uri.class, AssetFileDescriptor.class);
                    Resources resources = (Resources) value;
                    return new ResourceIdLoader(resources, uriLoader);
                }
            default:
                // Expects the LoaderCache that the kind 5 constructor creates.
                return new CachedUrlLoader((LoaderCache) value);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int rewardAmount = rewardItem.getAmount();
        WatchAdsActivity host = (WatchAdsActivity) value;
        // The new balance is written through CreditStore, and the counter text is read back from
        // host afterwards.
        int currentBalance = host.getVpnCredits();
        currentBalance += rewardAmount;
        CreditStore.setCredits(currentBalance, host);
        Toast.makeText(host, rewardAmount + " credit added to your balance!", Toast.LENGTH_LONG).show();
        TextView countView = (TextView) host.findViewById(R.id.vpn_credits_count);
        countView.setVisibility(View.VISIBLE);
        countView.setText("VPN Credits: " + String.valueOf(host.getVpnCredits()));
    }

    /**
     * Kind 7: the server list download of the LoaderActivity held in value has finished.
     */
    @Override
    public void onDownloadComplete() {
        LoaderActivity.loadServerList((LoaderActivity) value);
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        // The error is posted to the activity's handler, which processes it on its own looper
        // thread; arg1 marks it as an error and arg2 carries a string resource id.
        Message message = new Message();
        message.arg1 = LoaderActivity.MSG_ERROR;
        message.arg2 = R.string.exception_list_read_failed;
        ((LoaderActivity) value).handler.sendMessage(message);
    }

    @Override
    public short readByte() throws IOException {
        // Returns 0 to 255 as a short; end of stream throws instead of returning -1.
        int value = ((InputStream)this.value).read();
        if (value == -1) {
            throw new EndOfDataException();
        } else {
            return (short)value;
        }
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream is = (InputStream) data;
        // A 64 KiB buffer is borrowed from the pool in value and handed back in finally whatever
        // happens.
        byte[] buf = (byte[]) ((BufferPool) this.value).obtain(byte[].class, 65536);
        boolean ok = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Closing inside try makes a failed close count as failure; the close in finally
            // matters on the error path, and repeating it after success has no effect.
            out.close();
            ok = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (out != null) {
                try { out.close(); } catch (IOException ignored) {}
            }
            ((BufferPool) this.value).release(buf);
        }
        return ok;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so bytes 0x01, 0x02 give 0x0102 =
        // 258.
        return this.readByte() << 8 | this.readByte();
    }

    public MultiPurposeHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 0 holds the initializer array used by create with extras.
     */
    public MultiPurposeHolder(ViewModelInitializer[] entries) {
        this.kind = 0;
        this.value = entries;
    }

    @Override
    public ViewModel create(Class modelClass, CopiedExtras creationExtras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) value;
        ViewModel result = null;
        // No break: every entry is checked and the last matching class wins, even if its producer
        // returns a non-ViewModel, which resets result to null.
        for (ViewModelInitializer entry : initializers) {
            if (Objects.equals(entry.viewModelClass, modelClass)) {
                Object created = entry.initializer.produce(creationExtras);
                result = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }
        // A null result, from no match or from a non-ViewModel product, throws.
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuModel selectedMenuItem, MenuItem item) {
        NavigationView nv = (NavigationView)value;
        NavItemListener navListener = nv.listener;
        // Without a listener the item is left unhandled and false is returned; otherwise the
        // listener is assumed to be a MainActivity.
        if (navListener != null) {
            MainActivity act = (MainActivity) navListener;
            int id = item.getItemId();
            String shareBody;
            if (id == R.id.speed_test) {
                Intent i = new Intent(act, SpeedTestActivity.class);
                act.startActivity(i);
            } else if (id == R.id.nav_home) {
                Intent i = new Intent(act, MainActivity.class);
                act.startActivity(i);
            } else if (id == R.id.nav_vpninfo) {
                Intent i = new Intent(act, VPNInfoActivity.class);
                act.startActivity(i);
            } else if (id == R.id.nav_share) {
                // Sharing goes through a chooser so the user picks the target app.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                shareBody = "Hi! Get Cat VPN Android app today and keep your data connection safe! https://play.google.com/store/apps/details?id=" + act.getPackageName();
                i.putExtra(Intent.EXTRA_SUBJECT, "Share App");
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                Intent shareIntent = Intent.createChooser(i, "Share via");
                act.startActivity(shareIntent);
            } else if (id == R.id.nav_rate) {
                // Opens the store app by its URI scheme, falling back to the web page if starting
                // it throws anything.
                try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + act.getApplicationContext().getPackageName())));
                } catch (Exception e) {
                    Intent gotoStorePage = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                            + act.getApplicationContext().getPackageName()));
                    act.startActivity(gotoStorePage);
                }
            } else if (id == R.id.nav_about) {
                // Builds an about dialog with an icon and version text, whose positive button is
                // handled by a DialogClickListener.
                DialogBuilder builder = new DialogBuilder(act, R.style.AlertDialogCustom);
                String appName = act.getString(R.string.app_name);
                DialogParams params = (DialogParams) builder.params;
                params.message = appName;
                params.title = act.getString(R.string.gmail_returned_string);
                params.icon = DrawableLookup.getDrawable(act, R.drawable.ic_new_free);
                params.message = "Version Code: 399\nVersion Name: 4.8.9";
                DialogClickListener listener = new DialogClickListener(act, 0);
                params.positiveText = "MORE APPS";
                params.positiveListener = listener;
                Dialog d2 = builder.create();

                // An exception from show is only printed, so the drawer still closes below.
                try {
                    d2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.terms_condition) {
                Intent i = new Intent(act, TOSActivity.class);
                act.startActivity(i);
            } else if (id == R.id.show_ip) {
                Intent i = new Intent(act, ViewMyIpActivity.class);
                act.startActivity(i);
            } else if (id == R.id.nav_other) {
                Uri uri = Uri.parse("market://dev?id=DEVELOPER_ID");
                Intent toMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Unlike the rate branch, only ActivityNotFoundException triggers the web
                // fallback.
                try {
                    act.startActivity(toMarket);
                } catch (ActivityNotFoundException e) {
                    String playDev = "https://play.google.com/store/apps/dev?id=";
                    Intent gotoMoreApp = new Intent(Intent.ACTION_VIEW, Uri.parse(playDev + "DEVELOPER_ID"));
                    act.startActivity(gotoMoreApp);
                }
            } else if (id == R.id.watch_ads) {
                Intent i = new Intent(act, WatchAdsActivity.class);
                act.startActivity(i);
            }
            ((DrawerLayout)act.findViewById(R.id.drawer_layout)).closeDrawers();
            // Reached for every listener-backed id, including unmatched ones, after the drawers
            // were closed.
            return true;
        }
        return false;
    }
}
