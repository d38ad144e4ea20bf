/*
 * Collects app-wide helpers: resource lookups, view inflation and throttled clicks, soft keyboard
 * and brightness control, login and phone checks, runtime permission flows with explanatory
 * dialogs, ad loading with a fallback timeout, home-screen widget pinning, and storage, RAM and
 * service queries. Click throttling keeps its state in view tags, so withTrigger, clickWithTrigger
 * and clickEnable share one last-tap time and one delay per view. The permission helpers call
 * isGranted first and show dialogs only when something is missing. The three full-screen ad
 * loaders wrap their continuation with once, so a close callback and a ten-second timer cannot
 * both run it.
 */
package com.app.ext

import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.lorretec.basis.BasisTask
import com.lorretec.provider.callback.ResourceCallback
import com.lorretec.provider.luck.LuckWork
import com.lorretec.utils.PlateMmkvUtils
import com.lorretec.utils.PlateStringUtils
import com.app.widget.showApWidget
import com.welmeno.bus.arrival.R
import com.app.dialog.PermissionDeniedDialog
import com.app.dialog.PermissionDialog
import com.app.dialog.PermissionRequestDialog
import com.app.main.MainApplication
import com.app.service.ForegroundNotifyService
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.weather.utils.SpUtils
import com.weather.utils.ToastUtils
import java.io.BufferedReader
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

/**
 * Flags 0 ask for no extra sections, so only the basic fields such as version name and code are
 * filled.
 */
internal fun Context.packageInfo(): PackageInfo {
    val manager = packageManager
    return manager.getPackageInfo(packageName, 0)
}

internal fun Context.color(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

internal fun View.color(@ColorRes colorRes: Int): Int {
    return context.color(colorRes)
}

internal fun Context.text(@StringRes textRes: Int): String {
    return resources.getString(textRes)
}

internal fun View.text(@StringRes textRes: Int): String {
    return context.text(textRes)
}


/**
 * Get resource id from attribute resource
 */
internal fun TypedValue.resourceId(@AttrRes resId: Int, theme: Resources.Theme): Int {
    // Resolves the attribute against the theme into this receiver, following references, so the
    // receiver is overwritten; the Boolean result of resolveAttribute is not checked.
    theme.resolveAttribute(resId, this, true)
    return this.resourceId
}

internal fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = true): View {
    // -1 acts as a no-layout value: the group itself comes back and nothing is inflated. With
    // attachToRoot true, the default, inflate also returns the parent rather than the new child.
    if (layoutId == -1) {
        return this
    }

    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

/***
 * HTML String to Spanned
 */
internal fun String?.htmlToSpanned(): CharSequence {
    // Null and empty both give an empty string, so the result can go straight into a TextView;
    // legacy mode separates block elements with blank lines.
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

fun <T : View> T.withTrigger(delay: Long = 600): T {
    // Stores the delay in a view tag so a later clickEnable on the same view uses it; returns the
    // view for chaining.
    triggerDelay = delay
    return this
}

/**
 * The unchecked cast holds because the listener receives the view it was set on.
 */
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        // clickEnable both tests and records the tap time, so a rejected tap restarts the window:
        // with 600 ms, taps at 0, 500 and 1000 ms run only the first, because 1000 − 500 < 600.
        if (clickEnable()) {
            block(it as T)
        }
    }
}

/**
 * Kept in a view tag under a fixed id, so each view has its own value; -601 stands for no recorded
 * tap.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601
    set(value) {
        setTag(1123460103, value)
    }

/**
 * Falls back to 600 ms when neither withTrigger nor clickWithTrigger has set a delay on this view.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600
    set(value) {
        setTag(1123461123, value)
    }

internal fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    if (currentClickTime - triggerLastTime >= triggerDelay) {
        flag = true
    }
    // Written on every call, allowed or not.
    triggerLastTime = currentClickTime
    return flag
}

fun Activity.setBrightness(brightness: Float) {
    // app的屏幕亮度0~1， 小于0时依随系统
    val lp = window.attributes
    lp.screenBrightness = brightness
    // The params must be assigned back for the window to apply the change; only this window is
    // affected.
    window.attributes = lp
}

fun View.showSoftInput() {
    // Focus first so the input method has a target; SHOW_IMPLICIT marks the request as not
    // user-initiated.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A fresh formatter per call, because SimpleDateFormat must not be shared between threads; the
 * Long is epoch milliseconds, shown in the default time zone.
 */
fun Long.toDateTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Runs then only when logged in, and returns the state either way so callers can branch on it.
 */
fun Context.checkLogin(then: (() -> Unit)? = null): Boolean {
    return if (isLogin()) {
        then?.invoke()
        true
    } else {
        false
    }
}

