/*
 * Runs as a background task queued from MaxApplication.onCreate. It turns push debug mode off,
 * initialises push, then ShareHelper, then DeviceInfoManager. All of them use the static
 * MaxApplication.instance rather than the stored application field.
 */
package com.torbevo.max;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.service.DeviceInfoManager;
import com.torbevo.max.service.ShareHelper;

import java.io.UnsupportedEncodingException;

class JPushInitTask implements Runnable
{
    final MaxApplication application;

    JPushInitTask(MaxApplication maxapplication)
    {
        application = maxapplication;
    }

    @Override
    public void run()
    {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(MaxApplication.instance);
        ShareHelper.getInstance().init(MaxApplication.instance);
        try
        {
            // An encoding failure here is only printed; the push and share setup before it has
            // already run.
            DeviceInfoManager.getInstance().init(MaxApplication.instance);
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
    }
}
