/*
 * Checks whether an image source is animated and decodes it with Android's ImageDecoder, taking
 * either a ByteBuffer or an InputStream as chosen by variant. Both methods read the parser list
 * from the shared ImageViewBinding, and the stream check also reads its array pool. decode builds
 * an ImageDecoder.Source and passes it to ImageViewBinding.decodeSource along with the requested
 * width, height and options.
 */
package app.image.decoder;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.emoji2.text.b0_2;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import a3.ImageViewBinding;

import e4.BufferUtils;

import l3.ModelParams;
import l3.SourceDecoder;

import n3.ModelState;

import o3.ArrayPool;

public final class ImageSourceDecoder implements SourceDecoder {
    public final ImageViewBinding decoder;
    /**
     * 0 means sources are ByteBuffers and any other value means InputStreams, in both methods; a
     * source of the other type fails its cast.
     */
    public final int variant;

    public ImageSourceDecoder(ImageViewBinding imageViewBinding, int variant) {
        this.variant = variant;
        this.decoder = imageViewBinding;
    }

    @Override
    public final boolean isAnimatedImage(Object source, ModelParams options) throws IOException {
        switch (this.variant) {
            case 0:
                {
                    ByteBuffer byteBuffer = (ByteBuffer) source;
                    ImageViewBinding decoder = this.decoder;
                    List parsers = (List) decoder.types;
                    // A null buffer is given the UNKNOWN type without consulting the parsers, so
                    // it is reported as not animated.
                    ImageHeaderParser$ImageType imageType =
                            byteBuffer == null
                                    ? ImageHeaderParser$ImageType.UNKNOWN
                                    : com.bumptech.glide.d_2.q(parsers, new b0_2(1, byteBuffer));
                    // Only animated WebP, or animated AVIF on API 31 and later, counts as
                    // animated; an ANIMATED_AVIF type on API 30 returns false.
                    return imageType == ImageHeaderParser$ImageType.ANIMATED_WEBP
                            || Build.VERSION.SDK_INT >= 31
                                    && imageType == ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
            default:
                {
                    InputStream is = (InputStream) source;
                    ImageViewBinding decoder = this.decoder;
                    List parsers = (List) decoder.types;
                    ArrayPool byteArrayPool = (ArrayPool) decoder.pool;
                    // Unlike the buffer path, stream detection also takes the binding's array
                    // pool.
                    ImageHeaderParser$ImageType imageType =
                            com.bumptech.glide.d_2.p(byteArrayPool, is, parsers);
                    return imageType == ImageHeaderParser$ImageType.ANIMATED_WEBP
                            || Build.VERSION.SDK_INT >= 31
                                    && imageType == ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
        }
    }

    @Override
    public final ModelState decode(
            Object source, int width, int height, ModelParams options) throws IOException {
        switch (this.variant) {
            case 0:
                {
                    ImageDecoder.Source imageDecoderSource;
                    imageDecoderSource = ImageDecoder.createSource((ByteBuffer) source);
                    return ImageViewBinding.decodeSource(imageDecoderSource, width, height, options);
                }
            default:
                {
                    InputStream is = (InputStream) source;
                    // The stream goes through BufferUtils.fromStream first, since ImageDecoder has
                    // no createSource overload for an InputStream.
                    ImageDecoder.Source streamSource =
                            ImageDecoder.createSource(BufferUtils.fromStream(is));
                    return ImageViewBinding.decodeSource(streamSource, width, height, options);
                }
        }
    }
}
