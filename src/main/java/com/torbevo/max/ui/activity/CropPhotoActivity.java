/*
 * Walks the user through cropping a list of image files one at a time and returns the saved crops
 * to the caller. Each image is shown in an ImageCropView. On continue, the on-screen crop
 * rectangle is mapped back to source-pixel coordinates, and that region is decoded from the file
 * and padded to a square if needed. The result is then compressed to a new file on a pool thread.
 * currentIndex, saving and savedPaths carry progress between these steps: a main-thread post after
 * each save either advances to the next image or returns all saved paths under "output", while
 * failures set a RESULT_ERROR result carrying the throwable and finish.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.ImageCropView;
import com.torbevo.max.utils.BitmapUtils;
import com.torbevo.max.utils.ImageFileUtils;
import com.torbevo.max.utils.IoUtils;
import com.torbevo.max.utils.RotatableRegionDecoder;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ThreadPoolManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片裁切Activity
 */
public class CropPhotoActivity extends BaseActivity {

    /**
     * Request code used by start(); callers match it in onActivityResult to read the "output" path
     * list.
     */
    public static final int REQUEST_CODE_CROP = 1030;
    /**
     * Custom result code set by setErrorResult, alongside the throwable under EXTRA_ERROR.
     */
    public static final int RESULT_ERROR = 500;
    public static final String EXTRA_IMAGES = "images_for_crop";
    public static final String EXTRA_ERROR = "error";
    public static final String TAG = "CropPhotoActivity";
    private static final float MAX_ZOOM = 2f;
    private static final int JPEG_QUALITY = 80;
    private ImageView backButton;
    private TextView progressText;
    TextView continueButton;
    private ProgressBar progressBar;
    private View cropBackground;
    ImageCropView cropView;
    int outputWidth;
    int outputHeight;
    Bitmap currentBitmap;
    /**
     * Passed as inSampleSize when the crop region is decoded.
     */
    int sampleSize;
    /**
     * Rotation in degrees of the source; 90 or 270 swaps width and height when the crop is mapped
     * to source pixels.
     */
    int rotation;
    Uri imageUri;
    /**
     * Created on the main thread with the activity, so runnables posted from the pool thread in
     * saveCroppedImage run on the UI thread.
     */
    private final Handler handler = new Handler();
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Absolute paths of the written crops, in image order, returned as the "output" extra.
     */
    private ArrayList<String> savedPaths = new ArrayList<>();
    private File outputFile;
    /**
     * Set on the first out-of-memory error and never cleared here, so one retry is allowed for the
     * whole activity, not one per image.
     */
    private boolean decodeRetried = false;
    /**
     * True from a continue tap until the next image is shown; onContinue ignores taps while it is
     * set.
     */
    boolean saving;
    /**
     * Starts at -1 because showCurrentImage increments before reading, so the first call shows
     * index 0.
     */
    int currentIndex = -1;
    private int selectMode;
    private String cropTitle;

