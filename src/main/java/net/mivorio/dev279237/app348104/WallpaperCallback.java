/*
 * Receives whether WallpaperSetTask managed to set the wallpaper.
 */
package net.mivorio.dev279237.app348104;

public interface WallpaperCallback {

         void onResult(boolean success);

}
