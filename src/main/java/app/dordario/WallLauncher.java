package app.dordario;

import android.app.Application;
import android.content.Intent;

import com.lorretec.utils.PlateStringUtils;
import com.lorretec.wall.R;

public class WallLauncher {
    public static WallCallback callback;
    public static int wallpaperId;

    public static void startWallpaper(Application application, int i, WallCallback wallCallback) {
        wallpaperId = i;
        callback = wallCallback;
        Intent intent = new Intent(application, LiveWallpaperPickerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK, needed when starting from an application context
        intent.addFlags(268435456);
        application.startActivity(intent);
    }

    public static void startWallpaperWithExtras(Application application, int i, WallCallback wallCallback, int i2, int i3) {
        wallpaperId = i;
        callback = wallCallback;
        Intent intent = new Intent(application, LiveWallpaperPromptActivity.class);
        intent.putExtra(PlateStringUtils.getString(R.string.cwceh), i2);
        intent.putExtra(PlateStringUtils.getString(R.string.ygys_ujuzqrv), i3);
        intent.addFlags(268435456);
        application.startActivity(intent);
    }
}
