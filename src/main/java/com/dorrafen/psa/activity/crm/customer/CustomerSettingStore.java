/*
 * Saves and reads customer amount-filter settings in SharedPreferences, one file per setting key
 * and signed-in employee. Saving and loading both name the file as employee id plus key, so each
 * user keeps separate values; without a stored id, the file name is just the key. Each setting has
 * four values: condition, amounts, a select flag and sign. The two checks either compare caller
 * models against the stored ones or scan the stored ones, always over the five fixed keys curramt,
 * currrecamt, saleamt, unrecamt and uninvamt, each with the _customer suffix.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.SharedPreferences;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;

import java.util.Map;

public class CustomerSettingStore {

    //根据字段，将对象存入sp
    public void saveSetting(String key, CustomerSettingModel model) {
        String empId = "";
        Map<String, String> login = CookieTool.getStrings(PSAApplication.getInstance(), CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
        if (login != null && login.get("empid") != null) {
            empId = login.get("empid");
        }
        // MODE_MULTI_PROCESS makes the file be reread across processes.
        SharedPreferences sp = PSAApplication.getInstance().getSharedPreferences(empId + key, PSAApplication.getInstance().MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("condition", model.getCondition());
        editor.putString("amounts", model.getAmounts());
        editor.putBoolean("select", model.isSelect());
        editor.putString("sign", model.getSign());
        // commit writes synchronously, so a loadSetting call right after it sees the new values.
        editor.commit();
    }

    //根据字段，从sp取出对象
    public CustomerSettingModel loadSetting(String key) {
        String empId = "";
        Map<String, String> login = CookieTool.getStrings(PSAApplication.getInstance(), CookieTool.WorkTimeKeys.loginTimeKey, new String[]{CookieTool.LoginKeys.empIdKey});
        if (login != null && login.get("empid") != null) {
            empId = login.get("empid");
        }
        SharedPreferences sp = PSAApplication.getInstance().getSharedPreferences(empId + key, PSAApplication.getInstance().MODE_MULTI_PROCESS);
        String condition = sp.getString("condition", "");
        String amounts = sp.getString("amounts", "");
        boolean select = sp.getBoolean("select", false);
        String sign = sp.getString("sign", "");
        return new CustomerSettingModel(condition, amounts, select, sign);
    }

    //判断传入的model与sp中保存的是否不同
    public boolean isSettingChanged(CustomerSettingModel currAmtModel, CustomerSettingModel currRecAmtModel, CustomerSettingModel saleAmtModel, CustomerSettingModel unrecAmtModel, CustomerSettingModel uninvAmtModel) {
        CustomerSettingModel curamtModel = new CustomerSettingStore().loadSetting("curramt_customer");
        CustomerSettingModel currrecamtModel = new CustomerSettingStore().loadSetting("currrecamt_customer");
        CustomerSettingModel saleamtModel = new CustomerSettingStore().loadSetting("saleamt_customer");
        CustomerSettingModel unrecamtModel = new CustomerSettingStore().loadSetting("unrecamt_customer");
        CustomerSettingModel uninvamtModel = new CustomerSettingStore().loadSetting("uninvamt_customer");
        boolean changed = false;
        if (!currAmtModel.getAmounts().equals(curamtModel.getAmounts()) || !currAmtModel.getSign().equals(curamtModel.getSign()) || (currAmtModel.isSelect() != curamtModel.isSelect())) {
            changed = true;
        }
        if (!currRecAmtModel.getAmounts().equals(currrecamtModel.getAmounts()) || !currRecAmtModel.getSign().equals(currrecamtModel.getSign()) || (currRecAmtModel.isSelect() != currrecamtModel.isSelect())) {
            changed = true;
        }
        if (!saleAmtModel.getAmounts().equals(saleamtModel.getAmounts()) || !saleAmtModel.getSign().equals(saleamtModel.getSign()) || (saleAmtModel.isSelect() != saleamtModel.isSelect())) {
            changed = true;
        }
        if (!unrecAmtModel.getAmounts().equals(unrecamtModel.getAmounts()) || !unrecAmtModel.getSign().equals(unrecamtModel.getSign()) || (unrecAmtModel.isSelect() != unrecamtModel.isSelect())) {
            changed = true;
        }
        if (!uninvAmtModel.getAmounts().equals(uninvamtModel.getAmounts()) || !uninvAmtModel.getSign().equals(uninvamtModel.getSign()) || (uninvAmtModel.isSelect() != uninvamtModel.isSelect())) {
            changed = true;
        }
        return changed;
    }

    //判断是否有选中的设置
    public boolean hasSelectedSetting() {
        CustomerSettingModel curamtModel = loadSetting("curramt_customer");
        CustomerSettingModel currrecamtModel = loadSetting("currrecamt_customer");
        CustomerSettingModel saleamtModel = loadSetting("saleamt_customer");
        CustomerSettingModel unrecamtModel = loadSetting("unrecamt_customer");
        CustomerSettingModel uninvamtModel = loadSetting("uninvamt_customer");
        boolean result = false;
        result = curamtModel.isSelect();
        if (!result) {
            result = currrecamtModel.isSelect();
        }
        if (!result) {
            result = saleamtModel.isSelect();
        }
        if (!result) {
            result = unrecamtModel.isSelect();
        }
        if (!result) {
            result = uninvamtModel.isSelect();
        }
        return result;
    }

}
