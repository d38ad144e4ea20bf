// Stands in for the Kotlin Android Extensions synthetic views of layout adlzkp_hgsqgei_kfdbt (the plugin left
// Kotlin in 1.8): one extension property per id the code uses, looked up with findViewById.
package kotlinx.android.synthetic.main.adlzkp_hgsqgei_kfdbt

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R

/**
 * Uncached lookup, unlike the plugin's.
 */
val Activity.czzdv_vpssra: View get() = findViewById(R.id.czzdv_vpssra)
val Activity.pkvzwy_iwiyki: FrameLayout get() = findViewById(R.id.pkvzwy_iwiyki)
val Activity.fasdj_wysgo: TextView get() = findViewById(R.id.fasdj_wysgo)
val Activity.djxjd_sdrt: TextView get() = findViewById(R.id.djxjd_sdrt)
val Activity.nmnost_iydpyft: TextView get() = findViewById(R.id.nmnost_iydpyft)
val Activity.oeiq_wotrmo: View get() = findViewById(R.id.oeiq_wotrmo)
