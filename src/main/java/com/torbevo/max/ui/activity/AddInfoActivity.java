/*
 * Lets the user create or edit the info attached to an image tag: brand, category, color, price
 * and an optional linked product. start opens it in add mode, and startWithTagInfo opens it
 * prefilled for editing; the presence of the brand extra sets both the mode and the title. Brand,
 * category, color and product come back from other screens through onActivityResult, while the
 * price is typed in directly. Leaving asks for confirmation when an add form is not empty or an
 * edit has changed something. Confirming from the toolbar packs the values into a RESULT_OK intent
 * for the caller.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.ImageTagInfo;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

public class AddInfoActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * The caller tells adding from editing by these request codes when the result comes back.
     */
    public static final int REQUEST_ADD_INFO = 500;
    public static final int REQUEST_EDIT_INFO = 600;
    public static final String EXTRA_BRAND = "brand";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_PRODUCT_DATA = "product_data";
    private TextView tvBrand;
    private TextView tvCategory;
    private TextView tvColor;
    View addLinkView;
    View productInfoView;
    private View brandContainer;
    private View categoryContainer;
    private View colorContainer;
    ClearEditText priceInput;
    /**
     * -1 means no category is chosen; the category clear icon resets it to this value, and it is
     * also the default when an extra is missing.
     */
    private long categoryId = -1;
    private String originalBrand;
    private String originalCategory;
    private String originalPrice;
    private String originalColor;
    /**
     * Field initializers run in declaration order, so this copies the -1 above and stays -1 in add
     * mode.
     */
    private long originalCategoryId = categoryId;
    private static final int MODE_EDIT = 1;
    private static final int MODE_ADD = 2;
    TextView confirmButton;
    /**
     * Starts in add mode, and loadIntentData switches it to edit mode.
     */
    private int mode = MODE_ADD;
    /**
     * Stays 0 when no product came in, which isUnchanged treats as "no original product".
     */
    private long originalProductId;
    /**
     * The currently linked product, or null; a result with request code 400 replaces it.
     */
    FeedProductEntity product;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddInfoActivity.class);
        activity.startActivityForResult(intent, REQUEST_ADD_INFO);
    }

    /**
     * The brand extra is always put, even when getBrand returns null, so hasExtra still reports it
     * and the screen opens in edit mode.
     */
    public static void startWithTagInfo(Activity activity, ImageTagInfo tagInfo) {
        Intent intent = new Intent(activity, AddInfoActivity.class);
        intent.putExtra(EXTRA_BRAND, tagInfo.getBrand());
        intent.putExtra(EXTRA_CATEGORY, tagInfo.getCategory());
        intent.putExtra(EXTRA_PRICE, tagInfo.getPrice());
        intent.putExtra(EXTRA_COLOR, tagInfo.getColor());
        intent.putExtra(EXTRA_CATEGORY_ID, tagInfo.getCategoryDcId());
        intent.putExtra(EXTRA_PRODUCT_DATA, tagInfo.getProductData());
        activity.startActivityForResult(intent, REQUEST_EDIT_INFO);
    }

    /**
     * initViews must run before loadIntentData, because fillFields writes into the views that
     * initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTitle();
        setContentView(R.layout.activity_add_info);
        initViews();
        loadIntentData();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * Uses the same brand-extra test as loadIntentData, so the title and the mode always agree.
     */
    private void updateTitle() {
        if (getIntent().hasExtra(EXTRA_BRAND)) {
            setTitle(R.string.title_edit_info);
        } else {
            setTitle(R.string.title_add_info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hide cursor of price input
        priceInput.clearFocus();
    }

    /**
     * Fill the content when edit tag info from image.
     */
    private void loadIntentData() {
        // Missing string extras come back as null and a missing category id as -1; these become
        // the originals that isUnchanged compares against.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_BRAND)) {
            mode = MODE_EDIT;
            originalBrand = intent.getStringExtra(EXTRA_BRAND);
            originalCategory = intent.getStringExtra(EXTRA_CATEGORY);
            originalPrice = intent.getStringExtra(EXTRA_PRICE);
            originalColor = intent.getStringExtra(EXTRA_COLOR);
            categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, -1);
            originalCategoryId = categoryId;
            product = intent.getParcelableExtra(EXTRA_PRODUCT_DATA);
            // Without a product, originalProductId keeps its value of 0.
            if (product != null) {
                originalProductId = product.getFeedProductId();
            }
            fillFields(originalBrand, originalCategory, originalPrice, originalColor, product);
        }
    }

    /**
     * Each container is marked selected only when its text is non-empty, and the product card
     * appears only for a non-null product.
     */
    private void fillFields(String brand,
                            String category,
                            String price,
                            String color,
                            FeedProductEntity product) {
        tvColor.setText(color);
        colorContainer.setSelected(!TextUtils.isEmpty(color));
        tvCategory.setText(category);
        categoryContainer.setSelected(!TextUtils.isEmpty(category));
        tvBrand.setText(brand);
        brandContainer.setSelected(!TextUtils.isEmpty(brand));
        priceInput.setText(price);
        if (product != null) {
            showProduct(product);
        }
    }

    private void initViews() {
        // The confirm text starts disabled; picks and clears in onClick and onActivityResult turn
        // it back on or off.
        confirmButton = addMenuText(getString(R.string.action_confirm));
        confirmButton.setEnabled(false);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        priceInput = (ClearEditText) findViewById(R.id.tv_price);
        tvColor = (TextView) findViewById(R.id.tv_color);
        ImageView clearBrandIcon = (ImageView) findViewById(R.id.iv_clear_brand);
        ImageView clearCategoryIcon = (ImageView) findViewById(R.id.iv_clear_category);
        ImageView clearColorIcon = (ImageView) findViewById(R.id.iv_clear_color);
        brandContainer = findViewById(R.id.fl_brand_container);
        categoryContainer = findViewById(R.id.fl_category_container);
        colorContainer = findViewById(R.id.fl_color_container);
        addLinkView = findViewById(R.id.v_add_link);
        productInfoView = findViewById(R.id.v_product_info);
        // The clear icons and the add-link view are wired only when the layout has them, but the
        // three text views below are used without a check.
        if (clearBrandIcon != null) {
            clearBrandIcon.setOnClickListener(this);
        }
        if (clearCategoryIcon != null) {
            clearCategoryIcon.setOnClickListener(this);
        }
        if (clearColorIcon != null) {
            clearColorIcon.setOnClickListener(this);
        }
        if (addLinkView != null) {
            addLinkView.setOnClickListener(this);
        }

        tvBrand.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        tvColor.setOnClickListener(this);
        priceInput.setOnTextChangedListener(new AddInfoTextChangeListener(this));
    }

    /**
     * In this file it is reached only in add mode; the dialog's buttons are handled by
     * AddInfoDialogCloser.
     */
    private void showGiveUpDialog() {
        MaxDialog giveUpDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                .setNegativeText(R.string.action_cancel).setOnButtonClickListener(new AddInfoDialogCloser(this)).build();
        giveUpDialog.setContent(R.string.dialog_text_confirm_give_up_add_tag_info);
        // Skips the dialog while the activity is finishing, so no window is shown on a closing
        // screen.
        if (!isFinishing()) {
            giveUpDialog.show();
        }
    }

    /**
     * Whether the edited tag info still matches the values it was opened with.
     */
    private boolean isUnchanged() {
        // Each text field counts as unchanged if it equals its original, or if the original was
        // null and the field is empty. Example: an original price of "12" edited to "12.0" fails
        // the equals test, so leaving shows the discard dialog. The product part passes when there
        // was no original and none is linked now, or when the linked product has the original id.
        // Because the method also requires edit mode, it returns false in add mode.
        return (originalBrand == null && TextUtils.isEmpty(tvBrand.getText())
                || tvBrand.getText().toString().equals(originalBrand)) &&
                (originalCategory == null && TextUtils.isEmpty(tvCategory.getText())
                        || tvCategory.getText().toString().equals(originalCategory)) &&
                (originalColor == null && TextUtils.isEmpty(tvColor.getText())
                        || tvColor.getText().toString().equals(originalColor)) &&
                (originalPrice == null && TextUtils.isEmpty(priceInput.getText())
                        || priceInput.getText().toString().equals(originalPrice)) &&
                (originalCategoryId == categoryId) &&
                mode == MODE_EDIT &&
                (originalProductId == 0 && product == null
                        || product != null && originalProductId == product.getFeedProductId());
    }

    /**
     * Used in edit mode; its buttons go to AddInfoCloseListener.
     */
    private void showDiscardEditDialog() {
        MaxDialog discardDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                .setNegativeText(R.string.action_cancel).setOnButtonClickListener(new AddInfoCloseListener(this)).build();
        discardDialog.setContent(R.string.dialog_text_confirm_give_up_change_tag_info);
        if (!isFinishing()) {
            discardDialog.show();
        }
    }

    /**
     * For toolbar back, the keyboard is hidden before leaving. Add mode tests isFormEmpty and edit
     * mode tests isUnchanged, and otherwise the matching confirm dialog appears.
     */
    @Override
    void goBack() {
        if (mode == MODE_ADD) {
            if (isFormEmpty()) {
                InputUtils.hideKeyboard(priceInput);
                super.goBack();
            } else {
                showGiveUpDialog();
            }
        } else {
            if (isUnchanged()) {
                InputUtils.hideKeyboard(priceInput);
                super.goBack();
            } else {
                showDiscardEditDialog();
            }
        }
    }

    /**
     * Uses the same decision as goBack for the system back key, but without hiding the keyboard
     * first.
     */
    @Override
    public void onBackPressed() {
        if (mode == MODE_ADD) {
            if (isFormEmpty()) {
                super.onBackPressed();
            } else {
                showGiveUpDialog();
            }
        } else {
            if (isUnchanged()) {
                super.onBackPressed();
            } else {
                showDiscardEditDialog();
            }
        }
    }

    /**
     * The incomplete-info dialog appears only when color is filled and brand, category, price and
     * product are all empty; any other state goes to saveResult.
     */
    @Override
    protected void onToolbarReady() {
        if (TextUtils.isEmpty(tvBrand.getText()) &&
                TextUtils.isEmpty(tvCategory.getText()) &&
                TextUtils.isEmpty(priceInput.getText()) &&
                product == null &&
                !TextUtils.isEmpty(tvColor.getText())) {
            showIncompleteDialog();
        } else {
            InputUtils.hideKeyboard(priceInput);
            saveResult();
        }
    }

    /**
     * A price that starts or ends with a dot, such as ".5" or "5.", shows a toast and keeps the
     * screen open, while "5.5" passes. When no price was typed and a product is linked, the
     * product's price is returned instead. Brand, category and color are always returned as
     * strings, which may be empty.
     */
    private void saveResult() {
        String priceString = null;
        if (!TextUtils.isEmpty(priceInput.getText())) {
            priceString = priceInput.getText().toString();
            if (priceString.startsWith(".") || priceString.endsWith(".")) {
                ToastUtils.showToast(getString(R.string.toast_price_format_error));
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BRAND, tvBrand.getText().toString());
        intent.putExtra(EXTRA_CATEGORY, tvCategory.getText().toString());
        intent.putExtra("category_dcId", categoryId);
        if (!TextUtils.isEmpty(priceString)) {
            intent.putExtra(EXTRA_PRICE, priceString);
        } else if (product != null) {
            intent.putExtra(EXTRA_PRICE, String.valueOf(product.getPrice()));
        }
        intent.putExtra(EXTRA_COLOR, tvColor.getText().toString());
        intent.putExtra(EXTRA_PRODUCT_DATA, product);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Has one button and no click listener, so it only informs the user.
     */
    private void showIncompleteDialog() {
        MaxDialog incompleteDialog = new MaxDialog.Builder(this)
                .setSingleButtonText(R.string.action_confirm).build();
        incompleteDialog.setContent(R.string.dialog_text_incomplete_tag_info);
        if (!isFinishing()) {
            incompleteDialog.show();
        }
    }

    /**
     * Each clear action empties its text, unselects its container and re-evaluates the confirm
     * state through isFormEmpty. The category picker receives the current categoryId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category:
                SelectCategoryActivity.start(this, categoryId);
                break;
            case R.id.iv_clear_category:
                tvCategory.setText("");
                categoryContainer.setSelected(false);
                // Clearing the category also drops its id, so a later save returns -1.
                categoryId = -1;
                confirmButton.setEnabled(!isFormEmpty());
                break;
            case R.id.tv_brand:
                SelectBrandActivity.start(this);
                break;
            case R.id.iv_clear_brand:
                tvBrand.setText("");
                brandContainer.setSelected(false);
                confirmButton.setEnabled(!isFormEmpty());
                break;
            case R.id.tv_color:
                SelectColorActivity.start(this);
                break;
            case R.id.iv_clear_color:
                tvColor.setText("");
                colorContainer.setSelected(false);
                confirmButton.setEnabled(!isFormEmpty());
                break;
            case R.id.v_add_link:
                ProductLinkActivity.start(this);
                break;
            // This icon belongs to the product card and is wired in showProduct.
            case R.id.iv_delete:
                confirmDeleteProduct();
                break;
        }
    }

    /**
     * The dialog is built only when the activity is not finishing; AddInfoResetDialogListener
     * handles its buttons.
     */
    private void confirmDeleteProduct() {
        if (!isFinishing()) {
            MaxDialog resetDialog = new MaxDialog.Builder(this).setPositiveText(R.string.action_confirm)
                    .setNegativeText(R.string.action_cancel).setMessage(R.string.dialog_text_confirm_delete_product_data)
                    .setOnButtonClickListener(new AddInfoResetDialogListener(this)).build();
            resetDialog.show();
        }
    }

    /**
     * True only when all four text fields are empty and no product is linked; add-mode exits and
     * the clear buttons depend on it.
     */
    final boolean isFormEmpty() {
        return TextUtils.isEmpty(tvBrand.getText()) &&
                TextUtils.isEmpty(tvCategory.getText()) &&
                TextUtils.isEmpty(priceInput.getText()) &&
                TextUtils.isEmpty(tvColor.getText()) &&
                product == null;
    }

    /**
     * Each branch acts only on RESULT_OK, so a cancelled pick leaves the form as it was. Request
     * codes 100, 200 and 300 fill color, category and brand and enable confirm, while 400 replaces
     * the product without touching the confirm state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tvColor.setText(data.getStringExtra("color"));
            colorContainer.setSelected(true);
            confirmButton.setEnabled(true);
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

            tvCategory.setText(data.getStringExtra("category"));
            // A result without the id sets categoryId to -1, even though a category name is shown.
            categoryId = data.getLongExtra("category_dcId", -1);
            categoryContainer.setSelected(true);
            confirmButton.setEnabled(true);
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            tvBrand.setText(data.getStringExtra("brand_name"));
            brandContainer.setSelected(true);
            confirmButton.setEnabled(true);
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // If the extra is missing, product becomes null, and showProduct then does nothing,
            // leaving the previous card on screen.
            product = data.getParcelableExtra("param_product_data");
            showProduct(product);
        }
    }

    /**
     * Swaps the add-link view for the product card and loads the thumbnail with Picasso, cropped
     * to fit. The price field is filled from the product only when it is empty. Example: if the
     * user typed 30 before linking, 30 stays, but with an empty field it takes the text of
     * String.valueOf(product.getPrice()).
     */
    private void showProduct(FeedProductEntity product) {
        if (product != null) {
            addLinkView.setVisibility(View.GONE);
            productInfoView.setVisibility(View.VISIBLE);
            ImageView productThumb = (ImageView) productInfoView.findViewById(R.id.iv_product_thumb);
            TextView nameLabel = (TextView) productInfoView.findViewById(R.id.tv_product_title);
            TextView priceLabel = (TextView) productInfoView.findViewById(R.id.tv_product_price);
            Picasso.with(this)
                    .load(product.getImageUrl())
                    .fit().centerCrop()
                    .into(productThumb);
            nameLabel.setText(product.getTitle());
            priceLabel.setText(getString(R.string.label_prefix_price, String.valueOf(product.getPrice())));
            // use price of product as price in tag info if price is empty.
            if (TextUtils.isEmpty(priceInput.getText())) {
                priceInput.setText(String.valueOf(product.getPrice()));
            }
            // The delete icon is wired again each time a product is shown, always with this
            // activity as its listener.
            ImageView clearIcon = (ImageView) productInfoView.findViewById(R.id.iv_delete);
            clearIcon.setOnClickListener(this);
        }
    }
}
