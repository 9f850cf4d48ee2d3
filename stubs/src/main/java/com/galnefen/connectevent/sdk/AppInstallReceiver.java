// Stand-in for the galnefen call SDK's AppInstallReceiver: its config file helpers (read an asset, write a
// file).
package com.galnefen.connectevent.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class AppInstallReceiver {
    private AppInstallReceiver() {
    }

    /** The asset's text, or "" when there is none. */
    public static String readAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFileSdcardFile(String path, String content) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(Charset.forName("UTF-8")));
        }
    }
}
