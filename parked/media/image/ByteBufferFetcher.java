/*
 * Serves a file or object to Glide as a data fetcher. Type 0 reads a File into a ByteBuffer, and
 * any other type hands back the stored object unchanged. getDataClass reports the class that
 * loadData delivers, the source is always LOCAL, and cleanup and cancel do nothing.
 */
package media.image;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import bytes.FileBuffers;
import load.DataSource;

public final class ByteBufferFetcher implements DataFetcher {
    public final int type;
    public final Object file;

    public ByteBufferFetcher(int i, Object obj) {
        this.type = i;
        this.file = obj;
    }

    @Override
    public final Class getDataClass() {
        switch (this.type){
            case 0:
                return ByteBuffer.class;
            default:
                return this.file.getClass();
        }
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        switch (this.type){
            case 0:
                try {
                    // The cast assumes type 0 was built with a File. A read error goes to
                    // onLoadFailed, so the callback gets exactly one result.
                    callback.onDataReady(FileBuffers.read((File) this.file));
                } catch (IOException e) {
                    // 3 is Log.DEBUG. The failure still reaches the callback when logging is off.
                    if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.onLoadFailed(e);
                }
                return;
            default:
                // The runtime class of this object is what getDataClass reports for these types.
                callback.onDataReady(this.file);
        }
    }
}
