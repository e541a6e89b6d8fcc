/*
 * Turns a byte array, a data-image string or a File into a LoadData keyed on the model itself. The
 * type chosen at construction picks both the accepted model and the fetcher built for it. The data
 * object must match that type: an AnalyticsSink for 0, a Wrapper for 1 and a FileFetcherFactory
 * otherwise.
 */
package media.image;

import java.io.File;

import app.key.ObjectKey;
import load.ModelParams;
import wrappers.Wrapper;

public final class BytesModelLoader implements CoroutineFailure {
    public final int type;
    public final Object data;

    public BytesModelLoader(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type){
            case 0:
                // A model of another class throws ClassCastException here instead of returning
                // false.
                final byte[] bArr = (byte[]) obj;
                return true;
            case 1:
                return obj.toString().startsWith("data:image");
            default:
                final File file = (File) obj;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, ModelParams modelParams) {
        switch (this.type){
            case 0:
                final byte[] bArr = (byte[]) obj;
                return new LoadData(new ObjectKey(bArr), new FocusShape(bArr, (AnalyticsSink) this.data));
            case 1:
                return new LoadData(new ObjectKey(obj), new VocabListFragment(obj.toString(), 0, (Wrapper) this.data));
            default:
                File file = (File) obj;
                return new LoadData(new ObjectKey(file), new VocabListFragment(file, 1, (FileFetcherFactory) this.data));
        }
    }
}
