// Stand-in for the Kotlin-Android-Extensions synthetic view accessors of layout wfvza_ytcz
// (kotlinx.android.synthetic.main.wfvza_ytcz): one extension property per id, over findViewById.
package kotlinx.android.synthetic.main.wfvza_ytcz

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmeno.bus.arrival.R

/**
 * Each access calls findViewById again, unlike the synthetic plugin, which caches views per
 * activity.
 */
val Activity.yoez: FrameLayout get() = findViewById(R.id.yoez)
val Activity.lcdk: LinearLayout get() = findViewById(R.id.lcdk)
val Activity.fajvJdussh: ImageView get() = findViewById(R.id.fajvJdussh)
val Activity.dzgbx: EditText get() = findViewById(R.id.dzgbx)
val Activity.pacpwj: TextView get() = findViewById(R.id.pacpwj)
val Activity.orewvvlMrtwy: LinearLayout get() = findViewById(R.id.orewvvlMrtwy)
val Activity.ybvo: RecyclerView get() = findViewById(R.id.ybvo)
val Activity.cgsibrFoqzpv: LinearLayout get() = findViewById(R.id.cgsibrFoqzpv)
val Activity.hltykjcWigwd: TextView get() = findViewById(R.id.hltykjcWigwd)
