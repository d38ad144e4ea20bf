// Stands in for the Kotlin Android Extensions synthetic views of layout miibs_xsuz (the plugin left
// Kotlin in 1.8): one extension property per id the code uses, looked up with findViewById.
package kotlinx.android.synthetic.main.miibs_xsuz

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R

val Activity.hnvtbu: RelativeLayout get() = findViewById(R.id.hnvtbu)
val Activity.vdvecjo_unckeni: TextView get() = findViewById(R.id.vdvecjo_unckeni)
val Activity.phbn: ImageView get() = findViewById(R.id.phbn)
/**
 * Each read calls findViewById again; the plugin's synthetic properties cache views.
 */
val Activity.lbmnxe_qhyw: FrameLayout get() = findViewById(R.id.lbmnxe_qhyw)
val Activity.qihigql_ulsdy: EditText get() = findViewById(R.id.qihigql_ulsdy)
val Activity.bkdmtmw: EditText get() = findViewById(R.id.bkdmtmw)
val Activity.gcwz_ksoald: RadioGroup get() = findViewById(R.id.gcwz_ksoald)
val Activity.tcuwv_nnpaqo: TextView get() = findViewById(R.id.tcuwv_nnpaqo)
val Activity.vwnerv: TextView get() = findViewById(R.id.vwnerv)
val Activity.stqxrb_gvkb: TextView get() = findViewById(R.id.stqxrb_gvkb)
val Activity.ftcbsq: TextView get() = findViewById(R.id.ftcbsq)
val Activity.awfbiwu: TextView get() = findViewById(R.id.awfbiwu)
val Activity.dkqxnfz_wkyvih: TextView get() = findViewById(R.id.dkqxnfz_wkyvih)
