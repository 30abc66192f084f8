// Stand-in for the support library's RenderScript (android.support.v8.renderscript), which no
// registry serves: a context for the Java blur in ScriptIntrinsicBlur. It holds nothing.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
