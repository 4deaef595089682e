/*
 * Caches per-module version strings. fetchModuleVersions requests them from the stored login URL
 * plus "/app/comm/moduleversion", and on reply code "2" writes each object in "datas" to the
 * "psa_model_cache" preferences file. loadVersionsFromPrefs copies that file into ModelCache's
 * static fields, so ModelCache sees a new version only once it runs again after a save. clearCache
 * empties the file. The object holds only the URL suffix, and getInstance lazily creates one
 * shared instance.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.ModelCache;
import com.dorrafen.psa.http.AsyncHttpController;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 版本控制
 */
public class ModuleVersionManager {

	private String versionUrl = "/app/comm/moduleversion";
	private static ModuleVersionManager instance;

	public void loadVersionsFromPrefs(Context context) {
		// Each key is read with default "", so a module never saved reads as empty. Adding a
		// module means adding its key here, in saveModuleVersions, and a ModelCache field.
		SharedPreferences preferences = context.getSharedPreferences("psa_model_cache", Context.MODE_MULTI_PROCESS);
		ModelCache.caCache = preferences.getString("ca", "");
		ModelCache.empDirCache = preferences.getString("empdir", "");
		ModelCache.docCache = preferences.getString("doc", "");
		ModelCache.logCache = preferences.getString("log", "");
		ModelCache.buCache = preferences.getString("bu", "");
		ModelCache.tsCache = preferences.getString("ts", "");
		ModelCache.expCache = preferences.getString("exp", "");
		ModelCache.tdlCache = preferences.getString("tdl", "");
		ModelCache.owCache = preferences.getString("ow", "");
		ModelCache.tcCache = preferences.getString("tc", "");
		ModelCache.otCache = preferences.getString("ot", "");
		ModelCache.lvCache = preferences.getString("lv", "");
		ModelCache.contactCache = preferences.getString("contact","");
		ModelCache.custCache = preferences.getString("cust","");
		ModelCache.oppCache = preferences.getString("opp","");
		ModelCache.contractCache = preferences.getString("contract","");
		ModelCache.invCache = preferences.getString("inv","");
		ModelCache.materialCache = preferences.getString("material","");
		ModelCache.matdeliveryCache = preferences.getString("matdelivery","");
		ModelCache.eqpCache = preferences.getString("eqp","");
		ModelCache.outsourcingCache = preferences.getString("outsourcing","");
		ModelCache.prodCache = preferences.getString("prod","");
		ModelCache.grievCache = preferences.getString("griev","");
		ModelCache.cashCache = preferences.getString("cash","");
		ModelCache.taskcoopCache = preferences.getString("taskcoop","");
		ModelCache.travelCache = preferences.getString("travel","");
		ModelCache.chatsCache = preferences.getString("chats","");
		ModelCache.newsCache = preferences.getString("news","");
		ModelCache.meCache = preferences.getString("me","");
		ModelCache.bkrecnoticeCache = preferences.getString("bkrecnotice","");
		ModelCache.autocustomCache = preferences.getString("autocustom","");
		ModelCache.conrenewalCache = preferences.getString("conrenewal","");
		ModelCache.busdocCache = preferences.getString("busdoc","");
		ModelCache.setprojCache = preferences.getString("setproj","");
		ModelCache.teamtsCache = preferences.getString("teamts","");
		ModelCache.tcsummaryCache = preferences.getString("tcsummary","");
	}

