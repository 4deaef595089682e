/*
 * Shows the seals of one request. onCreateView binds an empty ListView to labels through adapter,
 * then starts a GET for the request id. The success callback refills labels and notifies the
 * adapter. labels and adapter are shared by the view setup and the callback, and both are set
 * before the request starts, so the adapter exists when the response arrives.
 */
package com.dorrafen.psa.activity.signfile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.activity.signapps.model.SignSeaLlistModel;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The seals of a signing (seal) request (GET SEAL_LIST_PATH with reqid; code "2": datas[] with
 * order, name, manager, orgname): which seal, of which organisation, kept by whom.
 */
public class SealListFragment extends Fragment {
	public static final String SEAL_LIST_PATH = "/app/tdl/signseallist";

	/**
	 * The adapter's backing list; it is changed in place and never replaced, so the adapter keeps
	 * seeing the same list object.
	 */
	private final List<String> labels = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	public static SealListFragment newInstance(String reqid) {
		SealListFragment fragment = new SealListFragment();
		Bundle args = new Bundle();
		args.putString("reqid", reqid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels);
		listView.setAdapter(adapter);
		// Missing arguments send an empty reqid.
		String reqid = getArguments() == null ? "" : getArguments().getString("reqid");
		String url = UrlBuilder.getInstance().buildUrl(getActivity(), SEAL_LIST_PATH, "reqid", reqid);
		AsyncHttpController.getInstance(getActivity()).doGet(getActivity(), url, 1, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Cleared first so that a repeated response replaces the rows rather than
				// appending to them.
				labels.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if (datas != null) {
					for (SignSeaLlistModel seal : JSON.parseArray(datas.toString(), SignSeaLlistModel.class)) {
						// e.g. order 1, name "Contract seal", orgname "Finance" and manager "M"
						// give "1. Contract seal  Finance" with "M" on the second line.
						labels.add(seal.getOrder() + ". " + seal.getName() + "  " + seal.getOrgname() + "\n" + seal.getManager());
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
		return listView;
	}
}
