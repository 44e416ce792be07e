/*
 * One Robolectric scenario for the saved-photos screen, opened from the filter screen's folder
 * button. Without read permission the tap only asks for it. Once permission is granted, the tap
 * opens MyPhotoActivity, whose grid lists the photos in the app's folder under Pictures.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoActivityTest {

    @Test
    public void folderAsksForPermissionThenShowsTheSavedPhotos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FilterActivity filter = FilterActivityTest.filter();
        Screens.tap(filter, R.id.ivfolder);
        ShadowActivity.PermissionsRequest request = shadowOf(filter).getLastRequestedPermission();
        // Expects request code 112 and two permissions, read storage then camera. Robolectric also
        // records the system permission activity, and the null check shows that no photo screen
        // was started.
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(filter).getNextStartedActivity().getAction());
        assertNull(shadowOf(filter).getNextStartedActivity());

        // Saving once and writing mine.jpg by hand leaves exactly two files, the count the grid
        // must show.
        Screens.tap(filter, R.id.btnsave);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "mine.jpg"))) {
            Screens.photo(30, 20).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only read storage is granted, not camera, and the second tap must still open the photo
        // screen.
        shadowOf(filter.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tap(filter, R.id.ivfolder);
        MyPhotoActivity photos = Screens.next(filter, MyPhotoActivity.class);
        assertEquals(2, ((GridView) photos.findViewById(R.id.photoList)).getCount());

        Screens.tap(photos, R.id.imgBack);
        assertTrue(photos.isFinishing());
    }
}
