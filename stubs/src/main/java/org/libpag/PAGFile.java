// Stand-in for libpag's PAGFile (Tencent's PAG animation renderer, whose native library can't load here): the bytes
// of a .pag file. Load answers null when the file can't be read, as the real one does.
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    /**
     * Any readable asset loads here, because the bytes are never parsed; the real one also answers
     * null for data that isn't valid PAG.
     */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new PAGFile(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
