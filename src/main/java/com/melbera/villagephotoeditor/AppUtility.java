/*
 * Holds the subfolder name under Pictures that MyPhotoActivity lists and the save test reads back.
 * It also offers two storage checks: reading needs the volume mounted, read-only or not, while
 * writing needs it mounted read-write.
 */
package com.melbera.villagephotoeditor;

import android.content.Context;
import android.os.Environment;

/**
 * Folder name of the saved photos under Pictures, and the external storage checks.
 */
public class AppUtility {

    public static String photodir = "VillagePhotoEditor";

    private Context context;

    public AppUtility(Context context) {
        this.context = context;
    }

    public boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public boolean isExternalStorageAvailableAndWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
