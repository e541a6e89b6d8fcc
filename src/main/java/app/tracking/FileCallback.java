/*
 * A callback that receives a File through its single method, onFileReady.
 */
package app.tracking;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
