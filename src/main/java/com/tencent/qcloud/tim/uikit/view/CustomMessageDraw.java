/*
 * Draws custom chat messages into a supplied view group according to a modelSign taken from the
 * message's JSON payload. onDraw first reads modelSign from a "contact" object and then from a
 * "qrcode" object, so a readable qrcode sign overrides the contact one. It then inflates either
 * the contact card layout or the scan layout and fills its text views from the same object. Every
 * parse step swallows its errors, so missing data leaves views at their layout defaults instead of
 * failing the draw.
 */
package com.tencent.qcloud.tim.uikit.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    @Override
    public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo info) {
        // Defaults to "contact", so a payload with neither object, or with no readable payload at
        // all, still gets an unfilled contact card added.
        String modelSign = "contact";
        TIMMessage timMessage = info.getTIMMessage();

        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(0);
        try {
            String customerStr = new String(customElem.getData(), "UTF-8");
            JSONObject object = new JSONObject(customerStr);
            JSONObject contact = object.getJSONObject("contact");
            // optString returns "" when the object lacks modelSign, and that value falls to the
            // default case unless a qrcode sign follows.
            modelSign = contact.optString("modelSign");
        } catch (Exception e) {

        }
        try {
            String customerStr = new String(customElem.getData(), "UTF-8");
            JSONObject object = new JSONObject(customerStr);

            JSONObject contact = object.getJSONObject("qrcode");
            modelSign = contact.optString("modelSign");
        } catch (Exception e) {

        }


        // A sign other than these two cases adds no view.
        switch (modelSign) {
            case "contact":
                //名片实现
                View contactView = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_content_contact, null, false);
                viewGroup.addMessageItemView(contactView);
                TextView tv_contact_name = contactView.findViewById(R.id.tv_contact_name);
                TextView tv_contact_companyres = contactView.findViewById(R.id.tv_contact_companyres);
                TextView tv_contact_company = contactView.findViewById(R.id.tv_contact_company);
                TextView tv_contact_phoneres = contactView.findViewById(R.id.tv_contact_phoneres);
                TextView tv_contact_phone = contactView.findViewById(R.id.tv_contact_phone);
                TextView tv_contact_emailres = contactView.findViewById(R.id.tv_contact_emailres);
                TextView tv_contact_email = contactView.findViewById(R.id.tv_contact_email);
                try {
                    String customerStr = new String(customElem.getData(), "UTF-8");
                    JSONObject object = new JSONObject(customerStr);
                    JSONObject contact = object.getJSONObject("contact");
                    // getJSONObject never returns null and throws instead, so the length check
                    // only skips an empty object.
                    if (contact != null && contact.length() > 0) {
                        // getString throws on the first missing key, so fields set before it keep
                        // their values and the rest stay as the layout left them.
                        tv_contact_name.setText(contact.getString("contactname"));
                        tv_contact_companyres.setText(contact.getString("compnameres"));
                        tv_contact_company.setText(contact.getString("compname"));
                        tv_contact_phoneres.setText(contact.getString("PHONERES"));
                        tv_contact_phone.setText(contact.getString("mobilephone"));
                        tv_contact_emailres.setText(contact.getString("EMAILRES"));
                        tv_contact_email.setText(contact.getString("email"));
                    }
                } catch (Exception e) {

                }
                break;
            case "qrcode":
                View contactView1 = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_content_scan, null, false);
                viewGroup.addMessageContentView(contactView1);
                TextView tv_title = contactView1.findViewById(R.id.tv_title);
                TextView tv_content = contactView1.findViewById(R.id.tv_content);

                try {
                    String customerStr = new String(customElem.getData(), "UTF-8");
                    JSONObject object = new JSONObject(customerStr);

                    // Reads the same qrcode object whose modelSign chose this branch.
                    JSONObject contact = object.getJSONObject("qrcode");
                    if (contact != null && contact.length() > 0) {
                        tv_title.setText(contact.getString("title"));//标题
                        tv_content.setText(contact.getString("urlstring"));//链接文本
                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }

    }
}
