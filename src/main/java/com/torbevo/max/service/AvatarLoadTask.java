/*
 * Downloads one avatar image off the main thread and, when it decodes, hands it to the owning
 * PushNotifier to show a notification, then posts it on the EventBus. doInBackground fetches the
 * URL given to execute on a worker thread, and onPostExecute handles the result on the main
 * thread. The entity and message from the constructor reach the notification unchanged.
 */
package com.torbevo.max.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.torbevo.max.event.BitmapFromUrlEvent;
import com.torbevo.max.model.PushEntity;
import com.torbevo.max.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class AvatarLoadTask extends AsyncTask<String, Integer, Bitmap> {
    final PushNotifier owner;
    final PushEntity entity;
    final String message;

    AvatarLoadTask(PushNotifier pushNotifier, PushEntity e, String msg) {
        owner = pushNotifier;
        entity = e;
        message = msg;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = loadBitmap(params);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onAvatarLoaded(bitmap);
    }

    /**
     * Reads only params[0], so execute must be given at least one URL. Returns null for a
     * malformed URL, an I/O error, any status other than 200, or bytes BitmapFactory cannot
     * decode; errors are logged, not rethrown.
     */
    protected Bitmap loadBitmap(String... params) {
        HttpURLConnection con = null;
        Bitmap imgBitmap = null;
        try {
            URL url = new URL(params[0]);
            con = (HttpURLConnection) url.openConnection();
            // 6 * 1000 ms gives a 6 second connect timeout; no read timeout is set.
            con.setConnectTimeout(6 * 1000);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = con.getInputStream();
                imgBitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return imgBitmap;
    }

    protected void onAvatarLoaded(Bitmap imgBitmap) {
        super.onPostExecute(imgBitmap);
        // A null bitmap ends the task quietly: no notification is shown and no event is posted.
        if (imgBitmap != null) {
            owner.showPushNotification(entity, imgBitmap, message);
            EventBus.getDefault().post(new BitmapFromUrlEvent(imgBitmap, entity));
        }
    }
}
