/*
 * Holds one of several unrelated payloads in the shared fields primary, secondary and value, with
 * kind telling which one applies: a gradient shader or a state-dependent color list built by
 * inflate (kind 0), a cache provider with a pool (kind 1), an eight-slot array (kind 2), a chain
 * of stack trace filters with a length limit (kind 3), or an HTTP status line built by
 * parseStatusLine and printed by toString (kind 5). Each method casts the shared fields to the
 * types its own kind stores. Calling a method on a holder of another kind therefore fails with a
 * ClassCastException or gives meaningless results.
 */
package app.render;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import com.google.android.gms.internal.measurement.b5_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import attrs.AttributeUtils;
import cache.CacheProvider;
import crash.StackTraceFilter;
import database.DatabaseRefHolder;
import http.HttpProtocol;
import limit.StackTraceLimiter;
import pool.ObjectPools;
import values.Styleable;

public final class ColorHolder implements StackTraceFilter {

    /**
     * The shader, filter array, protocol, provider or array, depending on kind.
     */
    public Object primary;

    /**
     * The color state list, stack trace limiter, status message or pool, depending on kind.
     */
    public Object secondary;

    /**
     * The current color for color holders, the length limit for filter chains, or the status code
     * for status lines.
     */
    public int value;

    /**
     * Fixed at construction; toString prints a status line only for kind 5.
     */
    public final int kind;

    public ColorHolder(Object primary, Object secondary, int value, int kind) {
        super();
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.value = value;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // A trace already within the limit is returned unchanged. For example, with the limit of
        // 1024, a trace of 900 elements skips every filter.
        if (elements.length <= this.value) {
            return elements;
        }
        StackTraceElement[] trimmed = elements;
        // Each filter is given the original elements, not the previous filter's output. The loop
        // stops as soon as the latest result fits, so the kept result is the last one a filter
        // returned.
        for (StackTraceFilter filter : (StackTraceFilter[]) this.primary) {
            if (trimmed.length <= this.value) {
                break;
            }
            trimmed = filter.trim(elements);
        }
        // If no filter brought the trace within the limit, the limiter makes the final cut.
        return trimmed.length > this.value ? ((StackTraceLimiter) this.secondary).trim(trimmed) : trimmed;
    }

    public final boolean isStateful() {
        Object colors;
        // True only when no shader is held and the held color list varies by state, so gradient
        // holders never react to state changes.
        return ((Shader) this.primary) == null && (colors = this.secondary) != null && ((ColorStateList) colors).isStateful();
    }

