package com.tencent.chatuidemo.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.cache.CacheManager;
import com.dorrafen.psa.cache.ImageLoader;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.UrlBuilder;
import com.hyphenate.easemodel.SortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company contact list held in memory (filled from the contact store that the contact sync
 * writes), looked up by employee id or IM id, and the employee headers drawn from it.
 */
public class TelePhoneUtils {

	private static TelePhoneUtils instance;

	/**
	 * Two indexes over the same contacts. A contact whose id is empty is left out of that index.
	 */
	private final Map<String, SortModel> byEmployee = new HashMap<String, SortModel>();
	private final Map<String, SortModel> byImid = new HashMap<String, SortModel>();

	/**
	 * Created lazily. Lookups return null until init has loaded the contacts.
	 */
	public static synchronized TelePhoneUtils getIntance() {
		if (instance == null) {
			instance = new TelePhoneUtils();
		}
		return instance;
	}

	/** Reloads the contacts from the contact store. */
	public synchronized void init() {
		// Cleared first, so an empty or failed load leaves no stale contacts.
		clear();
		if (PSAApplication.getInstance() == null) {
			return;
		}
		// Any load error is swallowed, leaving only the contacts indexed before it.
		try {
			List<SortModel> all = new PhoneBookDao(PSAApplication.getInstance()).queryAll();
			if (all == null) {
				return;
			}
			for (SortModel model : all) {
				if (!TextUtils.isEmpty(model.getEmployee())) {
					// For a duplicate id, the contact read last wins.
					byEmployee.put(model.getEmployee(), model);
				}
				if (!TextUtils.isEmpty(model.getImid())) {
					byImid.put(model.getImid(), model);
				}
			}
		} catch (Exception e) {
		}
	}

	public synchronized void clear() {
		byEmployee.clear();
		byImid.clear();
	}

	/** The contact whose IM id is imid, or null. */
	public synchronized SortModel getSortModel(String imid) {
		return imid == null ? null : byImid.get(imid);
	}

	/** The contact whose employee id is empid, or null. */
	public synchronized SortModel getSortModelEmp(String empid) {
		return empid == null ? null : byEmployee.get(empid);
	}

	/** The employee's name, or the id itself when the contact is unknown. */
	public String getEmpname(String empid) {
		SortModel model = getSortModelEmp(empid);
		if (model != null && !TextUtils.isEmpty(model.getEmpname())) {
			return model.getEmpname();
		}
		return empid;
	}

	/** The employee's photo, when the contact has one. */
	public void showApproveHeaderImg(String empid, String empname, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		if (!showPhoto(getSortModelEmp(empid), imageView)) {
			// Without a photo, the image is hidden and showApproveHeaderTxt shows the short name
			// instead.
			imageView.setVisibility(View.GONE);
		}
	}

	/** The short name shown in place of a photo: hidden when the contact has a photo. */
	public void showApproveHeaderTxt(String empid, String empname, TextView textView) {
		if (textView == null) {
			return;
		}
		SortModel model = getSortModelEmp(empid);
		if (model != null && !TextUtils.isEmpty(model.getPhotopath())) {
			textView.setVisibility(View.GONE);
			return;
		}
		textView.setVisibility(View.VISIBLE);
		// A given name takes priority over the contact's name.
		textView.setText(shortName(TextUtils.isEmpty(empname) ? getEmpname(empid) : empname));
	}

	/** A to-do row's employee: photo, name and employee id. */
	public void showTodolistEmp(String empid, ImageView imageView, TextView nameView, TextView employeeView, String empname) {
		SortModel model = getSortModelEmp(empid);
		if (imageView != null) {
			// Unlike showApproveHeaderImg, a missing photo leaves the image view as it was.
			showPhoto(model, imageView);
		}
		if (nameView != null) {
			nameView.setText(!TextUtils.isEmpty(empname) ? empname : getEmpname(empid));
		}
		if (employeeView != null) {
			employeeView.setText(empid == null ? "" : empid);
		}
	}

	/** A schedule row's employee: photo, name and employee id. */
	public void showHeader(String empid, ImageView imageView, TextView nameView, TextView employeeView) {
		showTodolistEmp(empid, imageView, nameView, employeeView, null);
	}

	private boolean showPhoto(SortModel model, ImageView imageView) {
		if (model == null || TextUtils.isEmpty(model.getPhotopath()) || PSAApplication.getInstance() == null) {
			return false;
		}
		imageView.setVisibility(View.VISIBLE);
		// The photo path is relative to the server base URL, joined as base + "/" + photopath.
		CacheManager cm = new CacheManager(PSAApplication.getInstance());
		new ImageLoader(PSAApplication.getInstance(), cm.getMemoryCache(), cm.getFileCache())
				.displayImage(imageView, UrlBuilder.getBaseUrl(PSAApplication.getInstance()) + "/" + model.getPhotopath(), true);
		return true;
	}

	private static String shortName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		// The last two characters are shown in place of a photo. Example: "abcde" gives "de". A
		// name of two or fewer characters is kept whole.
		return name.length() > 2 ? name.substring(name.length() - 2) : name;
	}
}
