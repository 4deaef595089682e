/*
 * Builds a plain ListView in code, fetches the attachment list for the docid argument and keeps
 * the parsed models in attachments, whose indexes match the adapter's rows. Use newInstance to
 * create the fragment, because onCreateView, the click handler and every load read docid and
 * isView from the arguments. The refresh receiver lives as long as the view: onCreateView
 * registers it and onDestroyView unregisters it. Each broadcast it gets reloads the whole list.
 */
package com.dorrafen.psa.activity.expenses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The attachments tab of an expense document (GET /app/exp/attachlist). A tapped attachment opens
 * AttachmentDetailActivity (editable unless read-only); its "AttachmentDetailActivity" broadcast
 * reloads the list.
 */
public class ExpenseAttachmentFragment extends Fragment {

	/**
	 * Parsed rows in server order; a list position indexes this list directly, so it and the
	 * adapter are always refilled together.
	 */
	private final List<AttachListModel> attachments = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	/**
	 * Any "AttachmentDetailActivity" broadcast, such as one sent after an attachment is edited,
	 * triggers a full reload from the server.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadAttachments();
		}
	};

	public static ExpenseAttachmentFragment newInstance(String attachFlag, String docId, boolean isView) {
		ExpenseAttachmentFragment fragment = new ExpenseAttachmentFragment();
		Bundle args = new Bundle();
		args.putString("attachFlag", attachFlag);
		args.putString("docid", docId);
		args.putBoolean("isView", isView);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AttachmentDetailIntentModel detail = new AttachmentDetailIntentModel();
				detail.setType(detail.type1);
				// isView true opens the detail screen read-only.
				detail.setAllowEdit(!getArguments().getBoolean("isView"));
				detail.setModel(attachments.get(position));
				detail.setDocid(getArguments().getString("docid"));
				AttachmentDetailActivity.launch(getActivity(), detail, null, null);
			}
		});
		// Paired with the unregister in onDestroyView, so the receiver is only active while this
		// view exists.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter("AttachmentDetailActivity"));
		loadAttachments();
		return listView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(refreshReceiver);
	}

	private void loadAttachments() {
		String url = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/exp/attachlist", "docid", getArguments().getString("docid"));
		AsyncHttpController.getInstance(getActivity()).doGet(getActivity(), url, 1, false, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object object) {
				JSONArray datas = ((JSONObject) object).optJSONArray("datas");
				// Old rows are cleared before parsing, so a reload replaces the list instead of
				// adding to it; a response without datas leaves it empty.
				attachments.clear();
				if (datas != null) {
					attachments.addAll(JSON.parseArray(datas.toString(), AttachListModel.class));
				}
				adapter.clear();
				for (AttachListModel a : attachments) {
					// Shows the description and the file name on two lines, or only the name when
					// the description is empty; for example, filedesc "Hotel" with attachname
					// "a.pdf" gives "Hotel\na.pdf".
					String text = TextUtils.isEmpty(a.getFiledesc()) ? a.getAttachname() : a.getFiledesc() + "\n" + a.getAttachname();
					adapter.add(text);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onHaiSuccessOther(Object object) {
			}
		});
	}
}
