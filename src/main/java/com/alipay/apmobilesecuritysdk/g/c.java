/*
 * Runs queued Runnables on the calling thread at default priority, taking each from the front of
 * a.c until it is empty, then calls b_2.a(a) whatever happens.
 */
package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable
{
    final b_2 a;

    c(b_2 queue)
    {
        a = queue;
    }

    @Override
    public final void run()
    {
        // An exception from any task ends the loop and leaves the remaining tasks queued; it is
        // swallowed, and the finally call still runs.
        try
        {
            android.os.Process.setThreadPriority(0);
            while(!a.c.isEmpty())
            {
                Runnable runnable = (Runnable)a.c.pollFirst();
                if(runnable != null)
                {
                    runnable.run();
                }
            }
        }
        catch(Exception exception) { }
        finally
        {
            b_2.a(a);
        }
    }
}
