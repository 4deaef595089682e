/*
 * Chooses a cache directory and maps each URL to a file in it.
 */
package com.dorrafen.psa.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.URLEncoder;

public class FileCache {
	
	private File dir;
	
	/*
	 * SD卡重点存放Cache
	 * 
	 * sdcardSubDir子目录划分
	 */
	public FileCache(Context context, File sdcardPath, String sdcardSubDir) {
		// Without mounted storage, every instance shares the app cache directory whatever its
		// subfolder name.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			dir = new File(sdcardPath, sdcardSubDir);
		} else {
			dir = context.getCacheDir();
		}
		
		if(!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	
	public File fileFor(String url) {
		String filename = URLEncoder.encode(url);
		
		return new File(dir, filename);
	}
	
	
}