fun isLogin() = SpUtils.getBoolean("is_login")

fun isMobileNO(mobiles: String?): Boolean {
    // Accepts exactly 11 digits: a 1, then 3–9, then nine more, so 13000000000 matches and
    // 12000000000 does not; a null input makes matcher throw, and the catch turns that into false.
    return try {
        val p =
            Pattern.compile("^1[3-9]\\d{9}$")
        val m = p.matcher(mobiles)
        m.matches()
    } catch (e: Exception) {
        false
    }
}

fun isContainChinese(str: String?): Boolean {
    // find succeeds on any single character from U+4E00 to U+9FA5, so "abc中" is true; a null str
    // is not caught here and throws.
    val p = Pattern.compile("[\u4E00-\u9FA5]")
    val m = p.matcher(str)
    return m.find()
}

fun setNotebookId(id: Int) {
    SpUtils.set("notebook_id", id)
}

/**
 * Pairs with setNotebookId through the same notebook_id key.
 */
fun getNotebookId(): Int {
    return SpUtils.getInt("notebook_id")
}

/**
 * An empty argument list gives true; the loop stops at the first missing permission, and a null
 * entry throws at the !!.
 */
fun isGranted(vararg permissions: String?): Boolean {
    for (permission in permissions) {
        if (!isGranted1(permission!!)) {
            return false
        }
    }
    return true
}

/**
 * Below Android 6.0 permissions are granted at install, so every one counts as granted; the check
 * uses the application context, so no Activity is needed.
 */
private fun isGranted1(permission: String) =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
        MainApplication.CONTEXT,
        permission
    ) == PackageManager.PERMISSION_GRANTED

val permissionExternal = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)
val permissionCarme = arrayOf("android.permission.CAMERA")
val permisssionLocation = arrayOf(
    "android.permission.ACCESS_COARSE_LOCATION",
    "android.permission.ACCESS_FINE_LOCATION",
    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
)

/**
 * Request code for the all-files access screen; an onActivityResult that sees it can hand off to
 * checkManagePermisssionOnActivitResult to recheck access.
 */
val manageExternalStorageRequestCode = 1111
fun FragmentActivity.checkPermisssion(
    permissions: Array<String>,
    type: Int = 1,
    then: (() -> Unit)? = null
) {
    // Type 2 on Android 11 and later takes the all-files access path, and the passed permissions
    // are ignored: then runs at once only if access is held, otherwise a dialog leads to the
    // system settings screen and the outcome arrives later through the activity result.
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val permissionDialog = PermissionDialog(this, type)
                permissionDialog.setOnSelectButtonListener(object :
                    PermissionDialog.OnSelectQuitListener {
                    override fun sure() {
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        startActivityForResult(
                            intent,
                            manageExternalStorageRequestCode
                        )
                    }
                })
                permissionDialog.show()
            } else {
                then?.invoke()
            }
        } else {
            then?.invoke()
        }
        return
    }
    // Every other case uses runtime permissions; when all are already granted, then runs with no
    // dialog.
    if (isGranted(*permissions)) {
        then?.invoke()
    } else {
        // The request dialog stays up while the system prompt is shown. requestEachCombined emits
        // one combined Permission, granted only if every requested permission was granted.
        val requestDialog = PermissionRequestDialog(this, type)
        requestDialog.show()
        RxPermissions(this)
            .requestEachCombined(*permissions)
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    requestDialog.dismiss()
                    then?.invoke()
                } else {
                    // On any denial a denied dialog appears; closing it also dismisses the request
                    // dialog, and then never runs for this call.
                    val deniedDialog = PermissionDeniedDialog(this, type)
                    deniedDialog.show()
                    deniedDialog.setOnDeleteListener(object : PermissionDeniedDialog.OnClickListener {
                        override fun closeTop() {
                            requestDialog.dismiss()
                        }

                        override fun setting() {}
                    })
                }
            }
    }
}

/**
 * Same runtime flow as checkPermisssion without the all-files branch; type is only passed on to
 * the dialogs.
 */
fun FragmentActivity.checkNewPermisssion(
    permissions: Array<String>,
    type: Int = 1,
    then: (() -> Unit)? = null
) {
    if (isGranted(*permissions)) {
        then?.invoke()
    } else {
        val requestDialog = PermissionRequestDialog(this, type)
        requestDialog.show()
        RxPermissions(this)
            .requestEachCombined(*permissions)
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    requestDialog.dismiss()
                    then?.invoke()
                } else {
                    val deniedDialog = PermissionDeniedDialog(this, type)
                    deniedDialog.show()
                    deniedDialog.setOnDeleteListener(object : PermissionDeniedDialog.OnClickListener {
                        override fun closeTop() {
                            requestDialog.dismiss()
                        }

                        override fun setting() {
                            super.setting()
                        }
                    })
                }
            }
    }
}

