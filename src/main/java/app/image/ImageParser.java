/*
 * Source of an image that can be decoded with given options, report its header type and
 * orientation, and be recycled.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageParser {
    Bitmap decode(BitmapFactory.Options opts);
    ImageHeaderParser.ImageType getType() throws IOException;
    int getOrientation() throws IOException;
    void recycle();
}
