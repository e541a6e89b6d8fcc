/*
 * Adapts string or URL models to a wrapped loader. For type 0, a string is turned into a Uri and
 * handed on only when the wrapped loader accepts it. Any other type wraps the URL in a UrlModel
 * and delegates without asking. handles accepts every model of the expected class. The constructor
 * takes the loader first and the type second.
 */
package media.image;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import load.ModelParams;

public final class UriModelLoader implements CoroutineFailure {
    public final int type;
    public final CoroutineFailure loader;

    public UriModelLoader(CoroutineFailure coroutineFailure, int i) {
        this.type = i;
        this.loader = coroutineFailure;
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type){
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, ModelParams modelParams) {
        Uri parse;
        switch (this.type){
            case 0:
                String str = (String) obj;
                Uri uri = null;
                // A null or empty string leaves uri null, so null is returned below.
                if (!TextUtils.isEmpty(str)) {
                    // A leading slash means an absolute path, so "/sdcard/a.png" becomes a file
                    // Uri.
                    if (str.charAt(0) == '/') {
                        parse = Uri.fromFile(new File(str));
                    } else {
                        parse = Uri.parse(str);
                        // A string with no scheme, such as "images/a.png", is also read as a file
                        // path.
                        if (parse.getScheme() == null) {
                            parse = Uri.fromFile(new File(str));
                        }
                    }
                    uri = parse;
                }
                if (uri == null || !this.loader.handles(uri)) {
                    return null;
                }
                return this.loader.buildLoadData(uri, i, i2, modelParams);
            default:
                final URL url = (URL) obj;
                // No handles check is made on this path, so the wrapped loader must accept
                // UrlModel.
                return this.loader.buildLoadData(new UrlModel(url), i, i2, modelParams);
        }
    }
}
