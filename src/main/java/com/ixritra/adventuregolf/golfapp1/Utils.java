/*
 * Writes image data into an "images" folder under the app's cache directory, either by compressing
 * a Bitmap or by copying an existing file. Both methods create the folder when needed and
 * overwrite any file with the same name.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps pictures under the app's cache folder "images", the folder the FileProvider shares.
 */
public class Utils {

    /**
     * I/O errors are printed and swallowed here, so the caller cannot tell whether the file was
     * written.
     */
    public static void savePic(Bitmap bitmap, String fileName, Context context) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            // mkdirs returns false when the folder already exists; the result is ignored and a
            // real failure surfaces as the FileOutputStream exception.
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(new File(cachePath, fileName));
            // JPEG at quality 90 of 100; any transparency in the bitmap is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike savePic, I/O errors reach the caller.
     */
    public static void saveFileToInternal(File file, String fileName, Context context) throws IOException {
        File cachePath = new File(context.getCacheDir(), "images");
        cachePath.mkdirs();
        InputStream in = new FileInputStream(file);
        OutputStream out = new FileOutputStream(new File(cachePath, fileName));
        // Copies in 8 KB chunks; a 20,000-byte file takes reads of 8192, 8192 and 3616 bytes.
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop ends
        // only at end of file.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }
}
