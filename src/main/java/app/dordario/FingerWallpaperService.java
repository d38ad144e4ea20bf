/*
 * Live wallpaper whose engine paints one image stretched over the whole surface on black,
 * redrawing when the surface changes or becomes visible. The image is WallLauncher.wallpaperId, or
 * the mipmap "plate_wall_default" while that id is 0. Each time a non-preview engine becomes
 * visible it posts PlateWallMsg on the default EventBus, which tells subscribers that the
 * wallpaper is actually in use.
 */
package app.dordario;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.lorretec.wall.PlateWallMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用的动态壁纸：铺满 WallLauncher.wallpaperId 指向的图片；设为桌面壁纸后一显示就发
 * PlateWallMsg(wallpaperMsgType)，壁纸选择页据此把应用带回前台
 */
public class FingerWallpaperService extends WallpaperService {
    /**
     * Type carried by the posted PlateWallMsg, for subscribers to match on.
     */
    public static int wallpaperMsgType = 333;

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    class WallEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!visible) {
                return;
            }
            draw(getSurfaceHolder());
            // Preview engines, such as the one in the system picker, skip the post, so only the
            // installed wallpaper signals.
            if (!isPreview()) {
                EventBus.getDefault().post(new PlateWallMsg(wallpaperMsgType));
            }
        }

        private void draw(SurfaceHolder holder) {
            // lockCanvas can return null, e.g. while the surface is not ready, and then nothing is
            // drawn.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                canvas.drawColor(Color.BLACK);
                int id = WallLauncher.wallpaperId != 0 ? WallLauncher.wallpaperId : WallCore.getMipmapId(FingerWallpaperService.this, "plate_wall_default");
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
                if (bitmap != null) {
                    // A null source rect with a surface-sized destination scales the whole bitmap
                    // to fill the screen, ignoring aspect ratio.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            } finally {
                // This sits in finally so a locked canvas is posted back even if drawing throws;
                // otherwise the surface could not be locked again.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
