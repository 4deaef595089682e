/*
 * Shows remote images in ImageViews, filling each from memory at once or showing a placeholder and
 * loading it in the background. displayImage records the URL each view last asked for, then
 * queueTask submits a BitmapLoadTask to a five-thread pool. The task reads the disk file or
 * downloads it through BitmapUtils, stores the result in MemoryCache and posts a BitmapDisplayTask
 * to the UI thread. Every stage checks the imageViews map so a view rebound to another URL never
 * gets a stale image, and pendingTasks holds at most one task per URL.
 */
package com.dorrafen.psa.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dorrafen.eworkpad.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Weak keys let views that are no longer referenced drop out; the synchronized wrapper covers
     * access from pool threads and the UI thread.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private MemoryCache memoryCache;

    private FileCache diskCache;

    private Context context;

    private ExecutorService executor;

    /**
     * Passed to BitmapUtils as the large-image flag; while false, images are sampled down to about
     * 128×128 pixels.
     */
    private boolean initialized;

    /**
     * Guarded by its own lock; a task is added before submission and removes itself on every exit
     * path of run.
     */
    private List<BitmapLoadTask> pendingTasks = new ArrayList<BitmapLoadTask>();

    public ImageLoader(Context context, MemoryCache memoryCache, FileCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.context = context;
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * 从本地文件或远程服务器加载位图
     * 
     * @param url
     *            网址
     * @return 位图
     */
    private Bitmap loadBitmap(String url) {
        // A missing or undecodable file makes decodeFile return null, which falls through to a
        // download into that same file.
        File imageFile = diskCache.fileFor(url);
        /* 先从本地文件读取，没有再通过url下载 */
        Bitmap bitmap = BitmapUtils.decodeFile(imageFile, initialized);
        if (bitmap != null) {
            return bitmap;
        }
        return BitmapUtils.download(url, imageFile, initialized, context);
    }

    /**
     * 视图是否被重用
     * 
     * @param imageView
     * @param url
     * @return
     */
    private boolean isViewReused(ImageView imageView, String url) {
        // A view counts as reused when its latest requested URL differs or its entry is gone.
        String tag = imageViews.get(imageView);
        if (tag == null || !tag.equals(url)) {
            return true;
        }

        return false;
    }

    private boolean isPending(String url) {
        if (url == null) {
            return false;
        }
        synchronized (pendingTasks) {
            int size = pendingTasks.size();
            for (int i = 0; i < size; i++) {
                BitmapLoadTask task = pendingTasks.get(i);
                if (task != null) {
                    if (task.getUrl().equals(url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    

    /**
     * 显示图片，内存中没有时先显示默认图片并排队加载
     * 
     * @param imageView
     *            图片视图
     * @param url
     *            图片网址
     */
    public Bitmap displayImage(ImageView imageView, String url, boolean flag) {
        Bitmap bitmap = null;
        imageViews.put(imageView, url);
        bitmap = memoryCache.get(url);
        // Setting null first clears the view's previous image; a miss then replaces it with the
        // placeholder.
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.icon_contact1);
            queueTask(url, imageView);
        }
        return bitmap;
    }
    
    /**
     * 动态资源加载
     * @param imageView
     * @param url
     * @param resId
     * @return
     */
    public Bitmap displayImage(ImageView imageView, String url, int resId) {
        Bitmap bitmap = null;
        imageViews.put(imageView, url);
        bitmap = memoryCache.get(url);
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            imageView.setImageResource(resId);
            queueTask(url, imageView, resId);
        }
        return bitmap;
    }

    /**
     * Round-trips the bitmap through PNG bytes so it can be decoded again with an inSampleSize.
     * Landscape images wider than 480 px are sampled by width/480 truncated, portrait ones taller
     * than 800 px by height/800: 1200×800 gives 2.5, so 2, and 600×2000 also gives 2. Square
     * images, and any within those limits, keep a sample size of 1.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        /* 读入图片 */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        /* 如果大于1M,则以80的质量重新压缩 */
        if (baos.toByteArray().length / 1024 > 1024) {
            // Reached when the byte count divided by 1024 exceeds 1024, that is above 1 MB of
            // output.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // 只返回边界大小(非常快速) 并存入 opt 中
        BitmapFactory.decodeStream(inputStream, null, opt);

        opt.inJustDecodeBounds = false;
        float hh = 800f;
        float ww = 480f;
        int width = opt.outWidth;
        int height = opt.outHeight;

        /* 如果宽度大的话根据宽度固定大小缩放 */
        if (width > height && width > ww) {
            float be = width / ww;
            opt.inSampleSize = (int) be;
        } else if (width < height && height > hh) {
            float be = opt.outHeight / hh;
            opt.inSampleSize = (int) be;
        } else {
            opt.inSampleSize = 1;
        }

        if (opt.inSampleSize <= 0) {
            opt.inSampleSize = 1;
        }

        inputStream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, opt);
    }

    private void queueTask(String url, ImageView imageView) {
        // A URL already in flight gets no second task, whichever view asks.
        if (isPending(url)) {
            return;
        }
        BitmapLoadTask task = new BitmapLoadTask(url, imageView);
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
        executor.submit(task);
        return;
    }
    
    /**
     * 动态资源加载
     * @param url
     * @param imageView
     * @param resId
     */
    private void queueTask(String url, ImageView imageView, int resId) {
        if (isPending(url)) {
            return;
        }
        BitmapLoadTask task = new BitmapLoadTask(url, imageView, resId);
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
        executor.submit(task);
        return;
    }
    
    

    class BitmapLoadTask implements Runnable {

        private String url;

        private ImageView imageView;
        
        private int resId;

        BitmapLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
        
        /**
         * 
         * @param url
         * @param imageView
         * @param resId 加载失败时显示的图片
         */
        BitmapLoadTask(String url, ImageView imageView, int resId) {
            this.url = url;
            this.imageView = imageView;
            this.resId = resId;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void run() {
            // Checked before loading so a view rebound while the task waited skips the disk and
            // network work.
            if (isViewReused(imageView, url)) {
                removeTask(this);
                return;
            }
            Bitmap bitmap = loadBitmap(url);
            // Cached even if the view was rebound meanwhile, so a later display of this URL hits
            // memory.
            memoryCache.put(url, bitmap);
            if (isViewReused(imageView, url)) {
                removeTask(this);
                return;
            }
            removeTask(this);
            // The display runs on the UI thread through the view's context, which must be an
            // Activity for the cast.
            BitmapDisplayTask bitmapDisplayTask = new BitmapDisplayTask(bitmap, imageView, url, resId);
            ((Activity) imageView.getContext()).runOnUiThread(bitmapDisplayTask);
        }
    }

    private void removeTask(BitmapLoadTask bitmapLoadTask) {
        synchronized (pendingTasks) {
            pendingTasks.remove(bitmapLoadTask);
        }
    }

    class BitmapDisplayTask implements Runnable {
        private Bitmap bitmap;

        private ImageView imageView;

        private String url;
        
        private int resId;
        
        /**
         * 动态加载图片
         * @param bitmap
         * @param imageView
         * @param url
         * @param resId
         */
        public BitmapDisplayTask(Bitmap bitmap, ImageView imageView, String url,int resId) {
            this.bitmap = bitmap;
            this.imageView = imageView;
            this.url = url;
            this.resId = resId;
        }

        @Override
        public void run() {
            // Rechecked on the UI thread because the view may have been rebound between posting
            // and running.
            if (isViewReused(imageView, url)) {
                return;
            }
            if (bitmap != null) {
                bitmap = scaleBitmap(bitmap);
                imageView.setImageBitmap(bitmap);
            } else {
                // resId is 0 for tasks from the two-argument constructor, which leaves the field
                // at its default, so those fall back to the default contact icon.
                if (resId == 0) {
                    imageView.setImageResource(R.drawable.icon_contact1);
                }else{
                    imageView.setImageResource(resId);
                }
            
            }
        }
    }
    
    
}
