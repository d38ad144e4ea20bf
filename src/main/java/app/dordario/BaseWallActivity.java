/*
 * Base activity for the wallpaper flow; finish overrides the transition right after super.finish()
 * so that no exit animation plays.
 */
package app.dordario;

import android.app.Activity;

/**
 * 壁纸流程页面的基类：没有自己的界面（清单里为透明主题），进出不带动画
 */
public class BaseWallActivity extends Activity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
