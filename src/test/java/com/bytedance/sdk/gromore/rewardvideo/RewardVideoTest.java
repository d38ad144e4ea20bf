/*
 * Checks two pairs of reward-video loaders and adapters with recording callbacks.
 * assertLoadsAndFails runs either loader's do__4 and expects three events in order, cached, loaded
 * and cached ad, with one adapter instance passed twice; an empty unit id must give only a 40001
 * error. The adapter checks subclass a manager to capture the listener passed to its do__43,
 * attach a Delegate through the adapter's do__5, and show the ad through do__8. They then fire the
 * captured listener by hand and compare the relayed event order. assertAdInfo checks the info
 * adapter's readiness and eCPM on either side of the show.
 */
package com.bytedance.sdk.gromore.rewardvideo;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.do__2;
import com.bytedance.sdk.gromore.do_.do_.x.gu;
import com.bytedance.sdk.gromore.do_.do_.x_2;
import com.bytedance.sdk.openadsdk.mediation.bh.bh.y;
import com.bytedance.sdk.openadsdk.pk.do_.bh.do_.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built but never created; it is only passed into the show calls.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /** The app's load callback, as the open SDK hands it to the GroMore loader. */
    private static class LoadCallback implements o {
        /**
         * Records one event name per callback, and also keeps the ad from the two callbacks that
         * carry one, bh and do__6.
         */
        final List<String> events = new ArrayList<>();
        final List<y> ads = new ArrayList<>();

        @Override public void do__4() { events.add("cached"); }
        @Override public void bh(y ad) { events.add("loaded"); ads.add(ad); }
        @Override public void do__5(int code, String message) { events.add("error " + code + " " + message); }
        @Override public void do__6(y ad) { events.add("cached ad"); ads.add(ad); }
    }

    /** The app's interaction listener, as the open SDK sets it on the adapter. */
    private static class Delegate implements com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh {
        /**
         * One label per callback, in arrival order, so the order of relayed events can be compared
         * as a list.
         */
        final List<String> events = new ArrayList<>();

        @Override public void do__4() { events.add("show"); }
        @Override public void bh() { events.add("click"); }
        @Override public void p() { events.add("close"); }
        @Override public void o() { events.add("complete"); }
        @Override public void x() { events.add("skip"); }
        @Override public void do__5(int code, String message) { events.add("error " + code + " " + message); }
        @Override public void gu() { events.add("mediation gu"); }
        @Override public void s() { events.add("mediation s"); }
        @Override public void r() { events.add("mediation r"); }
        @Override public void do__6(com.bytedance.sdk.openadsdk.j.bh.do_.do_ downloadListener) { events.add("download"); }
    }

    /**
     * Takes a factory so both loader classes share the same checks; adapterType is the class the
     * loaded ad must have.
     */
    private void assertLoadsAndFails(BiFunction<com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2, o, x_2> loader, Class<?> adapterType) {
        LoadCallback loaded = new LoadCallback();
        // The whole event sequence must arrive within do__4, since it is checked straight after
        // the call.
        loader.apply(new com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2("unit-1"), loaded).do__4();
        assertEquals(asList("cached", "loaded", "cached ad"), loaded.events);
        assertTrue(adapterType.isInstance(loaded.ads.get(0)));
        // The ad that arrives with "loaded" and the one with "cached ad" must be the same object.
        assertSame(loaded.ads.get(0), loaded.ads.get(1));

        LoadCallback failed = new LoadCallback();
        loader.apply(new com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2(""), failed).do__4();
        // Only the error arrives: neither the cache callback nor the load callback fires for an
        // empty unit id.
        assertEquals(singletonList("error 40001 ad unit id is empty"), failed.events);
    }

    @Test
    public void loadersHandTheAdapterOnLoadAndCacheAndRelayTheError() {
        assertLoadsAndFails((slot, callback) -> new RewardVideoLoader(context, slot, callback), RewardVideoAdapter.class);
        assertLoadsAndFails((slot, callback) -> new LegacyRewardVideoLoader(context, slot, callback), LegacyRewardVideoAdapter.class);
    }

    /** Ready and eCPM before the show, then the shown ad's eCPM after it. */
    private void assertAdInfo(gu info, Runnable show) {
        assertTrue(info.do__5());
        assertEquals("unit-1", info.o().getSlotId());
        // No eCPM is known before the show; after it, the SDK name and an eCPM of "0" are read
        // from the shown ad.
        assertNull(info.gu().getEcpm());
        show.run();
        assertFalse(info.do__5());
        assertEquals("pangle", info.gu().getSdkName());
        assertEquals("0", info.gu().getEcpm());
    }

    @Test
    public void rewardVideoAdapterRelaysEventsAndAdInfoReadsThrough() {
        final List<com.bytedance.msdk.api.o.do_.o.do_> sdk = new ArrayList<>();
        // The anonymous subclass keeps every listener passed to do__43 in sdk before calling the
        // base method, so its callbacks can be fired by hand below.
        com.bytedance.msdk.core.admanager.s manager = new com.bytedance.msdk.core.admanager.s(context, "unit-1") {
            @Override
            public void do__43(com.bytedance.msdk.api.o.do_.o.do_ listener) {
                sdk.add(listener);
                super.do__43(listener);
            }
        };
        // The load callback given to do__31 does nothing, so no load outcome is checked here.
        manager.do__31(new com.bytedance.msdk.api.do_.bh(8, "unit-1"), new com.bytedance.msdk.api.o.do_.o.bh() {
            @Override public void bh() { }
            @Override public void do__4() { }
            @Override public void do__5(do__2 error) { }
        });
        RewardVideoAdapter adapter = new RewardVideoAdapter(manager);
        Delegate delegate = new Delegate();
        // Set before the show, whose "show" event is the first one the Delegate must record.
        adapter.do__5(delegate);

        assertAdInfo(new AdInfoAdapter(manager), () -> adapter.do__8(activity));
        // sdk.get(0) is the listener the adapter handed to do__43, and its callbacks are fired
        // directly in place of a playing video.
        sdk.get(0).o_();
        sdk.get(0).gu();
        // The error's code and message must reach the Delegate unchanged, as "error 3 video
        // error".
        sdk.get(0).b_(new do__2(3, "video error"));
        assertEquals(asList("show", "close", "click", "skip", "error 3 video error"), delegate.events);
    }

    @Test
    public void legacyRewardVideoAdapterRelaysEventsAndAdInfoReadsThrough() {
        final List<com.bytedance.msdk.api.o.do_.gu.do_> sdk = new ArrayList<>();
        // The same capture as in the other adapter check, for the legacy manager and its own
        // listener type.
        com.bytedance.msdk.core.admanager.do_ manager = new com.bytedance.msdk.core.admanager.do_(context, "unit-1") {
            @Override
            public void do__43(com.bytedance.msdk.api.o.do_.gu.do_ listener) {
                sdk.add(listener);
                super.do__43(listener);
            }
        };
        manager.do__31(new com.bytedance.msdk.api.do_.bh(10, "unit-1"), new com.bytedance.msdk.api.o.do_.gu.bh() {
            @Override public void bh() { }
            @Override public void do__4() { }
            @Override public void do__5(do__2 error) { }
        });
        LegacyRewardVideoAdapter adapter = new LegacyRewardVideoAdapter(manager);
        Delegate delegate = new Delegate();
        adapter.do__5(delegate);

        assertAdInfo(new LegacyAdInfoAdapter(manager), () -> adapter.do__8(activity));
        // The legacy listener's callbacks are bh, gu and do__5, yet the Delegate must record the
        // same sequence as for the other adapter.
        sdk.get(0).bh();
        sdk.get(0).gu();
        sdk.get(0).do__5(new do__2(3, "video error"));
        assertEquals(asList("show", "close", "click", "skip", "error 3 video error"), delegate.events);
    }
}
