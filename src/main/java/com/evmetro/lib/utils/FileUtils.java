/*
 * Copies an InputStream or an okio BufferedSource into a file, overwriting it and creating missing
 * parent directories first. Both versions close the output and then the input in finally, so the
 * caller's stream is consumed and closed whether or not the copy succeeds.
 */
package com.evmetro.lib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * 把输入流写入文件(覆盖)，写完关闭输入流
     */
    public static void writeFile(InputStream in, File file) throws IOException {
        makeParent(file);
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies through an 8 KB buffer until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    /**
     * 把 okio 数据源(如下载的响应体)写入文件(覆盖)，写完关闭数据源
     */
    public static void writeFile(BufferedSource source, File file) throws IOException {
        makeParent(file);
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            // writeAll reads the source until it is exhausted.
            sink.writeAll(source);
            sink.flush();
        } finally {
            sink.close();
            source.close();
        }
    }

    private static void makeParent(File file) {
        File parent = file.getParentFile();
        // The mkdirs result is ignored; a directory that still does not exist shows up as an
        // exception when the file is opened.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
