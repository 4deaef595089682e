/*
 * Renders a custom IM message as a contact card. The holder supplies its layout, binds the text
 * views once in initVariableViews, and on each bind layoutVariableViews decodes the first message
 * element's payload as UTF-8 JSON and copies the name, company, phone and email strings into those
 * views.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class MessageContactHolder extends MessageContentHolder {
    private TextView tv_contact_name;
    private TextView tv_contact_companyres;
    private TextView tv_contact_company;
    private TextView tv_contact_phoneres;
    private TextView tv_contact_phone;
    private TextView tv_contact_emailres;
    private TextView tv_contact_email;

    public MessageContactHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_contact;
    }

    @Override
    public void initVariableViews() {
        // Each id must exist in the layout returned by getVariableLayout, or the field stays null.
        tv_contact_name=rootView.findViewById(R.id.tv_contact_name);
        tv_contact_companyres=rootView.findViewById(R.id.tv_contact_companyres);
        tv_contact_company=rootView.findViewById(R.id.tv_contact_company);
        tv_contact_phoneres=rootView.findViewById(R.id.tv_contact_phoneres);
        tv_contact_phone=rootView.findViewById(R.id.tv_contact_phone);
        tv_contact_emailres=rootView.findViewById(R.id.tv_contact_emailres);
        tv_contact_email=rootView.findViewById(R.id.tv_contact_email);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        // The message must carry a custom element at index 0; this cast sits outside the try, so
        // any other element type throws here.
        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(0);
        if (customElem != null) {
            try {
                String dataStr = new String(customElem.getData(), "UTF-8");
                JSONObject object=new JSONObject(dataStr);
                // optString yields an empty string for a missing key, so an absent field blanks
                // its view instead of stopping the rest from being filled.
                tv_contact_name.setText(object.optString("TITLE"));
                tv_contact_company.setText(object.optString("COMPANY"));
                tv_contact_phone.setText(object.optString("PHONE"));
                tv_contact_email.setText(object.optString("EMILY"));
            } catch (Exception e) {

            }
        }
    }
}
