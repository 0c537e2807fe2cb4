package com.ixvera.guluclub.base;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app saves files to.
 */
public class SystemDir {
    /**
     * Pictures the user saves (invite cards, product posters).
     */
    public static String DIR_IMAGE = Environment.getExternalStorageDirectory().getPath() + "/guluclub/image";

    static {
        new File(DIR_IMAGE).mkdirs();
    }
}
