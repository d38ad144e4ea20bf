/*
 * Runs GromoreAdLoader.load with a recording listener and checks both outcomes. A slot built from
 * a non-empty string yields one ad, wrapped as GromoreNativeAd, and no error. A slot built from an
 * empty string yields error 80001 with the message "list is null" and no ads.
 */
package com.bytedance.sdk.gromore.ad.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.j.bh.bh.y;
import com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2;
import com.bytedance.sdk.openadsdk.pk.do_.bh.do_.bh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GromoreAdLoaderTest {

    /**
     * Keeps the last ad list and the last error as "code message" and leaves the other field null,
     * so the outcome shows which callback fired.
     */
    private static class Listener implements bh {
        List<y> ads;
        String error;

        @Override public void do__4(List<y> ads) { this.ads = ads; }
        @Override public void do__5(int code, String message) { error = code + " " + message; }
    }

    @Test
    public void wrapsEachFilledAdAndReportsAMissingList() {
        Listener filled = new Listener();
        // load() must report before it returns, since the assertions follow the call directly.
        new GromoreAdLoader(RuntimeEnvironment.getApplication(), new do__2("unit-9"), filled).load();
        assertEquals(1, filled.ads.size());
        assertTrue(filled.ads.get(0) instanceof GromoreNativeAd);
        assertNull(filled.error);

        Listener empty = new Listener();
        new GromoreAdLoader(RuntimeEnvironment.getApplication(), new do__2(""), empty).load();
        // The code and message are joined with one space by the listener.
        assertEquals("80001 list is null", empty.error);
        assertNull(empty.ads);
    }
}
