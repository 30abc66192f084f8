// Stand-in for the support library's RenderScript Element (android.support.v8.renderscript): the
// pixel format of an Allocation. Only U8_4 (8-bit ARGB) is there.
package android.support.v8.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
