/*
 * Fits a bitmap inside the requested width and height by delegating to
 * TransformationUtils.fitCenter, and feeds a fixed byte string into the disk cache key.
 */
package app.image;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import key.CacheKey;
import pool.BitmapPoolListener;

public final class FitCenter extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPoolListener bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(bitmapPool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        // Any FitCenter equals any other, which is why hashCode can return one constant.
        return o instanceof FitCenter;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
