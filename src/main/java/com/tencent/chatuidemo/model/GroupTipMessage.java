/*
 * Turns a group tip event into one line of system text, shown centred in the chat with both
 * message bubbles hidden. getSummary switches on the tip type. For join, kick, quit and
 * group-rename tips it maps user IDs to employee names through the TelePhoneUtils directory, falls
 * back to the raw ID when there is no entry, and fills the names into a localized ResourceCache
 * template. Admin changes map to a fixed string, member-info changes list raw IDs, and other types
 * yield an empty string. save does nothing.
 */
package com.tencent.chatuidemo.model;

import android.content.Context;
import android.view.View;

import com.hyphenate.easemodel.SortModel;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.DialogHelper;
import com.tencent.chatuidemo.adapters.ChatAdapter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Iterator;
import java.util.Map;

public class GroupTipMessage extends Message {

    public GroupTipMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * The member's user ID is the key used for directory lookups.
     */
    private String getName(TIMGroupMemberInfo system){
        return system.getUser();
    }
    @Override
    public String getSummary() {
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder members = new StringBuilder();
        StringBuilder opUserName = new StringBuilder();
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = elem.getChangedGroupMemberInfo().entrySet().iterator();
        String membersName="";
        switch (elem.getTipsType()){
            case CancelAdmin:
            case SetAdmin:
                return PSAApplication.getInstance().getString(R.string.summary_group_admin_change);
            case Join:
                // Appends each changed member as a name followed by the separator string.
                while (iter.hasNext()) {

                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();

                    SortModel model = TelePhoneUtils.getIntance().getSortModel(getName(entry.getValue()));
                    if(model==null){
                        members.append(getName(entry.getValue()));
                        members.append(PSAApplication.getInstance().getResources().getString(R.string.separator));
                    }else {
                        members.append(model.getEmpname());
                        members.append(PSAApplication.getInstance().getResources().getString(R.string.separator));
                    }

                }
                // Drops the last character of the joined list, which is the trailing separator
                // when that separator is one character. With members "Li" and "Wang" and separator
                // ",", "Li,Wang," becomes "Li,Wang". A length of zero or one yields an empty
                // string.
                if (members.length() > 1) {
                    membersName=   members.substring(0, members.length() - 1).toString();
                }else {
                    membersName="";
                }

                // The operator is resolved the same way and fills the first placeholder, while the
                // member list fills the second.
                SortModel model = TelePhoneUtils.getIntance().getSortModel(elem.getOpUser());
                if (model == null) {

                    opUserName.append(elem.getOpUser());

                }else {
                    opUserName.append(model.getEmpname());
                }



                return DialogHelper.replacePlaceholders(ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.TIM_IntoGroup),opUserName.toString(),membersName);
            case Kick:


                // Builds the names the same way as the join case but fills them into the leave
                // template.
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();

                    SortModel model2 = TelePhoneUtils.getIntance().getSortModel(getName(entry.getValue()));
                    if(model2==null){
                        members.append(getName(entry.getValue()));
                        members.append(PSAApplication.getInstance().getResources().getString(R.string.separator));
                    }else {
                        members.append(model2.getEmpname());
                        members.append(PSAApplication.getInstance().getResources().getString(R.string.separator));
                    }
                }
                if (members.length() > 1) {
                    membersName=  members.substring(0, members.length() - 1).toString();
                }else {
                    membersName="";
                }


                SortModel model3 = TelePhoneUtils.getIntance().getSortModel(elem.getOpUser());
                if (model3 == null) {
                    opUserName.append(elem.getOpUser());
                }else {
                    opUserName.append(model3.getEmpname());
                }
                return DialogHelper.replacePlaceholders(ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.TIM_OutGroup),opUserName.toString(),membersName);
            case ModifyMemberInfo:
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    // Joins raw user IDs with no separator and no name lookup, then adds the fixed
                    // suffix.
                    members.append(getName(entry.getValue()));
                }
                return members + PSAApplication.getInstance().getString(R.string.summary_group_mem_modify);
            case Quit:
                String account;

                SortModel model4 = TelePhoneUtils.getIntance().getSortModel(elem.getOpUser());
                if (model4 == null) {
                    account = elem.getOpUser();
                }else {
                    // membersName is still empty in this case, so a directory entry with no
                    // employee name gives an empty account.
                    account = model4.getEmpname()==null?membersName:model4.getEmpname();
                }


                 return DialogHelper.replacePlaceholders(ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.TIM_ExitGroup),account);
            case ModifyGroupInfo:
                String groupName;
                // A null group name falls back to membersName, which is empty here, so the
                // template receives a pair of quotes with nothing between them.
                if (elem.getGroupName()!=null){
                    groupName = elem.getGroupName();
                }else {
                    groupName = membersName;
                }
                String user;
                SortModel model5 = TelePhoneUtils.getIntance().getSortModel(elem.getOpUser());
                if (model5 == null) {
                    user = elem.getOpUser();
                }else {
                    user = model5.getEmpname();
                }

                return DialogHelper.replacePlaceholders(ResourceCache.getInstance(PSAApplication.getInstance()).getLabel(R.string.TIM_ModiyGroupName), user, "\""+groupName+"\"");
            default:
                return "";
        }

    }


    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Hides both chat bubbles so that only the central system line, built by getSummary, is
        // visible.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getSummary());
    }

    @Override
    public void save() {

    }
}
