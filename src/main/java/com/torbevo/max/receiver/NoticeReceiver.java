/*
 * Receives JPush broadcasts and hands them to PushNotifier. A custom message, carrying its text
 * and its extras, goes to handlePush. A proxied notification has its JSON payload parsed for the
 * nested n_content text, which is then shown as a simple notification. Intents without extras are
 * ignored.
 */
package com.torbevo.max.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.service.PushNotifier;
import com.torbevo.max.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras(); // Push 相关信息都可从此方法中获取
		if (bundle != null) {
			String action = intent.getAction();
			if (action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE); //消息内容
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA); // extras 内容
				// Forwards when either string is non-blank, so a message carrying only extras
				// still reaches handlePush.
				if (!StringUtils.isBlank(message) || !StringUtils.isBlank(extra)) {
					PushNotifier.getInstance().handlePush(message, extra, context);
				}
			} else if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED_PROXY)) {
				String messageObj = bundle.getString("message");
				// A malformed payload, or a missing m_content or n_content key, throws
				// JSONException; it is only logged, so nothing is shown.
				try {
					JSONObject json = new JSONObject(messageObj);
					String msgContent =  json.getJSONObject("m_content").getString("n_content");
					PushNotifier.getInstance().showSimpleNotification(msgContent, context);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