	public void fetchModuleVersions(final Context context) {
		// url
		String url = CookieTool.getString(context, CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, Context.MODE_MULTI_PROCESS) + versionUrl;
		Logger.getLogger("kkkkkgggffffdddddddd").debug("url="+url);
		AsyncHttpController.getInstance(context).doGet(context, url, 0, false, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccessOther(Object response) {

			}

			@Override
			public void onHaiSuccess(Object response) {

				try {
					// code判断
					JSONObject jsonObj = (JSONObject) response;
					String code = jsonObj.getString("code");
					// Any other code, an empty "datas" array or a missing one saves nothing; a
					// thrown exception is only printed.
					if ("2".equals(code)) {
						JSONArray dataArr = jsonObj.getJSONArray("datas");
						if (dataArr != null && dataArr.length() > 0) {
							// Each element is saved in turn, so a later element's non-empty value
							// replaces an earlier one for the same key.
							for(int i=0;i<dataArr.length();i++){
								JSONObject data = dataArr.getJSONObject(i);
								ModuleVersionManager.this.saveModuleVersions(context, data);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	public static ModuleVersionManager getInstance() {
		if (instance == null) {
			instance = new ModuleVersionManager();
		}
		return instance;
	}

	private void saveModuleVersions(Context context, JSONObject object) {
		SharedPreferences preferences = context.getSharedPreferences("psa_model_cache", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		// A null or empty object writes nothing at all.
		if (object != null && object.length() > 0) {
			// optString returns "" for a missing key, and from here to autocustom a key is written
			// only when non-empty, so an absent key keeps its earlier cached version.
			String ca = object.optString("ca");
			if (!TextUtils.isEmpty(ca)) {
				editor.putString("ca", ca);
			}
			String empDir = object.optString("empdir");
			if (!TextUtils.isEmpty(empDir)) {
				editor.putString("empdir", empDir);
			}
			String doc = object.optString("doc");
			if (!TextUtils.isEmpty(doc)) {
				editor.putString("doc", doc);
			}
			String log = object.optString("log");
			if (!TextUtils.isEmpty(log)) {
				editor.putString("log", log);
			}
			String bu = object.optString("bu");
			if (!TextUtils.isEmpty(bu)) {
				editor.putString("bu", bu);
			}
			String ts = object.optString("ts");
			if (!TextUtils.isEmpty(ts)) {
				editor.putString("ts", ts);
			}
			String exp = object.optString("exp");
			if (!TextUtils.isEmpty(exp)) {
				editor.putString("exp", exp);
			}
			String tdl = object.optString("tdl");
			if (!TextUtils.isEmpty(tdl)) {
				editor.putString("tdl", tdl);
			}
			String ow = object.optString("ow");
			if (!TextUtils.isEmpty(ow)) {
				editor.putString("ow", ow);
			}
			String tc = object.optString("tc");
			if (!TextUtils.isEmpty(tc)) {
				editor.putString("tc", tc);
			}
			String ot = object.optString("ot");
			if (!TextUtils.isEmpty(ot)) {
				editor.putString("ot", ot);
			}
			String lv = object.optString("lv");
			if (!TextUtils.isEmpty(lv)) {
				editor.putString("lv", lv);
			}
			String contact = object.optString("contact");
			if (!TextUtils.isEmpty(contact)) {
				editor.putString("contact", contact);
			}
			String cust = object.optString("cust");
			if (!TextUtils.isEmpty(cust)) {
				editor.putString("cust", cust);
			}
			String opp = object.optString("opp");
			if (!TextUtils.isEmpty(opp)) {
				editor.putString("opp", opp);
			}
			String contract = object.optString("contract");
			if (!TextUtils.isEmpty(contract)) {
				editor.putString("contract", contract);
			}
			String inv = object.optString("inv");
			if (!TextUtils.isEmpty(inv)) {
				editor.putString("inv", inv);
			}
			String material = object.optString("material");
			if (!TextUtils.isEmpty(material)) {
				editor.putString("material", material);
			}
			String eqp = object.optString("eqp");
			if (!TextUtils.isEmpty(eqp)) {
				editor.putString("eqp", eqp);
			}
			String outsourcing = object.optString("outsourcing");
			if (!TextUtils.isEmpty(outsourcing)) {
				editor.putString("outsourcing", outsourcing);
			}
			String prod = object.optString("prod");
			if (!TextUtils.isEmpty(prod)) {
				editor.putString("prod", prod);
			}
			String griev = object.optString("griev");
			if (!TextUtils.isEmpty(griev)) {
				editor.putString("griev", griev);
			}
			String cash = object.optString("cash");
			if (!TextUtils.isEmpty(cash)) {
				editor.putString("cash", cash);
			}
			String taskcoop = object.optString("taskcoop");
			if (!TextUtils.isEmpty(taskcoop)) {
				editor.putString("taskcoop", taskcoop);
			}
			String travel = object.optString("travel");
			if (!TextUtils.isEmpty(travel)) {
				editor.putString("travel", travel);
			}
			String chats = object.optString("chats");
			if (!TextUtils.isEmpty(chats)) {
				editor.putString("chats", chats);
			}
			String news = object.optString("news");
			if (!TextUtils.isEmpty(news)) {
				editor.putString("news", news);
			}
			String me = object.optString("me");
			if (!TextUtils.isEmpty(me)) {
				editor.putString("me", me);
			}
			String matdelivery = object.optString("matdelivery");
			if (!TextUtils.isEmpty(matdelivery)) {
				editor.putString("matdelivery", matdelivery);
			}
			// This second put is unconditional and replaces the guarded one, so a reply without
			// "matdelivery" stores ""; the same holds for "bkrecnotice" just below.
			editor.putString("matdelivery", matdelivery);
			String bkrecnotice = object.optString("bkrecnotice");
			if (!TextUtils.isEmpty(bkrecnotice)) {
				editor.putString("bkrecnotice", bkrecnotice);
			}
			editor.putString("bkrecnotice", bkrecnotice);
			String autocustom = object.optString("autocustom");
			if (!TextUtils.isEmpty(autocustom)) {
				editor.putString("autocustom", autocustom);
			}
			// From here on each value is written unconditionally, so a missing key stores "" and
			// replaces any earlier version.
			editor.putString("conrenewal", object.optString("conrenewal"));
			editor.putString("busdoc", object.optString("busdoc"));
			// The editor is reused after this commit for the remaining keys, each followed by its
			// own synchronous commit.
			editor.commit();

			// setproj
			editor.putString("setproj", object.optString("setproj"));
			editor.commit();

			editor.putString("teamts", object.optString("teamts"));
			editor.commit();

			editor.putString("tcsummary",object.optString("tcsummary"));
			editor.commit();
		}
	}

	public void clearCache(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("psa_model_cache", Context.MODE_MULTI_PROCESS);
		// Only the file is emptied; ModelCache fields keep their loaded values until
		// loadVersionsFromPrefs runs again.
		preferences.edit().clear().commit();
	}

}
