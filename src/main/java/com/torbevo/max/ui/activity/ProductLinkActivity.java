/*
 * Lets the user submit a product link, either typed in or taken from clipboard text that holds an
 * http or https scheme, and asks the feed API for the product behind it. Typed links and clipboard
 * links go through separate submit methods with separate callback objects. showError shows an
 * error view, inflated on first use, with a message chosen by error code. showProductDialog shows
 * a reusable dialog with the product thumbnail, title and price. FetchPageTask downloads a page in
 * the background and resubmits its URL and page text through one of the two submit paths.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.SettingApi;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.utils.IoUtils;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.ScreenUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;

public class ProductLinkActivity extends BaseToolbarActivity implements View.OnClickListener {

    public final static int REQUEST_CODE_PRODUCT_LINK   = 400;
    public final static String PARAM_PRODUCT_DATA       = "param_product_data";

    private final static String SOURCE_MANUAL           = "manual";
    private final static String SOURCE_CLIPBOARD        = "clipboard";
    private Button changeLinkButton;
    private TextView errorMessageText;
    private TextView linkText;
    TextView feedbackButton;
    private ClearEditText linkInput;
    View submitButton;

    View errorView;
    View inputView;
    private String linkUrl;

    ProgressBar loadingBar;
    boolean submitting = false;

    Dialog productDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProductLinkActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PRODUCT_LINK);
    }

    /////////////////
    // 系统函数定义
    /////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_link);

        bindViews();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        submitButton = findViewById(R.id.bt_submit);
        linkInput = (ClearEditText) findViewById(R.id.et_comment_input);
        inputView = findViewById(R.id.input_view);
        loadingBar = (ProgressBar) findViewById(R.id.pg_loading);
        // 初始化控件
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        linkInput.setOnTextChangedListener(new LinkInputWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, including the first one after onCreate, so
        // each return to this screen checks it again.
        checkClipboard();
    }

    /**
     * 提交输入的链接, 获取商品数据
     */
    private void submitManualLink(String shortUrl, String longUrl, String title) {
        // 链接源
        if (TextUtils.isEmpty(longUrl)) {
            // linkUrl holds the long URL when one is given, otherwise the short one. The error
            // view and the feedback text both show it.
            linkUrl = shortUrl;
        } else {
            linkUrl = longUrl;
        }
        // 提交数据
        ApiClient.getInstance().createService(FeedApi.class)
                .getProductSource(shortUrl, longUrl, title)
                .enqueue(new ProductSourceCallback(this));
    }

    /**
     * 提交剪切板链接, 获取商品数据
     */
    private void submitClipboardLink(String shortUrl, String longUrl, String title) {
        // linkUrl is not set here, so an error shown for a clipboard link displays whatever
        // linkUrl already held.
        ApiClient.getInstance().createService(FeedApi.class)
                .getProductSource(shortUrl, longUrl, title)
                .enqueue(new ClipboardProductCallback(this));
    }

    /**
     * 检测到错误
     */
    final void showError(int errorCode) {

        // Makes sure the error view exists and resets its feedback button before it is filled.
        ensureErrorView();
        // Codes 1008, 1009 and 1010 each select their own message. Any other code falls back to
        // the generic message.
        switch (errorCode) {
            case 1008:
                errorMessageText.setText(R.string.text_product_link_format_err);
                break;
            case 1009:
                errorMessageText.setText(R.string.text_product_link_not_supported_err);
                break;
            case 1010:
                errorMessageText.setText(R.string.text_product_link_data_err);
                break;
            default:
                errorMessageText.setText(R.string.text_product_link_other_err);
                break;
        }

        linkText.setText(linkUrl);
        errorView.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 after the view becomes visible, so each call fades in from
        // transparent over 200 ms even if the view was still opaque.
        errorView.setAlpha(0);
        errorView.animate()
                .alpha(1)
                .setDuration(200)
                .setListener(new FadeOutAnimListener(this))
                .start();
    }

    private void hideError() {
        errorView.animate()
                .alpha(0)
                .setDuration(200)
                .setListener(new HideOnAnimEndListener(this))
                .start();
        // The input view becomes visible right away while the error view fades out.
        inputView.setVisibility(View.VISIBLE);
    }

    private void ensureErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is kept in errorView and its
        // children are looked up only on first use.
        if (errorView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.link_error_view_stub);
            if (stub != null) {
                errorView = stub.inflate();
                changeLinkButton = (Button) errorView.findViewById(R.id.btn_change_link);
                errorMessageText = (TextView) errorView.findViewById(R.id.tv_error_message);
                linkText = (TextView) errorView.findViewById(R.id.tv_link);
                feedbackButton = (TextView) errorView.findViewById(R.id.tv_submit_feedback);
                feedbackButton.setOnClickListener(this);
                changeLinkButton.setOnClickListener(this);
            }
        }
        // Each time an error is shown, the feedback button returns to unselected with its default
        // label. onClick uses the selected state to ignore repeated taps.
        feedbackButton.setSelected(false);
        feedbackButton.setText(R.string.action_submit_feedback);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(submitButton)) {
            // 点击完成
            submitting = true;
            loadingBar.setVisibility(View.VISIBLE);
            // The typed text is sent as the short URL with an empty long URL and title, so linkUrl
            // becomes the typed text.
            submitManualLink(linkInput.getText().toString(), "", "");
            InputUtils.hideKeyboard(linkInput);
        } else if (v.equals(changeLinkButton)) {
            hideError();
        } else if (v.getId() == R.id.tv_submit_feedback) {
            if (feedbackButton.isSelected()) {
                return;
            }
            submitFeedback();

        }

    }

    private void submitFeedback() {
        // The feedback text is the string resource with linkUrl filled in.
        String content = getString(R.string.text_feedback_link_error, linkUrl);

        ApiClient.getInstance().createService(SettingApi.class).submitFeedback(content).enqueue(new FeedbackStatusCallback(this));
    }

    /**
     * 在onResume时检测剪切板
     */
    private void checkClipboard() {
        // Any clipboard text that contains either scheme string is sent whole as the short URL.
        // Because this runs on each resume, the same text is submitted again every time.
        String clipboard = InputUtils.getClipboardText(this, 0).toString();

        if (clipboard.contains(getString(R.string.app_scheme_http))
                || clipboard.contains(getString(R.string.app_scheme_https))) {
            submitClipboardLink(clipboard, "", "");
        }
    }


    /**
     * 显示商品信息
     */
    final void showProductDialog(FeedProductEntity product) {
        // The first call builds and shows the dialog. Later calls reuse it and only rebind the
        // product and the confirm listener.
        if (productDialog == null) {
            productDialog = new Dialog(this, R.style.DialogTheme);
            View container = LayoutInflater.from(this).inflate(R.layout.dialog_add_product_link, null);
            // 关闭按钮
            TextView cancel;
            // 完成按钮
            TextView done;
            Window window = productDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // There is 15 dp of horizontal padding on the decor view with a match-parent width, so
            // the dialog spans the screen minus 15 dp on each side, and its height wraps the
            // content.
            window.getDecorView().setPadding(ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // 设置布局
            productDialog.setContentView(container);
            productDialog.setCanceledOnTouchOutside(false);
            // 查找控件
            cancel = (TextView) container.findViewById(R.id.tv_cancel);
            done = (TextView) container.findViewById(R.id.tv_confirm);
            // 处理事件
            cancel.setOnClickListener(new DismissDialogClickListener(this));
            done.setOnClickListener(new ConfirmProductClickListener(this, product));
            bindProductView(product, container);
            if (isFinishing()) {
                return;
            }
            // Not reached if the activity is finishing. The dialog is still kept for reuse in that
            // case.
            productDialog.show();
        } else {
            // When the dialog is reused, the product views are looked up under the dialog's
            // content view, and the confirm button gets a listener for the new product.
            bindProductView(product, productDialog.findViewById(android.R.id.content));
            productDialog.findViewById(R.id.tv_confirm)
                    .setOnClickListener(new ConfirmProductClickListener(this, product));
            if (!productDialog.isShowing()) {
                if (isFinishing()) {
                    return;
                }
                productDialog.show();
            }
        }

    }

    private void bindProductView(FeedProductEntity product, View container) {
        // 确保有数据
        if (product != null) {
            ImageView thumb = (ImageView) container.findViewById(R.id.iv_product_thumb);
            TextView title = (TextView) container.findViewById(R.id.tv_product_title);
            TextView price = (TextView) container.findViewById(R.id.tv_product_price);

            Picasso.with(this).load(product.getImageUrl()).fit().centerCrop().into(thumb);
            title.setText(product.getTitle());
            // The price is converted with String.valueOf and inserted into the prefixed price
            // label.
            price.setText(getString(R.string.label_prefix_price, String.valueOf(product.getPrice())));
        }
    }

    /**
     * Takes params of URL first and source tag second. It returns an array of the URL, the page
     * text and the source tag, which onPostExecute passes to handleResult on the main thread.
     */
    class FetchPageTask extends AsyncTask<String, Integer, String[]> {

        @Override
        protected String[] doInBackground(String... params) {
            return fetchWithMeta(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            handleResult(result);
        }

        private String fetchPage(String requestUrl) {
            // The call runs synchronously, which works because this method is only reached from
            // doInBackground.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .get().build();
            Response response;
            BufferedReader reader = null;
            StringBuilder result = new StringBuilder();

            try {
                response = client.newCall(request).execute();
                reader = new BufferedReader(response.body().charStream());
                String line = reader.readLine();
                // Lines are joined without separators, so a body of the lines "a" and "b" becomes
                // "ab".
                while (line != null) {
                    result.append(line);
                    line = reader.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure. reader is still null if the call threw before the
                // body was read.
                IoUtils.closeQuietly(reader);
            }
            return result.toString();
        }

        protected String[] fetchWithMeta(String... params) {
            String page = fetchPage(params[0]);

            return new String[]{params[0], page, params[1]};
        }

        protected void handleResult(String[] result) {
            // Only the exact tag "manual" takes the manual path, which also sets linkUrl to the
            // URL. Either way the short URL is empty, the URL goes in as the long URL and the page
            // text goes in as the title.
            if (result[2].equals(SOURCE_MANUAL)) {
                submitManualLink("", result[0], result[1]);
            } else {
                submitClipboardLink("", result[0], result[1]);
            }
        }
    }

}
