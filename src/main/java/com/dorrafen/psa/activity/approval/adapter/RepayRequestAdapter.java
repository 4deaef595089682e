/*
 * Binds repayment-request rows for approval, each with a check control for multiple selection. A
 * row shows the request date, the repayment amount, the processor, the employee through
 * TelePhoneUtils, an unread marker and a check icon drawn from the model's selected flag. The
 * selected list passed in is shared with the caller: toggleSelection keeps it and each model's
 * selected flag in step, so the caller can read it at any time for batch actions. Row click and
 * long press go to the listener set with setItemListener.
 */
package com.dorrafen.psa.activity.approval.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.List;

import q.b.a.c.a.a_2;
import q.b.a.c.a.c_2;

/**
 * 审批-费用报销-还款申请单现金
 */
public class RepayRequestAdapter extends a_2<CashMainModel, c_2> {

    private Context context;
    private String dateFormat;
    private String currencyFlag;
    private OnItemActionListener2 itemListener; // 元素的监听者(点击/长按)
    /**
     * Belongs to the caller and is changed here in place, so it must be non-null and modifiable
     * before any check control is tapped.
     */
    private List<CashMainModel> selectedList;  //存放选中的条目
    private String processorsLabel;

    public RepayRequestAdapter(List<CashMainModel> data, Context context, List<CashMainModel> selectedList) {
        super(data);
        this.context = context;
        this.selectedList = selectedList;
        //绑定传入布局
        a(0, R.layout.errepayreq_approvelist_item);
        SharedPreferences shareLogin = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = shareLogin.getString("dateformat", "");
        currencyFlag = CookieTool.getString(context, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey, Context.MODE_MULTI_PROCESS);
        // Resolved once; each row shows this label, a colon and two spaces, then the reviewer
        // name.
        processorsLabel = ResourceCache.getInstance(context).getLabel(R.string.Processors) + ":  ";
    }

    /***
     *  切换选中状态
     * @param helper               itemView 的帮助类
     */
    public void toggleSelection(c_2 helper, CashMainModel data) {
        // The model's own flag, not list membership, decides the direction, so the flag and the
        // list stay consistent only because both change together here. remove matches by
        // CashMainModel equality, and the list order follows the order of taps.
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
        this.itemListener = listener;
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
        // The amount goes into tv_desc; the currency code is appended only when the flag is
        // exactly "1".
        if (TextUtils.equals("1", currencyFlag)) {
            helper.a(R.id.tv_desc, model.getRpamt() + " " + model.getCurrency());
        } else {
            helper.a(R.id.tv_desc, model.getRpamt());
        }
        helper.a(R.id.tv_reviewedby, processorsLabel + model.getReviewedby());

        RoundedImageView iconView = (RoundedImageView) helper.b(R.id.iv_employee); //员工图标
        TextView tvEmployee = (TextView) helper.b(R.id.tv_employee);
        TextView tvEmpName = (TextView) helper.b(R.id.tv_empname);

        TelePhoneUtils.getIntance().showTodolistEmp(model.getEmpid(), iconView, tvEmpName, tvEmployee, model.getEmpname());
        //readflag、
        if ("0".equals(model.getReadflag())) {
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
                    itemListener.onItemClick(model, helper.getAdapterPosition(), "");
                }
            });
            // 条目长按
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(model, helper.getAdapterPosition(), "");
                    // Returning false lets the row click also fire after a long press.
                    return false;
                }
            });
        }

    }
}
