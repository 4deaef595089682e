package com.dorrafen.psa.tool.accessory;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.donkingliang.imageselector.entry.Image;
import com.dorrafen.psa.tool.filemanager.activity.SDCardActivity;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the camera, the gallery (one or several pictures) or the file manager for an activity,
 * and turns the activity result into a file for its AccessoryCallback.
 */
public class AccessoryPicker {
	private static final int REQUEST_CAMERA = 0x3101;
	private static final int REQUEST_IMAGE = 0x3102;
	private static final int REQUEST_IMAGES = 0x3103;

	/** What the picker hands back. */
	public interface AccessoryCallback {
		void onPhotoTaken(String bitmapPath, File file);

		void onPhotoPicked(String bitmapPath, File file);

		void onPhotoCropped(String bitmapPath, File file);

		void onFileSelected(FileInfo fileInfo);

		void onImagesSelected(ArrayList<Image> images);
	}

	private final Activity activity;

	public AccessoryPicker(Activity activity) {
		this.activity = activity;
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_IMAGE);
	}

	public void pickMultipleImages() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		activity.startActivityForResult(intent, REQUEST_IMAGES);
	}

	public void openFileManager(Activity from, String type) {
		SDCardActivity.start(from, true, type);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data, AccessoryCallback callback) {
		if (resultCode != Activity.RESULT_OK || callback == null) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			if (data == null || data.getExtras() == null) {
				return;
			}
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			File file = saveBitmap(bitmap);
			if (file != null) {
				callback.onPhotoTaken(file.getAbsolutePath(), file);
			}
		} else if (requestCode == REQUEST_IMAGE) {
			if (data == null || data.getData() == null) {
				return;
			}
			File file = copyToCache(data.getData(), 0);
			if (file != null) {
				callback.onPhotoPicked(file.getAbsolutePath(), file);
			}
		} else if (requestCode == REQUEST_IMAGES) {
			if (data == null) {
				return;
			}
			ArrayList<Image> images = new ArrayList<Image>();
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					addImage(images, copyToCache(clip.getItemAt(i).getUri(), i));
				}
			} else if (data.getData() != null) {
				addImage(images, copyToCache(data.getData(), 0));
			}
			callback.onImagesSelected(images);
		} else if (requestCode == SDCardActivity.REQUEST_CODE) {
			if (data == null || data.getExtras() == null) {
				return;
			}
			FileInfo info = data.getExtras().getParcelable("file");
			if (info != null) {
				callback.onFileSelected(info);
			}
		}
	}

	private static void addImage(ArrayList<Image> images, File file) {
		if (file != null) {
			images.add(new Image(file.getAbsolutePath(), file.getName(), file.length()));
		}
	}

	private File saveBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file;
		} catch (IOException e) {
			return null;
		} finally {
			close(out);
		}
	}

	private File copyToCache(Uri uri, int index) {
		if (uri == null) {
			return null;
		}
		String name = uri.getLastPathSegment();
		if (name == null || name.contains("/") || name.contains(":")) {
			name = "image_" + System.currentTimeMillis() + "_" + index + ".jpg";
		} else if (!name.contains(".")) {
			name = name + ".jpg";
		}
		File file = new File(activity.getCacheDir(), name);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = activity.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file;
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
