// Stand-in for BlurView 3's BlurView (not served): draws a downscaled, box-blurred copy of the part of its BlurTarget
// that lies behind it, then its own children on top. applyNoise is not drawn.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float DEFAULT_SCALE_FACTOR = 4f;
    /** Set while a target is drawn into a snapshot, so that a BlurView inside it does not draw itself. */
    private static boolean capturing;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final int[] ownLocation = new int[2];
    private final int[] targetLocation = new int[2];
    private BlurTarget target;
    private float scaleFactor = DEFAULT_SCALE_FACTOR;
    private float blurRadius = 16f;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private Bitmap blurred;
    private Bitmap next;
    private int[] pixels;
    private int[] scratch;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (autoUpdate && isShown()) updateBlur();
        return true;
    };

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        return setupWith(target, DEFAULT_SCALE_FACTOR, true);
    }

    public BlurViewFacade setupWith(BlurTarget target, float scaleFactor, boolean applyNoise) {
        detach();
        this.target = target;
        this.scaleFactor = Math.max(1f, scaleFactor);
        setWillNotDraw(false);
        if (isAttachedToWindow()) attach();
        updateBlur();
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        updateBlur();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        detach();
        super.onDetachedFromWindow();
    }

    private void attach() {
        if (target != null) target.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private void detach() {
        if (target != null) target.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return;
        if (blurEnabled && blurred != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, destination, paint);
        }
        super.draw(canvas);
    }

    /** Takes a new snapshot of the target behind this view and blurs it; redraws only when the result changed. */
    private void updateBlur() {
        if (target == null || !blurEnabled || capturing) return;
        int width = (int) Math.ceil(getWidth() / scaleFactor);
        int height = (int) Math.ceil(getHeight() / scaleFactor);
        if (width <= 0 || height <= 0) return;
        if (next == null || next.getWidth() != width || next.getHeight() != height) {
            next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels = new int[width * height];
            scratch = new int[width * height];
            blurred = null;
        }
        getLocationInWindow(ownLocation);
        target.getLocationInWindow(targetLocation);
        next.eraseColor(0);
        Canvas canvas = new Canvas(next);
        canvas.scale(1f / scaleFactor, 1f / scaleFactor);
        canvas.translate(targetLocation[0] - ownLocation[0], targetLocation[1] - ownLocation[1]);
        capturing = true;
        try {
            target.draw(canvas);
        } finally {
            capturing = false;
        }
        next.getPixels(pixels, 0, width, 0, 0, width, height);
        // The library hands blurring to the platform's blur effects; this stub blurs on the CPU
        // with three box passes per axis and a radius scaled down with the bitmap. For example,
        // radius 16 at factor 4 gives 4, so each box spans 9 pixels. A radius below half the
        // factor rounds to 0, and then only the downscaled copy is drawn.
        int radius = Math.round(blurRadius / scaleFactor);
        for (int pass = 0; pass < 3 && radius > 0; pass++) {
            boxBlur(pixels, scratch, width, height, radius);
            boxBlur(scratch, pixels, height, width, radius);
        }
        next.setPixels(pixels, 0, width, 0, 0, width, height);
        if (blurred == null || !next.sameAs(blurred)) {
            Bitmap previous = blurred;
            blurred = next;
            next = previous;
            invalidate();
        }
    }

    /** Blurs each row of in (w x h) with a running box of 2 * radius + 1 and writes it transposed into out (h x w). */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int a = 0, r = 0, g = 0, b = 0;
            int row = y * w;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int add = in[row + Math.min(w - 1, x + radius + 1)];
                int remove = in[row + Math.max(0, x - radius)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }
}
