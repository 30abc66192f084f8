/*
 * Walks a QQ sign-up through three screens, each built fresh after the previous one has been seen
 * starting it. First the nickname screen, then phone binding by SMS code, then body data. The
 * helpers create a QQ user and save it as the session user, wait for and check each started
 * screen, and fill in a mobile and request a code. The second test tries a mobile that is already
 * registered and expects a dialog naming it and no verify token.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectMyInfoActivityTest {

    /**
     * Logs in through the QQ endpoint and saves the returned user in UserSessionManager, so
     * screens built afterwards see that account; each test passes its own open id.
     */
    private static UserEntity newQqUser(String openId) throws Exception {
        TestServer.SERVER.baseUrl();
        UserEntity user = ApiClient.getInstance().createService(AccountService.class)
                .loginByQq(openId, TestServer.SERVER.imageUrl("qq.png"), 1, "QQ用户").execute().body().getUser();
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /**
     * The one-element array lets the lambda keep the intent it polled, since lambdas capture only
     * effectively final locals; the poll also takes the intent off the queue. The check that the
     * source screen is finishing confirms that each step replaces the one before it.
     */
    private static Intent next(Activity from, Class<?> expected) throws Exception {
        Intent[] started = new Intent[1];
        TestServer.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        assertTrue(from.isFinishing());
        return started[0];
    }

    /**
     * Fills in the phone field and clicks the SMS check view to request a code; callers wait on
     * verifyToken or codeRequesting for the result.
     */
    private static BindPhoneNumberActivity bindScreen(String mobile) {
        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        bind.phoneInput.setText(mobile);
        bind.checkBySmsView.performClick();
        return bind;
    }

    /** A new QQ user saves a nickname, binds a mobile by SMS code, fills in body data and reaches the experts. */
    @Test
    public void newSocialUserNamesBindsPhoneAndFillsBodyData() throws Exception {
        UserEntity qq = newQqUser("qq-j15");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PerfectMyInfoActivity.class)
                .putExtra("nickname", qq.getNickname()).putExtra("avatarUrl", qq.getAvatar());
        PerfectMyInfoActivity perfect = Robolectric.buildActivity(PerfectMyInfoActivity.class, open).setup().get();
        assertEquals("QQ用户", perfect.nickNameInput.getText().toString());
        perfect.nickNameInput.setText("小麦穗");
        perfect.findViewById(R.id.btn_to_body_info).performClick();
        next(perfect, BindPhoneNumberActivity.class);

        BindPhoneNumberActivity bind = bindScreen("13900000015");
        // verifyToken is set once the code request succeeds, so the code is read from the server
        // only after that.
        TestServer.idleUntil(() -> bind.verifyToken != null);
        // The server keeps the last code sent to each mobile, which makes the typed code match.
        bind.checkCodeInput.setText(TestServer.SERVER.lastCode("13900000015"));
        bind.passwordInput.setText("secret15");
        bind.nextButton.performClick();
        next(bind, BodyDataActivity.class);

        // Built with a default intent; the started intent was only checked for its target class.
        BodyDataActivity body = Robolectric.buildActivity(BodyDataActivity.class).setup().get();
        ((EditText) body.findViewById(R.id.et_height_size)).setText("168");
        ((EditText) body.findViewById(R.id.et_weight_size)).setText("52");
        body.findViewById(R.id.btn_finish).performClick();
        next(body, RecommendedDarenActivity.class);

        // Logging in with the bound mobile and the new password shows both were saved, and returns
        // the stored user for the checks below.
        UserEntity saved = ApiClient.getInstance().createService(AccountService.class)
                .loginByMobile("13900000015", "secret15").execute().body().getUser();
        assertEquals("小麦穗", saved.getNickname());
        assertEquals(168, saved.getHeight());
        assertEquals(52, saved.getWeight());
        // 1 marks body data as filled, unlike the 2 that skipping the prompt stores.
        assertEquals(1, saved.getFillBodyData());
    }

    /** A mobile that is already registered cannot be bound; the user is told so. */
    @Test
    public void bindingATakenMobileIsRefused() throws Exception {
        newQqUser("qq-j15-taken");
        BindPhoneNumberActivity bind = bindScreen("13800000002");
        // Waits until codeRequesting falls back to false, that is, until the code request has come
        // back.
        TestServer.idleUntil(() -> !bind.codeRequesting);
        // The refusal text is read from the standard message view of the latest dialog.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("13800000002"));
        assertEquals(null, bind.verifyToken);
    }
}
