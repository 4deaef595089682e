/*
 * Lets the user pick one file by browsing folders under external storage, starting, for type
 * "wechat", at a download folder found at one of two fixed paths when either exists. A tap on a
 * folder relists it through show, which also refills files so list positions match; a tap on a
 * file builds a FileInfo and finishes. Back walks up one folder at a time until root is reached,
 * then leaves.
 */
package com.dorrafen.psa.tool.filemanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.tool.filemanager.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * File browser of the phone storage (or WeChat's download folder): folders open on tap, a file is
 * chosen on tap and comes back as a FileInfo under "file": as the activity result (REQUEST_CODE)
 * when started for a result, else as the broadcast "SDCardActivity".
 */
public class SDCardActivity extends BaseActivity {
	public static final String TYPE_WECHAT = "wechat";
	public static final String TYPE_PHONE_STORAGE = "storage";
	public static final int REQUEST_CODE = 0x3104;

	private TextView pathView;
	private ListView listView;
	/**
	 * The folder where back stops walking up and leaves the activity instead.
	 */
	private File root;
	private File current;
	/**
	 * Visible rows in list order; onItemClick indexes it by position, so show must keep it in step
	 * with the adapter.
	 */
	private final List<File> files = new ArrayList<File>();

	/**
	 * forResult is also stored as an extra because choose reads it to decide whether to broadcast.
	 */
	public static void start(Activity activity, boolean forResult, String type) {
		Intent intent = new Intent(activity, SDCardActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("forResult", forResult);
		if (forResult) {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sdcard_activity_layout;
	}

	@Override
	protected void findViewById() {
		pathView = (TextView) findViewById(R.id.sdcard_path);
		listView = (ListView) findViewById(R.id.sdcard_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = files.get(position);
				if (file.isDirectory()) {
					show(file);
				} else {
					choose(file);
				}
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setTitle(R.string.uib2_files);
		navBar.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		File storage = Environment.getExternalStorageDirectory();
		root = storage;
		// For any other type, or when neither fixed folder exists, browsing starts at the storage
		// root.
		if (TYPE_WECHAT.equals(getIntent().getStringExtra("type"))) {
			File wechat = new File(storage, "Android/data/com.tencent.mm/MicroMsg/Download");
			if (!wechat.isDirectory()) {
				wechat = new File(storage, "tencent/MicroMsg/Download");
			}
			if (wechat.isDirectory()) {
				root = wechat;
			}
		}
		// Needs pathView and listView, so findViewById must have run before initDate.
		show(root);
	}

	private void show(File dir) {
		current = dir;
		pathView.setText(dir.getAbsolutePath());
		files.clear();
		// listFiles gives null for an unreadable folder, which then shows as an empty list.
		File[] list = dir.listFiles();
		if (list != null) {
			// Folders sort before files, then names ignoring case: docs, b.pdf, Apps, A.txt come
			// out as Apps/, docs/, A.txt, b.pdf; hidden entries are dropped after sorting.
			Arrays.sort(list, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			for (File f : list) {
				if (!f.isHidden()) {
					files.add(f);
				}
			}
		}
		List<String> labels = new ArrayList<String>();
		for (File f : files) {
			labels.add(f.isDirectory() ? f.getName() + "/" : f.getName());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}

	private void choose(File file) {
		FileInfo info = new FileInfo(file);
		Bundle bundle = new Bundle();
		bundle.putParcelable("file", info);
		// The broadcast goes out only when not started for a result; the result is set either way
		// before finishing.
		if (!getIntent().getBooleanExtra("forResult", false)) {
			Intent broadcast = new Intent("SDCardActivity");
			broadcast.putExtras(bundle);
			sendBroadcast(broadcast);
		}
		Intent data = new Intent();
		data.putExtras(bundle);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// At root, or at a folder with no parent, back leaves the activity as usual.
		if (current != null && root != null && !current.equals(root) && current.getParentFile() != null) {
			show(current.getParentFile());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void Destroy() {
	}
}
