/*
 * Shows and edits a customer's invoicing company details: alias, tax number, phone, bank, account,
 * address and a general-payer switch. initDate reads the launch extras, which set the title,
 * whether the save bar shows and which fields are enabled. It then either fetches the record from
 * infoUrl by custid or fills the fields from the passed string list. Tapping the switch flips the
 * shared generalPayers value between "0" and "1", and refreshPayersIcon redraws the switch and the
 * star markers from it. Saving checks the required fields and posts them to saveUrl; on code "0"
 * it broadcasts the saved model under "INVCOMPINFOSAVE" and closes the screen.
 */
package com.dorrafen.psa.activity.crm.kaipiao;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票公司信息
 */
public class K_Activity_InvCompInfo extends BaseActivity implements View.OnClickListener {

    protected TextView aliasLabel;
    protected EditText aliasEdit;
    protected TextView taxNoLabel;
    protected EditText taxNoEdit;
    protected TextView phoneLabel;
    protected EditText phoneEdit;
    protected TextView bankLabel;
    protected EditText bankEdit;
    protected TextView accountLabel;
    protected EditText accountEdit;
    protected TextView addressLabel;
    protected EditText addressEdit;
    protected ImageView payersIcon;
    protected ImageView starIcon;
    protected LinearLayout bottomLayout;
    protected ItemRowBuilder bottomButtonBar;
    /**
     * Strings from the "data" extra, used only when allowRequest is false; setData reads positions
     * 0 to 6, so it needs at least seven entries and throws on a shorter or null list.
     */
    protected List<String> dataList;

    protected String title;
    protected String custId;
    /**
     * From the "editor" extra; decides whether the save bar shows and whether the fields and the
     * switch accept input.
     */
    protected boolean editable;
    /**
     * From the "allowReq" extra, true by default: true loads from the server, false fills the form
     * from dataList.
     */
    protected boolean allowRequest;
    /**
     * Current general-payer flag. refreshPayersIcon draws any value other than "0", null included,
     * as on, while save treats only "1" as on and requires the extra fields only then.
     */
    protected String generalPayers = "0";
    protected String generalPayersOff = "0";
    protected String generalPayersOn = "1";
    /**
     * Relative paths handed to UrlBuilder; loadCompInfo also passes the custid pair to it, while
     * save sends its fields as POST parameters instead.
     */
    protected String infoUrl = "/app/invoice/invcompinfo";
    protected String saveUrl = "/app/invoice/saveinvcompinfo";
    protected AsyncHttpController requestManager;