    /**
     * 启动
     *
     * @param selectMode 选择的模式 0 单选 1 多选
     */
    public static void start(Activity activity, ArrayList<String> files, int selectMode) {
        // Mode 0 shows a single select button and hides the counter; any other value steps through
        // the list with next and finish buttons.
        Intent intent = new Intent(activity, CropPhotoActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, files);
        intent.putExtra("selectMode", selectMode);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        imagePaths = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing extra defaults to multi-select mode 1.
        selectMode = getIntent().getIntExtra("selectMode", 1);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_action_back);
        progressText = (TextView) findViewById(R.id.tv_corp_progress);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        progressBar = (ProgressBar) findViewById(R.id.pb_continue);
        cropBackground = findViewById(R.id.view_bg_crop);
        cropView = (ImageCropView) findViewById(R.id.iv_image_for_crop);
        if (selectMode == 1) {
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.GONE);
        }
    }

    private void initData() {
        int parentPadding = getResources().getDimensionPixelSize(R.dimen.max_crop_horizontal_padding);
        // The crop backdrop is a square as wide as the screen minus the padding on both sides,
        // e.g. a 1080 px screen with 40 px padding gives 1000 × 1000.
        int backSize = ScreenUtils.getScreenWidth() - 2 * parentPadding;
        cropBackground.getLayoutParams().width = backSize;
        cropBackground.getLayoutParams().height = backSize;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Output size is the shorter screen side divided by 0.45, e.g. 1080 / 0.45 = 2400 px
        // square.
        outputHeight = outputWidth = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / 0.45);

        // An empty or missing list leaves the view blank, since showCurrentImage would otherwise
        // read past the end.
        if (imagePaths != null && imagePaths.size() > 0) {
            showCurrentImage();
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    final void showCurrentImage() {
        // Advances before reading; it is only reached from initData or when another image remains,
        // so get stays in range.
        currentIndex = currentIndex + 1;
        imageUri = Uri.fromFile(new File(imagePaths.get(currentIndex)));
        // The counter is 1-based, e.g. index 1 of 5 shows 2/5.
        progressText.setText((currentIndex + 1) + "/" + imagePaths.size());
        if (selectMode == 0) {
            continueButton.setText(getString(R.string.action_select));
        } else {
            if (currentIndex == imagePaths.size() - 1) {
                continueButton.setText(getString(R.string.action_finish));
            } else {
                continueButton.setText(getString(R.string.action_next_photo));
            }
        }
        progressBar.setVisibility(View.GONE);
        if (imageUri != null) {
            // Loading is deferred 200 ms through a CropImageLoadRunnable posted on the crop view.
            cropView.postDelayed(new CropImageLoadRunnable(this), 200L);
        }
    }

    final void onContinue() {
        // The saving flag drops repeated taps until the current crop is written.
        if (cropView == null || saving) return;
        Log.e("CropPhotoActivity", "click to continue");
        saving = true;
        continueButton.setEnabled(false);
        continueButton.setText(getString(R.string.text_in_saving_crop_image));
        progressBar.setVisibility(View.VISIBLE);

        Bitmap lastCroppedImage;
        RectF bitmapRect = cropView.getBitmapRect();
        RectF cropRect = cropView.getCropRect();
        try {
            // Cropping and region decoding run synchronously on the UI thread; only the JPEG write
            // moves to the pool.
            lastCroppedImage = cropImage(imageUri, bitmapRect, cropRect);
        } catch (IllegalArgumentException ex) {
            Log.e("CropPhotoActivity", "Crop region not correct", ex);
            setErrorResult(ex);
            finish();
            return;
        }
        saveAndReturn(lastCroppedImage);
    }

    private void saveAndReturn(final Bitmap bitmap) {
        // A null bitmap, from a missing file, an I/O failure or a second out-of-memory error,
        // finishes with whatever result was already set.
        if (bitmap != null) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public void run() {
                    saveCroppedImage(bitmap);
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Maps the crop rectangle from view coordinates into source pixels and decodes that region;
     * the loading dialog shown here is dismissed by decodeRegion on success or by saveCroppedImage
     * afterwards.
     */
    private Bitmap cropImage(Uri sourceUri, RectF bitmapRect, RectF cropRect) {
        showLoadingDialog(getString(R.string.text_in_saving_crop_image));
        InputStream is = null;
        Bitmap result = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options); // Just get image size

            // With a 90 or 270 degree rotation the displayed width corresponds to the source
            // height.
            int originalWidth = rotation == 90 || rotation == 270 ? options.outHeight : options.outWidth;
            // Converts view pixels to source pixels, e.g. a 3000 px wide image shown 1000 px wide
            // gives a scale of 3.
            float scale = originalWidth / bitmapRect.width();
            // Offsets are clamped at 0 when the crop starts left of or above the bitmap; with
            // scale 3 and a 100 px offset, x is 300.
            int x = (int) (scale * Math.max(cropRect.left - bitmapRect.left, 0f));
            int y = (int) (scale * Math.max(cropRect.top - bitmapRect.top, 0f));
            // The third and fourth Rect arguments are the right and bottom edges measured from the
            // bitmap origin, clamped to the bitmap size before scaling.
            int width = (int) (scale * Math.min(cropRect.right - bitmapRect.left, bitmapRect.width()));
            int height = (int) (scale * Math.min(cropRect.bottom - bitmapRect.top, bitmapRect.height()));
            Rect cropRectScaled = new Rect(x, y, width, height);
            // The bounds-only decode has consumed this stream, so it is closed and decodeRegion
            // opens a fresh one.
            IoUtils.closeQuietly(is);
            result = decodeRegion(sourceUri, cropRectScaled);
        } catch (FileNotFoundException e) {
            Log.e("CropPhotoActivity", "error handle image corp:", e);
        } finally {
            IoUtils.closeQuietly(is);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private Bitmap decodeRegion(Uri imageUri, Rect cropRect) {
        Bitmap croppedImage = null;
        // Frees the displayed image and currentBitmap before the region is allocated, to leave
        // memory for the decode.
        recycleBitmaps();
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
            // The decoder reports the rotated dimensions used in the log and in the error message.
            RotatableRegionDecoder decoder = RotatableRegionDecoder.create(inputStream, rotation);
            final int width = decoder.getRotatedWidth();
            final int height = decoder.getRotatedHeight();
            try {
                Log.i("CropPhotoActivity", "image width:" + width + ",height:" + height + ", crop rect:" + cropRect.toString());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // sampleSize shrinks the decoded region by that factor in each dimension.
                options.inSampleSize = sampleSize;
                croppedImage = decoder.decodeRegion(cropRect, options);
                // Non-square regions, such as one clipped at the bitmap edge, are padded to a
                // square with a light gray color resource.
                if (croppedImage.getWidth() != croppedImage.getHeight()) {
                    int color = android.support.v4.content.ContextCompat.getColor(this, R.color.max_c6_selected_and_thin_divider_lighter_gray);
                    croppedImage = BitmapUtils.padToSquare(color, croppedImage);
                }
            } catch (IllegalArgumentException e) {
                // Rewrapped with the rectangle and the rotated size so onContinue can report it.
                throw new IllegalArgumentException(
                        "Rectangle " + cropRect + " is outside of the image ("
                                + width + "," + height + "," + rotation + ")", e
                );
            }
            dismissLoadingDialog();
        } catch (IOException e) {
            Log.e("CropPhotoActivity", "Error cropping image: " + e.getMessage(), e);
            // An I/O failure finishes the activity and returns null.
            finish();
        } catch (OutOfMemoryError e) {
            Log.e("CropPhotoActivity", "OOM cropping image: " + e.getMessage(), e);
            // The first out-of-memory error retries once by recursion; after that the error is
            // stored as the result and null is returned.
            if (decodeRetried) {
                setErrorResult(e);
            } else {
                decodeRetried = true;
                croppedImage = decodeRegion(imageUri, cropRect);
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return croppedImage;
    }

    private void recycleBitmaps() {
        cropView.releaseImage();
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        // Requests a collection so the released bitmaps can be reclaimed before the region decode.
        System.gc();
    }

    /**
     * Runs on the ThreadPoolManager thread and writes a JPEG at quality 80 to a new crop file. The
     * posted runnable then finishes with all saved paths after the last image, or shows the next
     * one.
     */
    private void saveCroppedImage(Bitmap croppedBitmap) {
        outputFile = ImageFileUtils.createCropFile(this);

        OutputStream outputStream = null;
        try {
            outputStream = getContentResolver().openOutputStream(Uri.fromFile(outputFile));
            // If no stream is opened, nothing is compressed but the path is still recorded below.
            if (outputStream != null) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
            }
        } catch (IOException e) {
            // On failure the path is not recorded, and the activity finishes with an error result.
            setErrorResult(e);
            Log.e(TAG, "Cannot open file: " + outputFile.getPath(), e);
            finish();
            return;
        } finally {
            IoUtils.closeQuietly(outputStream);
            dismissLoadingDialog();
        }
        savedPaths.add(outputFile.getAbsolutePath());
        Log.i(TAG, "Save cropped image to:" + outputFile.getAbsolutePath());
        handler.post(new Runnable() {
            public void run() {
                if (currentIndex == imagePaths.size() - 1) {
                    finishWithResult();
                    finish();
                } else {
                    // Clearing saving and re-enabling the button lets the next image be cropped.
                    saving = false;
                    showCurrentImage();
                    continueButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        // Drops any pending post from saveCroppedImage so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false keeps the search key from opening search UI here.
        return false;
    }

    public boolean isSaving() {
        return saving;
    }

    final void finishWithResult() {
        // Callers read the saved paths under the "output" key.
        Intent resultIntent = new Intent().putStringArrayListExtra("output", savedPaths);
        setResult(RESULT_OK, resultIntent);
    }

    private void setErrorResult(Throwable ex) {
        // The throwable travels as a Serializable extra under EXTRA_ERROR with result code 500.
        setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, ex));
    }

}
