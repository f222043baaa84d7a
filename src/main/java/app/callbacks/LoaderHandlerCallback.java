/*
 * Drives the loader screen's status text and progress bar from messages posted to
 * LoaderActivity.handler, and then leaves the screen. Stages 1 and 2 show download progress from
 * arg2. Stage 3 fills the bar and schedules stage 4 half a second later. Stage 4 either connects
 * to the selected server or opens MainActivity, and finishes the loader in both cases. Unknown
 * stages are consumed with no effect.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.model.Server;

public final class LoaderHandlerCallback implements Handler.Callback {
    public final LoaderActivity activity;

    // arg1 selects the loading stage; arg2 carries a string resource (stage 0) or a progress value.
    @Override
    public final boolean handleMessage(Message message) {
        LoaderActivity loaderActivity = this.activity;
        int arg1 = message.arg1;
        if (arg1 == 0) {
            // In stage 0, arg2 is a string resource id, so setText(int) resolves it from resources
            // and does not print the number.
            loaderActivity.statusText.setText(message.arg2);
            loaderActivity.progressBar.setProgress(100);
            return true;
        }
        // The nested checks read in reverse: arg1 == 1 is handled by the last block, 2 by the
        // block before it, 3 above that, and 4 innermost.
        if (arg1 != 1) {
            if (arg1 != 2) {
                if (arg1 != 3) {
                    if (arg1 != 4) {
                        return true;
                    }
                    // Stage 4 connects only when connectOnStart is set and a server is selected.
                    // Otherwise it opens MainActivity. The connect path does not open MainActivity
                    // here. Either way the loader finishes, so Back does not reload the list.
                    if (settings.Prefs.getPrefs().getBoolean("connectOnStart", false)) {
                        Server server = ServerSelector.getSelectedServer();
                        if (server != null) {
                            loaderActivity.connectToServer(server, true);
                            loaderActivity.finish();
                            return true;
                        }
                        Intent intent = new Intent(loaderActivity, MainActivity.class);
                        loaderActivity.startActivity(intent);
                        loaderActivity.finish();
                        return true;
                    }
                    Intent intent = new Intent(loaderActivity, MainActivity.class);
                    loaderActivity.startActivity(intent);
                    loaderActivity.finish();
                    return true;
                }
                loaderActivity.statusText.setText(R.string.ready_connect);
                loaderActivity.progressBar.setProgress(100);
                // A new Message is built because the Looper recycles the incoming one after
                // handleMessage returns, so it cannot be reposted.
                Message message2 = new Message();
                message2.arg1 = 4;
                loaderActivity.handler.sendMessageDelayed(message2, 500L);
                return true;
            }
            loaderActivity.statusText.setText(R.string.ovpn_found);
            // Stage 2 keeps the found text while arg2 moves the bar. For example, arg2 of 40 sets
            // progress to 40.
            loaderActivity.progressBar.setProgress(message.arg2);
            return true;
        }
        loaderActivity.statusText.setText(R.string.ovpn_downloaded);
        // Stage 1 is what RewardEarnedListener.onProgress posts, with arg2 set to the downloaded
        // percentage.
        loaderActivity.progressBar.setProgress(message.arg2);
        return true;
    }

    public LoaderHandlerCallback(LoaderActivity loaderActivity) {
        this.activity = loaderActivity;
    }
}
