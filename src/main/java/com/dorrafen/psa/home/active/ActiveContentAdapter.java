/*
 * Binds the items of one dashboard section into rows showing title, sender, date and an unread
 * marker. The section is news, announcements, logs or to-dos, chosen by comparing activeCode with
 * the ActiveFragment codes. A row whose showcontent is "0" is a placeholder that shows the
 * no-message label. Tapping a row opens the matching detail screen, and the footer on the last row
 * opens the section's full list. Both listeners share one per-adapter timestamp, so taps less than
 * a second apart are dropped. ActiveTitleAdapter creates a new instance each time it binds a
 * section row.
 */
package com.dorrafen.psa.home.active;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.announcement.AnnouncementActivity;
import com.dorrafen.psa.activity.announcement.Announcement_DetailActivity;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.journal.JournalReplyAllDataActivity;
import com.dorrafen.psa.activity.log.activity.LogMainListActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.home.activity.RecordActivity;
import com.dorrafen.psa.home.active2.ActiveFragment;
import com.dorrafen.psa.home.model.ActiveAllmsgItemModle;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.push.PushIntentRouter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class ActiveContentAdapter extends RecyclerView.Adapter<ActiveContentAdapter.ActiveContentViewHolder> {
    /**
     * Time of the last accepted tap, narrowed to int. It is shared by the row and footer listeners
     * of every row in this adapter.
     */
    private int lastClickTime =0;
    private Context context;
    public List<ActiveAllmsgItemModle> items;
    private LayoutInflater inflater;
    private String activeCode,dateFormat,noMsgText,moreText;
    private ApproveAllHelper approveHelper;
    /**
     * Static, so all instances share it. This class only ever sets it to true, on news and to-do
     * row taps.
     */
    public static boolean actionDone;
    public ActiveContentAdapter(Context context,List<ActiveAllmsgItemModle> items,String activeCode){
        this.context=context;
        this.items=items;
        this.activeCode=activeCode;
        inflater=LayoutInflater.from(context);
        // Read once at construction; when the key is absent, an empty string is what reaches
        // DateFormatter.
        dateFormat=context.getSharedPreferences("config", 4).getString("dateformat", "");
        // The labels are resolved once here, not on every bind.
        noMsgText= ResourceCache.getInstance(context).getLabel(R.string.TeamS_NoMsg);
        moreText=ResourceCache.getInstance(context).getLabel(R.string.TeamS_More);
        approveHelper=new ApproveAllHelper();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items==null) return 0;
        return items.size();
    }

    @Override
    public ActiveContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveContentViewHolder(inflater.inflate(R.layout.active_content,parent,false));
    }

    @Override
    public void onBindViewHolder(final ActiveContentViewHolder holder, final int position) {

        final ActiveAllmsgItemModle item=items.get(position);
        // Rows are recycled, so the visibilities that the branches change are reset first. Without
        // this, a reused row could keep the unread marker or a hidden sender name from its
        // previous item.
        holder.readFlagText.setVisibility(View.GONE);
        holder.moreResText.setText(moreText);
        holder.titleMsgText.setVisibility(View.GONE);
        holder.empNameText.setVisibility(View.VISIBLE);
        if(TextUtils.equals(ActiveFragment.NEWS_CODE,activeCode)){
            //新闻
            if(TextUtils.equals("0",item.getShowcontent())){
                // News placeholder: the whole top block (sender and date) is hidden and only the
                // no-message title remains.
                holder.titleText.setText(noMsgText);
                holder.dateText.setText("");
                holder.topLayout.setVisibility(View.GONE);
            }else{
                // The sender is the system label when newsempid is empty; otherwise it is the
                // employee name looked up by that id.
                if(TextUtils.isEmpty(item.getNewsempid())) {
                    holder.empNameText.setText(ResourceCache.getInstance(context).getLabel(R.string.News_System));
                }else{
                    String empname=TelePhoneUtils.getIntance().getEmpname(item.getNewsempid());
                    holder.empNameText.setText(empname);
                }
                holder.titleText.setText(item.getNewstitle());
                holder.dateText.setText(DateFormatter.formatDate(context,item.getNewsdate(),dateFormat));
                holder.readFlagText.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);

            }

        }else if(TextUtils.equals(ActiveFragment.MSG_CODE,activeCode)){
            //公告
            holder.topLayout.setVisibility(View.VISIBLE);
            // Announcements show the subject in titleMsgText instead of titleText and never show a
            // sender. Unlike the other sections, the top block stays visible even for the
            // placeholder.
            holder.titleText.setVisibility(View.GONE);
            holder.titleMsgText.setVisibility(View.VISIBLE);
            holder.empNameText.setVisibility(View.GONE);
            if(TextUtils.equals("0",item.getShowcontent())){
                holder.titleMsgText.setText(noMsgText);
                holder.dateText.setText("");
            }else{
                holder.titleMsgText.setText(item.getMsgsubject());
                holder.dateText.setText(DateFormatter.formatDate(context,item.getPublishdt(),dateFormat));
                holder.readFlagText.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.equals(ActiveFragment.LOG_CODE,activeCode)){
            //日志
            if(TextUtils.equals("0",item.getShowcontent())){
                holder.titleText.setText(noMsgText);
                holder.dateText.setText("");
                holder.topLayout.setVisibility(View.GONE);
            }else{
                // Log rows always take the sender from the employee id, and every real log row
                // shows the unread marker.
                String empname=TelePhoneUtils.getIntance().getEmpname(item.getEmpid());
                holder.empNameText.setText(empname);
                holder.titleText.setText(item.getTitle());
                holder.dateText.setText(DateFormatter.formatDate(context,item.getDate(),dateFormat));
                holder.readFlagText.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
            }
        }else if(TextUtils.equals(ActiveFragment.TDL_CODE,activeCode)){
            //待办
            if(TextUtils.equals("0",item.getShowcontent())){
                holder.titleText.setText(noMsgText);
                holder.dateText.setText("");
                holder.topLayout.setVisibility(View.GONE);
            }else{
                holder.topLayout.setVisibility(View.VISIBLE);
                String empname=TelePhoneUtils.getIntance().getEmpname(item.getEmpid());
                holder.empNameText.setText(empname);
                // Without a type description, the title is derived by ApproveAllHelper from the
                // item and its type.
                if(TextUtils.isEmpty(item.getTypedesc())) {
                    holder.titleText.setText(approveHelper.getApproveTitle(item,item.getType()));
                }else{
                    holder.titleText.setText(item.getTypedesc());
                }
                holder.dateText.setText(DateFormatter.formatDate(context,item.getDate(),dateFormat));
                // To-dos are the only section that reads the item's own isread flag: "0" shows the
                // marker, and any other value hides it.
                if(TextUtils.equals("0",item.getIsread())){
                    holder.readFlagText.setVisibility(View.VISIBLE);
                }else{
                    holder.readFlagText.setVisibility(View.GONE);
                }
            }
        }

        //底部可以点击的布局
        if(position==items.size()-1){
            // The footer appears only on the last row; with 3 items, only position 2 shows it, so
            // it acts as a single "more" link under the list.
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }else{
            holder.bottomLayout.setVisibility(View.GONE);
        }
        holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the difference from lastClickTime matters. For taps at t and t+600 ms, the
                // second is ignored; a tap at t+1200 ms is accepted and becomes the new reference.
                int now = (int) System.currentTimeMillis();
                if (Math.abs(now - lastClickTime) > 1000) {
                    lastClickTime = now;
                    // The target list screen depends only on activeCode, not on the tapped item.
                    if (TextUtils.equals(ActiveFragment.NEWS_CODE, activeCode)) {
                        Intent intent= new Intent(context, RecordActivity.class);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(ActiveFragment.MSG_CODE,activeCode)) {
                        Intent intent= new Intent(context, AnnouncementActivity.class);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(ActiveFragment.LOG_CODE, activeCode)) {
                        Intent intent = new Intent(context, LogMainListActivity.class);
                        context.startActivity(intent);
                    }else if (TextUtils.equals(ActiveFragment.TDL_CODE, activeCode)) {
                        Intent intent = new Intent(context, ApproveAllListActivity.class);
                        context.startActivity(intent);
                    }

                }
            }
        });

        //整个布局的点击事件
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int now = (int) System.currentTimeMillis();
                if (Math.abs(now - lastClickTime) > 1000) {
                    lastClickTime = now;
                    // Only the view changes here; the item itself is not modified.
                    holder.readFlagText.setVisibility(View.GONE);
                    // Placeholder rows accept the tap but open nothing.
                    if(!TextUtils.equals("0",item.getShowcontent())){
                        if (TextUtils.equals(ActiveFragment.NEWS_CODE,activeCode)) {
                            // 系统消息点击详情
                            if ("1".equals(item.getIshaspage())) {
                                try {
                                    // Only news with ishaspage "1" navigates. newsid and the
                                    // project location fields are packed into JSON and passed to
                                    // PushIntentRouter with the request id, bind target and types.
                                    // If the router returns null, nothing is started; other news
                                    // items show a toast instead.
                                    JSONObject json = new JSONObject();
                                    json.put("newsid", item.getNewsid());
                                    json.put("proj_longitude", item.getProj_longitude());
                                    json.put("proj_latitude", item.getProj_latitude());
                                    json.put("proj_deflocationdesc", item.getProj_deflocationdesc());
                                    json.put("proj", item.getProj());
                                    json.put("projdesc", item.getProjdesc());
                                    json.put("iscreatedprojlocation", item.getIscreatedprojlocation());
                                    Intent it = PushIntentRouter.getInstance().createIntent(context,item.getReqid(),item.getBindto(),item.getType(),
                                            item.getDtype(),
                                            false, json);
                                    if (it != null) {
                                        context.startActivity(it);
                                    }
                                } catch (Exception e) {

                                }

                            } else {
                                ToastUtil.toastShortMessage(ResourceCache.getInstance(context).getLabel(R.string.News_SystemMessage));
                            }
                            // Set on both news paths, whether or not a screen was opened.
                            actionDone = true;
                        }else if (TextUtils.equals(ActiveFragment.MSG_CODE,activeCode)) {
                            // The announcement detail screen receives the message id, and an
                            // NEWSLABELREAD action is then broadcast to any registered receivers.
                            Intent intent = new Intent(context, Announcement_DetailActivity.class);
                            intent.putExtra("msgid", item.getMsgid());
                            context.startActivity(intent);
                            //发广播
                            Intent it = new Intent();
                            it.setAction("NEWSLABELREAD");
                            context.sendBroadcast(it);
                        }else if (TextUtils.equals(ActiveFragment.LOG_CODE, activeCode)) {
                            // The journal reply screen gets the request id and status "1",
                            // followed by the same NEWSLABELREAD broadcast.
                            Intent intent = new Intent(context,JournalReplyAllDataActivity.class);
                            intent.setClass(context, JournalReplyAllDataActivity.class);
                            intent.putExtra("reqid", item.getReqid());
                            intent.putExtra("status", "1");
                            context.startActivity(intent);
                            //发广播
                            Intent it = new Intent();
                            it.setAction("NEWSLABELREAD");
                            context.sendBroadcast(it);
                        }else if (TextUtils.equals(ActiveFragment.TDL_CODE, activeCode)) {
                            if (TextUtils.equals("EMPTRANSFER", item.getType())) {
                                PushIntentRouter.getInstance().createIntent(context, item.getReqid(), "TODOAPPROVEREMIND", item.getType(), item.getType(), false, null);
                            } else {
                                try {
                                    Intent it = PushIntentRouter.getInstance().createIntent(context, item.getReqid(), "TODOAPPROVEREMIND", item.getType(), item.getDtype(), false, null);
                                    context.startActivity(it);
                                }catch (Exception e){

                                }
                            }
                            actionDone = true;
                        }
                    }

                }
            }
        });

    }


    /**
     * Looks up each child view once when the holder is created, so each bind reuses the stored
     * references.
     */
    class ActiveContentViewHolder extends  RecyclerView.ViewHolder{
        private ImageView moreIcon;
        private TextView titleText,empNameText,dateText,moreResText,readFlagText,titleMsgText;
        private LinearLayout bottomLayout,clickLayout,topLayout;
        public ActiveContentViewHolder(View view) {
            super(view);
            moreIcon=(ImageView) view.findViewById(R.id.iv_more);
            titleText=(TextView) view.findViewById(R.id.tv_title);
            empNameText=(TextView) view.findViewById(R.id.tv_empname);
            dateText=(TextView) view.findViewById(R.id.tv_date);
            moreResText=(TextView) view.findViewById(R.id.tv_moreres);
            bottomLayout=(LinearLayout) view.findViewById(R.id.ll_bottom);
            readFlagText=(TextView) view.findViewById(R.id.tv_readflag);
            clickLayout=(LinearLayout) view.findViewById(R.id.ll_click);
            topLayout=(LinearLayout) view.findViewById(R.id.ll_top);
            titleMsgText=(TextView) view.findViewById(R.id.tv_titlemsg);
        }
    }
}
