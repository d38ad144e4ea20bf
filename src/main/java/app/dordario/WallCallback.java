/*
 * Single hook that the chooser activities call when the wallpaper flow ends.
 */
package app.dordario;

public interface WallCallback {
    void onWallClosed();
}
