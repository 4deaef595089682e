package com.dorrafen.psa.activity.approval.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.List;

import q.b.a.c.a.a_2;
import q.b.a.c.a.c_2;

/**
 * 现金管理审批列表adapter
 */
public class CashApproveAdapter extends a_2<CashMainModel, c_2> {

    private Context context;
    private String dateFormat;
    private OnItemActionListener2 itemListener; // 元素的监听者(点击/长按)
    private List<CashMainModel> selectedList;  //存放选中的条目
    /**
     * Records whose read flag equals this value show the unread marker.
     */
    private String unreadFlag = "0";
    private String processorsLabel;//label Processors

    public CashApproveAdapter(List<CashMainModel> data, Context context, List<CashMainModel> selectedList) {
        super(data);
        this.context = context;
        this.selectedList = selectedList;
        //绑定传入布局
        a(0, R.layout.loan_approve_adapter);
        // An empty format is passed to DateFormatter when no date format was stored.
        SharedPreferences shareLogin = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = shareLogin.getString("dateformat", "");
        processorsLabel = ResourceCache.getInstance(context).getLabel(R.string.Processors) + ":  ";
    }

    /***
     *  切换选中状态
     * @param helper               itemView 的帮助类
     */
    public void toggleSelection(c_2 helper, CashMainModel data) {
        boolean b = data.isSelected();
        if (b) {
            //如果选中则反选
            selectedList.remove(data);
            data.setSelected(false);
            helper.a(R.id.ig_check, R.drawable.selproj01); //显示未选中图标
        } else {
            //否则选中添加数据
            data.setSelected(true);
            selectedList.add(data);
            helper.a(R.id.ig_check, R.drawable.selproj02); //显示选中图标
        }
    }

    /**
     * 条目的监听者
     *
     * @param listener 条目点击/长按监听
     */
    public void setItemListener(OnItemActionListener2 listener) {
        itemListener = listener;
    }

    /**
     * 绑定数据
     *
     * @param helper itemView 的帮助类
     * @param model  数据源
     */
    @Override
    protected void a(final c_2 helper, final CashMainModel model) {
        helper.a(R.id.tv_date, DateFormatter.formatDate(context, model.getReqdate(), dateFormat));
        helper.a(R.id.tv_amount, model.getAmount() + " " + model.getCurrency()); // 金额
        helper.a(R.id.tv_desc, model.getNotes());//描述
        helper.a(R.id.tv_reviewedby, processorsLabel + model.getReviewedby()); //审核者

        RoundedImageView iconView = (RoundedImageView) helper.b(R.id.iv_employee); //员工图标
        TextView tvEmployee = (TextView) helper.b(R.id.tv_employee);
        TextView tvEmpName = (TextView) helper.b(R.id.tv_empname);
        TelePhoneUtils.getIntance().showTodolistEmp(model.getEmpid(), iconView, tvEmpName, tvEmployee, model.getEmpname());
        //readflag、
        if (unreadFlag.equals(model.getReadflag())) {
            helper.a(R.id.tv_readflag, true);
        } else {
            helper.a(R.id.tv_readflag, false);
        }
        //单选多选
        if (model.isSelected()) {
            helper.a(R.id.ig_check, R.drawable.selproj02);
        } else {
            helper.a(R.id.ig_check, R.drawable.selproj01);
        }

        //选中
        helper.a(R.id.linear_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(helper, model);
            }
        });

        // 条目点击
        if (itemListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects moves after
                    // binding.
                    itemListener.onItemClick(model, helper.getAdapterPosition(), "");
                }
            });
            // 条目长按
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(model, helper.getAdapterPosition(), "");
                    // Returning false leaves the long press unconsumed, so a normal click may
                    // still follow.
                    return false;
                }
            });
        }
    }
}
