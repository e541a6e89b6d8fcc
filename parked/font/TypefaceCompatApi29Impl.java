/*
 * Builds platform Typeface objects on API 29 and later using the android.graphics.fonts builders.
 * A loads fonts from content URIs through file descriptors, and z loads them from resource ids.
 * Both add every font that loads into one FontFamily, then wrap that family in a
 * CustomFallbackBuilder. The style passed to that builder comes from the family member nearest the
 * requested style flags, as chosen by findClosestFont and styleDistance. C builds a typeface from
 * a single resource font, while B and F always throw. Loading failures come back as null rather
 * than as exceptions.
 */
package font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.render.FontFamilyInfo;
import app.render.FontFileInfo;

import java.io.IOException;
import java.io.InputStream;

import lf.c_2;
import ads.task.i_2;

public final class TypefaceCompatApi29Impl extends c_2 {
    /**
     * Bit 1 of the flags asks for weight 700 (otherwise 400) and bit 2 asks for italic slant 1
     * (otherwise upright 0), so flags 3 mean bold italic. The scan starts from font 0, which
     * always exists because a FontFamily.Builder is seeded with one font. The strict less-than
     * keeps the earliest font among equal distances.
     */
    public static Font findClosestFont(FontFamily fontFamily, int i5) {
        FontStyle fontStyle = new FontStyle((i5 & 1) != 0 ? 700 : 400, (i5 & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int iStyleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i10 = 1; i10 < fontFamily.getSize(); i10++) {
            Font font2 = fontFamily.getFont(i10);
            int iStyleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (iStyleDistance2 < iStyleDistance) {
                iStyleDistance = iStyleDistance2;
                font = font2;
            }
        }
        return font;
    }

    /**
     * The distance is the weight gap in whole hundreds plus 2 for a slant mismatch. Integer
     * division drops partial steps, so weights 650 and 700 differ by 0. Wanting bold italic (700,
     * slant 1) gives a distance of 2 to 700 upright and 3 to 400 italic, so the upright bold font
     * wins.
     */
    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        return (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100) + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    /**
     * Opens each entry's URI a read-only and applies weight c, slant d and TTC index b. An entry
     * is skipped when its descriptor is null or when opening or building it throws IOException.
     */
    @Override // lf.c_2
    public final Typeface A(Context context, i_2[] fontInfoArr, int i5) {
        Font fontBuild;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (i_2 fontInfo : fontInfoArr) {
                try {
                    // When the provider returns a null descriptor, no exception is raised and the
                    // entry is simply left out of the family.
                    ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(fontInfo.a, "r", null);
                    if (parcelFileDescriptorOpenFileDescriptor != null) {
                        try {
                            fontBuild = new Font.Builder(parcelFileDescriptorOpenFileDescriptor).setWeight(fontInfo.c).setSlant(fontInfo.d ? 1 : 0).setTtcIndex(fontInfo.b).build();
                            // FontFamily.Builder needs an initial font, so the first font that
                            // loads creates the builder and later fonts are appended to it.
                            if (builder == null) {
                                builder = new FontFamily.Builder(fontBuild);
                            } else {
                                builder.addFont(fontBuild);
                            }
                        } catch (Throwable th) {
                            try {
                                parcelFileDescriptorOpenFileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // The descriptor is also closed on success, after the font has been built
                        // and added.
                        parcelFileDescriptorOpenFileDescriptor.close();
                    }
                } catch (IOException unused) {
                }
            }
            // Every entry failed or was skipped, so there is no family to return.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            // The family is the typeface's base, and the style chosen from it decides how the
            // typeface reports bold and italic.
            Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(fontFamilyBuild);
            Font closestFont = findClosestFont(fontFamilyBuild, i5);
            return customFallbackBuilder.setStyle(closestFont.getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * This stream-based path is not supported on this API level and always throws.
     */
    @Override // lf.c_2
    public final Typeface B(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Builds the font from resource id i5, and the typeface takes the style the builder read from
     * that font. Any exception yields null.
     */
    @Override // lf.c_2
    public final Typeface C(Context context, Resources resources, int i5, String str, int i10) {
        try {
            Font fontBuild = new Font.Builder(resources, i5).build();
            FontFamily fontFamilyBuild = new FontFamily.Builder(fontBuild).build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(fontBuild.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Always throws, because choosing one font info from a list is not done on this API level.
     */
    @Override // lf.c_2
    public final i_2 F(int i5, i_2[] fontInfoArr) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Same flow as A, except each file comes from a resource and also carries its font variation
     * settings. A file whose build throws IOException is skipped, and the loop goes on to the next
     * one.
     */
    @Override // lf.c_2
    public final Typeface z(Context context, FontFamilyInfo fontFamilyInfo, Resources resources, int i5) {
        try {
            FontFileInfo[] fontFileInfoArr = fontFamilyInfo.files;
            int length = fontFileInfoArr.length;
            int i10 = 0;
            FontFamily.Builder builder = null;
            while (i10 < length) {
                FontFileInfo fontFileInfo = fontFileInfoArr[i10];
                try {
                    Font fontBuild = new Font.Builder(resources, fontFileInfo.resourceId).setWeight(fontFileInfo.weight).setSlant(fontFileInfo.italic ? 1 : 0).setTtcIndex(fontFileInfo.ttcIndex).setFontVariationSettings(fontFileInfo.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(fontBuild);
                    } else {
                        builder.addFont(fontBuild);
                    }
                } catch (IOException unused) {
                }
                i10++;
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(fontFamilyBuild);
            Font closestFont = findClosestFont(fontFamilyBuild, i5);
            return customFallbackBuilder.setStyle(closestFont.getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    public TypefaceCompatApi29Impl(int i5) {
        super(i5);
    }
}
