/*
 * Tests the screen that describes a tagged item, handing each picker's answer back with
 * receiveResult because the pickers are built as separate Robolectric activities. The brand is
 * answered with a hand-made intent. Category, colour and product link are answered by building the
 * picker from the started intent and forwarding its recorded result code and intent. The tests
 * also read fields such as confirmButton, priceInput, productInfoView and product directly, and
 * clickText clicks a row by its text once it has loaded.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.FeedProductEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddInfoActivityTest {

    /** Brand, category (from the server's list), colour (from the palette) and price go back to the tag as its info. */
    @Test
    public void describesATaggedItem() throws Exception {
        TestServer.SERVER.baseUrl();
        AddInfoActivity info = Robolectric.buildActivity(AddInfoActivity.class).setup().get();
        // On a fresh screen with nothing filled in, confirming is disabled.
        assertTrue(!info.confirmButton.isEnabled());

        info.findViewById(R.id.tv_brand).performClick();
        ShadowActivity.IntentForResult brand = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectBrandActivity.class.getName(), brand.intent.getComponent().getClassName());
        // The brand picker is not run; the test answers it with an OK result carrying "brand_name"
        // directly.
        shadowOf(info).receiveResult(brand.intent, Activity.RESULT_OK, new Intent().putExtra("brand_name", "ZARA"));

        info.findViewById(R.id.tv_category).performClick();
        ShadowActivity.IntentForResult category = shadowOf(info).getNextStartedActivityForResult();
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class, category.intent).setup().get();
        // clickText returns false until the row exists, so idleUntil retries; the parent category
        // is picked first, then the child "长裙".
        TestServer.idleUntil(() -> clickText(categories.findViewById(R.id.rv_data), "连衣裙"));
        TestServer.idleUntil(() -> clickText(categories.findViewById(R.id.rv_data), "长裙"));
        // Forwards whatever result code and intent the category picker set.
        shadowOf(info).receiveResult(category.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        info.findViewById(R.id.tv_color).performClick();
        ShadowActivity.IntentForResult color = shadowOf(info).getNextStartedActivityForResult();
        SelectColorActivity palette = Robolectric.buildActivity(SelectColorActivity.class, color.intent).setup().get();
        GridView cells = (GridView) palette.findViewById(R.id.gv_palette);
        // At least three cells must exist before cell 1 is tapped.
        TestServer.idleUntil(() -> cells.getChildCount() > 2);
        long now = SystemClock.uptimeMillis();
        // A down then an up 50 ms later at (5, 5) inside the second cell taps palette entry 1,
        // whose name is compared with paletteNames[1] below.
        cells.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cells.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(info).receiveResult(color.intent, shadowOf(palette).getResultCode(), shadowOf(palette).getResultIntent());

        info.priceInput.setText("299");
        info.confirmButton.performClick();

        assertTrue(info.isFinishing());
        Intent result = shadowOf(info).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("ZARA", result.getStringExtra("brand"));
        assertEquals("长裙", result.getStringExtra("category"));
        // Only a positive id is required; the default -1 would mean the extra is missing.
        assertTrue(result.getLongExtra("category_dcId", -1) > 0);
        assertEquals(palette.paletteNames[1], result.getStringExtra("color"));
        // The price comes back as the typed string, not a number.
        assertEquals("299", result.getStringExtra("price"));
    }

    /** A link from an unsupported site is refused with its reason; a Taobao link gives the product card, whose price fills the tag's. */
    @Test
    public void aProductLinkIsCheckedAndFillsTheTag() throws Exception {
        TestServer.SERVER.baseUrl();
        AddInfoActivity info = Robolectric.buildActivity(AddInfoActivity.class).setup().get();
        info.findViewById(R.id.v_add_link).performClick();
        ShadowActivity.IntentForResult link = shadowOf(info).getNextStartedActivityForResult();
        ProductLinkActivity product = Robolectric.buildActivity(ProductLinkActivity.class, link.intent).setup().get();
        TextView input = (TextView) product.findViewById(R.id.et_comment_input);

        // A link outside the supported sites, which the screen must refuse with an error message.
        input.setText("https://shop.example.com/item/1");
        product.submitButton.performClick();
        // errorView is set once the refusal arrives, so the message can be read after this wait.
        TestServer.idleUntil(() -> product.errorView != null);
        assertEquals(product.getString(R.string.text_product_link_not_supported_err),
                ((TextView) product.findViewById(R.id.tv_error_message)).getText().toString());

        // btn_change_link goes back to the input so a second link can be submitted.
        product.findViewById(R.id.btn_change_link).performClick();
        input.setText("https://item.taobao.com/item.htm?id=520813250866");
        product.submitButton.performClick();
        // The screen finishes by itself once the supported link yields a product.
        TestServer.idleUntil(product::isFinishing);
        FeedProductEntity picked = shadowOf(product).getResultIntent().getParcelableExtra("param_product_data");
        // The product id equals the id query parameter of the submitted link, 520813250866.
        assertEquals(520813250866L, picked.getProductId());
        shadowOf(info).receiveResult(link.intent, shadowOf(product).getResultCode(), shadowOf(product).getResultIntent());

        assertEquals(View.VISIBLE, info.productInfoView.getVisibility());
        assertEquals(picked.getTitle(), ((TextView) info.findViewById(R.id.tv_product_title)).getText().toString());
        info.confirmButton.performClick();
        Intent result = shadowOf(info).getResultIntent();
        // The tag's price is the product's price turned to text with String.valueOf, not the empty
        // price field.
        assertEquals(String.valueOf(picked.getPrice()), result.getStringExtra("price"));
        assertEquals(picked.getFeedProductId(), ((FeedProductEntity) result.getParcelableExtra("product_data")).getFeedProductId());
    }

    /** A product card closed, then a second copied link: its card gives the second product. */
    @Test
    public void aSecondCopiedLinkGivesTheSecondProduct() throws Exception {
        TestServer.SERVER.baseUrl();
        // The product link screen is started with a link already on the clipboard; a product card
        // dialog is expected to open from it.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://item.taobao.com/item.htm?id=1001"));
        ActivityController<ProductLinkActivity> controller = Robolectric.buildActivity(ProductLinkActivity.class).setup();
        ProductLinkActivity product = controller.get();
        TestServer.idleUntil(() -> product.productDialog != null && product.productDialog.isShowing());
        // Cancel closes the first card without picking product 1001.
        product.productDialog.findViewById(R.id.tv_cancel).performClick();

        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://item.taobao.com/item.htm?id=1002"));
        // Pausing and resuming the same instance makes the screen look at the clipboard again; the
        // new 1002 link must produce a fresh card.
        controller.pause().resume();
        TestServer.idleUntil(product.productDialog::isShowing);
        product.productDialog.findViewById(R.id.tv_confirm).performClick();
        FeedProductEntity picked = shadowOf(product).getResultIntent().getParcelableExtra("param_product_data");
        // The confirmed card carries the second link's id, 1002, not the dismissed 1001.
        assertEquals(1002L, picked.getProductId());
    }

    /** Editing a tag whose linked product is then deleted asks before going back instead of crashing. */
    @Test
    public void backAfterDeletingTheLinkedProductAsksToDiscard() throws Exception {
        // A linked product with only its feed product id set, 5, is enough for the edit path.
        FeedProductEntity linked = new FeedProductEntity();
        linked.setFeedProductId(5);
        // Starts in edit mode with brand, price and product already filled through the public
        // extra keys.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddInfoActivity.class)
                .putExtra(AddInfoActivity.EXTRA_BRAND, "ZARA").putExtra(AddInfoActivity.EXTRA_PRICE, "299")
                .putExtra(AddInfoActivity.EXTRA_PRODUCT_DATA, linked);
        AddInfoActivity info = Robolectric.buildActivity(AddInfoActivity.class, edit).setup().get();
        // Deleting the product asks through an AlertDialog; its positive button confirms.
        info.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field turns null only after the deletion is handled, so the test waits for it.
        TestServer.idleUntil(() -> info.product == null);

        // With the product gone, back must leave the screen open and show a discard dialog.
        info.onBackPressed();
        assertTrue(!info.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the first view under root showing text; false while there is none yet. */
    private static boolean clickText(View root, String text) {
        // The search is depth-first in child order and returns performClick's result, so a
        // matching view without a click listener gives false and the search moves on to later
        // views.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
