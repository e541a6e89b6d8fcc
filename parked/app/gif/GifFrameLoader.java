/*
 * Loads the frames of an animated GIF one at a time and hands each finished frame to the
 * registered GifDrawable callbacks. loadNextFrame moves the decoder to the next index, builds a
 * PracticeFragment due at now plus the current frame's delay, and starts a sized Bitmap request
 * for it. When that frame comes back, onFrameReady makes it the current frame, updates each
 * drawable's loop count or stops it, and passes the frame it replaced to the main-thread handler
 * as message 2, then chains into the next load. The flags started, loadPending and cleared, and
 * the current, next and pending frames, are shared by both methods; setFrameTransformation must
 * run before any load, which the constructor ensures.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.request.RequestSettings;
import app.key.ObjectKey;
import util.BitmapSizes;
import load.Transformation;
import engine.ClickHandler;
import engine.ImageStrategy;
import pool.BitmapPoolListener;
import gifdecoder.GifBackend;
import gifdecoder.GifDecoderState;
import gifdecoder.GifFrame;
import gifdecoder.GifHeader;
import transform.BitmapTransform;

public final class GifFrameLoader {
    /**
     * Filled with GifDrawable instances; onFrameReady casts each entry and walks them from the
     * last index down.
     */
    public final ArrayList callbacks;
    public final Handler handler;
    public final GifBackend frameBackend;
    public boolean started;
    /**
     * Set when a frame request starts and cleared in onFrameReady, so at most one frame load is in
     * flight at a time.
     */
    public boolean loadPending;
    public RequestBuilder requestBuilder;
    public final RequestManager requestManager;
    public final BitmapPoolListener bitmapPool;
    /**
     * Once set, delivered frames go straight to the handler as message 2 instead of being shown,
     * and no further load is chained.
     */
    public boolean cleared;
    /**
     * currentFrame is on screen, nextFrame is the request in flight, and pendingFrame holds a
     * frame that arrived while not started.
     */
    public PracticeFragment currentFrame;
    public PracticeFragment nextFrame;
    public PracticeFragment pendingFrame;
    public int bitmapSize;
    public int frameWidth;

    /**
     * The first frame passed to setFrameTransformation; it goes back to bitmapPool when the first
     * decoded frame with a bitmap replaces it.
     */
    public Bitmap frameBitmap;

    public int frameHeight;
    public GifFrameLoader(
            Glide glide,

            GifDecoderState parser,

            int width,
            int height,

            BitmapTransform transformation,
            Bitmap firstFrame) {

        BitmapPoolListener bitmapPool = glide.N;
        ContextWrapper context = glide.P;
        // Two request managers come from the same base context: the first is kept as
        // requestManager, and the second only seeds the Bitmap request builder below.
        RequestManager requestManagerRetriever =
                Glide.e(context.getBaseContext());

        RequestManager requestManagerRetriever1 =
                Glide.e(context.getBaseContext());
        requestManagerRetriever1.getClass();
        RequestBuilder requestBuilder =
                new RequestBuilder(
                        requestManagerRetriever1.N, requestManagerRetriever1, Bitmap.class,
                        requestManagerRetriever1.O);

        requestBuilder = requestBuilder.w(RequestManager.X);
        ClickHandler DEFAULT = ImageStrategy.DEFAULT;
        RequestSettings strategy = (RequestSettings) new RequestSettings().strategy(DEFAULT);
        // Every frame request inherits these settings: the DEFAULT strategy, skipMemory,
        // useDefaults and an override to the width and height given here.
        RequestBuilder frameSizeTransform = ((RequestBuilder)
                requestBuilder.w(
                        ((RequestSettings) ((RequestSettings) ((RequestSettings) strategy)
                                .skipMemory())
                                .useDefaults()).override(width, height)));

        callbacks = new ArrayList();
        requestManager = requestManagerRetriever;
        // Bound to the main looper, so messages to FrameMessageCallback, such as message 2 for a
        // spent frame, are handled on the main thread.
        Handler handler =
                new Handler(
                        Looper.getMainLooper(),
                        new FrameMessageCallback(0, this)
                        );
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = frameSizeTransform;
        frameBackend = parser;
        // Must come after requestBuilder is assigned, because the transformation is chained onto
        // that builder.
        setFrameTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        // Does nothing while stopped or while a load is already pending, so repeated calls cannot
        // start parallel requests.
        if (started && !loadPending) {
            PracticeFragment pendingFrame = this.pendingFrame;
            // A frame that finished while stopped is delivered now instead of starting a new load.
            if (pendingFrame != null) {
                this.pendingFrame = null;
                onFrameReady(pendingFrame);
                return;
            }
            loadPending = true;
            GifBackend backend = frameBackend;
            GifDecoderState decoder = (GifDecoderState) backend;

            GifHeader header = decoder.header;
            int frameCount = header.frameCount;
            int index;
            int delay;
            // The wait is the current frame's delay when there are frames and the index is set,
            // and 0 before the first frame; for example, index 2 with a delay of 100 makes the
            // next frame due 100 ms from now.
            if (frameCount > 0 && (index = decoder.index) >= 0) {
                delay = index >= 0 && index < frameCount ? ((GifFrame) header.frames.get(index)).delay : -1;
            } else {
                delay = 0;
            }

            long uptimeMillis = SystemClock.uptimeMillis() + delay;
            // Advances the decoder index and wraps it: with 5 frames, index 4 becomes 0, so the
            // animation loops.
            int nextIndex = decoder.index = (decoder.index + 1) % decoder.header.frameCount;
            nextFrame = new PracticeFragment(handler, nextIndex, uptimeMillis);
            RequestBuilder requestBuilder = this.requestBuilder;
            // A fresh random ObjectKey gives each frame request its own signature, so two loads of
            // the same backend are never treated as the same request.
            ObjectKey signature = new ObjectKey(Math.random());
            RequestBuilder loadBuilder =
                    requestBuilder.w((RequestSettings) new RequestSettings().signature(signature))
                            .D(backend);
            loadBuilder.A(nextFrame, loadBuilder);
        }
    }

    public final void onFrameReady(PracticeFragment frame) {
        // Cleared first so the loadNextFrame call at the end can start the following request.
        this.loadPending = false;
        if (this.cleared) {
            handler.obtainMessage(2, frame).sendToTarget();
        } else if (started) {
            // A frame without a bitmap is not shown, but the chain still goes on through
            // loadNextFrame.
            if (frame.bitmap != null) {
                Bitmap frameBitmap = this.frameBitmap;
                // The first-frame bitmap is put back in the pool only once, on the first
                // replacement, and is then nulled.
                if (frameBitmap != null) {
                    bitmapPool.put(frameBitmap);
                    this.frameBitmap = null;
                }
                PracticeFragment previousFrame = this.currentFrame;
                this.currentFrame = frame;
                ArrayList callbacks = this.callbacks;

                for (int position = callbacks.size() - 1; position >= 0; --position) {
                    GifDrawable drawable = (GifDrawable) callbacks.get(position);

                    Drawable.Callback callback;
                    // Walk up to the outermost callback that is not itself a drawable.
                    for (callback = drawable.getCallback(); callback instanceof Drawable;
                            callback = ((Drawable) callback).getCallback()) {
                    }

                    // A drawable whose callback chain ends in null has no host left, so it is
                    // stopped instead of counting loops.
                    if (callback == null) {
                        drawable.stop();
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        GifFrameLoader gifFrameLoader = drawable.state.frameLoader;
                        PracticeFragment current = gifFrameLoader.currentFrame;
                        // A loop is counted when the current frame is the last one: with 10
                        // frames, showing index 9 adds 1 to loopCount.
                        if ((current != null ? current.frameIndex : -1) == ((GifDecoderState) gifFrameLoader.frameBackend).header.frameCount - 1) {
                            drawable.loopCount = drawable.loopCount + 1;
                        }

                        // A maxLoopCount of -1 means no limit; with 3, the drawable stops once
                        // loopCount reaches 3.
                        int repetitionCount = drawable.maxLoopCount;
                        if (repetitionCount != -1 && drawable.loopCount >= repetitionCount) {
                            drawable.stop();
                        }
                    }
                }

                // The replaced frame is handed to the handler only after every callback has moved
                // on to the new frame.
                if (previousFrame != null) {
                    handler.obtainMessage(2, previousFrame).sendToTarget();
                }
            }

            loadNextFrame();
        } else {
            // While stopped, the frame is parked; loadPending is already false, so the next
            // loadNextFrame after a restart shows it at once.
            pendingFrame = frame;
        }
    }

    /**
     * Both arguments are required and a null throws NullPointerException; the first frame's byte
     * size and dimensions are recorded, and the transformation is applied to all later frame
     * requests.
     */
    public final void setFrameTransformation(
            Transformation transformation, Bitmap firstFrame) {

        if (transformation == null) {
            throw new NullPointerException("Argument must not be null");
        } else if (firstFrame == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            frameBitmap = firstFrame;
            requestBuilder =
                    requestBuilder.w(
                            new RequestSettings().transform(transformation, true));
            bitmapSize = BitmapSizes.getSize(firstFrame);
            frameWidth = firstFrame.getWidth();
            frameHeight = firstFrame.getHeight();
        }
    }
}
