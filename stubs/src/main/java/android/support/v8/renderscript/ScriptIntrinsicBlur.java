// Stand-in for the support library's ScriptIntrinsicBlur (android.support.v8.renderscript): a
// blur written in plain Java. forEach blurs the input's pixels into the output with three passes
// of a box blur (rows and columns, edges clamped), which together come close to a Gaussian blur
// whose reach is the radius set (0 < radius <= 25).
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;
    private float radius = 5f;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("radius must be in (0, 25]: " + radius);
        }
        this.radius = radius;
    }

    public void forEach(Allocation output) {
        if (input == null) {
            throw new IllegalStateException("no input set");
        }
        if (output.width != input.width || output.height != input.height) {
            throw new IllegalArgumentException("input and output differ in size");
        }
        int w = input.width;
        int h = input.height;
        if (w == 0 || h == 0) {
            return;
        }
        // Three box passes of width b have the variance of a Gaussian with sigma = radius / 2
        // when b * b = radius * radius + 1.
        int boxRadius = Math.max(1, Math.round(((float) Math.sqrt(radius * radius + 1f) - 1f) / 2f));
        int[] pixels = input.pixels.clone();
        int[] turned = new int[w * h];
        for (int i = 0; i < 3; i++) {
            blurRowsTurned(pixels, turned, w, h, boxRadius);
            blurRowsTurned(turned, pixels, h, w, boxRadius);
        }
        System.arraycopy(pixels, 0, output.pixels, 0, pixels.length);
    }

    /**
     * Box-blurs each row of in (w by h) and writes the result turned (h by w) into out, so that
     * a second call blurs the columns and turns the pixels back.
     */
    private static void blurRowsTurned(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0;
            int sr = 0;
            int sg = 0;
            int sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int leaving = in[row + Math.max(x - r, 0)];
                int entering = in[row + Math.min(x + r + 1, w - 1)];
                sa += (entering >>> 24) - (leaving >>> 24);
                sr += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sg += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sb += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