/**
 * Recheck after the all-files settings screen: on Android 11 and later a toast replaces then while
 * access is still missing; on older versions then always runs.
 */
fun checkManagePermisssionOnActivitResult(
    then: (() -> Unit)? = null
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            ToastUtils.showLong("无法使用文件权限")
        } else {
            then?.invoke()
        }
    } else {
        then?.invoke()
    }
}

fun Activity.loadNative(viewGroup: ViewGroup, type: Int = 0) {
    // Loads into viewGroup only when both BasisTask switches return true; otherwise the container
    // is left untouched and nothing reports back.
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        LuckWork.loadN(
            this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)),
            viewGroup,
            true,
            type
        )
    }
}

// the ad's close and the 10 s timeout both lead on: whichever comes first runs then, the other does nothing
private fun (() -> Unit)?.once(): () -> Unit {
    // The flag lives in the returned lambda, so each once call makes its own guard; a null
    // receiver still yields a callable that does nothing.
    var done = false
    return { if (!done) { done = true; this?.invoke() } }
}

/**
 * One handler per ad kind, shared by all calls of that kind: removeCallbacksAndMessages(null)
 * clears every pending timeout on it, including one posted by an earlier call.
 */
private val interTimeoutHandler = Handler(Looper.getMainLooper())
fun Activity.loadInter(then: (() -> Unit)? = null) {
    val then = then.once()
    // Interstitials also need BasisTask.exeTaskEventResultBoolen(null, 5) to hold; otherwise then
    // runs right away.
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff() && BasisTask.exeTaskEventResultBoolen(
            null,
            5
        )
    ) {
        LuckWork.loadV(
            this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)),
            true,
            object : ResourceCallback {
                override fun onShow() {
                    // Once the ad is on screen the timeout is cancelled, so then waits for onClose
                    // however long the ad stays up.
                    interTimeoutHandler.removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    interTimeoutHandler.removeCallbacksAndMessages(null)
                    then?.invoke()
                }
            }
        )
        // If the ad neither shows nor closes within 10000 ms, then runs here; once keeps a later
        // onClose from running it a second time.
        interTimeoutHandler.postDelayed({
            then?.invoke()
        }, 10000)
    } else {
        interTimeoutHandler.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

private val fullTimeoutHandler = Handler(Looper.getMainLooper())
fun Activity.loadFull(then: (() -> Unit)? = null) {
    // Same flow as loadInter but gated only by the two switches.
    val then = then.once()
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        LuckWork.loadV(
            this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)),
            true,
            object : ResourceCallback {
                override fun onShow() {
                    fullTimeoutHandler.removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    fullTimeoutHandler.removeCallbacksAndMessages(null)
                    then?.invoke()
                }
            }
        )
        fullTimeoutHandler.postDelayed({
            then?.invoke()
        }, 10000)
    } else {
        fullTimeoutHandler.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}

private val rewardTimeoutHandler = Handler(Looper.getMainLooper())
fun Activity.loadReward(then: (() -> Unit)? = null) {
    // Same flow as loadFull with its own handler, so reward timeouts never cancel the other
    // kinds'.
    val then = then.once()
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        LuckWork.loadV(
            this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)),
            true,
            object : ResourceCallback {
                override fun onShow() {
                    rewardTimeoutHandler.removeCallbacksAndMessages(null)
                }

                override fun onClose() {
                    rewardTimeoutHandler.removeCallbacksAndMessages(null)
                    then?.invoke()
                }
            }
        )
        rewardTimeoutHandler.postDelayed({
            then?.invoke()
        }, 10000)
    } else {
        rewardTimeoutHandler.removeCallbacksAndMessages(null)
        then?.invoke()
    }
}


fun setPhone(phhoneNumber: String): String {
    return try {
        // Masks characters 3–6: "13000001111" becomes "130****1111"; input shorter than 7
        // characters throws in substring and yields "".
        val replace = phhoneNumber.substring(3, 7)
        val newPhoneNum = replace.replace(replace, "****")
        phhoneNumber.substring(0, 3) + newPhoneNum + phhoneNumber.substring(7)
    } catch (e: Exception) {
        ""
    }
}

