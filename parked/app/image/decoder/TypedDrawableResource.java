/*
 * Adapts a Drawable to the model-state and initializable contracts, with kind choosing between a
 * generic drawable and a GifDrawable. For GIFs, both the size estimate and the recycle path reach
 * through the drawable's state into its frame loader and frame decoder. recycle returns their
 * bitmaps and arrays to the loader's and decoder's pools and clears the references.
 */
package app.image.decoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import a3.DecoderPools;

import com.bumptech.glide.q_2;

import k3.FrameDecoder;

import o3.ArrayPool;
import o3.BitmapPool;

import app.gif.FrameTarget;
import app.gif.GifDrawable;
import app.gif.GifFrameLoader;

public final class TypedDrawableResource extends DrawableResource {
    /**
     * 0 marks a generic drawable; getSize, getResourceClass and recycle treat any other value as a
     * GifDrawable, while initialize singles out only 1.
     */
    public final int kind;

    public TypedDrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override // ModelState
    public final int getSize() {
        switch (kind) {
            case 0:
                // Estimates 4 bytes per pixel, so 100x50 gives 20000; the floor of 1 covers
                // intrinsic sizes of zero or -1, such as -1 by 50 giving -200.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            default:
                GifDrawable gifDrawable = (GifDrawable) drawable;
                GifFrameLoader loader = gifDrawable.state.frameLoader;
                FrameDecoder frameDecoder = (FrameDecoder) loader.frameBackend;
                int limit = frameDecoder.buffer.limit() + frameDecoder.data.length;
                // Each color entry counts as a 4-byte int and is added to the buffer limit, the
                // raw data length and the frame bitmap size: limit 1000, data 2000, 256 colors and
                // bitmapSize 40000 sum to 44024.
                return (frameDecoder.colors.length * 4) + limit + loader.bitmapSize;
        }
    }

    @Override // ModelState
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override // Initializable
    public final void initialize() {
        switch (kind) {
            case 1:
                ((GifDrawable) drawable).state.frameLoader.frameBitmap.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                // For other kinds the runtime type decides; a drawable that is neither a
                // BitmapDrawable nor a GifDrawable is left alone.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    break;
                } else if (drawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) drawable;
                    gifDrawable.state.frameLoader.frameBitmap.prepareToDraw();
                    break;
                }
                return;
        }
    }

    @Override // ModelState
    public final void recycle() {
        switch (kind) {
            case 0:
                break;
            default:
                GifDrawable gifDrawable = (GifDrawable) drawable;
                // Playback is stopped and marked released before the loader's buffers are torn
                // down.
                gifDrawable.stop();
                gifDrawable.released = true;
                GifFrameLoader loader = gifDrawable.state.frameLoader;
                loader.callbacks.clear();
                Bitmap bitmap = loader.frameBitmap;
                if (bitmap != null) {
                    // The frame bitmap goes back to the loader's bitmap pool, and the field is
                    // nulled so the loader no longer refers to a pooled bitmap.
                    loader.bitmapPool.put(bitmap);
                    loader.frameBitmap = null;
                }
                loader.started = false;
                FrameTarget currentFrame = loader.currentFrame;
                q_2 requestManager = loader.requestManager;
                if (currentFrame != null) {
                    // Each of the three frame targets is passed to the request manager in the same
                    // way and then dropped.
                    requestManager.k(currentFrame);
                    loader.currentFrame = null;
                }
                FrameTarget nextFrame = loader.nextFrame;
                if (nextFrame != null) {
                    requestManager.k(nextFrame);
                    loader.nextFrame = null;
                }
                FrameTarget pendingFrame = loader.pendingFrame;
                if (pendingFrame != null) {
                    requestManager.k(pendingFrame);
                    loader.pendingFrame = null;
                }
                FrameDecoder frameDecoder = (FrameDecoder) loader.frameBackend;
                frameDecoder.frame = null;
                byte[] data = frameDecoder.data;
                DecoderPools pools = frameDecoder.pools;
                ArrayPool arrayPool;
                // An array is returned only when both the array and the decoder's array pool are
                // present.
                if (data != null && (arrayPool = (ArrayPool) pools.arrayPool) != null) {
                    arrayPool.put(data);
                }
                int[] colors = frameDecoder.colors;
                if (colors != null && (arrayPool = (ArrayPool) pools.arrayPool) != null) {
                    arrayPool.put(colors);
                }
                Bitmap decodedBitmap = frameDecoder.bitmap;
                if (decodedBitmap != null) {
                    ((BitmapPool) pools.bitmapPool).put(decodedBitmap);
                }
                frameDecoder.bitmap = null;
                frameDecoder.buffer = null;
                frameDecoder.header = null;
                byte[] workBuffer = frameDecoder.workBuffer;
                if (workBuffer != null && (arrayPool = (ArrayPool) pools.arrayPool) != null) {
                    arrayPool.put(workBuffer);
                }
                // Marks the loader cleared once all of its resources have been released.
                loader.cleared = true;
                break;
        }
    }
}
