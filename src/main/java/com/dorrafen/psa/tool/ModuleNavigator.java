/*
 * Turns a text code such as "wok12" into a screen launch. navigate splits off a three-letter
 * prefix. For the "wok" prefix it loads display settings that set the static ResourceIds of
 * disabled modules to 0, then dispatchCode parses the numeric rest and launchModule compares it
 * with those ids. A zeroed id no longer matches any nonzero code, so a module disabled in settings
 * stops opening, and an id that passes routing may still be diverted into an update check. The
 * context stored by navigate is shared by every later step, so navigate must run first.
 */
package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrafen.psa.activity.projlocation.activity.ProjLocationMainActivity;
import com.dorrafen.psa.activity.alienchange.projectout.ProjectOutsourcingActivity;
import com.dorrafen.psa.activity.announcement.AnnouncementActivity;
import com.dorrafen.psa.activity.appeal.AppealListActivity;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_Activity;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeListActivity;
import com.dorrafen.psa.activity.busdocument.activity.BusdocumentMainActivity;
import com.dorrafen.psa.activity.cash.activity.CashMainActivity;
import com.dorrafen.psa.activity.oatype.cache.OaTypeKeys;
import com.dorrafen.psa.activity.contant.C_Activity_ContantMainShow;
import com.dorrafen.psa.activity.crm.chance.activity.SaleChanceListActivity;
import com.dorrafen.psa.activity.crm.contract.ContractMainActivity;
import com.dorrafen.psa.activity.crm.customer.CustomerActivity;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceMainListActivity;
import com.dorrafen.psa.activity.docbase.activity.DocMainListActivity;
import com.dorrafen.psa.activity.equipment.EquipmentListActivity;
import com.dorrafen.psa.activity.erout.activity.EroutMainActivity;
import com.dorrafen.psa.activity.expenses.activity.ExpenseDocListActivity;
import com.dorrafen.psa.activity.leave.activity.LeaveMainListActivity;
import com.dorrafen.psa.activity.log.activity.LogMainListActivity;
import com.dorrafen.psa.activity.matrec.activity.MatrecappsCommonMainActivity;
import com.dorrafen.psa.activity.mtuse.activity.MtuseListActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeApplicationActivity;
import com.dorrafen.psa.activity.productionvalue.Production_listActivity;
import com.dorrafen.psa.activity.projectapproval.SetprojaMainListActivity;
import com.dorrafen.psa.activity.tc.activity.TcAttendanceMainActivity;
import com.dorrafen.psa.activity.tc.activity.TcListMainActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSFindprojectActivity;
import com.dorrafen.psa.activity.telephone.TelephoneMainActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetFindprojectActivity;
import com.dorrafen.psa.activity.userdefined.activity.CustomMainActivity;
import com.dorrafen.psa.activity.userdefined.model.CustomTypeModel;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.ModelCache;
import com.dorrafen.psa.config.ResourceIds;
import com.upApk.UpdateChecker;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses a prefixed module code and opens the matching module screen.
 */
public class ModuleNavigator {

    /**
     * Compared against the first three characters of a code; only this prefix leads to settings
     * loading and launching. Being public, static and non-final, reassigning it changes routing
     * for every instance.
     */
    public static String wokPrefix = "wok";
    /**
     * Recognised prefix that leads to no action: navigate skips loadSettings for it and
     * dispatchCode skips launchModule, though the numeric part is still parsed.
     */
    public static String avePrefix = "ave";

    /**
     * Set at the start of each navigate call; loadSettings, loadOaPrefs, checkUpgrade and
     * launchModule all read it, so none of them may run before navigate.
     */
    private Context context;
    /**
     * Display-setting values keyed by DisplaySettingKeys names; in loadSettings the value "0"
     * disables the matching module. Stays null until the first "wok" navigation.
     */
    private Map<String, String> settings;
    /**
     * Second read of the same preference store for four keys; loadSettings only consults its
     * tdlTypeKey entry.
     */
    private Map<String, String> extraSettings;
    /**
     * Replaced by a new instance on each navigate call; the ids compared in this class are read
     * through the ResourceIds class itself, not through this instance.
     */
    public ResourceIds state;

