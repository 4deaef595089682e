/*
 * Builds the home tab for each new view: buildLists turns a fixed table of label and module id
 * pairs into allList, skipping ids of 0, then keeps those whose id is in the user's saved choice
 * (all of them when none is saved) and wraps them in a single group. onCreateView draws each group
 * as a header followed by one tappable row per module, and a tap routes to the navigator prefix
 * plus the module id. loadChosen is static and needs only a context, so it works without an
 * instance of this fragment.
 */
package com.dorrafen.psa.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.home.model.ClasslyHomeModel;
import com.dorrafen.psa.tool.ActionRouter;
import com.dorrafen.psa.tool.ModuleNavigator;
import com.dorrafen.psa.tool.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen's home tab: the list of modules (those whose id is not switched off), each
 * opening its screen through the router. The modules shown can be narrowed on the "add modules"
 * screen (HomeAddModelActivity), which keeps the chosen module ids per user.
 */
public class HomeFragment extends Fragment {

	/** Per-user preferences file suffix and key of the chosen module ids (comma separated). */
	public static final String SHOWN_MODULES_SUFFIX = "homemodules";
	public static final String SHOWN_MODULES_KEY = "draws";

	private Context context;
	private final ArrayList<HashMap<String, Object>> allList = new ArrayList<HashMap<String, Object>>();
	private final List<ClasslyHomeModel> showList = new ArrayList<ClasslyHomeModel>();

	/**
	 * Used when the system recreates the fragment; context is then filled from getActivity in
	 * onCreateView.
	 */
	public HomeFragment() {
	}

	@SuppressLint("ValidFragment")
	public HomeFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Covers the no-argument constructor, where no context was passed.
		if (context == null) {
			context = getActivity();
		}
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		LinearLayout modulesLayout = (LinearLayout) view.findViewById(R.id.home_modules);
		// Runs on every view creation and clears both lists first, so a recreated view does not
		// repeat modules.
		buildLists();
		for (ClasslyHomeModel group : showList) {
			TextView header = new TextView(context);
			header.setText(group.getClassfyName());
			header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			// Paddings here are raw pixels, not dp.
			header.setPadding(24, 24, 24, 12);
			modulesLayout.addView(header);
			for (final HashMap<String, Object> item : group.getItem()) {
				TextView row = new TextView(context);
				row.setText((String) item.get("name"));
				row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				row.setPadding(48, 20, 24, 20);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The stored id is a string, so the route is the prefix followed by the
						// id's digits.
						ActionRouter.getInstance().route(context, ModuleNavigator.wokPrefix + item.get("draw"));
					}
				});
				modulesLayout.addView(row);
			}
		}
		return view;
	}

	/** The module groups shown on the tab. */
	public List<ClasslyHomeModel> getShowList() {
		return showList;
	}

	/** Every module that can be shown (id not switched off): name, draw (id) and nameRes. */
	public ArrayList<HashMap<String, Object>> getAllList() {
		return allList;
	}

	private void buildLists() {
		allList.clear();
		showList.clear();
		// The order of these calls is the order of the rows.
		add(R.string.tele_book, ResourceIds.resIdLowerB);
		add(R.string.documents, ResourceIds.resIdLowerC);
		add(R.string.journal, ResourceIds.resIdLowerK);
		add(R.string.announcement, ResourceIds.resIdLowerD);
		add(R.string.timesheet, ResourceIds.resIdLowerG);
		add(R.string.expense, ResourceIds.resIdLowerH);
		add(R.string.loan_apply_desktop, ResourceIds.resIdLowerL);
		add(R.string.workOutside, ResourceIds.resIdLowerJ);
		add(R.string.attendance, ResourceIds.resIdLowerE);
		add(R.string.overtime_title, ResourceIds.resIdLowerI);
		add(R.string.Leave, ResourceIds.resIdLowerF);
		add(R.string.customers, ResourceIds.resIdLowerO);
		add(R.string.saleschances, ResourceIds.resIdLowerP);
		add(R.string.tc_sacontact, ResourceIds.resIdLowerQ);
		add(R.string.k_kpmanage, ResourceIds.resIdLowerR);
		add(R.string.material_applyfor_desktop, ResourceIds.resIdLowerN);
		add(R.string.MatRec_NavTitleSimple, ResourceIds.resIdC);
		add(R.string.Equipment_use_desktop, ResourceIds.resIdLowerM);
		add(R.string.pjout_ap_desktop, ResourceIds.resIdLowerS);
		add(R.string.project_product_desktop, ResourceIds.resIdLowerT);
		add(R.string.gri, ResourceIds.resIdLowerU);
		add(R.string.contacts, ResourceIds.resIdLowerV);
		add(R.string.home_naviga_name3, ResourceIds.resIdLowerW);
		add(R.string.EROUT_HomeIconTitle, ResourceIds.resIdA);
		add(R.string.Payment_PaymentNotice, ResourceIds.resIdD);
		add(R.string.Renewal_NavReq, ResourceIds.resIdE);
		add(R.string.BusDocument_TitleSimple, ResourceIds.resIdF);
		add(R.string.Initiation_TitleSimple, ResourceIds.resIdG);
		add(R.string.TeamS_Timesheet_Plural, ResourceIds.resIdH);
		add(R.string.TC_ProjLocation, ResourceIds.resIdI);

		List<String> chosen = loadChosen(context);
		ArrayList<HashMap<String, Object>> shown = new ArrayList<HashMap<String, Object>>();
		for (HashMap<String, Object> item : allList) {
			// A saved choice that names no module in allList leaves the group empty; only a
			// missing or empty saved value shows everything.
			if (chosen.isEmpty() || chosen.contains((String) item.get("draw"))) {
				shown.add(item);
			}
		}
		// Every shown module goes into this one group, however many there are.
		showList.add(new ClasslyHomeModel(ResourceCache.getInstance(context).getLabel(R.string.home_naviga_name1), shown));
	}

	private void add(int nameRes, int moduleId) {
		// An id of 0 means the module is switched off, so it enters neither list.
		if (moduleId == 0) {
			return;
		}
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("name", ResourceCache.getInstance(context).getLabel(nameRes));
		// Kept as a string so it compares directly with the comma-split saved ids.
		item.put("draw", String.valueOf(moduleId));
		// nameRes is stored as an Integer, while name and draw are strings.
		item.put("nameRes", nameRes);
		allList.add(item);
	}

	/** The module ids the user chose to show; empty when no choice was saved (all are shown). */
	public static List<String> loadChosen(Context context) {
		// The file name joins the user id, the employee id and the suffix, so each login keeps its
		// own choice.
		SharedPreferences sp = context.getSharedPreferences(UserPrefs.getInstance().getUserId()
				+ UserPrefs.getInstance().getEmpId() + SHOWN_MODULES_SUFFIX, Context.MODE_MULTI_PROCESS);
		String draws = sp.getString(SHOWN_MODULES_KEY, "");
		if (TextUtils.isEmpty(draws)) {
			return new ArrayList<String>();
		}
		// A saved "3,7" gives ["3", "7"]; split keeps inner empty parts but drops trailing ones,
		// so "3,,7" also yields an empty id.
		return new ArrayList<String>(Arrays.asList(draws.split(",")));
	}
}
