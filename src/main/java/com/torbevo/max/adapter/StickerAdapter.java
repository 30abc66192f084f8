/*
 * Adapter for a sticker picker grid that shows each sticker from the app's assets through Picasso
 * and, on tap, opens the same asset through AssetManager to decode a full bitmap for the listener.
 * Both reads build their path as STICKER_DIR plus the entry's file name, so they point at one
 * file. The listener is the shared state: the click handler in getView checks it before calling
 * addSticker, which then uses it without a check.
 */
package com.torbevo.max.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbevo.max.R;
import com.torbevo.max.model.ImageStickerLocalFileInfo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Grid of the bundled stickers. The files sit in the assets folder "sticker", beside the settings
 * that list them; a tap decodes the sticker and hands it to the listener.
 */
public class StickerAdapter extends BaseAdapter {

    /**
     * Ends in a slash so a file name can be appended directly, both in the asset URL and in
     * AssetManager.open.
     */
    private static final String STICKER_DIR = "sticker/";

    private Context context;
    private List<ImageStickerLocalFileInfo> stickers;
    /**
     * Read at tap time; while it is null, taps are ignored.
     */
    OnStickerClickListener listener;

    public StickerAdapter(Context context, List<ImageStickerLocalFileInfo> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stickers != null ? stickers.size() : 0;
    }

    @Override
    public ImageStickerLocalFileInfo getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is taken to be the ImageView this adapter inflated.
        if (convertView == null) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.gv_item_sticker, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }
        final ImageStickerLocalFileInfo sticker = getItem(position);
        Picasso.with(context)
                .load("file:///android_asset/" + STICKER_DIR + sticker.getFileName())
                .into(imageView);
        // A new listener is set on each bind so a recycled view acts on the sticker it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    addSticker(sticker);
                }
            }
        });
        return imageView;
    }

    /**
     * Decodes the sticker at full size. A file that cannot be read or decoded is reported through
     * onFail.
     */
    void addSticker(ImageStickerLocalFileInfo sticker) {
        // Null until open succeeds, so the finally block closes only a stream that was opened.
        InputStream in = null;
        try {
            in = context.getAssets().open(STICKER_DIR + sticker.getFileName());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null rather than throwing when the bytes are not an image.
            if (bitmap != null) {
                listener.onAddSticker(sticker, bitmap);
            } else {
                listener.onFail(context.getString(R.string.error_load_sticker_fail));
            }
        } catch (IOException e) {
            listener.onFail(context.getString(R.string.error_load_sticker_fail));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface OnStickerClickListener {
        void onAddSticker(ImageStickerLocalFileInfo local, Bitmap sticker);

        void onFail(String message);
    }
}