    public final boolean onStateChanged(int[] state) {
        if (isStateful()) {
            ColorStateList colorStateList = (ColorStateList) this.secondary;
            // A state with no matching entry falls back to the list's default color.
            int colorForState = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
            // Returns true only when the resolved color differs from the stored one, so callers
            // can skip redrawing when nothing changed.
            if (colorForState != this.value) {
                this.value = colorForState;
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder();
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1. For example, HTTP_1_1 with
                // 404 and "Not Found" gives "HTTP/1.1 404 Not Found". An empty message still adds
                // the trailing space; only a null message drops it.
                sb.append(this.primary == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(this.value);
                if (((String) this.secondary) != null) {
                    sb.append(' ');
                    sb.append((String) this.secondary);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ColorHolder() {
        // Kind 2 starts with eight empty slots and a value of 0.
        this.kind = 2;
        this.primary = new Object[8];
        this.value = 0;
    }

    public static ColorHolder inflate(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        b5_2 stops;
        XmlResourceParser xml = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first start tag (2) or the end of the document (1); a document
        // with no element fails below.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String tag = xml.getName();
        switch (tag) {
            case "gradient":
                String gradientTag = xml.getName();
                if (!gradientTag.equals("gradient")) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + gradientTag);
                }
                TypedArray array = AttributeUtils.obtainAttributes(resources, theme, attrs, Styleable.gradientColor);
                // Each attribute is read only when the XML names it, so a missing one yields 0
                // rather than a theme default.
                float startX = AttributeUtils.hasAttribute(xml, "startX") ? array.getFloat(8, 0.0f) : 0.0f;
                float startY = AttributeUtils.hasAttribute(xml, "startY") ? array.getFloat(9, 0.0f) : 0.0f;
                float endX = AttributeUtils.hasAttribute(xml, "endX") ? array.getFloat(10, 0.0f) : 0.0f;
                float endY = AttributeUtils.hasAttribute(xml, "endY") ? array.getFloat(11, 0.0f) : 0.0f;
                float centerX = AttributeUtils.hasAttribute(xml, "centerX") ? array.getFloat(3, 0.0f) : 0.0f;
                float centerY = AttributeUtils.hasAttribute(xml, "centerY") ? array.getFloat(4, 0.0f) : 0.0f;
                int type = AttributeUtils.hasAttribute(xml, "type") ? array.getInt(2, 0) : 0;
                int startColor = AttributeUtils.hasAttribute(xml, "startColor") ? array.getColor(0, 0) : 0;
                // Recorded separately so that a centerColor explicitly set to 0 still produces a
                // three-color gradient.
                boolean hasCenterColor = AttributeUtils.hasAttribute(xml, "centerColor");
                int centerColor = AttributeUtils.hasAttribute(xml, "centerColor") ? array.getColor(7, 0) : 0;
                int endColor = AttributeUtils.hasAttribute(xml, "endColor") ? array.getColor(1, 0) : 0;
                int tileMode = AttributeUtils.hasAttribute(xml, "tileMode") ? array.getInt(6, 0) : 0;
                float gradientRadius = AttributeUtils.hasAttribute(xml, "gradientRadius") ? array.getFloat(5, 0.0f) : 0.0f;
                array.recycle();
                // Only <item> tags directly inside the gradient are read.
                int innerDepth = xml.getDepth() + 1;
                ArrayList<Float> offsets = new ArrayList<>(20);
                ArrayList<Integer> colors = new ArrayList<>(20);
                // Reads until the document ends or an end tag shallower than the items closes the
                // gradient.
                while (true) {
                    int event = xml.next();
                    if (event == 1) {
                        break;
                    }
                    int depth = xml.getDepth();
                    if (depth < innerDepth && event == 3) {
                        break;
                    }
                    // Items nested deeper than direct children of the gradient are ignored.
                    if (event == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                        TypedArray itemArray = AttributeUtils.obtainAttributes(resources, theme, attrs, Styleable.gradientColorItem);
                        boolean hasColor = itemArray.hasValue(0);
                        boolean hasOffset = itemArray.hasValue(1);
                        if (!hasColor || !hasOffset) {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                        int color = itemArray.getColor(0, 0);
                        float offset = itemArray.getFloat(1, 0.0f);
                        itemArray.recycle();
                        // Colors and offsets are appended together, so the same index in both
                        // lists describes one stop.
                        colors.add(Integer.valueOf(color));
                        offsets.add(Float.valueOf(offset));
                    }
                }
                // Item stops, when present, take precedence over the startColor, centerColor and
                // endColor attributes.
                if (colors.size() > 0) {
                    stops = new b5_2(colors, offsets);
                } else {
                    stops = null;
                }
                if (stops == null) {
                    stops = hasCenterColor ? new b5_2(startColor, centerColor, endColor) : new b5_2(startColor, endColor);
                }
                Shader shader = null;
                // Type 1 is radial and needs a radius above 0, type 2 is a sweep that ignores
                // tileMode, and any other value gives a linear gradient. For tileMode, 1 means
                // REPEAT, 2 means MIRROR, and anything else means CLAMP.
                switch (type) {
                    case 1:
                        if (gradientRadius <= 0.0f) {
                            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                        }
                        shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.O, (float[]) stops.P, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                        break;
                    case 2:
                        shader = new SweepGradient(centerX, centerY, (int[]) stops.O, (float[]) stops.P);
                        break;
                    default:
                        shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.O, (float[]) stops.P, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
                        break;
                }
                // secondary stays null, so isStateful reports false for gradients.
                return new ColorHolder(shader, null, 0, 0);
            case "selector":
                ColorStateList stateList = ColorStateListInflater.createFromXml(resources, xml, attrs, theme);
                // value starts at the list's default color until onStateChanged resolves a state.
                return new ColorHolder(null, stateList, stateList.getDefaultColor(), 0);
            default:
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + tag);
        }
    }

    /**
     * Parses a line such as "HTTP/1.1 200 OK": the digit at index 7 picks 1.0 or 1.1, the code is
     * the three characters from index 9, and the message follows the next space. "ICY 200" is read
     * as HTTP/1.0 with code 200 and an empty message.
     */
    public static ColorHolder parseStatusLine(String str) {
        try {
            HttpProtocol httpProtocol;
            String message;
            int i;
            if (str.startsWith("HTTP/1.")) {
                // Index 8 must be the space after the version, so "HTTP/1.1" alone or "HTTP/1.10
                // 200" is rejected.
                if (str.length() < 9 || str.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                int minor = str.charAt(7) - '0';
                if (minor == 0) {
                    httpProtocol = HttpProtocol.HTTP_1_0;
                } else {
                    if (minor != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(str));
                    }
                    httpProtocol = HttpProtocol.HTTP_1_1;
                }
                i = 9;
            } else {
                if (!str.startsWith("ICY ")) {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                httpProtocol = HttpProtocol.HTTP_1_0;
                i = 4;
            }
            // At least three characters must follow the prefix for the code.
            if (str.length() >= i + 3) {
                try {
                    int code = Integer.parseInt(str.substring(i, i + 3));
                    if (str.length() > i + 3) {
                        // Text directly after the code without a space, as in "HTTP/1.1 2000", is
                        // rejected.
                        if (str.charAt(i + 3) != ' ') {
                            throw new ProtocolException("Unexpected status line: ".concat(str));
                        }
                        message = str.substring(i + 4);
                    } else {
                        message = "";
                    }
                    return new ColorHolder(httpProtocol, code, message);
                } catch (NumberFormatException e) {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
            }
            throw new ProtocolException("Unexpected status line: ".concat(str));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ColorHolder(CacheProvider provider) {
        this.kind = 1;
        // The pool holds up to 150 entries and is given a holder that refers back to this object.
        this.secondary = ObjectPools.create(150, new DatabaseRefHolder(26, this));
        this.primary = provider;
    }

    public ColorHolder(StackTraceFilter[] filters) {
        this.kind = 3;
        // The trace length limit is 1024, and the limiter is built with the same limit.
        this.value = 1024;
        this.primary = filters;
        this.secondary = new StackTraceLimiter(1024, 13);
    }

    public ColorHolder(HttpProtocol httpProtocol, int code, String message) {
        // Kind 5 is what makes toString print the status line.
        this.kind = 5;
        this.primary = httpProtocol;
        this.value = code;
        this.secondary = message;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at runtime, so the original Throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
