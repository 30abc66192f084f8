/*
 * Lets the user crop one local image, passed in by file path, and saves the selection as a square
 * JPEG whose path goes back to the caller. onCreate reads the path, and initViews sizes the target
 * from the screen and posts CropAvatarImageLoader. The confirm listener leads to saveCrop, which
 * maps the crop rectangle from view coordinates to image pixels. It then decodes only that region,
 * using the rotation and sampleSize fields, pads it to a square and hands it to
 * CropAvatarBitmapSetter on the thread pool. writeBitmapToFile compresses a bitmap to a new file
 * and records croppedPath, which finishWithResult puts into the RESULT_OK intent.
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
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.ImageCropView;
import com.torbevo.max.ui.widget.TipView;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.CameraFileUtils;
import com.torbevo.max.utils.IoUtils;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.RotatableRegionDecoder;
import com.torbevo.max.utils.ThreadPoolManager;
import com.torbevo.max.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropAvatarActivity extends BaseActivity {

    public static final String TAG = "CropAvatarActivity";

    /**
     * Request code that start passes to startActivityForResult, so the caller can match it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CROP = 1030;

    /**
     * Custom result code set by reportError, with the Throwable stored under EXTRA_ERROR in the
     * result intent.
     */
    public static final int RESULT_ERROR = 500;

    public static final String EXTRA_IMAGES_FOR_CROP = "images_for_crop";
    public static final String EXTRA_ERROR = "error";

    /**
     * Compression quality on the 0–100 JPEG scale, used by writeBitmapToFile.
     */
    private static final int JPEG_QUALITY = 80;
    private static final float SCALE_THRESHOLD = 10f;
    private static final float EPSILON = 0.999999f;
    private final Handler handler = new Handler();
    private String imagePath;
    private ImageView backButton;
    private TextView progressText;
    TextView continueButton;
    private ProgressBar progressBar;
    ImageCropView cropView;

    // 待裁剪图片的URI
    Uri sourceUri;
    // 目标宽高
    int targetWidth;
    int targetHeight;
    // 图片旋转角度与采样率
    int rotation;
    int sampleSize;
    // 原始图片
    Bitmap sourceBitmap;

    //是否正在裁剪的标志
    boolean cropping;

    private File outputFile;
    private String croppedPath;
    /**
     * Set on the first OutOfMemoryError in decodeRegion and never cleared, so each activity
     * instance retries a failed decode at most once.
     */
    private boolean oomRetried = false;


    /**
     * The image path travels as a plain string extra under EXTRA_IMAGES_FOR_CROP, and onCreate
     * reads it back with getStringExtra.
     */
    public static void start(Activity activity, String imageUri) {
        Intent intent = new Intent(activity, CropAvatarActivity.class);
        intent.putExtra(EXTRA_IMAGES_FOR_CROP, imageUri);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_crop);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGES_FOR_CROP);
        initViews();
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_action_back);
        progressText = (TextView) findViewById(R.id.tv_corp_progress);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        progressBar = (ProgressBar) findViewById(R.id.pb_continue);
        cropView = (ImageCropView) findViewById(R.id.iv_image_for_crop);

        progressText.setVisibility(View.GONE);
        showCropTipIfNeeded();

        //根据屏幕短边计算目标尺寸
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Both sides get the screen's short edge divided by 0.45, so a 1080 x 1920 screen gives
        // 1080 / 0.45 = 2400 for width and height alike.
        targetWidth = targetHeight =
                (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / 0.45);

        // Without a path no image is loaded, but both click listeners are still attached.
        if (imagePath != null) {
            loadSourceImage();
        }

        continueButton.setOnClickListener(new CropAvatarConfirmClickListener(this));
        backButton.setOnClickListener(new CropAvatarActionClickListener(this));
    }

    /**
     * The flag is written before the tip is shown, so the tip appears once per install.
     * CropFeedImageActivity uses the same preference key, so showing it on either screen
     * suppresses it on both.
     */
    private void showCropTipIfNeeded() {
        boolean showed = PreferenceHelper.getInstance(this).getBoolean("sp_key_crop_tip_showed", false);
        if (!showed) {
            PreferenceHelper.getInstance(this).putBoolean("sp_key_crop_tip_showed", true);
            showCropTip();
        }
    }

    private void showCropTip() {
        TipView tipView = new TipView.Builder(this)
                .setLayoutRes(R.layout.tip_crop_image)
                .setCloseListener(R.id.ib_confirm, new CropAvatarTipViewListener(this))
                .build();
        tipView.show();
    }


    /**
     * 加载原始图片
     */
    private void loadSourceImage() {
        sourceUri = Uri.fromFile(new File(imagePath));
        continueButton.setText(getString(R.string.action_select));
        progressBar.setVisibility(View.GONE);
        if (sourceUri != null) {
            // CropAvatarImageLoader runs on the UI thread 200 ms later through the crop view's
            // message queue.
            cropView.postDelayed(new CropAvatarImageLoader(this), 200L);
        }
    }

    /**
     * 执行裁剪任务
     */
    final void saveCrop() {
        // Setting cropping and disabling the button stop a second tap from starting a parallel
        // crop; initGestureDetector reports the same flag.
        if (cropView != null && !cropping) {
            Log.e(TAG, "click to continue");
            cropping = true;
            continueButton.setEnabled(false);

            continueButton.setText(getString(R.string.dialog_saving_crop_image));
            progressBar.setVisibility(View.VISIBLE);

            // Both rectangles are in view coordinates: the first is where the scaled image sits
            // and the second is the user's selection.
            RectF source = cropView.getBitmapRect();
            RectF result = cropView.getCropRect();

            //执行裁剪任务
            Bitmap cropped = null;
            try {
                cropped = cropBitmap(sourceUri, source, result);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Crop region not correct", e);
                reportError(e);
                finish();
                return;
            }
            onCropped(cropped);
        }
    }

    private void onCropped(final Bitmap croppedBitmap) {
        // A null bitmap means cropBitmap or decodeRegion already failed and logged, so the
        // activity closes instead of saving.
        if (croppedBitmap != null) {
            ThreadPoolManager.getInstance().execute(new CropAvatarBitmapSetter(this, croppedBitmap));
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
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, option);

            //图片缩放因子：原图宽度与显示区域宽度之比
            float scale =
                    (rotation == 90 || rotation == 270) ? option.outHeight / source.width()
                            : option.outWidth / source.width();
            // For 90 or 270 degrees the stored height lies along the displayed width, so outHeight
            // is used. For example, a 4000-pixel-wide image shown 1000 wide gives scale 4, and a
            // selection starting 100 to the right of the image edge maps to left = 400. Offsets
            // are clamped to 0 and to the displayed size before scaling.
            Rect region = new Rect((int) (Math.max(result.left - source.left, 0) * scale),
                    (int) (Math.max(result.top - source.top, 0) * scale),
                    (int) (Math.min(result.right - source.left, source.width()) * scale),
                    (int) (Math.min(result.bottom - source.top, source.height()) * scale));

            // The bounds pass has consumed this stream, so decodeRegion opens its own stream on
            // the same URI.
            IoUtils.closeQuietly(is);

            cropped = decodeRegion(sourceUri, region);
        } catch (FileNotFoundException e) {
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
        // The preview bitmap is released before the region decode to leave memory for it. From
        // here on the crop view no longer shows the image.
        releaseBitmap();

        InputStream is = null;
        Bitmap cropped = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);

            // The decoder reports width and height after applying rotation, and the region is read
            // in those rotated coordinates.
            RotatableRegionDecoder decoder = RotatableRegionDecoder.create(is, rotation);
            int imageWidth = decoder.getRotatedWidth();
            int imageHeight = decoder.getRotatedHeight();

            try {
                Log.i(TAG, "image width:" + imageWidth + ",height:" + imageHeight + ", crop rect:"
                        + region.toString());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 2 turns a 1200 x 1200 region into a 600 x 600 bitmap; values
                // of 1 or less decode at full size.
                options.inSampleSize = sampleSize;
                cropped = decoder.decodeRegion(region, options);

                //裁剪图，有可能不是正方形，如果不是则排成正方形（padding）
                if (cropped.getHeight() != cropped.getWidth()) {
                    // The fill colour of the padding comes from resources, so a 600 x 500 crop
                    // becomes a 600 x 600 square with bands added by BitmapUtils.
                    cropped = BitmapUtils.padToSquare(ContextCompat.getColor(this, R.color.max_c6_selected_and_thin_divider_lighter_gray), cropped);
                }
            } catch (IllegalArgumentException e) {
                // The rethrown exception carries the region, rotated size and rotation. It passes
                // through cropBitmap, which only catches FileNotFoundException, and reaches
                // saveCrop.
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
        // System.gc only asks the runtime to collect; it does not guarantee the memory is freed.
        System.gc();
    }

    final void writeBitmapToFile(Bitmap bitmap) {
        // Each call creates a new image file through CameraFileUtils.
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
            // This finally block runs before the early return as well, so the stream is closed and
            // the loading dialog dismissed on both paths.
            IoUtils.closeQuietly(outputStream);
            dismissLoadingDialog();
        }
        // The path is recorded after the finally block, on the success path only.
        croppedPath = outputFile.getAbsolutePath();
        Log.i(TAG, "Save cropped image to:" + outputFile.getAbsolutePath());
        // Recycling is posted to the main-thread handler. onDestroy clears that handler, so a
        // recycle still pending at destroy time is dropped.
        handler.post(new CropAvatarRecycleTask(this, bitmap));
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through a dialog instead of finishing at once.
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
                    .setButtonClickListener(new CropAvatarDialogCloser(this))
                    .build().show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        // Removes every pending post, including a queued CropAvatarRecycleTask.
        handler.removeCallbacksAndMessages(null);
    }

    //屏蔽手机Search按钮
    @Override
    public boolean onSearchRequested() {
        return false;
    }


    /**
     * Returns true once saveCrop has started, since it just returns the cropping flag.
     */
    public boolean initGestureDetector() {
        return cropping;
    }

    /**
     * Only sets the result; the caller receives it once the activity finishes.
     */
    final void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, croppedPath));
    }

    private void reportError(Throwable t) {
        // The Throwable is stored as a Serializable extra.
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, t));
    }


}
