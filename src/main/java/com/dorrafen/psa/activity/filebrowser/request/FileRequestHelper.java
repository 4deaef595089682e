package com.dorrafen.psa.activity.filebrowser.request;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.activity.crm.contract.ContractUserdefinedlistModel;
import com.dorrafen.psa.activity.filebrowser.event.FolderLoadEvent;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.BusdocumentModel;
import com.dorrafen.psa.tool.UrlBuilder;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the business-document browser; every answer is posted as a FolderLoadEvent:
 * a folder/file page (GET, code "2": datas as BusdocumentModel rows, total) as EVENT_FOLDER_LOADED,
 * a done delete/rename/move (POST, code "0") as EVENT_RELOAD_FILES, and the deliverable channels
 * as EVENT_PROJECT_USERDEFINED.
 */
public class FileRequestHelper {
	/** The user-defined lists of the deliverables (project) folders. */
	private static final String PROJECT_USERDEFINED_URL = "/app/project/userdefinedlist";

	private final Activity activity;

	public FileRequestHelper(Activity activity) {
		this.activity = activity;
	}

	/** GET of a folder or file page. */
	public void request(String url, boolean showLoading) {
		AsyncHttpController.getInstance(activity).doGet(activity, url, 1, showLoading, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				JSONObject json = (JSONObject) response;
				JSONArray datas = json.optJSONArray("datas");
				// A reply without datas gives an empty page rather than null.
				List<BusdocumentModel> rows = datas == null ? new ArrayList<BusdocumentModel>()
						: JSON.parseArray(datas.toString(), BusdocumentModel.class);
				EventBus.getDefault().post(new FolderLoadEvent(rows, BusdocumentConstants.EVENT_FOLDER_LOADED,
						json.optInt("total", rows.size())));
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	/** POST of a file operation (delete, rename, move). */
	public void request(String url, RequestParams params, boolean showLoading) {
		AsyncHttpController.getInstance(activity).doPost(activity, url, params, 1, showLoading, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				// Only code "0" counts as done; any other reply posts nothing, so the list is not
				// reloaded.
				if ("0".equals(((JSONObject) response).optString("code"))) {
					EventBus.getDefault().post(new FolderLoadEvent(null, BusdocumentConstants.EVENT_RELOAD_FILES, 0));
				}
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	/** GET of the deliverable channels (uuid, desc). */
	public void requestProjectList(Activity context) {
		// Uses the given context, not the activity passed to the constructor.
		String url = UrlBuilder.getInstance().buildUrl(context, PROJECT_USERDEFINED_URL);
		AsyncHttpController.getInstance(context).doGet(context, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				JSONArray datas = ((JSONObject) response).optJSONArray("datas");
				List<ContractUserdefinedlistModel> list = datas == null ? new ArrayList<ContractUserdefinedlistModel>()
						: JSON.parseArray(datas.toString(), ContractUserdefinedlistModel.class);
				// No count applies to the channel list, so the total is 0.
				EventBus.getDefault().post(new FolderLoadEvent(list, BusdocumentConstants.EVENT_PROJECT_USERDEFINED, 0));
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}
}
