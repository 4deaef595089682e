/*
 * Shows one invoice term passed in through the launching Intent and lets the user edit its
 * requested amount and notes, or swap it for another term of the same agreement. initDate reads
 * the extras, loads the term-type lookups and the date format, fills the views from termModel,
 * then enables or disables editing according to allowEdit. Tapping the description fetches the
 * agreement's terms from the server and opens SelectHeTongTiaoKuanActivity; a different term
 * picked there is copied into termModel and sets termChanged. Saving posts termModel on the
 * EventBus as an add or update event and closes the screen, so the result leaves through EventBus
 * rather than an activity result.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.activity.crm.kaipiao.SelectHeTongTiaoKuanActivity;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.client.parser.JsonParser2;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.InvoiceTermModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.QianFenWeiEditText;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceTermDetailActivity extends BaseActivity {

    /**
     * Read from the "allowEdit" extra and false when it is absent; it drives the enabled state,
     * the label colours and whether the save button exists.
     */
    protected boolean allowEdit;
    /**
     * Edited in place by applySelectedTerm and saveTerm. It must be non-null, because
     * getIntentData calls getTermid on it straight away.
     */
    protected InvoiceTermModel termModel;
    /**
     * Empty string when the extra is missing; it is sent as the agreementid query parameter when
     * terms are fetched.
     */
    protected String agreementId;
    /**
     * Replaced in loadConfig by the cmcontermTermtype lookups, which fillViews uses to turn the
     * term type code into display text.
     */
    protected List<LookupModel> lookupList = new ArrayList<>();

    protected TextView descriptionResView;
    protected TextView descriptionView;
    protected TextView termTypeResView;
    protected TextView termTypeView;
    protected TextView appointDateResView;
    protected TextView appointDateView;
    protected TextView expireCashResView;
    protected TextView expireCashView;
    protected TextView appointCashResView;
    protected TextView appointCashView;
    protected TextView invoicedCashResView;
    protected TextView invoicedCashView;
    protected TextView reqCashResView;

    protected QianFenWeiEditText amountEdit;
    protected EditText notesEdit;
    protected LinearLayout bottomButtonLayout;

    protected ItemRowBuilder bottomButtonBuilder;

    protected String dateFormat;
    /**
     * Set only when a term with a different id is picked. After that, fillViews stops overwriting
     * the notes and saveTerm always copies the amount and notes back.
     */
    protected boolean termChanged;
    /**
     * Starts as the term's own id and is passed to the selector as "selectid". It is then
     * overwritten with each id the selector returns.
     */
    protected String selectedTermId;
    protected int decimalPlaces = 2;
    /**
     * Must match the check in onActivityResult so the selector's reply is recognised.
     */
    protected int selectTermRequestCode = 100;


    @Override
    protected int getLayoutId() {
        return R.layout.invoice_termdetail_layout;
    }

    @Override
    protected void findViewById() {
        descriptionResView = (TextView) findViewById(R.id.tv_termdescres);
        descriptionView = (TextView) findViewById(R.id.tv_termdesc);

        termTypeResView = (TextView) findViewById(R.id.tv_termtyperes);
        termTypeView = (TextView) findViewById(R.id.tv_termtype);

        appointDateResView = (TextView) findViewById(R.id.tv_appointdateres);
        appointDateView = (TextView) findViewById(R.id.tv_appointdate);

        expireCashResView = (TextView) findViewById(R.id.tv_expirecashres);
        expireCashView = (TextView) findViewById(R.id.tv_expirecash);

        appointCashResView = (TextView) findViewById(R.id.tv_appointcashres);
        appointCashView = (TextView) findViewById(R.id.tv_appointcash);

        invoicedCashResView = (TextView) findViewById(R.id.tv_invoicedcashres);
        invoicedCashView = (TextView) findViewById(R.id.tv_invoicedcash);

        reqCashResView = (TextView) findViewById(R.id.tv_reqcashres);

        amountEdit = (QianFenWeiEditText) findViewById(R.id.et_reqcash);

        notesEdit = (EditText) findViewById(R.id.et_notes);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);

        bindLabels();
        bindClickListeners();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // getIntentData sets termModel and loadConfig sets lookupList and dateFormat; both must
        // run before fillViews, which reads all three.
        getIntentData();
        loadConfig();
        fillViews(termModel);
        applyEditState();
    }

    private void bindClickListeners() {
        descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContractTerms();
            }
        });
    }

    private void loadContractTerms() {
        // Only the agreement id narrows the query, so the list holds every term of that agreement.
        String url = UrlBuilder.getInstance().build(this, "/app/invoice/findcontractterms", "agreementid", agreementId);

        AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccessOther(Object obj) {

            }

            @Override
            public void onHaiSuccess(Object obj) {
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    String code = jsonObject.getString("code");
                    // Only a response whose code is "2" is parsed; any other code is ignored, and
                    // parse errors are only printed.
                    if ("2".equals(code)) {
                        Type type = new TypeToken<DataModel<InvoiceTermModel>>() {
                        }.getType();
                        DataModel<InvoiceTermModel> data = (DataModel<InvoiceTermModel>) JsonParser2.parse(obj.toString(), type);
                        List<InvoiceTermModel> listData = data.getDatas();

                        openTermSelector(listData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void openTermSelector(List<InvoiceTermModel> listData) {
        // A null or empty term list opens nothing, so the tap has no visible effect.
        if (listData == null || listData.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, SelectHeTongTiaoKuanActivity.class);
        Bundle bundle = new Bundle();
        // The cast relies on the parsed list being Serializable at runtime so it can travel in the
        // Bundle.
        bundle.putSerializable("data", (Serializable) listData);
        bundle.putString("selectid", selectedTermId);
        intent.putExtras(bundle);
        startActivityForResult(intent, selectTermRequestCode);
    }

    public ItemRowBuilder.ItemClickListener bottomButtonClickListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            SpinnerPopTypeBean item = (SpinnerPopTypeBean) view.getTag();
            // 28 is the mark id given to the save item in setupBottomButton; taps on any other id
            // are ignored.
            if (item.getMarkId() == 28) {
                saveTerm();
            }
        }
    };

    private void bindLabels() {
        ResourceCache cache = ResourceCache.getInstance(this);
        descriptionResView.setText(cache.getLabel(R.string.k_cankao));
        termTypeResView.setText(cache.getLabel(R.string.Invoice_Termtype));
        appointDateResView.setText(cache.getLabel(R.string.k_dateyued));
        expireCashResView.setText(cache.getLabel(R.string.Invoice_Expirecash));
        appointCashResView.setText(cache.getLabel(R.string.Invoice_Appointcash));
        invoicedCashResView.setText(cache.getLabel(R.string.k_moneyyikai));
        reqCashResView.setText(cache.getLabel(R.string.shenqing_amount));
        notesEdit.setHint(cache.getLabel(R.string.Comments));
    }

    private void loadConfig() {
        lookupList = LookupCache.getInstance(this).getLookups("cmcontermTermtype");
        SharedPreferences sharedPreferences = this.getSharedPreferences("config",
                MODE_MULTI_PROCESS);
        // With no stored format, an empty string is handed to DateFormatter.
        dateFormat = sharedPreferences.getString("dateformat", "");
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;

        navBarLayout.setTitle(R.string.k_cankao);
        navBarLayout.setHomeAsUp(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        allowEdit = intent.getBooleanExtra("allowEdit", false);
        termModel = (InvoiceTermModel)intent.getSerializableExtra("data");

        if (intent.getStringExtra("contractid") != null) {
            String contractId = intent.getStringExtra("contractid");
        }

        // A missing extra becomes "2", and a non-numeric value such as "x" falls back to 2 in the
        // catch below.
        String decimal = intent.getStringExtra("decimal") == null ? "2" : intent.getStringExtra("decimal");
        agreementId = intent.getStringExtra("agreementid") == null ? "" : intent.getStringExtra("agreementid");
        selectedTermId = termModel.getTermid();

        try {
            decimalPlaces = Integer.parseInt(decimal);
        } catch (Exception ex) {
            decimalPlaces = 2;
        }

        // The amount field receives the decimal count as a string, so its formatting matches the
        // format call used in saveTerm.
        amountEdit.setQianFenWei_Dnum(this, String.valueOf(decimalPlaces));
    }

    private void saveTerm() {

        // Both amounts go through AmountUtils.normalize, so the edited text and the stored value
        // are compared in the same form.
        String amountEdited = AmountUtils.normalize(amountEdit.getText().toString());
        String amountOriginal = AmountUtils.normalize(termModel.getReqcash());
        String notes = notesEdit.getText().toString();
        // 2 when neither the amount nor the notes were changed
        int SourceStatus = 1;

        // If a new term was picked, status stays 1, or 0 when the term has no uuid. If neither
        // amount nor notes differ, status is 2 and the model is left alone. Otherwise (for
        // example, only the notes were edited) status stays 1 and both fields are copied in.
        if (termChanged) {
            termModel.setReqcash(AmountUtils.format(amountEdit.getText().toString(), decimalPlaces));
            termModel.setNotes(notes);
            if (TextUtils.isEmpty(termModel.getUuid())) {
                SourceStatus = 0;
            }
        } else if (TextUtils.equals(amountEdited, amountOriginal) && TextUtils.equals(notes, termModel.getNotes())) {
            SourceStatus = 2;
        } else {
            termModel.setReqcash(AmountUtils.format(amountEdit.getText().toString(), decimalPlaces));
            termModel.setNotes(notes);
        }

        // A term without a uuid is always posted as TERM_ADD with 0; only a term with a uuid
        // carries the SourceStatus computed above.
        if (TextUtils.isEmpty(termModel.getUuid())) {
            EventBus.getDefault().post(new InvoiceConstants(termModel, InvoiceConstants.TERM_ADD, 0));
        } else {
            EventBus.getDefault().post(new InvoiceConstants(termModel, InvoiceConstants.TERM_UPDATE, SourceStatus));
        }

        finish();
    }

    private void setupBottomButton() {
        // The save button is built only for editable terms; otherwise the whole bottom bar is
        // removed from the layout.
        if (allowEdit) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonBuilder = new ItemRowBuilder(this, bottomButtonLayout);
            bottomButtonBuilder.addItem(R.string.save, 28, 0, R.color.White, 0);
            bottomButtonBuilder.setItemClickListener(bottomButtonClickListener);
        } else {
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    private void applyEditState() {
        descriptionView.setEnabled(allowEdit);
        amountEdit.setEnabled(allowEdit);
        notesEdit.setEnabled(allowEdit);
        applyTextColors();
        setupBottomButton();
    }

    /**
     * Labels are black when the term is read-only and gray when it is editable. The description
     * and requested-amount labels keep their own colour.
     */
    private void applyTextColors() {
        int textColor = getResources().getColor(R.color.black);
        int grayColor = getResources().getColor(R.color.greay);

        if (allowEdit) {
            textColor = grayColor;
        }

        termTypeResView.setTextColor(textColor);
        appointDateResView.setTextColor(textColor);
        expireCashResView.setTextColor(textColor);
        appointCashResView.setTextColor(textColor);
        invoicedCashResView.setTextColor(textColor);
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter myFilter) {

    }

    @Override
    protected void oonReceive(String action, int what, Bundle bundle) {

    }

    /**
     * The extra keys here must match those read in getIntentData. startActivity is used, so no
     * activity result comes back to the caller.
     */
    public static void start(Context context, String contractindex, boolean canEdit, InvoiceTermModel termModel, String decimal, String agreementId) {
        Intent intent = new Intent(context, InvoiceTermDetailActivity.class);
        intent.putExtra("data", termModel);
        intent.putExtra("allowEdit", canEdit);
        intent.putExtra("contractid", contractindex);
        intent.putExtra("decimal", decimal);
        intent.putExtra("agreementid", agreementId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent returns without touching the term.
        if (requestCode == selectTermRequestCode) {
            if (data == null) {
                return;
            }

            InvoiceTermModel selectedTerm = (InvoiceTermModel) data.getExtras().getSerializable("model");
            // selectedTermId is updated first, because applySelectedTerm compares it with
            // termModel's current id.
            selectedTermId = selectedTerm.getTermid();
            applySelectedTerm(selectedTerm);
        }
    }

    private void applySelectedTerm(InvoiceTermModel selectedTerm) {
        // Picking the term already shown changes nothing. For a different term, termChanged is set
        // before fillViews, so the user's notes survive. The amount field shows the picked term's
        // reqcash, while reqcash and notes are not copied into termModel until save.
        if (!TextUtils.equals(selectedTermId, termModel.getTermid())) {
            termChanged = true;
            fillViews(selectedTerm);
            termModel.setTermid(selectedTerm.getTermid());
            termModel.setTermcode(selectedTerm.getTermcode());
            termModel.setTermdesc(selectedTerm.getTermdesc());
            termModel.setTermtype(selectedTerm.getTermtype());
            termModel.setExpirecash(selectedTerm.getExpirecash());
            termModel.setAppointcash(selectedTerm.getAppointcash());
            termModel.setInvoicedcash(selectedTerm.getInvoicedcash());
            termModel.setAppointdate(selectedTerm.getAppointdate());
            termModel.setAgreementid(selectedTerm.getAgreementid());
        }
    }

    /**
     * The parameter shadows the field, so the views show whichever model is passed in: the
     * original on start, or the picked term after a swap.
     */
    private void fillViews(InvoiceTermModel termModel) {
        descriptionView.setText(termModel.getTermdesc());
        termTypeView.setText(LookupCache.getLookupValue(this, lookupList, termModel.getTermtype()));
        appointDateView.setText(DateFormatter.format(this, termModel.getAppointdate(), dateFormat));
        expireCashView.setText(termModel.getExpirecash());
        appointCashView.setText(termModel.getAppointcash());
        invoicedCashView.setText(termModel.getInvoicedcash());
        amountEdit.setText(termModel.getReqcash());
        if (!termChanged) {
            notesEdit.setText(termModel.getNotes());
        }
    }
}
