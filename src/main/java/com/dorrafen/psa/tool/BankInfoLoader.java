package com.dorrafen.psa.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of serializable items (bank accounts, channels, custom types, codes) in the
 * preferences file named by the key, under the same key, as Base64 of the serialized list.
 */
public class BankInfoLoader {

	/**
	 * The saved list, or an empty list when nothing (readable) is saved under key.
	 */
	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> load(Context context, String key) {
		// Each key has its own preferences file, which holds one entry under that same key.
		String data = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
		if (TextUtils.isEmpty(data)) {
			return new ArrayList<T>();
		}
		try {
			// Base64.DEFAULT matches the flags that save() writes with.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			// Copied into a new ArrayList, so the caller gets its own mutable list.
			ArrayList<T> list = new ArrayList<T>((List<T>) in.readObject());
			in.close();
			return list;
		} catch (Exception e) {
			// Unreadable data, such as data saved from a class that has since changed, is logged
			// and read as an empty list.
			Logger.getLogger("BankInfoLoader").error(key + ": " + e.getMessage());
			return new ArrayList<T>();
		}
	}

	public static <T> ArrayList<T> loadList(Context context, String key) { return load(context, key); }

	public static <T> ArrayList<T> loadChannels(Context context, String key) { return load(context, key); }

	public static <T> ArrayList<T> getList(Context context, String key) { return load(context, key); }

	public static <T> ArrayList<T> readCachedList(Context context, String key) { return load(context, key); }

	public static <T> ArrayList<T> loadCustomTypes(Context context, String key) { return load(context, key); }

	/**
	 * Replaces what is saved under key; a null list saves nothing. The items must be Serializable.
	 */
	public static void save(Context context, List<?> list, String key) {
		if (list == null) {
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Wrapped in an ArrayList, so the stored object is an ArrayList whatever list type was
			// passed.
			out.writeObject(new ArrayList<Object>(list));
			out.close();
			// commit() writes synchronously. If serializing fails, the old value stays in place.
			context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
					.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			Logger.getLogger("BankInfoLoader").error(key + ": " + e.getMessage());
		}
	}

	public static void saveList(Context context, List<?> list, String key) { save(context, list, key); }

	public static void saveChannels(Context context, List<?> list, String key) { save(context, list, key); }

	public static void putList(Context context, List<?> list, String key) { save(context, list, key); }

	public static void clear(Context context, String key) {
		// Empties the whole file, which save() only ever fills with this one key.
		context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static void clearList(Context context, String key) { clear(context, key); }

	public static void clearChannels(Context context, String key) { clear(context, key); }

	public static void clearPrefs(Context context, String key) { clear(context, key); }
}
