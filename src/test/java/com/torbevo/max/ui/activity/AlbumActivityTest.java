/*
 * Robolectric tests that drive the photo picker from start to finish. A fake media provider,
 * registered under the MediaStore authority, serves the rows the picker queries. Each test builds
 * the activity, waits through TestServer.idleUntil for the grid to fill, then taps cells, the
 * camera tile or the continue button, and inspects the intents that the shadow activity recorded.
 * Picked photos land in the FeedDraftManager singleton, which outlives a single test, so the
 * @Before hook empties it first. The camera tests register an activity that resolves the
 * image-capture intent, write a JPEG to the uri that intent names, and feed a result back.
 */
package com.torbevo.max.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.FeedDraftManager;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    @Before
    public void startWithNoDraft() {
        // The draft singleton keeps image results between tests in the same JVM. Without this, the
        // index-based checks on getImageEditResults would see entries from earlier tests.
        FeedDraftManager.getInstance().clearImageEditResults();
    }

    /** The album lists the device's photos; the two picked go into the draft and on to cropping, then to the editor. */
    @Test
    public void picksPhotosFromTheAlbumAndGoesOnToCropAndEdit() throws Exception {
        // Called only for its effect on the shared TestServer before the activity is built; the
        // returned URL is not used.
        TestServer.SERVER.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        File older = Photos.jpeg("older.jpg", 800, 600);
        File newer = Photos.jpeg("newer.jpg", 600, 800);
        // The columns match what the picker reads. The rows are ordered newest first by DATE_ADDED
        // (2000, then 1000), so after the camera tile at grid position 0, newer.jpg sits at
        // position 1 and older.jpg at position 2.
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID});
        media.addRow(new Object[]{newer.getPath(), "newer.jpg", 2000L, 2L});
        media.addRow(new Object[]{older.getPath(), "older.jpg", 1000L, 1L});
        // This is a static field read by query, so it has to be set before the provider is created
        // and queried.
        MediaProvider.rows = media;
        // Creating the provider under MediaStore.AUTHORITY routes the activity's ContentResolver
        // queries on external images to MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MODE_MULTIPLE allows more than one pick. The tag extra should reach the editor intent
        // unchanged, which the last assertions check.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(app, AlbumActivity.class)
                .putExtra(AlbumActivity.SELECT_COUNT_MODE_KEY, AlbumActivity.MODE_MULTIPLE)
                .putExtra("tag_detail_name", "街拍")).setup().get();
        // Three children means the camera tile plus the two media rows.
        TestServer.idleUntil(() -> album.photoGridView.getChildCount() == 3);

        // Position 2 (older.jpg) is clicked before position 1 (newer.jpg). The count becomes 2,
        // and both the checkmark numbers and the draft order follow click order rather than grid
        // order.
        checkmark(album, 2).performClick();
        checkmark(album, 1).performClick();
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_photo_number_selected)).getText().toString());
        TestServer.idleUntil(() -> "1".equals(checkmark(album, 2).getText().toString())); // picked first, numbered 1
        album.findViewById(R.id.tv_album_continue).performClick();

        // Continue starts cropping for a result. getNextStartedActivityForResult pops that request
        // so its intent can be answered below.
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(CropFeedImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        List<ImageEditResultInfo> draft = FeedDraftManager.getInstance().getImageEditResults();
        // Index 0 is older.jpg because it was picked first, even though it is listed second in the
        // grid.
        assertEquals(older.getPath(), draft.get(0).getImageSrcPath());
        assertEquals(newer.getPath(), draft.get(1).getImageSrcPath());

        // Answering the crop request with RESULT_OK makes the album start the editor and finish
        // itself.
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Intent editor = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("街拍", editor.getStringExtra("tag_detail_name"));
        assertTrue(album.isFinishing());
    }

    /** The camera tile takes a photo into the app's file; it joins the grid picked, and goes on to cropping. */
    @Test
    public void aPhotoTakenWithTheCameraIsPicked() throws Exception {
        TestServer.SERVER.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // This cursor has only the DATA column and no rows, so the grid holds nothing but the
        // camera tile, which is why the wait below expects one child.
        MediaProvider.rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // The ResolveInfo lets ACTION_IMAGE_CAPTURE resolve in the shadow package manager, so the
        // capture intent has an activity to go to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        TestServer.idleUntil(() -> album.photoGridView.getChildCount() == 1);

        // Position 0 is the camera tile; clicking it starts the capture intent for a result.
        album.photoGridView.performItemClick(album.photoGridView.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult shot = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // EXTRA_OUTPUT carries a file uri. Its path is where the picker expects the photo, so the
        // test writes a 640x480 JPEG there in the camera's place before returning RESULT_OK.
        File taken = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Photos.writeJpeg(taken, 640, 480);
        shadowOf(album).receiveResult(shot.intent, Activity.RESULT_OK, null);

        // The new photo adds a second cell at position 1, after the camera tile, and it comes back
        // already picked with the number 1.
        TestServer.idleUntil(() -> album.photoGridView.getChildCount() == 2);
        assertEquals("1", checkmark(album, 1).getText().toString());
        assertEquals("1", ((TextView) album.findViewById(R.id.tv_photo_number_selected)).getText().toString());
        album.findViewById(R.id.tv_album_continue).performClick();
        // The taken file becomes the first draft entry once continue is pressed.
        assertEquals(taken.getPath(), FeedDraftManager.getInstance().getImageEditResults().get(0).getImageSrcPath());
    }

    /** A photo taken while the picker was recreated is still picked when the camera returns. */
    @Test
    public void aPhotoTakenAcrossRecreationIsPicked() throws Exception {
        TestServer.SERVER.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        MediaProvider.rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The controller is kept rather than only its activity, because recreate is needed later.
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        // Calling openCamera directly skips the grid tap. The capture request is still recorded on
        // the shadow.
        controller.get().openCamera();
        Intent shot = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Photos.writeJpeg(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 640, 480);

        // recreate destroys the activity and builds a new instance, and the result is delivered to
        // that new instance. The output location chosen in openCamera therefore has to survive
        // recreation for the count to reach 1.
        AlbumActivity album = controller.recreate().get();
        shadowOf(album).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals("1", ((TextView) album.findViewById(R.id.tv_photo_number_selected)).getText().toString());
    }

    /** The system's media store, holding the rows the gallery would. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so each test can set the rows before Robolectric constructs the provider. Each
         * test replaces it, and the last value stays for later tests.
         */
        static Cursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external images uri gets the prepared rows; any other uri gets null.
            return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? rows : null;
        }
        @Override public Bundle call(String method, String path, Bundle extras) { // a scan keeps the file's uri
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * None of the write methods store anything: insert returns null, and delete and update
         * report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * getChildAt counts only cells that are laid out, so the adapter position is shifted by the
     * first visible position. With position 0 visible, position 2 is child 2. The cast assumes
     * tv_checkmark is a TextView.
     */
    private static TextView checkmark(AlbumActivity album, int position) {
        View cell = album.photoGridView.getChildAt(position - album.photoGridView.getFirstVisiblePosition());
        return (TextView) cell.findViewById(R.id.tv_checkmark);
    }
}
