/*
 * Builds a JSON array string of module codes from a fixed comma-separated list on the first call
 * and keeps it in a public static field, which later calls return without rebuilding.
 */
package com.dorrafen.psa.config2;

import android.text.TextUtils;

import com.google.gson.JsonArray;

public class ModuleRegistry {
    /**
     * Cache for getModuleList. Empty means not built yet, so any non-empty value assigned here
     * from elsewhere is returned as it stands.
     */
    public static String moduleListJson = "";
    public static String lastRequestTag = "";
    public static String lastResponseTag = "";

    public static String getModuleList() {
        if (TextUtils.isEmpty(moduleListJson)) {
            String moduleList = "ATTENDANCE, TSAPP, LEAVE, CLEAVE, OTAPP, ERRANDS, EXPAPP, CASH, EQUUSEAPP, EQMATAPP," +
            		"EQMATRECAPP, INVCREQ, CONTRACT, EQUASSIGNAPP, OSRECAPP, CHECKPROJECT, PURCHASE, OPPQUOTE, PMBUDGETCHANGE," +
            		" PRJREQSETUP, PRJREQCHANGE, NEWVENDOR, BUSTRIP, PRJDCREATE, PRJDMODIFY, PRJDCANCEL, PRJDSIGN, DOCAPP," +
            		" PROJECTSEC, DCARCHIVE, DCARVCANCEL, DCBORROW, PRJDCUSTOM, PROJECTHOLD, OPENPROJECT, CONTRACTRESTART," +
            		" CONTRACTHOLD, CONTRACTCLOSE, PAYMENTREQ, CLOSEPROJECT, ADDEMP, TERMINATION, PRCSTM, CMRECEIPTCONFIRM, CMCONTSIGN,TNPURREQ,TNREQ,TNDOCREQ,CUSTREQ,EMPTRANSFER,HREXTEMPREQD,HREXTEXPH,PMDISPATCH,SXDPMESTREQ,REVENUEACTREQ," +
            		"SXDPMNEEDREQD,ERREPAYREQ,POSITIVERATINGREQ,PMDELIVCUSTREQ,BULLETIN,TNFILEREQ,EMPCONTRACT,TSDETIALAPP,REFUNDRECEIPTREQ,REFUNDINVOICEREQ,TRAPPLY,TNWIN,TNLOSE";
            // Spaces are stripped before splitting, so pieces such as " PRJREQSETUP" from the
            // joined literal become plain codes. For example "A, B,C" gives the items A, B and C.
            String[] items = moduleList.replaceAll(" ", "").split(",");
            JsonArray moduleJson = new JsonArray();
            for (int i = 0; i < items.length; i++) {
                moduleJson.add(items[i]);
            }
            // Gson serialises the array compactly, such as ["ATTENDANCE","TSAPP",...], and that
            // text is what the cache holds.
            moduleListJson = moduleJson.toString();
        }
        return moduleListJson;
    }
}
