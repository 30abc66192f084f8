/*
 * Shows one feed picture in a frame whose height is set from its width, either square or 4:3
 * portrait depending on feedImageType. setFeedImage loads the cover with Picasso, from a local
 * file with the upload layer and spinner shown, or as a remote thumbnail with both hidden, and
 * then calls addTags. When showTag is set, addTags turns each tag entity into an ImageTagView
 * inside the image container and keeps it in tagViews, so clearTags, hideTags and showTags can
 * reach it later. Tags pile up across calls, so a reused view needs clearTags before the next
 * setFeedImage, and setShowTag and setFeedImageType must come before it to take effect.
 */
package com.torbevo.max.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedImageTagEntity;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageEntity;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.widget.imagetag.ImageTagView;
import com.torbevo.max.utils.ImageUrlUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedImageLayout extends FrameLayout {
    private static final String TAG = "FeedImageLayout";
    /**
     * Values for feedImageType: TYPE_SQUARE makes the view as tall as it is wide, and any other
     * value makes it 4/3 as tall.
     */
    public static final int TYPE_SQUARE = 0;
    public static final int TYPE_RECTANGLE = 1;
    private int feedImageType = TYPE_RECTANGLE;
    private int feedImageIndex = 0;
    private boolean showTag = false;

    /**
     * Tags added by addTags, in the order added; this list is the only record used to remove, hide
     * or show them again, so it must match what sits in imageContainer.
     */
    private List<ImageTagView> tagViews = new ArrayList<ImageTagView>();

    public FeedImageLayout(Context context) {
        this(context, null);
    }

    public FeedImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView coverImage, coverLayer;
    private ProgressBar uploadProgress;
    private TextView imageCountText;
    private RelativeLayout imageContainer;
    private ImageView grayLayer;

    OnImageTagClickListener listener;

    public interface OnImageTagClickListener {
        void onImageTagClick(long productId);
    }

    public void setOnImageTagClickListener(OnImageTagClickListener listener) {
        this.listener = listener;
    }

    public FeedImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so its children can be looked up before addView puts the
        // whole tree into this frame.
        View itemView = inflater.inflate(R.layout.widget_feed_image, this, false);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_feed_cover);
        coverLayer = (ImageView) itemView.findViewById(R.id.iv_cover_layer);
        uploadProgress = (ProgressBar) itemView.findViewById(R.id.pb_uploading);
        imageCountText = (TextView) itemView.findViewById(R.id.tv_feed_img_count);
        imageContainer = (RelativeLayout) itemView.findViewById(R.id.layout_feed_image_container);
        grayLayer = (ImageView) itemView.findViewById(R.id.iv_gray_layer);
        addView(itemView);
        setupViews();
    }

    public int getFeedImageType() {
        return feedImageType;
    }

    public void setFeedImageType(int feedImageType) {
        this.feedImageType = feedImageType;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored and the height is forced from the width: a width of
        // 1080 gives 1080 for TYPE_SQUARE and 1080 * 4 / 3 = 1440 otherwise.
        if (feedImageType == TYPE_SQUARE) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
            );
        } else {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(widthMeasureSpec) * 4 / 3, MeasureSpec.EXACTLY)
            );
        }
    }

    /**
     * 删除所有的图片Tag
     */
    public void clearTags() {
        // Each tag is removed from the container before the list is cleared; clearing first would
        // leave the views on screen with nothing pointing at them.
        for (int i = 0; i < tagViews.size(); i++) {
            imageContainer.removeView(tagViews.get(i));
        }
        tagViews.clear();
    }

    private void setupViews() {

    }

    public void setImageCount(int imageCount) {
        imageCountText.setText(String.valueOf(imageCount));
    }

    public void setFeedImage(Context context, ImageEntity imageEntity) {
        setFeedImage(context, imageEntity, false);
    }

    /**
     * isLocal picks the source. When it is true, getImageUrl is treated as a file path and the
     * upload layer and progress are shown. When it is false, ImageUrlUtils gives a thumbnail URL
     * and both are hidden. Tags are added afterwards in either case.
     */
    public void setFeedImage(Context context, ImageEntity imageEntity, boolean isLocal) {
        if (isLocal) {
            Picasso.with(context)
                    .load(new File(imageEntity.getImageUrl()))
                    .placeholder(R.drawable.placeholder_4_3)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(coverImage);
            coverLayer.setVisibility(View.VISIBLE);
            uploadProgress.setVisibility(View.VISIBLE);
        } else {
            // The placeholder follows feedImageType so its shape matches the measured frame; fit()
            // scales the picture to the cover's laid-out size.
            Picasso.with(context)
                    .load(ImageUrlUtils.
                            getThumbnailUrl(imageEntity.getImageUrl(), 2))
                    .placeholder(feedImageType == TYPE_SQUARE
                            ? R.drawable.placeholder_1_1 : R.drawable.placeholder_4_3)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(coverImage);
            coverLayer.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
        }

        addTags(imageEntity, isLocal);
    }

    /**
     * isLocal is passed on because local and remote tag info hold the product id as different
     * number types.
     */
    private void addTags(ImageEntity imageEntity, boolean isLocal) {
        List<FeedImageTagEntity> tagEntityList = imageEntity.getImageTags();
        // Nothing is added when the tag list is null or empty or showTag is false, so the flag
        // must be set before setFeedImage.
        if (tagEntityList == null || !(tagEntityList.size() > 0) || !showTag) {
            return;
        }

        for (int i = 0; i < tagEntityList.size(); i++) {
            FeedImageTagEntity tagEntity = tagEntityList.get(i);
            Map<String, Object> tagInfo = tagEntity.getTagInfo();

            String brand;
            String category;
            String price;
            long feedProductId;

            // Tag types are matched ignoring case. A text tag puts its text in the brand slot, a
            // brand tag has only a brand, and a wear tag has brand, category, price and a product
            // id. Any other type gets all nulls and is skipped below.
            if (tagEntity.getTagType().equalsIgnoreCase("text")) {
                brand = (String) tagInfo.get("text");
                category = null;
                price = null;
                feedProductId = 0;

            } else if (tagEntity.getTagType().equalsIgnoreCase("brand")) {
                brand = (String) tagInfo.get("brand");
                category = null;
                price = null;
                feedProductId = 0;

            } else if (tagEntity.getTagType().equalsIgnoreCase("wear")) {
                brand = (String) tagInfo.get("brand");
                category = (String) tagInfo.get("category");
                price = (String) tagInfo.get("price");

                // A Long is expected for local info and a Double for remote info, which is
                // truncated with longValue. A missing id becomes 0, and a value of the other type
                // throws ClassCastException.
                if (isLocal) {
                    feedProductId = (Long) tagInfo.get("feedProductId") == null ? 0 : (Long) tagInfo.get("feedProductId");
                } else {
                    feedProductId = (Double) tagInfo.get("feedProductId") == null ? 0
                            : ((Double) tagInfo.get("feedProductId")).longValue();
                }

            } else {
                brand = null;
                category = null;
                price = null;
                feedProductId = 0;
            }

            // 如果所有信息都为空，则不放置Tag
            if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(category) && TextUtils.isEmpty(price)) {
                continue;
            }

            ImageTagView tagView = new ImageTagView(getContext());
            ImageTagInfo tagInfo1 = new ImageTagInfo();
            tagInfo1.setCategory(category);
            tagInfo1.setBrand(brand);
            tagInfo1.setPrice(price);
            // Only tags with a nonzero product id get product data and a click handler; 0 stands
            // for no product.
            if (feedProductId != 0) {
                FeedProductEntity entity = new FeedProductEntity();
                entity.setFeedProductId(feedProductId);
                tagInfo1.setProductData(entity);

                tagView.setOnClickListener(new ProductTagClickListener(this, tagView));

            }
            tagView.setTagInfo(tagInfo1);
            tagView.setPendingDirection(tagEntity.getDirection());
            tagView.refresh();
            // Added invisible; the runnable posted on the tag runs after it is in the container
            // and is given the entity and the image for placing it.
            tagView.setVisibility(INVISIBLE);
            imageContainer.addView(tagView);

            tagViews.add(tagView);
            tagView.post(new ImageTagPositionRunnable(this, tagEntity, imageEntity, tagView));
        }
    }

    public void hideTags() {
        if (tagViews != null)
            for (ImageTagView imageTagView : tagViews) {
                imageTagView.setVisibility(GONE);
            }
    }

    /**
     * Each tag is made visible with its labels hidden.
     */
    public void showTags() {
        if (tagViews != null)
            for (ImageTagView imageTagView : tagViews) {
                imageTagView.setVisibility(VISIBLE);
                imageTagView.hideLabels();
            }
    }

    public void showGrayLayer() {
        grayLayer.setVisibility(VISIBLE);
    }

    public void hideGrayLayer() {
        grayLayer.setVisibility(GONE);
    }

    public void hideImageCount() {
        if(imageCountText!=null){
            imageCountText.setVisibility(GONE);
        }
    }
}