    /**
     * Receives taps from the bottom bar; each button's tag is a SpinnerPopTypeBean, and mark id 28
     * is the save button added in findViewById.
     */
    public ItemRowBuilder.ItemClickListener buttonClickListener = new ItemRowBuilder.ItemClickListener()
    {

        @Override
        public void onItemClick(View view)
        {
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean)view.getTag();
            if (bean.getMarkId() == 28) {
                save();
            }
        }
    };

    /**
     * Starts this screen with the extras that readIntentExtras reads back under the same keys;
     * data is only read when allowReq is false.
     */
    public static void launch(Context context, String title, String custid, boolean editor,
                              boolean allowReq, ArrayList<String> data) {
        Intent intent = new Intent(context, K_Activity_InvCompInfo.class);
        intent.putExtra("title", title);
        intent.putExtra("custid", custid);
        intent.putExtra("editor", editor);
        intent.putExtra("allowReq", allowReq);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Maps dataList by position: 0 tax number, 1 alias, 2 bank, 3 account, 4 phone, 5 address, 6
     * the general-payer flag.
     */
    private void setData() {
        aliasEdit.setText(dataList.get(1));
        taxNoEdit.setText(dataList.get(0));
        phoneEdit.setText(dataList.get(4));
        bankEdit.setText(dataList.get(2));
        accountEdit.setText(dataList.get(3));
        addressEdit.setText(dataList.get(5));
        // Set before refreshPayersIcon so the switch and stars reflect the passed flag.
        generalPayers = dataList.get(6);
        refreshPayersIcon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kaipiao_invcompinfo_layout;
    }


    /**
     * Binds the views, adds the single save button and fills the labels; readIntentExtras, setData
     * and refreshPayersIcon all use these fields, so this binding has to happen first.
     */
    @Override
    protected void findViewById() {
        aliasLabel = (TextView) findViewById(R.id.tv_aliasres);
        aliasEdit = (EditText) findViewById(R.id.et_alias);
        taxNoLabel = (TextView) findViewById(R.id.tv_taxnores);
        taxNoEdit = (EditText) findViewById(R.id.et_taxno);
        phoneLabel = (TextView) findViewById(R.id.tv_phoneres);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        bankLabel = (TextView) findViewById(R.id.tv_bankres);
        bankEdit = (EditText) findViewById(R.id.et_bank);
        accountLabel = (TextView) findViewById(R.id.tv_accountres);
        accountEdit = (EditText) findViewById(R.id.et_account);
        addressLabel = (TextView) findViewById(R.id.tv_addressres);
        addressEdit = (EditText) findViewById(R.id.et_address);
        payersIcon = (ImageView) findViewById(R.id.iv_generalpayers);
        starIcon = (ImageView) findViewById(R.id.iv_starthao);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);

        bottomButtonBar = new ItemRowBuilder(this, bottomLayout);
        // 28 is the mark id that buttonClickListener checks before calling save.
        bottomButtonBar.addItem(R.string.save, 28, 0, R.color.White, 0);
        bottomButtonBar.setItemClickListener(buttonClickListener);

        payersIcon.setOnClickListener(this);
        applyLabelText();
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    @Override
    protected void oonReceive(String s, int i, Bundle bundle) {

    }

    /**
     * Returns false; the filter and receive hooks above are empty, so no incoming broadcast is
     * handled here.
     */
    @Override
    protected boolean registerReceiver() {
        return false;
    }

    /**
     * Label texts come from ResourceCache, keyed by string resource; the address text goes onto
     * the edit field as a hint rather than onto addressLabel.
     */
    public void applyLabelText() {
        aliasLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.alias));
        taxNoLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_nashuiren));
        phoneLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_dianhua));
        bankLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.customer_kaihuhang));
        accountLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.BankAccount));
        addressEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.customer_address));
        ((TextView)findViewById(R.id.tv_generalpayers)).setText(ResourceCache.getInstance(this).getLabel(R.string.Inv_GeneralPayers));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Must come first: it sets allowRequest, custId and dataList, which pick and feed the
        // branch below.
        readIntentExtras();
        if (allowRequest) {
            loadCompInfo();
        } else {
            setData();
        }
    }

    @Override
    protected void Destroy() {

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // Kept in the inherited field because readIntentExtras later sets the title through it.
        this.navBarLayout = navBarLayout;
        this.navBarLayout.setHomeAsUp(this);
    }

    /**
     * Flips the flag: "0" becomes "1", and any other value, null included, becomes "0"; then the
     * icons are redrawn. The icon is disabled when the screen is read-only, so taps only arrive in
     * edit mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_generalpayers) {
            if (generalPayersOff.equals(generalPayers)) {
                generalPayers = generalPayersOn;
            } else {
                generalPayers = generalPayersOff;
            }
            refreshPayersIcon();
        }
    }

    /**
     * A missing title or custid becomes an empty string, a missing editor extra means read-only,
     * and a missing allowReq means load from the server. The title, save bar and field states are
     * applied even when there is no intent.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
            custId = intent.getStringExtra("custid") != null ? intent.getStringExtra("custid") : "";
            editable = intent.getBooleanExtra("editor", false);
            allowRequest = intent.getBooleanExtra("allowReq", true);
            dataList = intent.getStringArrayListExtra("data");
        }
        navBarLayout.setTitle(title);
        if (editable) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        applyEditableState();
    }

    /**
     * Sends a GET for custId and returns quietly if UrlBuilder gives an empty URL. Only code "2"
     * with a non-empty datas array fills the form, from its first element; any other code,
     * onHaiSuccessOther or a JSON error leaves the fields as they were.
     */
    public void loadCompInfo() {
        String url = UrlBuilder.getInstance().buildUrl(this, infoUrl, "custid", custId);
        if (TextUtils.isEmpty(url)) return;
        requestManager = AsyncHttpController.getInstance(this);
        HaiResponseHandler mResponseHandler = new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object o) {
                try {
                    String code = ((JSONObject)o).getString("code");
                    if ("2".equals(code)) {
                        JSONArray dataArray = ((JSONObject)o).getJSONArray("datas");
                        if (dataArray != null && dataArray.length() > 0) {
                            // fastjson maps each array element onto K_Model_InvCompInfo by its
                            // property names.
                            List<K_Model_InvCompInfo> modelList = new ArrayList(JSON.parseArray(dataArray.toString(), K_Model_InvCompInfo.class));
                            if (modelList.size() == 0) return;
                            K_Model_InvCompInfo model = modelList.get(0);
                            fillFromModel(model);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHaiSuccessOther(Object o) {

            }
        };
        requestManager.doGet(this, url, 1, true, false, mResponseHandler);
    }

    /**
     * generalPayers is set first so the closing refreshPayersIcon draws the fetched state.
     */
    public void fillFromModel(K_Model_InvCompInfo model) {
        generalPayers = model.getGeneralpayers();
        aliasEdit.setText(model.getAlias());
        taxNoEdit.setText(model.getTaxno());
        phoneEdit.setText(model.getPhone());
        bankEdit.setText(model.getBank());
        accountEdit.setText(model.getAccount());
        addressEdit.setText(model.getAddress());
        refreshPayersIcon();
    }

    /**
     * Validates, then posts. Alias and tax number are always required; phone, bank, account and
     * address are required only when generalPayers is "1". Each checked field is first reset to
     * taiji_bg, and each empty one then gets read_stroke and blocks the request. Example: with
     * flag "0", alias "A" and an empty tax number, only the tax field is marked and nothing is
     * sent.
     */
    public void save() {
        // Captured as finals for the response callback, so the broadcast model holds exactly the
        // posted text.
        final String aliasText = aliasEdit.getText().toString();
        final String taxNoText = taxNoEdit.getText().toString();
        final String phoneText = phoneEdit.getText().toString();
        final String bankText = bankEdit.getText().toString();
        final String accountText = accountEdit.getText().toString();
        final String addressText = addressEdit.getText().toString();
        // Resetting before the checks clears marks left by an earlier attempt on fields that have
        // been filled in since.
        new EditTextBackgroundUtil().resetBackground(aliasEdit, R.drawable.taiji_bg);
        new EditTextBackgroundUtil().resetBackground(taxNoEdit, R.drawable.taiji_bg);
        boolean generlPayerYes = generalPayersOn.equals(generalPayers);
        boolean allMustInput = true;
        if (generlPayerYes) {
            new EditTextBackgroundUtil().resetBackground(phoneEdit, R.drawable.taiji_bg);
            new EditTextBackgroundUtil().resetBackground(bankEdit, R.drawable.taiji_bg);
            new EditTextBackgroundUtil().resetBackground(accountEdit, R.drawable.taiji_bg);
            new EditTextBackgroundUtil().resetBackground(addressEdit, R.drawable.taiji_bg);
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                phoneEdit.setBackgroundResource(R.drawable.read_stroke);
                allMustInput = false;
            }
            if (TextUtils.isEmpty(bankEdit.getText().toString())) {
                bankEdit.setBackgroundResource(R.drawable.read_stroke);
                allMustInput = false;
            }
            if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                accountEdit.setBackgroundResource(R.drawable.read_stroke);
                allMustInput = false;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                addressEdit.setBackgroundResource(R.drawable.read_stroke);
                allMustInput = false;
            }
        }
        if (TextUtils.isEmpty(aliasEdit.getText().toString()) || TextUtils.isEmpty(taxNoEdit.getText().toString())) {
            if (TextUtils.isEmpty(aliasEdit.getText().toString())) {
                aliasEdit.setBackgroundResource(R.drawable.read_stroke);
            }
            if (TextUtils.isEmpty(taxNoEdit.getText().toString())) {
                taxNoEdit.setBackgroundResource(R.drawable.read_stroke);
            }
            allMustInput = false;
        }
        if (allMustInput) {
            String url = UrlBuilder.getInstance().buildUrl(this, saveUrl);
            // An empty URL ends the save without any feedback.
            if (TextUtils.isEmpty(url)) return;
            RequestParams param = new RequestParams();
            param.add("custid", custId);
            param.add("alias", aliasText);
            param.add("taxno", taxNoText);
            param.add("phone", phoneText);
            param.add("bank", bankText);
            param.add("account", accountText);
            param.add("address", addressText);
            param.add("generalpayers", generalPayers);
            requestManager = AsyncHttpController.getInstance(this);
            HaiResponseHandler mResponseHandler = new HaiResponseHandler() {
                @Override
                public void onHaiSuccess(Object o) {
                    try {
                        String code = ((JSONObject)o).getString("code");
                        // Only code "0" counts as saved; any other code keeps the screen open with
                        // the input intact.
                        if ("0".equals(code)) {
                            K_Model_InvCompInfo model = new K_Model_InvCompInfo();
                            model.setAlias(aliasText);
                            model.setTaxno(taxNoText);
                            model.setPhone(phoneText);
                            model.setBank(bankText);
                            model.setAccount(accountText);
                            model.setAddress(addressText);
                            // Unlike the texts, the flag is read from the field when the response
                            // arrives.
                            model.setGeneralpayers(generalPayers);
                            Intent intent = new Intent();
                            intent.setAction("INVCOMPINFOSAVE");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", model);
                            // The saved model goes out in the bundle under "model", and the screen
                            // closes right after.
                            mySendBroadcast("INVCOMPINFOSAVE", 0, bundle);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHaiSuccessOther(Object o) {

                }
            };
            requestManager.doPost(this, url, param, 1, true, false, mResponseHandler);
        }
    }

    /**
     * Flag "0" shows the off switch and puts the starthao_touming drawable on the phone, bank and
     * account labels and the star icon; any other value shows the on switch and starthao.
     * setBounds is needed because setCompoundDrawables uses the drawable's own bounds and draws
     * nothing without them.
     */
    protected void refreshPayersIcon() {
        if (generalPayersOff.equals(generalPayers)) {
            payersIcon.setBackgroundResource(R.drawable.switchbutton_off);
            Drawable d = getResources().getDrawable(R.drawable.starthao_touming);
            d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
            phoneLabel.setCompoundDrawables(d,null,null,null);
            bankLabel.setCompoundDrawables(d,null,null,null);
            accountLabel.setCompoundDrawables(d,null,null,null);
            starIcon.setBackgroundResource(R.drawable.starthao_touming);
        } else {
            payersIcon.setBackgroundResource(R.drawable.switchbutton_on);
            Drawable d = getResources().getDrawable(R.drawable.starthao);
            d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
            phoneLabel.setCompoundDrawables(d,null,null,null);
            bankLabel.setCompoundDrawables(d,null,null,null);
            accountLabel.setCompoundDrawables(d,null,null,null);
            starIcon.setBackgroundResource(R.drawable.starthao);
        }
    }

    /**
     * Every field except alias follows editable, and so does the switch; alias stays disabled in
     * both modes, while its label turns greay when editable and Black otherwise.
     */
    public void applyEditableState()
    {
        taxNoEdit.setEnabled(editable);
        phoneEdit.setEnabled(editable);
        bankEdit.setEnabled(editable);
        accountEdit.setEnabled(editable);
        addressEdit.setEnabled(editable);
        payersIcon.setEnabled(editable);
        aliasEdit.setEnabled(false);
        if (editable) {
            aliasLabel.setTextColor(getResources().getColor(R.color.greay));
        } else {
            aliasLabel.setTextColor(getResources().getColor(R.color.Black));
        }
    }

}
