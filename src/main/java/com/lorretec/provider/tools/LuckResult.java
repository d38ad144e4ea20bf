package com.lorretec.provider.tools;

import android.content.Context;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ClassifyListener;

/**
 * 配置就绪后启动广告：配置里有广告位时回调 success，否则 error
 */
public class LuckResult {

    public static void init(Context context, ClassifyListener listener) {
        BasisEntry splash = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO));
        boolean ready = !splash.getLuckId().isEmpty() || !BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)).getLuckId().isEmpty();
        if (listener == null) return;
        if (ready) {
            listener.success();
        } else {
            listener.error("no luck config");
        }
    }
}
