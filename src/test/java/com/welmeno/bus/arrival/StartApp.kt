package com.welmeno.bus.arrival

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.core.network.Replacement
import com.core.network.runUntil
import com.welmeno.bus.arrival.ui.splash.SplashActivityZs
import com.welmeno.bus.arrival.ui.splash.SplashAgreementDialog
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command, `mvn -q test -Dtest=StartApp` (its name keeps it out of the plain `mvn test`):
 * starts the app under Robolectric from the launcher screen against the servers' replacement, agrees to the
 * consent dialog when it shows, lets the splash run to Home, prints the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val backend = Replacement()

    /**
     * Collects the trimmed, non-empty texts of the shown TextViews under a view, depth first in
     * child order; a hidden view drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().trim().takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        println("backend: ${backend.url}")
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as? SplashAgreementDialog)?.let {
            println("consent dialog: ${texts(it.window!!.decorView)}")
            it.findViewById<View>(R.id.vkchuy_fmosl).performClick()
        }
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // Unlike the peek in the wait, this takes the intent off the list.
        val next = shadowOf(splash).nextStartedActivity ?: error("the splash did not move on")
        val screen: Activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        runUntil(2_000) { false } // the screen settles: its parts load, the server answers

        println("screen: ${screen.javaClass.name}")
        println("texts: ${texts(screen.window.decorView).joinToString(" | ")}")
        // Dismissed dialogs stay in this list, hence the filter.
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach {
            println("dialog ${it.javaClass.name}: ${texts(it.window!!.decorView).joinToString(" | ")}")
        }
        val decor = screen.window.decorView
        // Before layout the size can be 0, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path} (${decor.width}x${decor.height})")
    }
}
