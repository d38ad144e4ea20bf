// Build scaffold, not app code: stands in for the splash screen (src/main/java/com/welmeno/bus/arrival/
// ui/splash/SplashActivityZs.kt) so that the widget provider the ad helpers reach compiles before the
// splash screen does. Deleted when the splash screen joins the build.
package com.welmeno.bus.arrival.ui.splash

class SplashActivityZs : androidx.appcompat.app.AppCompatActivity()
