/*
 * Shows a signing request's files as a plain ListView and opens one when tapped. newInstance
 * copies the list into the arguments bundle, and onCreateView reads it back into files. It then
 * builds one two-line label per file in the same order. The click handler looks up files by the
 * tapped position, so labels and files must stay in the same order.
 */
package com.dorrafen.psa.activity.signfile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrafen.psa.activity.signapps.model.SignFileListModel;
import com.dorrafen.psa.tool.AttachmentOpener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of a signing (seal) request: name, who uploaded it and when. A tap opens the sealed
 * file, or the source file while it has no seal yet.
 */
public class FileListFragment extends Fragment {
	private List<SignFileListModel> files = new ArrayList<SignFileListModel>();

	public static FileListFragment newInstance(List<SignFileListModel> data) {
		FileListFragment fragment = new FileListFragment();
		Bundle args = new Bundle();
		// A null list becomes an empty one, and the copy is an ArrayList so the bundle can hold it
		// as a Serializable.
		args.putSerializable("files", new ArrayList<SignFileListModel>(data == null ? new ArrayList<SignFileListModel>() : data));
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no arguments or no "files" entry, files stays the empty list and no rows are shown.
		Serializable data = getArguments() == null ? null : getArguments().getSerializable("files");
		if (data != null) {
			files = (List<SignFileListModel>) data;
		}
		List<String> labels = new ArrayList<String>();
		for (SignFileListModel file : files) {
			labels.add(file.getName() + "\n" + file.getUploademp() + "  " + file.getUploaddate());
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SignFileListModel file = files.get(position);
				// A null or empty sealed path falls back to the source path; e.g. signfilepath ""
				// with sourcefilepath "a.pdf" opens "a.pdf".
				String path = file.getSignfilepath() == null || file.getSignfilepath().length() == 0
						? file.getSourcefilepath() : file.getSignfilepath();
				new AttachmentOpener(getActivity()).open(file.getName(), path);
			}
		});
		return listView;
	}
}
