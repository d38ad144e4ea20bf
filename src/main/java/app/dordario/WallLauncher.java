/*
 * Stores the wallpaper id and callback in static fields, then starts one of the two chooser
 * activities from the application context. The activities read callback from here when their flow
 * ends.
 */
package app.dordario;

import android.app.Application;
import android.content.Intent;

import com.lorretec.utils.PlateStringUtils;
import com.lorretec.wall.R;

public class WallLauncher {
    /**
     * Shared with both chooser activities; each start overwrites it, so only the latest caller's
     * callback is notified.
     */
    public static WallCallback callback;
    public static int wallpaperId;

    public static void startWallpaper(Application application, int wallpaperId, WallCallback wallCallback) {
        WallLauncher.wallpaperId = wallpaperId;
        callback = wallCallback;
        Intent intent = new Intent(application, LiveWallpaperPickerActivity.class);
        // a new task, needed when starting from an application context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * The extra keys come from the same PlateStringUtils strings that LiveWallpaperPromptActivity
     * reads in onCreate, so both sides must resolve them to the same key.
     */
    public static void startWallpaperWithExtras(Application application, int wallpaperId, WallCallback wallCallback, int mode, int subMode) {
        WallLauncher.wallpaperId = wallpaperId;
        callback = wallCallback;
        Intent intent = new Intent(application, LiveWallpaperPromptActivity.class);
        intent.putExtra(PlateStringUtils.getString(R.string.cwceh), mode);
        intent.putExtra(PlateStringUtils.getString(R.string.ygys_ujuzqrv), subMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