fun createAppWidget(context: Context?) {
    if (isCreateAppWidget(context)) {
        // Needs the event check and Android 8.0 or later; the current time is stored under a key
        // read from a string resource before the pin request, and any exception from showApWidget
        // is swallowed.
        if (BasisTask.exeTaskEventResultBoolen(null, 5) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlateMmkvUtils.set(PlateStringUtils.getString(R.string.jrssknm), System.currentTimeMillis())
            context?.run {
                try {
                    showApWidget(this)
                } catch (e: Exception) {

                }
            }
        }
    }
}

/**
 * False when the isCreateWg flag is set, before Android 8.0, or when the launcher cannot pin
 * widgets.
 */
fun isCreateAppWidget(context: Context?): Boolean {
    if (SpUtils.getBoolean("isCreateWg")) {
        return false
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }
    return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
}

fun getAvailableInternalMemorySize(): Long {
    // Free bytes on the external storage directory: available blocks times block size, both
    // widened to Long before multiplying, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000.
    val path = Environment.getExternalStorageDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSize.toLong()
    val availableBlocks = stat.availableBlocks.toLong()
    return availableBlocks * blockSize
}

fun getToalAvailableInternalMemorySize(): String {
    // Total, not free, size of the data partition, rounded up to the next listed size: 100 GiB
    // passes 2 through 64 and stops at 128, giving "128GB"; exactly 64 GiB gives "64GB".
    val path = Environment.getDataDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSizeLong
    val availableBlocks = stat.blockCountLong
    val availableSize = availableBlocks * blockSize
    // 2G, 4G, 8G, 16G, 32G, 64G, 128G, 256G, 512G, 1024G, 2048G
    val quarter =
        longArrayOf(
            2 * 1024 * 1024 * 1024L, 4 * 1024 * 1024 * 1024L, 8 * 1024 * 1024 * 1024L,
            16 * 1024 * 1024 * 1024L, 32 * 1024 * 1024 * 1024L, 64 * 1024 * 1024 * 1024L,
            128 * 1024 * 1024 * 1024L, 256 * 1024 * 1024 * 1024L, 512 * 1024 * 1024 * 1024L,
            1024 * 1024 * 1024 * 1024L, 2048L * 1024 * 1024 * 1024
        )
    val flash = arrayOf("2GB", "4GB", "8GB", "16GB", "32GB", "64GB", "128GB", "256GB", "512GB", "1024GB", "2048GB")
    var index = 0
    while (index < quarter.size && availableSize > quarter[index]) {
        if (index == quarter.size) {
            index--
        }
        index++
    }
    return flash[index]
}

fun getTotalRam(): String {
    // The first line of /proc/meminfo is MemTotal in kB; field 1 divided by 1024 × 1024 is GiB,
    // rounded up: 3,800,000 kB gives about 3.62, so "4GB". If reading fails, the result is "0GB".
    var path = "/proc/meminfo"
    var firstLine: String? = null
    var totalRam = 0

    try {
        val fileReader = FileReader(path)
        val bufferedReader =
            BufferedReader(fileReader, 4096)
        val line = bufferedReader.readLine()
        val arrayOfString: Array<String> =
            line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        firstLine = arrayOfString[1]
        bufferedReader.close()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    if (firstLine != null) {
        totalRam = Math.ceil((firstLine.toFloat() / (1024 * 1024)).toDouble()).toInt()
    }
    return "" + totalRam + "GB"
}

fun getSystemAvaialbeMemorySize(context: Context): Long {
    val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val mi = ActivityManager.MemoryInfo()
    mActivityManager!!.getMemoryInfo(mi)
    // availMem is in bytes and describes the whole device, not this process.
    return mi.availMem
}



fun showNotify(context: Context) {
    val intent = Intent(context, ForegroundNotifyService::class.java)
    // From Android 8.0 a background start needs startForegroundService, after which the service
    // must call startForeground promptly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
    } else {
        context.startService(intent)
    }
}

/**
 * 判断服务是否已经启动
 */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // From Android 8.0 getRunningServices returns only the caller's own services, which still
    // covers checking this app's services.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.getName() == service.service.className) {
            return true
        }
    }
    return false
}

fun getRandom(min: Int, max: Int): Int {
    val random = Random()
    // Inclusive at both ends: min 1 and max 6 give nextInt(6) in 0..5 plus 1, so 1..6; max below
    // min makes the bound non-positive and nextInt throws.
    return random.nextInt(max - min + 1) + min
}

fun getUnitValue(size: Float, base: Float): Int {
    var value = size
    var unit = 0
    // Divides until value is at most base or four divisions are done; the unit count is discarded:
    // 5,000,000 with base 1024 gives 4882.8, then 4.77, so 4.
    while (value > base && unit < 4) {
        value /= base
        unit++
    }
    return value.toInt()
}
