// Stands in for the Kotlin Android Extensions synthetic views of layout jobu_khvu_qyugfkr (the plugin
// left Kotlin in 1.8): one extension property per id the code uses, looked up with findViewById.
package kotlinx.android.synthetic.main.jobu_khvu_qyugfkr

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R

val Activity.phbn: ImageView get() = findViewById(R.id.phbn)
val Activity.hnvtbu: RelativeLayout get() = findViewById(R.id.hnvtbu)
val Activity.vdvecjo_unckeni: TextView get() = findViewById(R.id.vdvecjo_unckeni)
val Activity.hdin_zpvz: TextView get() = findViewById(R.id.hdin_zpvz)
