/*
 * Callback passed to WallLauncher that releases a broadcast receiver and a toast when the
 * wallpaper flow closes. After onWallClosed clears the context, any later unregister call returns
 * early.
 */
package app.dordario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class WallSession implements WallCallback {
    public Context context;
    public WallChangeReceiver receiver;
    public Toast toast;

    public WallSession(Context context) {
        this.context = context;
    }

    @Override
    public void onWallClosed() {
        unregisterWallReceiver();
        Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
        // Clearing the context after the cleanup makes any repeat call a no-op.
        this.context = null;
    }

    public final void unregisterWallReceiver() {
        WallChangeReceiver wallChangeReceiver;
        Context context = this.context;
        if (context == null || (wallChangeReceiver = this.receiver) == null) {
            return;
        }
        // unregisterReceiver throws when the receiver is not registered; the exception is only
        // logged, and the field is cleared either way.
        try {
            context.unregisterReceiver(wallChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.receiver = null;
    }

    public class WallChangeReceiver extends BroadcastReceiver {
        /**
         * Receives broadcasts but takes no action on them.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
