/*
 * Checks UgenoViewRender with two callbacks that append to one shared event list, so each check
 * covers both callbacks and their order. A template with a type reports load success and then
 * render success. The template without a type reports a failure to both callbacks. A render
 * started on a worker thread posts its work to the main looper, and that work runs only when the
 * looper is idled.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;
import com.bytedance.sdk.openadsdk.core.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.RenderResultCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UgenoViewRenderTest {

    /**
     * Shared by both callbacks; JUnit gives each test a fresh instance, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private final AdLoadCallback load = new AdLoadCallback() {
        @Override public void onFail(int code, String message) { events.add("load fail " + code + " " + message); }
        @Override public void onSuccess(long cost) { events.add("load ok " + cost); }
    };

    private final RenderResultCallback result = new RenderResultCallback() {
        @Override public void onFailure(int code, String message) { events.add("render fail " + code + " " + message); }
        // Records whether the rendered component came back null.
        @Override public void onSuccess(UgenoComponent<View> view) { events.add(view != null ? "render ok" : "render null"); }
    };

    private UgenoViewRender render() {
        // Each call builds a new renderer, so no state carries over from one render to the next.
        return new UgenoViewRender(RuntimeEnvironment.getApplication(), load, "feed_template", 1);
    }

    @Test
    public void rendersTheTemplateOrReportsTheFailure() throws Exception {
        render().render(new JSONObject("{\"type\":\"FrameLayout\"}"), new JSONObject(), result);
        // The load callback must fire before the render callback.
        assertEquals(asList("load ok 0", "render ok"), events);

        events.clear();
        render().render(new JSONObject("{\"children\":[]}"), new JSONObject(), result);
        // Code -1 reaches both callbacks, and the render failure's message is empty, hence the
        // trailing space.
        assertEquals(asList("load fail -1 ugeno render fail", "render fail -1 "), events);
    }

    @Test
    public void renderCalledOffTheMainThreadRunsOnIt() throws Exception {
        final JSONObject template = new JSONObject("{\"type\":\"FrameLayout\"}");
        Thread worker = new Thread(() -> render().render(template, new JSONObject(), result));
        worker.start();
        // join returns only after render() has returned on the worker, so an empty list shows the
        // work was posted rather than done there.
        worker.join();
        assertTrue(events.isEmpty());
        // Idling runs the posted render on the main thread, which produces the same two events as
        // a direct call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("load ok 0", "render ok"), events);
    }
}
