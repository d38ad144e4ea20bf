/*
 * Chooses a mipmap resource by ROM and API level, then hands its id and a fresh WallSession
 * callback to WallLauncher. There are two entry points: startWall opens the picker activity, and
 * startWallWithFlag opens the prompt activity with mode 1.
 */
package app.dordario;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lorretec.utils.PlateRomUtils;

public class WallCore {
    public static int getMipmapId(Context context, String str) {
        // getIdentifier returns 0 when no mipmap with that name exists in this package.
        return context.getResources().getIdentifier(str, "mipmap", context.getPackageName());
    }

    public static void startWall(Context context) {
        String str;
        Log.e("Core::", "start create wall --out");
        new WallSession(context).onWallClosed();
        // Only MIUI on API 27 or 28 uses plate_wall_top; every other ROM or level uses
        // plate_wall_default.
        if (PlateRomUtils.isMiui() && (Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 27)) {
            str = "plate_wall_top";
        } else {
            str = "plate_wall_default";
        }
        int mipmapId = getMipmapId(context, str);
        WallLauncher.startWallpaper((Application) context.getApplicationContext(), mipmapId, new WallSession(context));
    }

    public static void startWallWithFlag(Context context, Boolean bool) {
        String str;
        Log.e("Core::", "start create wall --in");
        new WallSession(context).onWallClosed();
        if (PlateRomUtils.isMiui() && (Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 27)) {
            str = "plate_wall_top";
        } else {
            str = "plate_wall_default";
        }
        int mipmapId = getMipmapId(context, str);
        // bool must be non-null because it is unboxed here; true sends subMode 22, false sends 0,
        // and mode is always 1.
        WallLauncher.startWallpaperWithExtras((Application) context.getApplicationContext(), mipmapId, new WallSession(context), 1, bool.booleanValue() ? 22 : 0);
    }
}
