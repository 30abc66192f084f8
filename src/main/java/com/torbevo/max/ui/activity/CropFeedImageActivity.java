/*
 * Walks the user through cropping each image of the current feed draft in turn, saving each
 * selection as a JPEG that is padded to 4:3 when needed. The list of ImageEditResultInfo and the
 * current index come from FeedDraftManager on first launch, or from the saved state after
 * recreation. showCurrentImage advances the index before loading each source. saveCrop converts
 * the crop rectangle to image pixels, decodes that region using the rotation and sampleSize
 * fields, and passes the bitmap to CropFeedImageBitmapSetter on the thread pool. writeBitmapToFile
 * stores the saved path on the current entry, and finishWithResult writes the list back to
 * FeedDraftManager and sets RESULT_OK.
 */
package com.torbevo.max.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageEditResultInfo;
import com.torbevo.max.service.FeedDraftManager;
import com.torbevo.max.ui.widget.ImageCropView;
import com.torbevo.max.ui.widget.TipView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.CameraFileUtils;
import com.torbevo.max.utils.IoUtils;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.RotatableRegionDecoder;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ThreadPoolManager;
import com.torbevo.max.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropFeedImageActivity extends BaseActivity {
    public static final String TAG = "CropFeedImageActivity";

    /**
     * Has the same value, 1030, as CropAvatarActivity.REQUEST_CODE_CROP.
     */
    public static final int REQUEST_CODE_CROP = 1030;

    /**
     * Set by reportError together with the Throwable under EXTRA_ERROR.
     */
    public static final int RESULT_ERROR = 500;

    public static final String EXTRA_ERROR = "error";

    private static final int JPEG_QUALITY = 80;
    private static final float SCALE_THRESHOLD = 10f;

    private static final float ASPECT_RATIO = 1f;

    private final Handler handler = new Handler();
    private ImageView backButton;
    private TextView progressText;
    TextView continueButton;
    private ProgressBar progressBar;
    ImageCropView cropView;

    // 待裁剪图片的URI
    Uri sourceUri;
    // 屏幕的宽和高
    int targetWidth;
    int targetHeight;
    // 图片旋转角度与采样率
    int rotation;
    int sampleSize;
    // 原始图片
    Bitmap sourceBitmap;

    //是否正在裁剪的标志
    boolean cropping;

    /**
     * One entry per draft image. writeBitmapToFile sets the cropped path on the entry at
     * currentIndex, and finishWithResult hands the whole list back to FeedDraftManager.
     */
    List<ImageEditResultInfo> editResults = new ArrayList<>();
    /**
     * Holds the index of the image being shown. It starts at -1 so the first showCurrentImage
     * call, which increments before use, lands on 0.
     */
    int currentIndex = -1;
    private File outputFile;
    /**
     * Never reset, so across all images of one draft only the first OutOfMemoryError is retried.
     */
    private boolean oomRetried = false;
    private final static String EXTRA_IMAGE_EDIT_INFO_LIST = "extra_image_edit_info_list";
    private final static String EXTRA_CURRENT = "extra_current";


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CropFeedImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw cast holds because editResults is an ArrayList both from its initializer and
        // from getParcelableArrayList.
        outState.putParcelableArrayList(EXTRA_IMAGE_EDIT_INFO_LIST, (ArrayList) editResults);
        // One less is saved because showCurrentImage increments first: an activity showing index 2
        // saves 1, and after recreation initViews shows index 2 again.
        outState.putInt(EXTRA_CURRENT, currentIndex - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_image_crop);
        if (savedInstanceState != null) {
            // The restored list replaces the initial one. It can come back null, which initViews
            // checks before showing an image.
            editResults = savedInstanceState.getParcelableArrayList(EXTRA_IMAGE_EDIT_INFO_LIST);
            currentIndex = savedInstanceState.getInt(EXTRA_CURRENT);
        } else {
            List<ImageEditResultInfo> results = FeedDraftManager.getInstance().getImageEditResults();
            editResults.addAll(results);
            // Starting at the upload count minus one makes the first showCurrentImage call land on
            // the first image not yet counted as uploaded: an upload count of 0 shows index 0, and
            // a count of 2 shows index 2.
            currentIndex = FeedDraftManager.getInstance().getUploadCount() - 1;
        }
        initViews();
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_action_back);
        progressText = (TextView) findViewById(R.id.tv_corp_progress);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        progressBar = (ProgressBar) findViewById(R.id.pb_continue);
        cropView = (ImageCropView) findViewById(R.id.iv_image_for_crop);

        progressText.setVisibility(View.VISIBLE);
        showCropTipIfNeeded();

        getResources().getDisplayMetrics();
        targetWidth = ScreenUtils.getScreenWidth();
        // The status bar is subtracted from the height, so a 1080 x 1920 screen with a 72-pixel
        // bar gives 1080 x 1848.
        targetHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(this);

        // An empty or null list leaves the screen without an image but still wires the buttons.
        if (editResults != null && editResults.size() > 0) {
            showCurrentImage();
        }

        continueButton.setOnClickListener(new CropFeedImageSaveListener(this));
        backButton.setOnClickListener(new CropFeedImageCancelListener(this));
    }

    private void showCropTipIfNeeded() {
        // This is the same preference key as in CropAvatarActivity, so the tip appears once for
        // both screens together.
        boolean showed = PreferenceHelper.getInstance(this).getBoolean("sp_key_crop_tip_showed", false);
        if (!showed) {
            PreferenceHelper.getInstance(this).putBoolean("sp_key_crop_tip_showed", true);
            showCropTip();
        }
    }

    private void showCropTip() {
        TipView tipView = new TipView.Builder(this)
                .setLayoutRes(R.layout.tip_crop_image)
                .setCloseListener(R.id.ib_confirm, new CropFeedImageTipListener(this))
                .build();
        tipView.show();
    }


    /**
     * 加载原始图片
     */
    final void showCurrentImage() {
        // There is no bounds check, so callers may only invoke this while currentIndex is below
        // editResults.size() - 1. Calling it after the last image makes get throw
        // IndexOutOfBoundsException.
        currentIndex += 1;
        sourceUri = Uri.fromFile(new File(editResults.get(currentIndex).getImageSrcPath()));
        // The integer addition happens before string concatenation, so index 2 of 5 images shows
        // "3/5".
        progressText.setText(currentIndex + 1 + "/" + editResults.size());
        // On the last image the button reads finish; on every earlier image it offers the next
        // photo.
        if (currentIndex == editResults.size() - 1) {
            continueButton.setText(getString(R.string.action_finish));
        } else {
            continueButton.setText(getString(R.string.action_next_photo));
        }
        progressBar.setVisibility(View.GONE);
        if (sourceUri != null) {
            // CropFeedImageLoader runs on the UI thread 200 ms later through the crop view's
            // message queue.
            cropView.postDelayed(new CropFeedImageLoader(this), 200L);
        }
    }


    /**
     * 执行裁剪任务
     */
    final void saveCrop() {
        // Setting cropping and disabling the button stop repeated taps from starting a second crop
        // while one is running.
        if (cropView != null && !cropping) {
            Log.e(TAG, "click to continue");
            cropping = true;
            continueButton.setEnabled(false);

            continueButton.setText(getString(R.string.dialog_saving_crop_image));
            progressBar.setVisibility(View.VISIBLE);

            // Both rectangles are in view coordinates: the image's displayed bounds and the user's
            // selection.
            RectF source = cropView.getBitmapRect();
            RectF result = cropView.getCropRect();

            //执行裁剪任务
            Bitmap cropped = null;
            try {
                cropped = cropBitmap(sourceUri, source, result);
            } catch (IllegalArgumentException e) {
                // Raised by decodeRegion when the region is outside the image; the whole activity
                // ends with RESULT_ERROR, not just the current image.
                Log.e(TAG, "Crop region not correct", e);
                reportError(e);
                finish();
                return;
            }

            onCropped(cropped);
        }
    }

    private void onCropped(final Bitmap croppedBitmap) {
        // A null bitmap ends the activity, so any remaining images of the draft are not shown.
        if (croppedBitmap != null) {
            ThreadPoolManager.getInstance().execute(new CropFeedImageBitmapSetter(this, croppedBitmap));
        } else {
            finish();
        }
    }

    private Bitmap cropBitmap(Uri sourceUri, RectF source, RectF result) {
        Bitmap cropped = null;
        showLoadingDialog(getString(R.string.dialog_saving_crop_image));

        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);

            BitmapFactory.Options option = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled here; no pixel memory is allocated.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, option);

            // For 90 or 270 degrees the sides swap: a stored 4000 x 3000 image becomes imageWidth
            // 3000 and imageHeight 4000.
            int imageWidth = (rotation == 90 || rotation == 270) ? option.outHeight : option.outWidth;
            int imageHeight = (rotation == 90 || rotation == 270) ? option.outWidth : option.outHeight;

            //图片缩放因子：原图宽度与显示区域宽度之比
            float scale = imageWidth / source.width();
            // Unlike the avatar screen, clamping happens after scaling and against the real image
            // size. With scale 4, a selection whose right edge is 800 past the image's left edge
            // gives 3200, which is cut to imageWidth 3000.
            Rect region = new Rect((int) Math.max((result.left - source.left) * scale, 0),
                    (int) Math.max((result.top - source.top) * scale, 0),
                    (int) Math.min((result.right - source.left) * scale, imageWidth),
                    (int) Math.min((result.bottom - source.top) * scale, imageHeight));

            // Closed early because the bounds pass consumed it; decodeRegion opens a fresh stream
            // on the same URI.
            IoUtils.closeQuietly(is);

            cropped = decodeRegion(sourceUri, region);
        } catch (FileNotFoundException e) {
            // Returning null here makes onCropped finish the activity.
            Log.e(TAG, "error handle image corp:", e);
        } finally {
            IoUtils.closeQuietly(is);
        }
        return cropped;
    }


    /**
     * 使用区域解码裁切出图片
     *
     * @param sourceUri 源图片的URI
     * @param region    图片的一部分
     * @return 图片区域解码
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private Bitmap decodeRegion(Uri sourceUri, Rect region) {
        // Frees the preview bitmap and resets the crop view before the full-resolution region
        // decode.
        releaseBitmap();

        InputStream is = null;
        Bitmap cropped = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);

            RotatableRegionDecoder decoder = RotatableRegionDecoder.create(is, rotation);
            int imageWidth = decoder.getRotatedWidth();
            int imageHeight = decoder.getRotatedHeight();

            try {
                Log.i(TAG, "image width:" + imageWidth + ",height:" + imageHeight + ", crop rect:"
                        + region.toString());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize N divides each side by N, so 2 turns a 1600 x 1200 region into 800
                // x 600.
                options.inSampleSize = sampleSize;
                cropped = decoder.decodeRegion(region, options);

                //裁剪图，有可能不是4:3 ，如果不是则排成4:3
                float ratio = 4 / 3f;
                // This is an exact float comparison of height over width. A 600-wide, 700-high
                // crop gives about 1.167, which is not 4/3, so it is padded.
                if ((float) cropped.getHeight() / cropped.getWidth() != ratio) {
                    cropped = BitmapUtils.padTo4By3(ContextCompat.getColor(this, R.color.max_c6_selected_and_thin_divider_lighter_gray), cropped);
                }
            } catch (IllegalArgumentException e) {
                // The exception is rethrown with the region, rotated size and rotation. cropBitmap
                // does not catch it, so it reaches saveCrop.
                throw new IllegalArgumentException("Rectangle "
                        + region
                        + " is outside of the image ("
                        + imageWidth
                        + ","
                        + imageHeight
                        + "," + rotation + ")", e);
            }
            dismissLoadingDialog();
        } catch (IOException e) {
            Log.e(TAG, "Error cropping image: " + e.getMessage(), e);
            finish();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OOM cropping image: " + e.getMessage(), e);
            if (oomRetried) {
                ToastUtils.showToast(R.string.toast_error_image_processing_failed_caused_by_oom);
                reportError(e);
            } else {
                oomRetried = true;
                cropped = decodeRegion(sourceUri, region);
            }
        } finally {
            IoUtils.closeQuietly(is);
        }
        return cropped;
    }


    private void releaseBitmap() {
        cropView.reset();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        System.gc();
    }

    final void writeBitmapToFile(Bitmap bitmap) {
        // Each image gets a new file from CameraFileUtils, so earlier crops are not overwritten.
        outputFile = CameraFileUtils.createImageFile(this);
        OutputStream outputStream = null;
        try {
            outputStream = getContentResolver().openOutputStream(Uri.fromFile(outputFile));
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
            }
        } catch (IOException e) {
            reportError(e);
            Log.e(TAG, "Cannot open file: " + outputFile.getPath(), e);
            finish();
            return;
        } finally {
            // This finally block also runs on the IOException path before its return, closing the
            // stream and dismissing the dialog.
            IoUtils.closeQuietly(outputStream);
            dismissLoadingDialog();
        }

        // The path is stored in the entry at currentIndex, so each image keeps its own crop. It is
        // not set when the IOException path was taken.
        editResults.get(currentIndex).setImageCroppedPath(outputFile.getAbsolutePath());

        Log.i(TAG, "Save cropped image to:" + outputFile.getAbsolutePath());
        // Recycling is posted to the main handler. onDestroy removes all its callbacks, so a
        // pending recycle may not run.
        handler.post(new CropFeedImageRecycleTask(this, bitmap));
    }


    @Override
    public void onBackPressed() {
        // Back opens the give-up confirmation dialog instead of finishing directly.
        confirmGiveUp();
    }

    /**
     * 关闭确认
     */
    final void confirmGiveUp() {
        if (!isFinishing()) {
            new MaxDialog.Builder(this)
                    .setMessage(R.string.dialog_give_up_photo_crop)
                    .setPositiveButton(R.string.action_confirm)
                    .setNegativeButton(R.string.action_cancel)
                    .setButtonClickListener(new CropFeedImageDialogCloser(this))
                    .build().show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        // Drops pending posts such as a queued CropFeedImageRecycleTask.
        handler.removeCallbacksAndMessages(null);
    }

    //屏蔽手机Search按钮
    @Override
    public boolean onSearchRequested() {
        return false;
    }


    /**
     * Returns the cropping flag, which is true once saveCrop has begun.
     */
    public boolean initGestureDetector() {
        return cropping;
    }

    final void finishWithResult() {
        // Writes back the whole list, including any entries that have no cropped path set.
        FeedDraftManager.getInstance().setImageEditResults(editResults);
        FeedDraftManager.getInstance().setImageAndUploadCount(editResults.size());
        // No intent data is attached, because callers read the results from FeedDraftManager;
        // finishing still has to happen elsewhere.
        setResult(Activity.RESULT_OK);
    }

    private void reportError(Throwable t) {
        // The Throwable goes into the result intent as a Serializable extra under EXTRA_ERROR.
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, t));
    }


}