    /**
     * Filled from the login data entry under swMaterialKey; the value "0" zeroes resIdLowerN.
     */
    public String attendFlag = "";
    /**
     * Filled from the login data entry under swEquipmentKey; the value "0" zeroes resIdLowerM.
     */
    public String overtimeFlag = "";
    /**
     * Filled by loadOaPrefs, or "" when the preference is absent; it is compared against the
     * stored custom type list and passed on when the custom module opens.
     */
    public String oaType = "";
    /**
     * Like oaCancel below, filled by loadOaPrefs and used only as an argument to
     * CustomMainActivity.start.
     */
    public String oaName = "";
    public String oaCancel = "";

    /**
     * True only when some stored custom type has an oatype equal to oaType; reset to false on each
     * loadSettings run before the search.
     */
    public boolean oaTypeMatched = false;

    /**
     * Disables modules by setting their static ResourceIds to 0 according to stored settings, then
     * decides whether the custom module stays enabled. Several settings can zero the same id, so a
     * module is off if any of its conditions holds, and nothing here sets an id back to a nonzero
     * value.
     */
    private void loadSettings() {
        // Reads all the listed display-setting keys in one call from the displaySettingSpName
        // store.
        settings = CookieTool.getStrings(
                context,
                DisplaySettingKeys.displaySettingSpName,
                new String[]{
                        DisplaySettingKeys.bkTypeKey,
                        DisplaySettingKeys.buTypeKey,
                        DisplaySettingKeys.caTypeKey,
                        DisplaySettingKeys.comTypeKey,
                        DisplaySettingKeys.lvTypeKey,
                        DisplaySettingKeys.otTypeKey,
                        DisplaySettingKeys.owTypeKey,
                        DisplaySettingKeys.docTypeKey,
                        DisplaySettingKeys.psaTypeKey,
                        DisplaySettingKeys.tcTypeKey,
                        DisplaySettingKeys.expTypeKey,
                        DisplaySettingKeys.tdlTypeKey,
                        DisplaySettingKeys.tsTypeKey,
                        DisplaySettingKeys.logTypeKey,
                        DisplaySettingKeys.oaTypeKey,
                        DisplaySettingKeys.caTypeKey,
                        DisplaySettingKeys.cusTypeKey,
                        DisplaySettingKeys.conTypeKey,
                        DisplaySettingKeys.oppTypeKey,
                        DisplaySettingKeys.contTypeKey,
                        DisplaySettingKeys.eqpUseTypeKey,
                        DisplaySettingKeys.matTypeKey,
                        DisplaySettingKeys.matDeliveryKey,
                        DisplaySettingKeys.outProjTypeKey,
                        DisplaySettingKeys.invTypeKey,
                        DisplaySettingKeys.pocTypeKey,
                        DisplaySettingKeys.cashKey,
                        DisplaySettingKeys.appealKey,
                        DisplaySettingKeys.busDocumentKey,
                        DisplaySettingKeys.setProjKey,
                        DisplaySettingKeys.teamTsKey,
                        DisplaySettingKeys.tcSummaryKey
                }
        );

        // The two login flags are applied before the null check on settings, so they take effect
        // even when display settings are unavailable.
        Map<String, String> loginData = CookieTool.getStrings(
                context,
                CookieTool.LoginDataKeys.loginDataKey,
                new String[]{
                        CookieTool.LoginDataKeys.swMaterialKey,
                        CookieTool.LoginDataKeys.swEquipmentKey
                }
        );
        attendFlag = loginData.get(CookieTool.LoginDataKeys.swMaterialKey);
        overtimeFlag = loginData.get(CookieTool.LoginDataKeys.swEquipmentKey);

        // Putting the constant first keeps a missing (null) flag from throwing, and a missing flag
        // leaves the module enabled.
        if ("0".equals(attendFlag)) {
            ResourceIds.resIdLowerN = 0;
        }
        if ("0".equals(overtimeFlag)) {
            ResourceIds.resIdLowerM = 0;
        }

        extraSettings = CookieTool.getStrings(
                context,
                DisplaySettingKeys.displaySettingSpName,
                new String[]{
                        DisplaySettingKeys.oaTypeKey,
                        DisplaySettingKeys.tdlTypeKey,
                        DisplaySettingKeys.biTypeKey,
                        DisplaySettingKeys.psaTypeKey
                }
        );

        // Without display settings no further module is disabled, and loadOaPrefs and the custom
        // type match are skipped, so oaType keeps whatever value it had.
        if (settings == null) {
            return;
        }

        // Each block below has the same shape: an absent key leaves the module enabled and only
        // the exact string "0" disables it. For example, caTypeKey "0" makes resIdLowerA 0, while
        // "00" or "false" change nothing.
        if (settings.get(DisplaySettingKeys.caTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.caTypeKey))) {
            ResourceIds.resIdLowerA = 0;
        }
        if (settings.get(DisplaySettingKeys.comTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.comTypeKey))) {
            ResourceIds.resIdLowerB = 0;
        }
        if (settings.get(DisplaySettingKeys.buTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.buTypeKey))) {
            ResourceIds.resIdLowerD = 0;
        }
        if (settings.get(DisplaySettingKeys.tcTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.tcTypeKey))) {
            ResourceIds.resIdLowerE = 0;
        }
        // Written without the null check, which behaves the same because "0".equals(null) is
        // false.
        if ("0".equals(settings.get(DisplaySettingKeys.lvTypeKey))) {
            ResourceIds.resIdLowerF = 0;
        }
        if (settings.get(DisplaySettingKeys.tsTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.tsTypeKey))) {
            ResourceIds.resIdLowerG = 0;
        }
        if (settings.get(DisplaySettingKeys.expTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.expTypeKey))) {
            ResourceIds.resIdLowerH = 0;
        }
        if (settings.get(DisplaySettingKeys.otTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.otTypeKey))) {
            ResourceIds.resIdLowerI = 0;
        }
        if (settings.get(DisplaySettingKeys.owTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.owTypeKey))) {
            ResourceIds.resIdLowerJ = 0;
        }
        if (settings.get(DisplaySettingKeys.docTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.docTypeKey))) {
            ResourceIds.resIdLowerC = 0;
        }
        if (settings.get(DisplaySettingKeys.logTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.logTypeKey))) {
            ResourceIds.resIdLowerK = 0;
        }
        if (settings.get(DisplaySettingKeys.cusTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.cusTypeKey))) {
            ResourceIds.resIdLowerO = 0;
        }
        if (settings.get(DisplaySettingKeys.conTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.conTypeKey))) {
            ResourceIds.resIdLowerQ = 0;
        }
        if (settings.get(DisplaySettingKeys.oppTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.oppTypeKey))) {
            ResourceIds.resIdLowerP = 0;
        }
        // oaTypeKey "0" zeroes resIdLowerR here, and the same value also drives resIdLowerU and
        // the six-module block further down.
        if (settings.get(DisplaySettingKeys.oaTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.oaTypeKey))) {
            ResourceIds.resIdLowerR = 0;
        }
        if (settings.get(DisplaySettingKeys.contTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.contTypeKey))) {
            ResourceIds.resIdLowerV = 0;
        }
        // Here the value "1" disables, unlike the blocks around it: psaTypeKey "1" turns off nine
        // modules in one step.
        if (settings.get(DisplaySettingKeys.psaTypeKey) != null
                && "1".equals(settings.get(DisplaySettingKeys.psaTypeKey))) {
            ResourceIds.resIdLowerG = 0;
            ResourceIds.resIdLowerH = 0;
            ResourceIds.resIdLowerL = 0;
            ResourceIds.resIdLowerO = 0;
            ResourceIds.resIdLowerP = 0;
            ResourceIds.resIdLowerQ = 0;
            ResourceIds.resIdLowerN = 0;
            ResourceIds.resIdLowerR = 0;
            ResourceIds.resIdLowerM = 0;
        }
        if (settings.get(DisplaySettingKeys.oaTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.oaTypeKey))) {
            ResourceIds.resIdLowerU = 0;
        }
        // Any psaTypeKey other than "0" (for example "1" or "2"), or an oaTypeKey of "0", turns
        // off six more modules; with psaTypeKey "1" both this block and the one above apply.
        if ((settings.get(DisplaySettingKeys.psaTypeKey) != null && !"0".equals(settings.get(DisplaySettingKeys.psaTypeKey)))
                || (settings.get(DisplaySettingKeys.oaTypeKey) != null && "0".equals(settings.get(DisplaySettingKeys.oaTypeKey)))) {
            ResourceIds.resIdLowerT = 0;
            ResourceIds.resIdLowerS = 0;
            ResourceIds.resIdLowerM = 0;
            ResourceIds.resIdLowerN = 0;
            ResourceIds.resIdLowerL = 0;
            ResourceIds.resIdLowerR = 0;
        }
        if (settings.get(DisplaySettingKeys.eqpUseTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.eqpUseTypeKey))) {
            // resIdLowerM can be turned off by overtimeFlag, psaTypeKey, oaTypeKey or
            // eqpUseTypeKey; any one of them is enough.
            ResourceIds.resIdLowerM = 0;
        }
        if (settings.get(DisplaySettingKeys.matTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.matTypeKey))) {
            // Likewise resIdLowerN is off when attendFlag, psaTypeKey, oaTypeKey or matTypeKey
            // disables it.
            ResourceIds.resIdLowerN = 0;
        }
        if (settings.get(DisplaySettingKeys.matDeliveryKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.matDeliveryKey))) {
            // matDeliveryKey controls resIdC, the id that launchModule sends to
            // MatrecappsCommonMainActivity.
            ResourceIds.resIdC = 0;
        }
        if (settings.get(DisplaySettingKeys.outProjTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.outProjTypeKey))) {
            ResourceIds.resIdLowerS = 0;
        }
        if (settings.get(DisplaySettingKeys.invTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.invTypeKey))) {
            // invTypeKey also controls resIdLowerR, so either oaTypeKey or invTypeKey set to "0"
            // disables that module.
            ResourceIds.resIdLowerR = 0;
        }
        if (settings.get(DisplaySettingKeys.pocTypeKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.pocTypeKey))) {
            ResourceIds.resIdLowerT = 0;
        }
        if (settings.get(DisplaySettingKeys.cashKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.cashKey))) {
            ResourceIds.resIdLowerL = 0;
        }
        if (settings.get(DisplaySettingKeys.appealKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.appealKey))) {
            ResourceIds.resIdLowerU = 0;
        }
        if (extraSettings != null
                && extraSettings.get(DisplaySettingKeys.tdlTypeKey) != null
                && "0".equals(extraSettings.get(DisplaySettingKeys.tdlTypeKey))) {
            ResourceIds.resIdLowerW = 0;
        }
        if (settings.get(DisplaySettingKeys.taskCoopKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.taskCoopKey))) {
            ResourceIds.resIdLowerX = 0;
        }
        if (settings.get(DisplaySettingKeys.busDocumentKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.busDocumentKey))) {
            ResourceIds.resIdF = 0;
        }
        if (settings.get(DisplaySettingKeys.setProjKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.setProjKey))) {
            ResourceIds.resIdG = 0;
        }
        if (settings.get(DisplaySettingKeys.teamTsKey) != null
                && "0".equals(settings.get(DisplaySettingKeys.teamTsKey))) {
            ResourceIds.resIdH = 0;
        }
        if ("0".equals(settings.get(DisplaySettingKeys.tcSummaryKey))) {
            ResourceIds.resIdI = 0;
        }
        // The custom module (resIdB) stays enabled only when the stored custom type list is
        // non-empty and holds an entry whose oatype equals the stored oaType. For example, with
        // stored types "A" and "B", an oaType of "B" keeps it and an oaType of "" disables it.
        List<CustomTypeModel> typeList = BankInfoLoader.loadList(context, OaTypeKeys.customTypeListKey);
        // Must run before the loop because it sets oaType, which the loop compares against each
        // entry.
        loadOaPrefs();
        oaTypeMatched = false;
        if (typeList != null && typeList.size() != 0) {
            for (CustomTypeModel t : typeList) {
                if (t.getOatype().equals(oaType)) {
                    oaTypeMatched = true;
                    break;
                }
            }
        } else {
            // An empty or missing list disables the custom module; the check after the loop would
            // do the same, since oaTypeMatched is still false.
            ResourceIds.resIdB = 0;
        }
        if (!oaTypeMatched) {
            ResourceIds.resIdB = 0;
        }
    }

    /**
     * Entry point. It stores the context and rejects empty codes or codes shorter than four
     * characters (three prefix letters plus at least one more). It then splits off the prefix and
     * loads settings only for "wok" before dispatching. For "wok7" the prefix is "wok" and the
     * rest is "7"; "wok" alone returns without effect.
     */
    public void navigate(Context context, String code) {
        this.context = context;
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (code.length() < 4) {
            return;
        }
        String key = code.substring(0, 3);
        String value = code.substring(3, code.length());
        state = new ResourceIds();
        if (!avePrefix.equals(key)) {
            if (wokPrefix.equals(key)) {
                loadSettings();
            }
        }
        // Runs for every prefix, so even an unknown prefix has its suffix parsed as an integer.
        dispatchCode(value, key);
    }

    /**
     * Parses the module number and launches only for the "wok" prefix. A suffix that is not a
     * decimal integer, such as the "1a" of "wok1a", makes Integer.valueOf throw
     * NumberFormatException, and it is not caught here.
     */
    public void dispatchCode(String number, String prefix) {
        int moduleId = Integer.valueOf(number);
        if (!avePrefix.equals(prefix) && wokPrefix.equals(prefix)) {
            launchModule(moduleId);
        }
    }

    /**
     * Reads the custom type selection from its own preference file; each missing entry becomes "".
     */
    private void loadOaPrefs() {
        SharedPreferences prefs = context.getSharedPreferences(
                OaTypeKeys.oaPrefsName,
                Context.MODE_MULTI_PROCESS
        );
        oaType = prefs.getString("oatype", "");
        oaName = prefs.getString("oaname", "");
        oaCancel = prefs.getString("oacancel", "");
    }

    /**
     * Maps a module id to its ModelCache string, or "" when none matches. Every if runs, so when
     * several ids share a value the last match wins: if settings zeroed both resIdLowerG and
     * resIdLowerH, id 0 yields expCache.
     */
    private String resolveRoute(int moduleId) {
        String route = "";
        if (moduleId == ResourceIds.resIdLowerA) route = ModelCache.caCache;
        if (moduleId == ResourceIds.resIdLowerB) route = ModelCache.empDirCache;
        if (moduleId == ResourceIds.resIdLowerC) route = ModelCache.docCache;
        if (moduleId == ResourceIds.resIdLowerD) route = ModelCache.buCache;
        if (moduleId == ResourceIds.resIdLowerE) route = ModelCache.tcCache;
        if (moduleId == ResourceIds.resIdLowerF) route = ModelCache.lvCache;
        if (moduleId == ResourceIds.resIdLowerG) route = ModelCache.tsCache;
        if (moduleId == ResourceIds.resIdLowerH) route = ModelCache.expCache;
        if (moduleId == ResourceIds.resIdLowerI) route = ModelCache.otCache;
        if (moduleId == ResourceIds.resIdLowerJ) route = ModelCache.owCache;
        if (moduleId == ResourceIds.resIdLowerK) route = ModelCache.logCache;
        if (moduleId == ResourceIds.resIdLowerL) route = ModelCache.cashCache;
        if (moduleId == ResourceIds.resIdLowerM) route = ModelCache.eqpCache;
        if (moduleId == ResourceIds.resIdLowerN) route = ModelCache.materialCache;
        if (moduleId == ResourceIds.resIdC) route = ModelCache.matdeliveryCache;
        if (moduleId == ResourceIds.resIdLowerO) route = ModelCache.custCache;
        if (moduleId == ResourceIds.resIdLowerP) route = ModelCache.oppCache;
        if (moduleId == ResourceIds.resIdLowerQ) route = ModelCache.contractCache;
        if (moduleId == ResourceIds.resIdLowerR) route = ModelCache.invCache;
        if (moduleId == ResourceIds.resIdLowerS) route = ModelCache.outsourcingCache;
        if (moduleId == ResourceIds.resIdLowerT) route = ModelCache.prodCache;
        if (moduleId == ResourceIds.resIdLowerU) route = ModelCache.grievCache;
        if (moduleId == ResourceIds.resIdLowerV) route = ModelCache.contactCache;
        if (moduleId == ResourceIds.resIdLowerW) route = ModelCache.tdlCache;
        if (moduleId == ResourceIds.resIdA) route = ModelCache.travelCache;
        if (moduleId == ResourceIds.resIdD) route = ModelCache.bkrecnoticeCache;
        if (moduleId == ResourceIds.resIdB) route = ModelCache.autocustomCache;
        if (moduleId == ResourceIds.resIdE) route = ModelCache.conrenewalCache;
        if (moduleId == ResourceIds.resIdF) route = ModelCache.busdocCache;
        if (moduleId == ResourceIds.resIdG) route = ModelCache.setprojCache;
        if (moduleId == ResourceIds.resIdH) route = ModelCache.teamtsCache;
        if (moduleId == ResourceIds.resIdI) route = ModelCache.tcsummaryCache;
        return route;
    }

    // A module needing a version above "70201" starts the update check instead of opening.
    private boolean checkUpgrade(String route) {
        boolean shouldUpgrade = false;
        // An empty route, which resolveRoute returns for an unmatched id, never triggers the
        // check.
        if (TextUtils.isEmpty(route)) {
            return shouldUpgrade;
        }
        // String.compareTo orders by characters, not numeric value: "70300" and "8" are both
        // greater than "70201", while "70200" and "100000" are not.
        if (route.compareTo("70201") > 0) {
            shouldUpgrade = true;
            // Once this branch runs the method returns true, so launchModule opens nothing
            // whatever the checker finds.
            UpdateChecker checker = new UpdateChecker(context, null);
            checker.check();
        }
        return shouldUpgrade;
    }

    /**
     * Opens the screen for moduleId. The ids resIdLowerY, resIdLowerZ and resIdLowerA skip routing
     * and are broadcast. All others pass through resolveRoute and checkUpgrade first and open
     * nothing when an update check started. An id that matches no branch of the chain does
     * nothing.
     */
    private void launchModule(int moduleId) {
        if (!(moduleId == ResourceIds.resIdLowerY
                || moduleId == ResourceIds.resIdLowerZ
                || moduleId == ResourceIds.resIdLowerA)) {
            String route = resolveRoute(moduleId);
            boolean upgradeTriggered = checkUpgrade(route);
            if (!upgradeTriggered) {
                if (moduleId == ResourceIds.resIdLowerB) {
                    Intent intent = new Intent(context, TelephoneMainActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerC) {
                    Intent intent = new Intent(context, DocMainListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerD) {
                    Intent intent = new Intent(context, AnnouncementActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerE) {
                    // Chooses between two attendance screens from a licence flag. Only the stored
                    // string "1" picks TcAttendanceMainActivity; a missing or any other value
                    // falls back to TcListMainActivity, and TextUtils.equals accepts a null value.
                    String key = "isenablenewattend";
                    boolean isNewAttend = TextUtils.equals("1", CookieTool.getString(context, "AttendanceLicense_Sp", key, 4));
                    if (isNewAttend) {
                        Intent intent = new Intent(context, TcAttendanceMainActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TcListMainActivity.class);
                        context.startActivity(intent);
                    }
                } else if (moduleId == ResourceIds.resIdLowerF) {
                    Intent intent = new Intent(context, LeaveMainListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerG) {
                    Intent intent = new Intent(context, TimeSheetFindprojectActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerH) {
                    Intent intent = new Intent(context, ExpenseDocListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerI) {
                    Intent intent = new Intent(context, OvertimeApplicationActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerJ) {
                    Intent intent = new Intent(context, Apply_Errand_Activity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerK) {
                    Intent intent = new Intent(context, LogMainListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerL) {
                    Intent intent = new Intent(context, CashMainActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerM) {
                    Intent intent = new Intent(context, EquipmentListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerN) {
                    Intent intent = new Intent(context, MtuseListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdC) {
                    Intent intent = new Intent(context, MatrecappsCommonMainActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerO) {
                    Intent intent = new Intent(context, CustomerActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerP) {
                    Intent intent = new Intent(context, SaleChanceListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerQ) {
                    Intent intent = new Intent(context, ContractMainActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerR) {
                    Intent intent = new Intent(context, InvoiceMainListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerS) {
                    Intent intent = new Intent(context, ProjectOutsourcingActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerT) {
                    Intent intent = new Intent(context, Production_listActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerU) {
                    Intent intent = new Intent(context, AppealListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerV) {
                    Intent intent = new Intent(context, C_Activity_ContantMainShow.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdLowerW) {
                    Intent intent = new Intent(context, ApproveAllListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdA) {
                    Intent intent = new Intent(context, EroutMainActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdD) {
                    Intent intent = new Intent(context, BkrecnoticeListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdB) {
                    // The custom module receives the three values read by loadOaPrefs during
                    // loadSettings.
                    CustomMainActivity.start(context, oaType, oaName, oaCancel);
                } else if (moduleId == ResourceIds.resIdF) {
                    // Started through the activity's own start helper instead of an explicit
                    // Intent.
                    BusdocumentMainActivity.start(context);
                } else if (moduleId == ResourceIds.resIdG) {
                    Intent intent = new Intent(context, SetprojaMainListActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdH) {
                    Intent intent = new Intent(context, TeamTSFindprojectActivity.class);
                    context.startActivity(intent);
                } else if (moduleId == ResourceIds.resIdI) {
                    Intent intent = new Intent(context, ProjLocationMainActivity.class);
                    context.startActivity(intent);
                }
            }
            // Returning here keeps routed modules from also being broadcast.
            return;
        }
        // These modules are selected through a broadcast instead of starting an activity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Receivers get the raw module id under the "draw" extra, with the action "smartselect".
        bundle.putInt("draw", moduleId);
        intent.setAction("smartselect");
        intent.putExtras(bundle);
        // Sent as a normal broadcast to receivers registered for the action; this method does not
        // wait for any result.
        context.sendBroadcast(intent);
    }
}
