/*
 * Downloads an image into a local file and decodes it, optionally sampled down so the bitmap stays
 * near 128×128 pixels. download streams the response into the file with copyStream and then calls
 * decodeFile. decodeFile reads only the bounds first and takes the inSampleSize for the real
 * decode from computeSampleSize, which rounds the raw factor from calculateSampleSize. Failures
 * come back as a null bitmap rather than an exception.
 */
package com.dorrafen.psa.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class BitmapUtils {
    /**
     * 从服务端获取图片并根据大小返回bitmap
     * 
     * @param url
     *            图片URL
     * @param destionFile
     *            将本地保留图片文件
     * @param outer
     *            是否为大图
     * @param context
     *            上下文
     * @return 图片bitmap
     */
    @SuppressLint("TrulyRandom")
    public static Bitmap download(String url, File destionFile, boolean outer, Context context) {
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            /* 产生一个Https连接 */
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, null, new SecureRandom());
            // This replaces the process-wide default, so every HttpsURLConnection opened
            // afterwards in the app uses this factory, not just this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 30,000 ms; hitting either throws into the catch below and yields
            // null.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoInput(true);
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            is = conn.getInputStream();
            os = new FileOutputStream(destionFile);
            // A failed copy throws, so a partial file is removed below instead of being decoded.
            copyStream(is, os);
            // decodeFile reports failure as null instead of throwing, so a fully downloaded file
            // that does not decode stays on disk while null is returned.
            Bitmap bitmap = decodeFile(destionFile, outer);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // os is set only once the file was opened, so failures while connecting leave any
            // existing file alone.
            if (os != null) {
                destionFile.delete();
            }
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 缩放计算系数
     * 
     * @param options
     *            选项
     * @param minSideLength
     *            短边系数
     * @param maxNumOfPixels
     *            总精素
     * @return 系数
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Small factors round up to a power of two, larger ones up to a multiple of 8: 3 becomes
        // 4, 7 becomes 8, and 13 becomes 20 / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 从本地图片文件解码并根据大小返回bitmap
     * 
     * @param file
     *            本地图片
     * @param isOutter
     *            是否为大图
     * @return 图片bitmap
     */
    public static Bitmap decodeFile(File file, boolean isOutter) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, opts);
            int scale = 1;

            // Only non-large images are sampled, aiming at 128×128 pixels; large ones decode at
            // full size. A 1024×768 file gives a raw factor of 7, rounded to 8, so about 128×96
            // pixels.
            if (!isOutter) {
                scale = computeSampleSize(opts, -1, 128 * 128);
            } 
            Log.i("GRT", "isBigBitmap=" + isOutter);

            opts.inSampleSize = scale;
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, opts);
        } catch (Exception e) {
            // A missing file also ends here as null, which is how the loader detects a cache miss.
            return null;
        }
    }

    /**
     * 从输入流复制到输出流
     * 
     * @param is
     *            输入流
     * @param os
     *            输出流
     */
    public static void copyStream(InputStream is, OutputStream os) {
        try {
            byte[] bytes = new byte[1024];
            int count;
            while (true) {
                count = is.read(bytes, 0, bytes.length);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Rethrown unchecked so the failure reaches download's catch instead of passing as a
            // short copy.
            throw new RuntimeException(ex);
        }
    }

    /**
     * 计算缩放比例
     * 
     * @param options
     *            选项
     * @param minSideLength
     *            短边系数
     * @param maxNumOfPixels
     *            总精素
     * @return 系数
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // lowerBound is the smallest factor keeping (w/f)×(h/f) within maxNumOfPixels: 1024×768
        // over 16384 gives sqrt(48) ≈ 6.93, rounded up to 7. With minSideLength -1, upperBound is
        // simply 128.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
