/*
 * Keeps up to 30 bitmaps by URL behind soft references, so the garbage collector may clear any of
 * them under memory pressure.
 */
package com.dorrafen.psa.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {

	/**
	 * Accessed only under this instance's lock, as the loader's five worker threads call put.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache =
		new LinkedHashMap<String, SoftReference<Bitmap>>() {
			private static final long serialVersionUID = 1L;

			// Insertion order is kept and get does not reorder, so adding a 31st entry evicts the
			// one put longest ago.
			@Override
			protected boolean removeEldestEntry(@SuppressWarnings("rawtypes") Map.Entry eldest) {
				// 当缓存的图片数量大于一定数量时，自动删除最早加入的缓存图片（避免占用过多的内存，导致out of memory错误）
				return size() > 30;
			}
	};
	
	public synchronized Bitmap get(String url) {
		if (!cache.containsKey(url)) {
			return null;
		}
		SoftReference<Bitmap> softReference = cache.get(url);
		// Null if the bitmap was cleared or null was stored.
		return softReference.get();
	}
	
	public synchronized void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}
}
