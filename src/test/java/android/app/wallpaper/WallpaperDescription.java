package android.app.wallpaper;

/**
 * Host side only: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35
 * android-all lacks, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {}
