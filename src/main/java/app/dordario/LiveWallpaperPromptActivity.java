/*
 * Runs the same chooser flow as the picker activity but also reads a subMode extra, which selects
 * the message posted on return. WallLauncher.startWallpaperWithExtras starts it with mode and
 * subMode set. onCreate launches the chooser. onResume, onActivityResult or the EventBus
 * subscriber then ends the flow once through finishWallpaperFlow, which notifies
 * WallLauncher.callback. Unlike the picker, the launches here do not exclude the chooser from
 * recents.
 */
package app.dordario;

import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorretec.utils.PlateRomUtils;
import com.lorretec.utils.PlateStringUtils;
import com.lorretec.wall.PlateWallMsg;
import com.lorretec.wall.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveWallpaperPromptActivity extends BaseWallActivity {
    /**
     * Guards finishWallpaperFlow and onWallMessage so the callback and finish run at most once per
     * instance.
     */
    public boolean finished = false;
    /**
     * Set after a start call returns, so it stays 0 when every launch threw.
     */
    public long lastLaunchTime;
    public int mode;
    /**
     * Second intent extra, 0 when absent; it only matters when mode is 1.
     */
    public int subMode;

    /**
     * Can be reached from onResume, onActivityResult and onWallMessage; the flag makes calls after
     * the first one return at once.
     */
    private void finishWallpaperFlow() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        isLiveWallpaperActive(this);
        WallCallback wallCallback = WallLauncher.callback;
        if (wallCallback != null) {
            wallCallback.onWallClosed();
        }
        finish();
    }

    /**
     * Scans up to 10 running tasks and moves the first one whose top activity is from this package
     * to the front.
     */
    public static void bringToFront(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService == null || (runningTasks = ((ActivityManager) systemService).getRunningTasks(10)) == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            ComponentName componentName = runningTaskInfo.topActivity;
            if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                ((ActivityManager) systemService).moveTaskToFront(runningTaskInfo.id, 0);
                return;
            }
        }
    }

    /**
     * False for a static wallpaper or for a live wallpaper that belongs to another package.
     */
    public static boolean isLiveWallpaperActive(Context context) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(context.getPackageName());
    }

    private void openWallpaperPicker() {
        boolean oppo;
        try {
            oppo = PlateRomUtils.isOppo();
        } catch (Exception e) {
            finish();
            oppo = false;
        }
        if (!oppo) {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, FingerWallpaperService.class));
            // Request code 999 ties the chooser's result to finishWallpaperFlow in
            // onActivityResult.
            startActivityForResult(intent, 999);
            this.lastLaunchTime = System.currentTimeMillis();
            return;
        }
        // OPPO ROMs: try the live picker component directly, then fall back to the standard action
        try {
            Intent intent2 = new Intent();
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, FingerWallpaperService.class));
            intent2.setComponent(ComponentName.unflattenFromString("com.android.wallpaper.livepicker/.LiveWallpaperChange"));
            startActivity(intent2);
            this.lastLaunchTime = System.currentTimeMillis();
        } catch (Exception unused) {
            // In this fallback the intent carries no NEW_TASK flag, unlike the explicit-component
            // attempt above it.
            try {
                Intent intent3 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent3.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, FingerWallpaperService.class));
                startActivity(intent3);
                this.lastLaunchTime = System.currentTimeMillis();
            } catch (Exception unused2) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only mode 1 posts anything: subMode 22 gives message 222 and any other subMode gives
        // 111. Example: WallCore.startWallWithFlag(context, true) passes mode 1 and subMode 22, so
        // the result posts 222.
        if (this.mode == 1 && this.subMode == 22) {
            EventBus.getDefault().post(new PlateWallMsg(222));
        } else if (this.mode == 1) {
            EventBus.getDefault().post(new PlateWallMsg(111));
        }
        // Any request code other than 999 finishes without notifying the callback.
        if (999 == requestCode) {
            finishWallpaperFlow();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        openWallpaperPicker();
        this.mode = getIntent().getIntExtra(PlateStringUtils.getString(R.string.cwceh), 0);
        // Both extras are read after the chooser starts; a result cannot be delivered until
        // onCreate has returned.
        this.subMode = getIntent().getIntExtra(PlateStringUtils.getString(R.string.ygys_ujuzqrv), 0);
        // Paired with the unregister in onDestroy, so events reach this instance only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a launch at t=0 and a resume at t=600 gives a gap of 600, which is not over
        // 1000, so the activity stays open; a resume at t=3000 ends the flow.
        if (System.currentTimeMillis() - this.lastLaunchTime > 1000) {
            finishWallpaperFlow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallMessage(PlateWallMsg plateWallMsg) {
        // The flow ends here only after this app's live wallpaper is actually set.
        if (plateWallMsg.getType() == FingerWallpaperService.wallpaperMsgType && isLiveWallpaperActive(getApplicationContext()) && !this.finished) {
            bringToFront(getApplicationContext());
            finishWallpaperFlow();
        }
    }
}
