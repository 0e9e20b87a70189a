// Stand-in for the Luban image-compression library's OnCompressListener: the callback interface
// Luban delivers its start / result / failure events to (always on the main thread).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called before the compression work begins. */
    void onStart();

    /** Called with the resulting file: the original when it was small enough, otherwise a new JPEG. */
    void onSuccess(File file);

    /** Called when the source cannot be read or the compressed copy cannot be written. */
    void onError(Throwable e);
}
