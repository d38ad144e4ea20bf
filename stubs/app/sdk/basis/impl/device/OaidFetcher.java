// Stand-in for the MSA OAID SDK (the device's identifier service) behind the app's OaidFetcher
// wrapper: this device does not support OAID, so every fetch answers "" and support = false.
package app.sdk.basis.impl.device;

import android.content.Context;

public class OaidFetcher {

    public interface Callback {
        void onResult(String oaid, boolean support, boolean isLimited);
    }

    private final Callback callback;

    public OaidFetcher(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        callback.onResult("", false, false);
    }
}
