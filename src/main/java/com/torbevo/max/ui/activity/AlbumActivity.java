/*
 * A photo picker screen. It loads the device's photos through a loader once storage permission is
 * granted and shows them in a grid with a folder list. It keeps the user's picks in selectedPhotos
 * as ImageEditResultInfo entries. In multiple mode the screen starts from the shared draft's
 * images, and the first uploaded ones are kept in lockedPhotos. Continue and edit results go
 * through goToCrop, which writes the selection back to the draft manager and starts the crop
 * screen. onCreate must restore the mode and lists before initViews and initAdapters read them,
 * and the permission request comes last so loading starts only once the views exist.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.AlbumFolderAdapter;
import com.torbevo.max.adapter.AlbumPhotoAdapter;
import com.torbevo.max.model.AlbumFolderEntity;
import com.torbevo.max.model.AlbumPhotoEntity;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.utils.CameraFileUtils;
import com.torbevo.max.utils.PermissionUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {
    private static final String TAG = "AlbumActivity";
    /**
     * The flag only changes onBackPressed: FLAG_NORMAL clears the draft's edit results, while
     * FLAG_PREVIEW, set only by startWithFlag, leaves them in place.
     */
    private static final int FLAG_NORMAL = 0;
    private static final int FLAG_PREVIEW = 1;
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final String EXTENSION_SEPARATOR = ".";
    private static final String GIF_EXTENSION = ".gif";

    public static final int REQUEST_CODE_ALBUM = 1020;
    /**
     * The cap counts every entry in selectedPhotos, locked ones included, because the draft's
     * images are all copied into it at start.
     */
    public static final int MAX_SELECT_COUNT = 9;
    public static final String SELECT_COUNT_MODE_KEY = "select_count_mode";
    public static final String SELECT_RESULT_KEY = "select_result";
    public static final String FLAG_KEY = "flag";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTIPLE = 1;
    private static final String EXTRA_IMAGE_SELECTED = "extra_image_selected";
    private static final String EXTRA_IMAGE_LOCKED = "extra_image_locked";

    /**
     * These are the first getUploadCount() entries of the draft's images, and they also appear in
     * selectedPhotos. updateSelectionState compares the two sizes to tell whether anything new was
     * picked.
     */
    ArrayList<ImageEditResultInfo> lockedPhotos = new ArrayList<>();
    /**
     * Entries are matched to grid photos by source path in togglePhoto. An edit result replaces
     * the whole list.
     */
    ArrayList<ImageEditResultInfo> selectedPhotos = new ArrayList<>();

    ArrayList<AlbumFolderEntity> albumFolders = new ArrayList<>();

    private ImageView actionBackView;
    TextView albumNameView;
    private TextView selectedNumberView;
    private TextView continueView;

    GridView photoGridView;
    private ListView albumListView;
    View albumListMaskView;
    private TextView previewView;

    AlbumPhotoAdapter photoAdapter;
    AlbumFolderAdapter albumAdapter;

    boolean albumListShowing = false;
    boolean photosLoaded = false;
    int selectCountMode;
    private int flag = FLAG_NORMAL;

    /**
     * The file is kept in the saved state, so onActivityResult can still add or delete it if the
     * activity is recreated while the camera app is open.
     */
    private File cameraFile;

    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new AlbumLoaderCallbacks(this);

    private String tagDetailName;

    public static void startForResult(Activity activity, int selectCountMode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(SELECT_COUNT_MODE_KEY, selectCountMode);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * The tag is read back only in multiple mode, and it is passed on to the image editor when
     * request 1030 returns OK.
     */
    public static void startForResultWithTag(Activity activity, int selectCountMode, String tagName) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(SELECT_COUNT_MODE_KEY, selectCountMode);
        intent.putExtra("tag_detail_name", tagName);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * This launches without a result and with FLAG_PREVIEW, so pressing back keeps the draft's
     * images.
     */
    public static void startWithFlag(Activity activity, int selectCountMode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(SELECT_COUNT_MODE_KEY, selectCountMode);
        intent.putExtra(FLAG_KEY, FLAG_PREVIEW);
        activity.startActivity(intent);
    }

    /**
     * Keeps the mode, flag, camera file and both lists across recreation. onCreate reads the lists and tag back
     * only in multiple mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECT_COUNT_MODE_KEY, selectCountMode);
        outState.putString("tag_detail_name", tagDetailName);
        outState.putInt(FLAG_KEY, flag);
        outState.putParcelableArrayList(EXTRA_IMAGE_SELECTED, selectedPhotos);
        outState.putParcelableArrayList(EXTRA_IMAGE_LOCKED, lockedPhotos);
        // A null path is stored when no camera file exists; onCreate then leaves cameraFile null.
        outState.putString("camera_file_path", cameraFile != null ? cameraFile.getAbsolutePath() : null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        if (savedInstanceState != null) {
            selectCountMode = savedInstanceState.getInt(SELECT_COUNT_MODE_KEY);
            flag = savedInstanceState.getInt(FLAG_KEY);
            String cameraFilePath = savedInstanceState.getString("camera_file_path");
            if (cameraFilePath != null) {
                cameraFile = new File(cameraFilePath);
            }
            // In single mode the lists stay as the empty field defaults, so nothing is locked or
            // preselected.
            if (selectCountMode == MODE_MULTIPLE) {
                selectedPhotos = savedInstanceState.getParcelableArrayList(EXTRA_IMAGE_SELECTED);
                lockedPhotos = savedInstanceState.getParcelableArrayList(EXTRA_IMAGE_LOCKED);
                tagDetailName = savedInstanceState.getString("tag_detail_name");
            }
        } else {
            Intent intent = getIntent();
            // When the intent has no mode extra, the screen opens in multiple mode.
            selectCountMode = intent.getIntExtra(SELECT_COUNT_MODE_KEY, MODE_MULTIPLE);
            flag = intent.getIntExtra(FLAG_KEY, FLAG_NORMAL);
            if (selectCountMode == MODE_MULTIPLE) {
                List<ImageEditResultInfo> photos = FeedDraftManager.getInstance().getImageEditResults();
                // subList needs the upload count to be no larger than the list. For example, with
                // 5 draft images and an upload count of 2, the first two are locked and all five
                // start selected.
                lockedPhotos.addAll(photos.subList(0, FeedDraftManager.getInstance().getUploadCount()));
                selectedPhotos.addAll(photos);
                tagDetailName = intent.getStringExtra("tag_detail_name");
            }
        }

        initViews();
        initAdapters();
        requestStoragePermission();
    }

    private void initViews() {
        actionBackView = (ImageView) findViewById(R.id.iv_action_back);
        albumNameView = (TextView) findViewById(R.id.tv_album_name);
        selectedNumberView = (TextView) findViewById(R.id.tv_photo_number_selected);
        continueView = (TextView) findViewById(R.id.tv_album_continue);
        photoGridView = (GridView) findViewById(R.id.gv_album_photo);
        previewView = (TextView) findViewById(R.id.tv_preview);
        albumListMaskView = findViewById(R.id.layout_album_list_mask);
        albumListView = (ListView) findViewById(R.id.lv_album_list);
        RelativeLayout previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);

        if (selectCountMode == MODE_SINGLE) {
            continueView.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
        } else {
            continueView.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.VISIBLE);
        }
        // This runs before initAdapters, so it may only touch the views found above, not the
        // adapters.
        updateSelectionState();
    }

    private void initAdapters() {
        photoAdapter = new AlbumPhotoAdapter(this, true, new AlbumPhotoClickListener(this));
        // The adapter receives the locked entries so it can tell them apart from new picks.
        photoAdapter.setEditedInfos(lockedPhotos);
        albumAdapter = new AlbumFolderAdapter(this);
        photoGridView.setAdapter(photoAdapter);
        albumListView.setAdapter(albumAdapter);
        photoAdapter.setShowCheckmark(selectCountMode == MODE_MULTIPLE);
        albumNameView.setOnClickListener(new AlbumToggleClickListener(this));

        // album photo item size
        int widthPixel = ScreenUtils.getScreenWidth();
        int itemWidth = getResources().getDimensionPixelOffset(R.dimen.max_album_image_size);

        // The column count is rounded down, and the gaps are then shared out. For example, a 1080
        // px screen with 240 px items gives 4 columns; with an 8 px gap, each item is (1080 - 3*8)
        // / 4 = 264 px.
        int columnCount = widthPixel / itemWidth;
        int spacePixel = getResources().getDimensionPixelOffset(R.dimen.max_album_image_space_size);
        int itemSize = (widthPixel - spacePixel * (columnCount - 1)) / columnCount;
        photoAdapter.setItemSize(itemSize);

        photoGridView.setOnItemClickListener(new AlbumItemClickListener(this));
        albumListView.setOnItemClickListener(new AlbumFolderClickListener(this));
        continueView.setOnClickListener(new AlbumContinueClickListener(this));
        actionBackView.setOnClickListener(new AlbumActionBackClickListener(this));
        previewView.setOnClickListener(new AlbumPreviewClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (flag == FLAG_NORMAL) {
            FeedDraftManager.getInstance().clearImageEditResults();
        }
        finish();
    }

    private void requestStoragePermission() {
        PermissionUtils.requestStoragePermission(this, new AlbumPermissionCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Loading starts only when request code 1 returns with its first permission granted; any
        // other outcome, including denial, closes the screen.
        if (requestCode == 1 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            finish();
        }
    }

    final void loadPhotos() {
        // Loader id 0 with these callbacks; initLoader reuses an existing loader with the same id
        // instead of starting a new query.
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    final void showAlbumList() {
        albumListShowing = true;
        albumListMaskView.setVisibility(View.VISIBLE);
        albumNameView.setSelected(true);
    }

    final void hideAlbumList() {
        albumListShowing = false;
        albumListMaskView.setVisibility(View.GONE);
        albumNameView.setSelected(false);
    }

    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is created only when some app can handle the capture intent.
        // EXTRA_OUTPUT makes the camera write the full image to that file.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            cameraFile = CameraFileUtils.createCameraFile(this);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
        } else {
            ToastUtils.showToast(R.string.toast_error_no_camera);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            // callback for camera result
            if (resultCode == RESULT_OK) {
                if (cameraFile != null) {
                    this.addCapturedPhoto(cameraFile);
                }
            } else {
                // On cancel or failure, the file made for the capture is removed so no empty file
                // is left behind.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
            }
        } else if (requestCode == 101) {
            // callback for image edit
            selectedPhotos = data.<ImageEditResultInfo>getParcelableArrayListExtra(
                    "modified_file_paths");
            // The selection is replaced from the returned extra whatever the result code, so the
            // grid and counter always match the editor. Only RESULT_OK goes on to cropping.
            photoAdapter.updateSelection(selectedPhotos);
            updateSelectionState();

            if (resultCode == RESULT_OK) {
                goToCrop();
            }

        }else if(requestCode == 1030 && resultCode == RESULT_OK){
            // When request 1030 returns OK, the editor opens with the stored tag and this screen
            // closes.
            ImageEditorActivity.launchWithTag(this, tagDetailName);
            finish();
        }
    }

    /**
     * There are three cases. With no locked photos, the buttons and counter follow whether
     * anything is selected. With locked photos and nothing new (for example 2 locked and 2
     * selected), continue is disabled but preview stays on and shows 2. Otherwise (for example 2
     * locked and 3 selected), continue is on and the counter shows 3. The isEnabled guard only
     * flips the buttons and visibility when they are currently off.
     */
    final void updateSelectionState() {
        if (lockedPhotos == null || lockedPhotos.size() == 0) {
            if(selectedPhotos !=null && selectedPhotos.size() > 0) {

                if (!continueView.isEnabled()) {
                    continueView.setEnabled(true);
                    previewView.setEnabled(true);
                    selectedNumberView.setVisibility(View.VISIBLE);
                }
                selectedNumberView.setText(String.valueOf(selectedPhotos.size()));
            }else{
                continueView.setEnabled(false);
                previewView.setEnabled(false);
                selectedNumberView.setVisibility(View.GONE);
            }
        } else if (lockedPhotos.size() == selectedPhotos.size() && selectedPhotos.size() != 0) {
            continueView.setEnabled(false);
            previewView.setEnabled(true);
            selectedNumberView.setVisibility(View.VISIBLE);
            selectedNumberView.setText(String.valueOf(selectedPhotos.size()));
        } else {
            if (!continueView.isEnabled()) {
                continueView.setEnabled(true);
                previewView.setEnabled(true);
                selectedNumberView.setVisibility(View.VISIBLE);
            }
            selectedNumberView.setText(String.valueOf(selectedPhotos.size()));
        }
    }

    /**
     * The media scan broadcast makes the new file visible to the system gallery. The timestamp
     * marks it as taken now. The photo is picked, within the cap of nine.
     */
    public void addCapturedPhoto(File file) {
        if (file != null) {
            Uri path = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path));

            AlbumPhotoEntity photo = new AlbumPhotoEntity(file.getAbsolutePath(), file.getName(),
                    System.currentTimeMillis());
            // The new photo is picked like a tapped one, so it joins selectedPhotos and the grid redraws.
            photoAdapter.addPhoto(photo, false);
            togglePhoto(photo);
        }
    }

    /**
     * This is a linear search by path. If the loop ends at the list size, the photo is not
     * selected yet.
     */
    final void togglePhoto(AlbumPhotoEntity photo) {
        if (photo != null) {
            int i = 0;
            while (i < selectedPhotos.size()) {
                if (selectedPhotos.get(i).getImageSrcPath().equals(photo.getPath())) {
                    break;
                }
                i++;
            }

            if (i == selectedPhotos.size()) {
                // At nine entries a new pick is refused with a toast, and the method returns
                // before the adapter is touched, so the grid stays unchanged.
                if (MAX_SELECT_COUNT == selectedPhotos.size()) {
                    ToastUtils.showToast(R.string.toast_error_extends_limit);
                    return;
                }
                // A new entry carries only the source path; edit data is filled in later by other
                // screens.
                ImageEditResultInfo imageEditResultInfo = new ImageEditResultInfo();
                imageEditResultInfo.setImageSrcPath(photo.getPath());
                selectedPhotos.add(imageEditResultInfo);

                onPhotoSelected(photo.getPath());
            } else {
                selectedPhotos.remove(i);
                onPhotoDeselected(photo.getPath());
            }

            // The adapter is toggled after the list changes, so its checkmark matches
            // selectedPhotos.
            photoAdapter.toggleSelection(photo);
        }
    }

    /**
     * This returns a single path under SELECT_RESULT_KEY and closes the picker.
     */
    public void returnResult(String path) {
        Intent data = new Intent();
        data.putExtra(SELECT_RESULT_KEY, path);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onPhotoSelected(String path) {
        updateSelectionState();
    }

    public void onPhotoDeselected(String path) {
        updateSelectionState();
    }

    /**
     * The selection and its size are stored in the shared draft manager before the crop screen
     * starts.
     */
    final void goToCrop(){
        FeedDraftManager.getInstance().setImageEditResults(selectedPhotos);
        FeedDraftManager.getInstance().setImageCount(selectedPhotos.size());
        CropFeedImageActivity.start(this);
    }
}
