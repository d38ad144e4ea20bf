/*
 * Requests cert data through ReportManager, then reads the device OAID and either stores it in
 * OaidStore or reports event code "90" when it comes back empty. loadCertData uses the static
 * certRequested flag so that a call made while a request is outstanding does nothing, and the flag
 * is cleared in onFinish before the OAID lookup starts. fetchOaid returns the stored OAID directly
 * when one is present. Otherwise it runs an OaidFetcher, and a result marked limited restarts the
 * cert request through refreshCertData. On the fetch paths, store writes and listener calls are
 * posted to the UI thread.
 */
package app.sdk.basis.impl.device;

import com.lorretec.basis.fore.linser.NetListener;
import com.lorretec.basis.fore.linser.OaidListener;
import com.lorretec.utils.PlateStringUtils;
import com.lorretec.utils.PlateThreadUtils;

import app.sdk.basis.impl.log.Logger;
import app.report.tracking.ReportManager;
import app.sdk.basis.impl.oaid.OaidStore;
import com.lorretec.utils.PlateContextUtils;

public class CertLoader {

    /**
     * Shared and unsynchronized; it is set true before fetchCert is called and set false in its
     * onFinish, and while it is true loadCertData skips the request.
     */
    public static boolean certRequested = false;

    public static void loadCertData() {
        Logger.log("Core::","getCertData is 过期");
        if (!certRequested) {
            Logger.log("Core::","getCertData start");
            setCertRequested(true);
            ReportManager.fetchCert(new NetListener() {
                @Override
                public void onFinish() {
                    // Cleared first so a later loadCertData can request again, even while the OAID
                    // lookup below is still running.
                    setCertRequested(false);
                    OaidFetcher oaidFetcher=new OaidFetcher(new OaidFetcher.Callback() {
                        @Override
                        public void onResult(final String oaid, boolean support, boolean isLimited) {
                            // The store write and the empty-result report run on the UI thread,
                            // whichever thread the fetcher calls back on.
                            PlateThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PlateStringUtils.isNotEmpty(oaid)){
                                        Logger.log("Core::","getCertData oaid is exit");
                                        OaidStore.getInstance().setOaid(oaid);
                                    }else {
                                        ReportManager.reportEtOnly("90");
                                    }
                                }
                            });

                        }
                    });
                    oaidFetcher.fetch(PlateContextUtils.mContext);
                }
            });
        }
    }

    public static boolean setCertRequested(boolean b) {
        certRequested = b;
        return certRequested;
    }

    public static void refreshCertData() {
        loadCertData();
    }

    public static void fetchOaid(final OaidListener oaidListener) {
        // The cached OAID is used when one is stored; an empty stored value forces a fresh lookup.
        if (PlateStringUtils.isEmpty(OaidStore.getInstance().getOaid())){
            OaidFetcher oaidFetcher = new OaidFetcher(new OaidFetcher.Callback() {
                @Override
                public void onResult(final String oaid, boolean support, boolean isLimited) {
                    // A limited result restarts the cert request on the fetcher's callback thread,
                    // before the UI-thread work below; it does nothing if a cert request is
                    // already pending.
                    if (isLimited){
                        refreshCertData();
                    }
                    PlateThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PlateStringUtils.isNotEmpty(oaid)){
                                OaidStore.getInstance().setOaid(oaid);
                            }else {
                                ReportManager.reportEtOnly("90");
                            }
                            if (oaidListener != null) {
                                // A null OAID reaches the listener as an empty string.
                                oaidListener.onResult(oaid==null?"":oaid);
                            }
                        }
                    });

                }
            });
            oaidFetcher.fetch(PlateContextUtils.mContext);
        }else {
            if (oaidListener != null) {
                // The cached path answers on the caller's thread, while the fetch path answers on
                // the UI thread.
                oaidListener.onResult(OaidStore.getInstance().getOaid());
            }
        }

    }
}
