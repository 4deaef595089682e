/*
 * Shows the dashboard sections as titled rows. Each row holds a nested RecyclerView filled by a
 * new ActiveContentAdapter for that section's items. Reordering and removal are passed to the
 * owner through its Handler. The up arrow swaps the row with the one above in the shared titles
 * list and animates the move, then posts message 1000. The delete icon posts message 1001 with the
 * row position.
 */
package com.dorrafen.psa.home.active;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.home.active2.ActiveFragment;
import com.dorrafen.psa.home.model.ActiveAllmsgItemModle;
import com.dorrafen.psa.home.model.ActiveTitleModel;
import com.dorrafen.psa.tool.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ActiveTitleAdapter extends  RecyclerView.Adapter<ActiveTitleAdapter.ActiveTitleViewHolder>{

    private Context context;
    /**
     * The same list the owner passed in. Up-arrow taps reorder it in place, and it is sent back as
     * the message object.
     */
    private List<ActiveTitleModel> titles;
    private Handler handler;
    private LayoutInflater inflater;
    public ActiveTitleAdapter(Context context,List<ActiveTitleModel> titles,Handler handler){
        this.context=context;
        this.titles=titles;
        this.handler=handler;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (titles==null) return 0;
        return titles.size();
    }

    @Override
    public void onBindViewHolder(final ActiveTitleViewHolder holder, int position) {
        //绑定数据
        final ActiveTitleModel model=titles.get(position);
        // A new layout manager on each bind, because a RecyclerView layout manager can be attached
        // to only one view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.tipText.setText(model.getTitle());
        // The first row cannot move up, so its arrow is hidden.
        if(position<=0){
            holder.upIcon.setVisibility(View.GONE);
        }else{
            holder.upIcon.setVisibility(View.VISIBLE);
        }


        // The icon is chosen by section code; an unknown code leaves whatever background the
        // recycled view already had.
        if(TextUtils.equals(ActiveFragment.NEWS_CODE,model.getCode())){
            //新闻
            holder.tipIcon.setBackgroundResource(R.drawable.active_news);
        }else if(TextUtils.equals(ActiveFragment.MSG_CODE,model.getCode())){
            //公告
            holder.tipIcon.setBackgroundResource(R.drawable.gonggao);
        }else if(TextUtils.equals(ActiveFragment.LOG_CODE,model.getCode())){
            //日志
            holder.tipIcon.setBackgroundResource(R.drawable.rizhi);
        }else if(TextUtils.equals(ActiveFragment.TDL_CODE,model.getCode())){
            //待办
            holder.tipIcon.setBackgroundResource(R.drawable.handleaffairs);
        }
        holder.recyclerView.setLayoutManager(layoutManager);
        List<ActiveAllmsgItemModle> items=model.getItems();
        // A new content adapter on each bind, so the nested list always shows the current model's
        // items.
        holder.contentAdapter=new ActiveContentAdapter(context,items,model.getCode());
        // Reads the first item, so every section needs a non-null list with at least one item. The
        // delete icon appears only when that item is the "0" no-message placeholder.
        if(TextUtils.equals("0",items.get(0).getShowcontent())){
            holder.delIcon.setVisibility(View.VISIBLE);
        }else{
            holder.delIcon.setVisibility(View.GONE);
        }
        holder.recyclerView.setAdapter(holder.contentAdapter);
        holder.upIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current=holder.getAdapterPosition();
                if(current>0){
                    // current is the row's position now, which a move may have changed since the
                    // bind; the list and view are swapped at once, and the owner is told after
                    // 500 ms with what=1000, the new index in arg1 and the reordered list in obj.
                    Collections.swap(titles,current,current-1);
                    notifyItemMoved(current,current-1);
                    // Example: tapping up on row 2 swaps titles[2] and titles[1] and moves the
                    // view at once; 500 ms later the message arrives with arg1=1.
                    Message msg=Message.obtain();
                    msg.what=1000;
                    msg.arg1=current-1;
                    msg.obj=titles;
                    // 延迟向上移动
                    handler.sendMessageDelayed(msg,500);
                }
            }
        });
        holder.delIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从主页item中移除
                Message msg=Message.obtain();
                msg.what=1001;
                // what=1001 asks the handler to remove the title at the row's current position.
                msg.arg1=holder.getAdapterPosition();
                // Sent at once with no delay, unlike the move message.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public ActiveTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ActiveTitleViewHolder(inflater.inflate(R.layout.active_title,parent,false));
    }


   /**
    * An inner class, so it reads the adapter's context. The header date is set once here: today's
    * date is first written as yyyy-MM-dd, then reformatted with the configured date format.
    * Rebinding does not update it.
    */
   class ActiveTitleViewHolder extends RecyclerView.ViewHolder{
        private ImageView tipIcon,upIcon,delIcon;
        private TextView tipText,dateText;
        private RecyclerView recyclerView;
        /**
         * Replaced on every bind of this holder.
         */
        private ActiveContentAdapter contentAdapter;
       public ActiveTitleViewHolder(View view) {
           super(view);
           tipIcon=(ImageView) view.findViewById(R.id.iv_tip);
           upIcon=(ImageView) view.findViewById(R.id.iv_up);
           tipText=(TextView) view.findViewById(R.id.tv_tip);
           delIcon=(ImageView) view.findViewById(R.id.iv_del);
           dateText=(TextView) view.findViewById(R.id.tv_date);
           recyclerView =(RecyclerView) view.findViewById(R.id.recyclerView);
           String dateformat=context.getSharedPreferences("config", 4).getString("dateformat", "");
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
           String currentDate = sdf.format(new Date());
           dateText.setText(DateFormatter.formatDate(context,currentDate,dateformat));

       }
   }
}
