/*
 * Shows one contract attachment's details and, in edit mode, lets the user save its note or delete
 * it on the server. start packs the contract id, the attachment model and the edit flag into the
 * intent. initDate reads them back and fills the views bound in findViewById. Tapping the icon
 * either copies a network link to the clipboard or opens the file. The bottom menu calls
 * submitAttach, which stores the chosen action in a field so the HTTP callback can decide whether
 * to close the screen.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.kaipiao.AttachmentLoader;
import com.dorrafen.psa.activity.crm.kaipiao.event.AttachmentEvent;
import org.json.JSONObject;
import com.dorrafen.psa.activity.procurement.AppealAttachmentModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.AttachmentOpener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.accessory.ToastUtil2;

import org.greenrobot.eventbus.EventBus;
public class ContractAttachDetailActivity extends BaseActivity {
    protected ImageView attachImage ;
    /**
     * Read from the "data" extra; stays null if the intent is missing or carries no such extra.
     */
    protected AppealAttachmentModel attachment;
    protected EditText noteEdit;

    protected TextView nameLabel;
    protected TextView attachName;
    protected TextView sourceLabel;
    protected TextView source;
    protected TextView sizeLabel;
    protected TextView attachSize;
    protected TextView dateLabel;
    protected TextView attachDate;
    protected TextView creatorLabel;
    protected TextView creatorName;
    protected LinearLayout bottomLayout;
    protected ItemRowBuilder bottomMenu;
    protected String dateFormat; //日期格式
    /**
     * Only "1" turns on the save/delete menu and makes the note editable; a missing extra becomes
     * "".
     */
    protected String editMode;
    /**
     * Set by submitAttach and read later in its response callback: "1" means delete and "0" means
     * save.
     */
    protected String action;
    /**
     * Sent as "contractid" with both the save and delete requests; "" when the extra is absent.
     */
    protected String contractId;

    @Override
    protected void Destroy() {

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.attachname);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The intent has to be read first, because showAttachInfo dereferences attachment and
        // editMode.
        getIntentData();
        showAttachInfo();
    }

    @Override
    protected void oonReceive(String action, int flag, Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.contract_attachdetail_layout;
    }

    @Override
    protected void findViewById() {
        attachImage = (ImageView) this.findViewById(R.id.image);
        noteEdit = (EditText) this.findViewById(R.id.et_comment);

        nameLabel = (TextView) this.findViewById(R.id.tv_attachnameres);
        attachName= (TextView) this.findViewById(R.id.tv_attachname);
        sourceLabel= (TextView) this.findViewById(R.id.tv_sourceres);
        source= (TextView) this.findViewById(R.id.tv_source);
        sizeLabel= (TextView) this.findViewById(R.id.tv_attachsizeres);
        attachSize= (TextView) this.findViewById(R.id.tv_attachsize);
        dateLabel= (TextView) this.findViewById(R.id.tv_attachdateres);
        attachDate= (TextView) this.findViewById(R.id.tv_attachdate);
        creatorLabel= (TextView) this.findViewById(R.id.tv_creatnameres);
        creatorName= (TextView) this.findViewById(R.id.tv_creatname);

        bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottombutton);
        setLabelTexts();
        bindCopyOpenClick();
    }

    private void showAttachInfo() {
        // The date pattern comes from the shared "config" preferences; if it was never stored it
        // is "", and that is passed straight to DateFormatter.
        SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = sp.getString("dateformat","");
        attachName.setText(attachment.getAttachname());
        source.setText(attachment.getSource());
        attachSize.setText(attachment.getAttachsize());
        // Any formatting failure is swallowed, so a bad date leaves the date field unchanged and
        // does not stop the rest of the screen from filling in.
        try {
            attachDate.setText(DateFormatter.format(this,attachment.getAttachdate(),dateFormat));
        } catch (Exception e) {
        }
        creatorName.setText(attachment.getCreatname());
        noteEdit.setText(attachment.getNotes());
        // The icon shows what a tap will do: the copy image for network links ("1") and the
        // preview image for stored files.
        if ("1".equals(attachment.getIsnetworklink())) {
            attachImage.setBackgroundResource(R.drawable.copy);
        }else {
            attachImage.setBackgroundResource(R.drawable.attach_look);
        }
        if (TextUtils.equals("1",editMode)) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomMenu = new ItemRowBuilder(this, bottomLayout);
            bottomMenu.setItemClickListener(menuListener);
            // The second argument is the mark id that menuListener switches on: 28 is save and 2
            // is delete.
            bottomMenu.addItem(R.string.save,28,0, R.color.White,0);
            bottomMenu.addItem(R.string.delete,2,0, R.color.White,0);

            noteEdit.setEnabled(true);
        }else {
            bottomLayout.setVisibility(View.GONE);
            noteEdit.setEnabled(false);
        }

    }

    private void setLabelTexts() {
        ResourceCache cache = ResourceCache.getInstance(this);
        nameLabel.setText(cache.getLabel(R.string.Document_FileName));
        sourceLabel.setText(cache.getLabel(R.string.Contract_Source));
        sizeLabel.setText(cache.getLabel(R.string.Exp_FileSize));
        dateLabel.setText(cache.getLabel(R.string.Contract_UploadDate));
        creatorLabel.setText(cache.getLabel(R.string.Contract_UploadName));
        noteEdit.setText(cache.getLabel(R.string.Comments));
    }

    private void bindCopyOpenClick() {
        attachImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Network links are never opened here; their attachpath is copied as plain text
                // and a confirmation dialog is shown.
                if ("1".equals(attachment.getIsnetworklink())) {
                    // 获取到URL后直接复制到剪切板即可
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,attachment.getAttachpath()));
                    DialogHelper.getInstance().showNumberedMessage(ContractAttachDetailActivity.this, R.string.Message,
                            ResourceCache.getInstance(ContractAttachDetailActivity.this).getLabel(R.string.Me_CopySuccess), R.string.ok, null,false);
                }else {
                    // A stored file with an empty or null path only gets a "does not exist" toast
                    // and no opener is created.
                    if (TextUtils.isEmpty(attachment.getAttachpath())) {
                        ToastUtil2.show(ResourceCache.getInstance(ContractAttachDetailActivity.this).getLabel(R.string.BusDocument_NoExistent));
                    }else {
                        // The two opener calls differ only in their extra arguments: uuid and 0
                        // when AmountUtils.isOnlinePreviewEnabled holds, null otherwise.
                        if (AmountUtils.isOnlinePreviewEnabled(ContractAttachDetailActivity.this)) {
                            // The opener is given the path twice; creating it is all that is
                            // needed, and the reference is not kept.
                            AttachmentOpener2 fileOpener = new AttachmentOpener2(ContractAttachDetailActivity.this,
                                    attachment.getAttachpath(),attachment.getAttachpath(),attachment.getUuid(),0);
                        }else {
                            AttachmentOpener2 fileOpener = new AttachmentOpener2(ContractAttachDetailActivity.this,
                                    attachment.getAttachpath(),attachment.getAttachpath(), null);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    /**
     * 获取动态菜单的点击监听器
     */
    public ItemRowBuilder.ItemClickListener menuListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View v) {

            // The clicked view's tag holds the bean made by ItemRowBuilder, and its mark id
            // matches the numbers passed to addItem.
            SpinnerPopTypeBean bean = (SpinnerPopTypeBean) v.getTag();
            switch (bean.getMarkId()) {
                case 2:// 删除
                    // Delete needs confirmation in a dialog, while save (28) submits right away.
                    DialogHelper.getInstance().showResConfirmDialog(ContractAttachDetailActivity.this, R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitAttach("1");
                        }
                    }, false);
                    break;
                case 28: //保存
                    submitAttach("0");
                    break;
            }
        }
    };

    private void  submitAttach(String action) {
        // Kept in a field because the anonymous response handler reads it after the request
        // returns.
        this.action = action;
        String comment = noteEdit.getText().toString();
        RequestParams paras = new RequestParams();
        paras.put("uuid", attachment.getUuid());
        paras.put("contractid", contractId);
        // The delete URL is the default, and only action "0" swaps it for the save URL and adds
        // the note, so any other value is sent as a delete.
        String url = UrlBuilder.getInstance().buildUrl(this, "/app/contract/deleteattach");
        if (TextUtils.equals("0",action)) {
            url = UrlBuilder.getInstance().buildUrl(this, "/app/contract/saveattach");
            paras.put("note", comment);
        }

        AsyncHttpController.getInstance(this).doPost(this, url, paras, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object tag) {
                // The refresh event is posted on every success callback, before the code is
                // checked, so listeners reload even if the server reports a failure.
                EventBus.getDefault().post(new AttachmentEvent(null, AttachmentLoader.DETAIL_DATA_TYPE, 0));
                JSONObject object = (JSONObject) tag;
                try {
                    // Only code "0" on a delete closes the screen; a successful save keeps it open
                    // for more edits, and a missing code ends in the swallowed exception.
                    if (object.getString("code").equals("0")) {
                        if (TextUtils.equals("1",ContractAttachDetailActivity.this.action)) {//删除
                            finish();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object tag) {
            }
        });
    }


    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A null extra becomes "" so later string comparisons and request params never get
            // null.
            contractId = intent.getStringExtra("contractid") == null ? "" : intent.getStringExtra("contractid");
            editMode = intent.getStringExtra("strEdit") == null ? "" : intent.getStringExtra("strEdit");
            attachment = (AppealAttachmentModel)intent.getSerializableExtra("data");
        }
    }

    /**
     * The extra keys here must match the ones getIntentData reads; the model has to be
     * Serializable to go through the intent.
     */
    public static void start(Context context,String contractId,AppealAttachmentModel model,String strEdit) {
        Intent intent = new Intent(context,ContractAttachDetailActivity.class);
        intent.putExtra("contractid",contractId);
        intent.putExtra("data",model);
        intent.putExtra("strEdit",strEdit);
        context.startActivity(intent);
    }
}
