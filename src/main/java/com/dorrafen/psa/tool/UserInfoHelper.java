package com.dorrafen.psa.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;

/**
 * The signed-in user as the login stored it: the user id ("logindata"/"loginuserid") and the
 * employee id ("LoginTime"/"empid").
 */
public class UserInfoHelper {

	private static UserInfoHelper instance;

	public static synchronized UserInfoHelper getInstance() {
		if (instance == null) {
			instance = new UserInfoHelper();
		}
		return instance;
	}

	private Context context() {
		return PSAApplication.getInstance();
	}

	public String getUserId() {
		return CookieTool.getString(context(), CookieTool.LoginDataKeys.loginDataKey,
				CookieTool.LoginDataKeys.loginUserIdKey, Context.MODE_MULTI_PROCESS);
	}

	public String getEmpId() {
		return CookieTool.getString(context(), CookieTool.WorkTimeKeys.loginTimeKey,
				CookieTool.LoginKeys.empIdKey, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * True when empid is the signed-in employee's.
	 */
	public boolean isCurrentUser(String empid) {
		return !TextUtils.isEmpty(empid) && empid.equals(getEmpId());
	}

	public boolean isAllowedEmp(String empid) { return isCurrentUser(empid); }

	/**
	 * The label of the string resource named label, with the server's text where it has one; a
	 * name with no resource is returned as it is.
	 */
	public String translate(String label) {
		if (TextUtils.isEmpty(label)) {
			return label;
		}
		Context context = context();
		int id = context.getResources().getIdentifier(label, "string", context.getPackageName());
		return id == 0 ? label : ResourceCache.getInstance(context).getLabel(id);
	}

	/**
	 * Lets the field take hours with at most two decimals.
	 */
	public void applyFilter(EditText editText) {
		AmountUtils.addFilter(editText, new AmountUtils.DecimalFilter(2));
	}
}
