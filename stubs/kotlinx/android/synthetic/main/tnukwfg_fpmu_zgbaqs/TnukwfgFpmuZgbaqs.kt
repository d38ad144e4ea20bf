// Stands in for the Kotlin Android Extensions synthetic views of layout tnukwfg_fpmu_zgbaqs (the plugin left
// Kotlin in 1.8): one extension property per id the code uses, looked up with findViewById.
package kotlinx.android.synthetic.main.tnukwfg_fpmu_zgbaqs

import android.app.Activity
import android.view.View
import com.welmeno.bus.arrival.R
import me.bakumon.numberanimtextview.NumberAnimTextView

val Activity.hnvtbu: View get() = findViewById(R.id.hnvtbu)
val Activity.cemmj: NumberAnimTextView get() = findViewById(R.id.cemmj)
