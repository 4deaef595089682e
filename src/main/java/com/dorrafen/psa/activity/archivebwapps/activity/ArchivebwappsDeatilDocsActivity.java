/*
 * Shows one archived document of a request read-only. initDate first reads the cached type lookups
 * and the reqid and uuid extras, then loadDetails fetches the document from docDetailUrl. A reply
 * with code "2" has its datas array re-parsed by fastjson into ArchivebwappsDetailDocsModel
 * objects, and fillDetails copies the first into the value views bound in findViewById. Captions
 * come from ResourceCache.
 */
package com.dorrafen.psa.activity.archivebwapps.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.archivebwapps.model.ArchivebwappsDetailDocsModel;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivebwappsDeatilDocsActivity extends BaseActivity {

    protected TextView docNumView, docNameView, typeView,
            volumeNumView, custNameView, archiveBookNumView,
            onBookNumView, bwBookNumView;
    protected EditText notesView;

    /**
     * Set in initFields; loadDetails calls doGet on it, so it must be assigned before any request.
     */
    protected AsyncHttpController requester;
    protected String reqId, uuidValue;
    /**
     * initFields replaces this empty list with the cached type entries, which fillDetails uses to
     * show the type code as text.
     */
    protected List<LookupModel> lookupList = new ArrayList<>();
    protected String docDetailUrl = "/app/tdl/archivebwdocdetail";

    @Override
    protected void Destroy() {

    }

    @Override
    protected void findViewById() {

        docNumView = (TextView) findViewById(R.id.tv_docnum);
        docNameView = (TextView) findViewById(R.id.tv_docname);
        typeView = (TextView) findViewById(R.id.tv_type);
        volumeNumView = (TextView) findViewById(R.id.tv_volumenum);
        custNameView = (TextView) findViewById(R.id.tv_custname);
        archiveBookNumView = (TextView) findViewById(R.id.tv_archivebooknum);
        onBookNumView = (TextView) findViewById(R.id.tv_onbooknum);
        bwBookNumView = (TextView) findViewById(R.id.tv_bwbooknum);
        notesView = (EditText) findViewById(R.id.et_notes);
        // The notes box is an EditText, so it is disabled to keep this screen display-only.
        notesView.setEnabled(false);

        bindLabelsToViews();

    }

    /**
     * Each caption view gets its text from ResourceCache by string resource id, so captions follow
     * what ResourceCache returns rather than the layout's text.
     */
    private void bindLabelsToViews() {

        TextView docNumLabel = (TextView) findViewById(R.id.tv_docnumres);
        TextView docNameLabel = (TextView) findViewById(R.id.tv_docnameres);
        TextView typeLabel = (TextView) findViewById(R.id.tv_typeres);
        TextView volumeNumLabel = (TextView) findViewById(R.id.tv_volumenumres);
        TextView custNameLabel = (TextView) findViewById(R.id.tv_custnameres);
        TextView archiveBookNumLabel = (TextView) findViewById(R.id.tv_archivebooknumres);
        TextView onBookNumLabel = (TextView) findViewById(R.id.tv_onbooknumres);
        TextView bwBookNumLabel = (TextView) findViewById(R.id.tv_bwbooknumres);
        TextView notesLabel = (TextView) findViewById(R.id.tv_notesres);

        docNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Archive_DocNum));
        docNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Archive_DocName));
        typeLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Archive_DocType));
        volumeNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Archive_DocVolumeNum
        ));
        custNameLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer));
        archiveBookNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ArchiveBW_ArchiveBookNum));
        onBookNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ArchiveBW_OnBookNum));
        bwBookNumLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.ArchiveBW_BorrowBookNum));
        notesLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Comments));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.archivebwapps_docs_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        // initFields must run first: loadDetails reads requester, reqId and uuidValue, and with
        // requester still null doGet would throw a NullPointerException.
        initFields();

        loadDetails();
    }

    private void loadDetails() {

        // Keys and values alternate; a missing extra arrives here as an empty string, so both keys
        // are still sent.
        String url = UrlBuilder.getInstance().buildUrl(this, docDetailUrl, "reqid", reqId, "uuid", uuidValue);
        // Only onHaiSuccess acts on the reply; onHaiSuccessOther is empty, so that callback leaves
        // the screen unchanged.
        requester.doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object obj) {

                try {
                    // Only code "2" counts as data; any other code leaves the views untouched, and
                    // a missing code throws JSONException, caught below.
                    if ("2".equals(((JSONObject) obj).getString("code"))) {
                        JSONArray json = ((JSONObject) obj).getJSONArray("datas");
                        if (json != null && json.length() > 0) {
                            // The org.json array is turned back into text so fastjson can map its
                            // keys onto model fields; this local list holds documents, and the
                            // lookupList field is not changed.
                            String str = json.toString();
                            List<ArchivebwappsDetailDocsModel> lookupList = new ArrayList<>(JSON.parseArray(str, ArchivebwappsDetailDocsModel.class));
                            fillDetails(lookupList);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; the views stay unfilled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {

            }
        });

    }

    /**
     * Only index 0 is shown, so a reply of three documents displays just the first; a null or
     * empty list leaves every view as it was.
     */
    private void fillDetails(List<ArchivebwappsDetailDocsModel> docList) {

        if (docList != null && docList.size() != 0) {
            ArchivebwappsDetailDocsModel doc = docList.get(0);
            docNumView.setText(doc.getDocnum());
            docNameView.setText(doc.getDocname());
            typeView.setText(LookupCache.getLookupValue(this, lookupList, doc.getType()));
            volumeNumView.setText(doc.getVolumenum());
            custNameView.setText(doc.getCustname());
            archiveBookNumView.setText(doc.getArchivebooknum());
            onBookNumView.setText(doc.getOnbooknum());
            bwBookNumView.setText(doc.getBwbooknum());
            notesView.setText(doc.getNotes());
        }

    }

    /**
     * retrieve locally cached lookup values for document type and read the request extras
     */
    private void initFields() {

        lookupList = LookupCache.getInstance(this).getLookups("dcarvrecdtype");
        requester = AsyncHttpController.getInstance(this);

        Intent selfIntent = getIntent();
        if (selfIntent != null) {
            String beanStr = selfIntent.getStringExtra("reqid");
            // Missing extras become empty strings, so a start without uuid gives uuidValue ""
            // rather than null.
            reqId = beanStr == null ? "" : selfIntent.getStringExtra("reqid");

            uuidValue = selfIntent.getStringExtra("uuid") != null ? selfIntent.getStringExtra("uuid") : "";
        }
    }

    /**
     * The extra keys here must match those read in initFields, or the request goes out with empty
     * values.
     */
    public static void start(Context context, String reqId, String uuid) {
        Intent intent = new Intent(context, ArchivebwappsDeatilDocsActivity.class);
        intent.putExtra("reqid", reqId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle data) {

    }

    /**
     * Returns false, and oonReceive and setBroadcaseFilter are empty, so this screen does nothing
     * with broadcasts.
     */
    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.ArchiveBW_NavTitleSimple);
        navBarLayout.setHomeAsUp(this);
    }


}
