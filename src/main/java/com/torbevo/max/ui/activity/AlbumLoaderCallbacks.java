/*
 * Turns MediaStore image queries into the album screen's photo grid and folder list.
 * onCreateLoader builds either a query for all images or one filtered to a folder path, and
 * onLoadFinished walks the cursor on the main thread, writing into the AlbumActivity's shared
 * fields photosLoaded, albumFolders, selectedPhotos, photoAdapter and albumAdapter. Folders are
 * grouped only while photosLoaded is false, and photosLoaded is set at the end of a non-empty
 * load. A null or empty cursor changes nothing, so photosLoaded stays false and the next load
 * still builds folders.
 */
package com.torbevo.max.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.torbevo.max.model.AlbumFolderEntity;
import com.torbevo.max.model.AlbumPhotoEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.utils.CameraFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final AlbumActivity activity;

    /**
     * Column order matters: the loader code reads these entries by index, with 0 as the file path,
     * 1 as the display name and 2 as the date used for sorting.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
    };

    AlbumLoaderCallbacks(AlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Id 0 loads every external image and id 1 loads one folder's images, both newest first; any
     * other id returns null.
     */
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> entityLoader = null;

        if (id == 0){
            entityLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, projection[2] + " DESC");
        }else if (id == 1){
            // The folder path is bound as an argument, not spliced into the SQL
            String selection = projection[0] + " like ?";
            // For id 1 the caller must pass a Bundle holding "path"; a path of /sdcard/DCIM
            // becomes %/sdcard/DCIM%, which also matches images in its subfolders.
            String[] selectionArgs = new String[]{"%" + args.getString("path") + "%"};
            entityLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                                        selection, selectionArgs, projection[2] + " DESC");
        }

        return entityLoader;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null){
            List<AlbumPhotoEntity> recentPhotos = new ArrayList<>();
            if (data.getCount() > 0){
                // The do-while needs a first row, which the getCount() check above guarantees.
                data.moveToFirst();
                do {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String imageName = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long modified = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    // The entity is built before the filter below, so a skipped row still creates
                    // one but never stores it.
                    AlbumPhotoEntity entity = new AlbumPhotoEntity(imagePath, imageName, modified);

                    // Skip hidden files and gifs
                    if (imagePath == null || imageName == null || imageName.startsWith(".") || imageName.endsWith(".gif"))
                        continue;

                    recentPhotos.add(entity);

                    // Folders are built only on the first load. photosLoaded is set afterwards, so
                    // reloads don't add the photos again.
                    if (!activity.photosLoaded){
                        File imageFile = new File(imagePath);
                        // Photos are grouped by parent directory, so /sdcard/DCIM/a.jpg and
                        // /sdcard/DCIM/b.jpg land in one folder named DCIM.
                        File folderFile = imageFile.getParentFile();
                        AlbumFolderEntity folder = new AlbumFolderEntity();
                        folder.setName(folderFile.getName());
                        folder.setPath(folderFile.getAbsolutePath());
                        // The newest photo in a folder becomes its cover, because rows arrive in
                        // descending DATE_ADDED order and only a new folder keeps this cover.
                        folder.setCover(entity);

                        // contains() and indexOf() match folders through AlbumFolderEntity's
                        // equals, so a later photo is added to the folder object already in the
                        // list.
                        if (!activity.albumFolders.contains(folder)){
                            List<AlbumPhotoEntity> allPhotos = new ArrayList<>();
                            allPhotos.add(entity);
                            folder.setImages(allPhotos);

                            activity.albumFolders.add(folder);
                        }else {
                            AlbumFolderEntity matchedFolder = activity.albumFolders.get(activity.albumFolders.indexOf(folder));
                            matchedFolder.getImages().add(entity);
                        }
                    }
                }while (data.moveToNext());

                // The grid is replaced with this load's list, not merged with the previous one.
                activity. photoAdapter.setPhotos(recentPhotos);

                // Selections whose source file has since been deleted are dropped before the
                // adapter's checked state is refreshed.
                if (activity.selectedPhotos != null && activity.selectedPhotos.size() > 0){
                    Iterator<ImageEditResultInfo> iterator = activity.selectedPhotos.iterator();
                    while (iterator.hasNext()){
                        ImageEditResultInfo next = iterator.next();
                        boolean exists = CameraFileUtils.fileExists(next.getImageSrcPath());
                        if (!exists)
                            iterator.remove();
                    }

                    activity.photoAdapter.updateSelection(activity.selectedPhotos);
                }

                activity.updateSelectionState();
                // The same albumFolders list is passed on every load, and on reloads it is left as
                // the first load built it.
                activity.albumAdapter.setFolders(activity.albumFolders);
                activity.photosLoaded = true;
            }
        }
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {

    }
}
