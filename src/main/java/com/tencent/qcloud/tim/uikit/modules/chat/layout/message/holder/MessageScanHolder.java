/*
 * Renders a custom IM message as a scan result with a title and a URL line, and forwards taps on
 * its container to the shared item click listener. Binding decodes the first element's payload as
 * UTF-8 JSON, and decode errors are swallowed, leaving the text views unchanged.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class MessageScanHolder extends MessageContentHolder{
    private TextView tv_title;
    private TextView tv_content;
    private LinearLayout ll_scan;
    public MessageScanHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_scan;
    }

    @Override
    public void initVariableViews() {
        tv_title=rootView.findViewById(R.id.tv_title);
        tv_content=rootView.findViewById(R.id.tv_content);
        ll_scan=rootView.findViewById(R.id.ll_scan);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        // Element 0 must be a TIMCustomElem, since the cast runs outside the try.
        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(0);
        if (customElem != null) {
            try {
                String dataStr = new String(customElem.getData(), "UTF-8");
                JSONObject object=new JSONObject(dataStr);
                tv_title.setText(object.optString("TITLE"));
                tv_content.setText(object.optString("URL"));
            } catch (Exception e) {

            }
        }

        // Listeners are set on every bind and replace the previous ones, so the captured position
        // and msg always match the message currently shown.
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
        ll_scan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}
