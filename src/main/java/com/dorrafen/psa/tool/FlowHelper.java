package com.dorrafen.psa.tool;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.PwtModel;
import com.dorrafen.psa.phonebook.PwtDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Remembers the project and task last used per document type (in PwtDao) and hands them back,
 * with their descriptions from the server, to a screen that implements FlowListener. It also
 * keeps screen data by type and month in the preferences file "FlowHelper".
 */
public class FlowHelper {

	public interface FlowListener {
		void onProjectLoaded(PwtModel pwtModel);
	}

	private static final String PREFS_NAME = "FlowHelper";
	private static final String DEFAULT_PROJECT_URL = "/app/comm/getdefprojtask";
	private Context context;
	private FlowListener listener;

	public FlowHelper(Context context) {
		this.context = context;
		// Only a context that itself implements FlowListener gets results; otherwise responses are
		// dropped and isEnabled is false.
		if (context instanceof FlowListener) {
			listener = (FlowListener) context;
		}
		// Runs on every construction of a FlowHelper.
		PwtDao.getInstance().init(context);
	}

	/**
	 * Projects can be handed back only to a screen that listens for them.
	 */
	public boolean isEnabled() {
		return listener != null;
	}

	public void saveRecent(String type, String proj, String wbs) {
		PwtDao.getInstance().save(new PwtModel(type, proj, wbs));
	}

	public void saveLast(String type, String proj, String wbs) { saveRecent(type, proj, wbs); }

	/**
	 * The project last used for type; with none saved, the server's default project for type.
	 */
	public void requestDefault(String type) {
		PwtModel recent = PwtDao.getInstance().findByType(type);
		// A saved row with an empty project counts as none and asks for the server default.
		if (recent == null || TextUtils.isEmpty(recent.getProj())) {
			loadProjectTask(type, null, null);
		} else {
			loadProjectTask(type, recent.getProj(), recent.getWbs());
		}
	}

	public void loadDefault(String type) { requestDefault(type); }

	/**
	 * Asks the server for the project and task (with descriptions) and passes the first row to
	 * the listener; no project or task given asks for the default of type.
	 */
	public void loadProjectTask(final String type, String proj, String wbs) {
		// Without a project, wbs is not sent at all, whatever its value.
		String url = TextUtils.isEmpty(proj)
				? UrlBuilder.getInstance().buildUrl(context, DEFAULT_PROJECT_URL, "type", type)
				: UrlBuilder.getInstance().buildUrl(context, DEFAULT_PROJECT_URL, "type", type, "proj", proj, "wbs", wbs);
		AsyncHttpController.getInstance(context).doGet(context, url, 1, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				JSONArray datas = ((JSONObject) response).optJSONArray("datas");
				// Only the first row is used; missing or empty datas, or no listener, ends without
				// any callback.
				JSONObject row = datas == null ? null : datas.optJSONObject(0);
				if (row == null || listener == null) {
					return;
				}
				// The type comes from the request, not from the row.
				PwtModel model = new PwtModel(type, row.optString("proj"), row.optString("wbs"));
				model.setProjdesc(row.optString("projdesc"));
				model.setWbsdesc(row.optString("wbsdesc"));
				listener.onProjectLoaded(model);
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	/**
	 * Keeps data for a screen by type and month, replacing what was kept before.
	 */
	public void store(String type, String month, String data) {
		// The key is type and month joined without a separator: "ts" and "202405" give "ts202405".
		// commit writes synchronously on the calling thread.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(type + month, data).commit();
	}

	/**
	 * Forgets the kept screen data (on a change of user).
	 */
	public void clear() {
		// Removes every type and month at once.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
