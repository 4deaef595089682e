/*
 * Binds cash-request rows in an approval list, drawing each row's date, amount, description and a
 * coloured status label from a CashMainModel. The constructor reads the date format and
 * multi-currency flag from preferences and resolves all status labels and colours once, so binding
 * only picks from fields. statusType, set through setStatusType before rows are bound, chooses
 * between request rows (amount from getAmount, notes) and repayment rows (amount from getRpamt,
 * desc), and it defaults to 0. Click and long press go to the listener given by setItemListener,
 * with the row's current adapter position.
 */
package com.dorrafen.psa.activity.approval.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.cash.model.CashMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

import q.b.a.c.a.a_2;
import q.b.a.c.a.c_2;

/**
 * 审批-费用报销-申请单、还款申请-现金列表的adapter
 */
public class CashRequestAdapter extends a_2<CashMainModel, c_2> {

    private Context context;
    /**
     * Defaults to 0, so an adapter whose setStatusType is never called binds every row as a
     * request; any value other than 0 or 1 binds no amount or description and shows an empty
     * status in the default colour.
     */
    private int statusType; //0:申请单 1:还款申请单
    private String dateFormat;
    /**
     * Multi-currency switch from login data; only the exact string "1" appends the currency code
     * after amounts.
     */
    private String currencyFlag;
    private OnItemActionListener2 itemListener; // 元素的监听者(点击/长按)

    /* 各个状态的读取 */
    private String openLabel; //标签 Open
    private String overtimePendingLabel; //标签 Pending
    private String approvedLabel; //标签 Approved
    private String rejectedLabel; //标签 Rejected
    private String loanLabel; //标签 Loan
    // 还款申请单status
    private String acceptedLabel; //标签 Accepted
    private String processingLabel; //标签 Processing
    /* 各个状态的颜色 */
    private int primaryTextColor;        // 默认字体颜色
    private int greyColor ;
    private int orangeColor ;
    private int redColor ;
    // 申请单状态code
    private String statusCode0 = "0",statusCode1 = "1",statusCode2 = "2",statusCode3 = "3",statusCode4 = "4",statusCode5 = "5";

    public CashRequestAdapter(List<CashMainModel> data, Context context) {
        super(data);
        this.context = context;
        //绑定传入布局
        a(0, R.layout.loan_listview_item);
        // Read once here, so a date format changed in preferences later is not seen by this
        // adapter; a missing key gives an empty format string to DateFormatter.
        SharedPreferences shareLogin = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = shareLogin.getString("dateformat", "");
        currencyFlag = CookieTool.getString(context, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey, Context.MODE_MULTI_PROCESS);

        // Labels are resolved once per adapter rather than once per bound row.
        openLabel = ResourceCache.getInstance(context).getLabel(R.string.open);
        overtimePendingLabel = ResourceCache.getInstance(context).getLabel(R.string.overtime_pending);
        approvedLabel = ResourceCache.getInstance(context).getLabel(R.string.approved);
        rejectedLabel = ResourceCache.getInstance(context).getLabel(R.string.overtime_reject);
        loanLabel = ResourceCache.getInstance(context).getLabel(R.string.loan_guozhang);
        // 还款申请单status
        acceptedLabel = ResourceCache.getInstance(context).getLabel(R.string.APP_Accepted);
        processingLabel = ResourceCache.getInstance(context).getLabel(R.string.APP_Processing);

        // 各个状态的颜色
        primaryTextColor = context.getResources().getColor(R.color.Black);
        greyColor = context.getResources().getColor(R.color.greay);
        orangeColor = context.getResources().getColor(R.color.global_orange);
        redColor = context.getResources().getColor(R.color.red);
    }

    /**
     * 条目、状态类型
     *
     * @param statusType 0:申请单 1:还款申请单
     */
    public void setStatusType(int statusType) {
        this.statusType = statusType;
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
        helper.a(R.id.tv_date, DateFormatter.formatDate(context, model.getReqdate(), dateFormat)); //申请日期

        String status = model.getStatus();
        // Starting from an empty label and the default colour means an unknown or null status
        // still replaces the text and colour left by a recycled row.
        String statusString = "";//状态的描述
        int textColor = primaryTextColor;//状态字体的颜色
        if (statusType == 0) {
            //申请单
            if (TextUtils.equals("1", currencyFlag)) {
                helper.a(R.id.tv_amount, model.getAmount() + " " + model.getCurrency());// 申请金额
            } else {
                helper.a(R.id.tv_amount, model.getAmount());
            }
            helper.a(R.id.tv_desc, model.getNotes()); //描述

            if (statusCode0.equals(status)) {
                statusString = openLabel; //Open
                textColor = primaryTextColor;
            } else if (statusCode1.equals(status)) {
                statusString = overtimePendingLabel; //Pending
                textColor = orangeColor;
            } else if (statusCode2.equals(status)) {
                statusString = approvedLabel; //Approved
                textColor = greyColor;
            } else if (statusCode3.equals(status)) {
                statusString = rejectedLabel; //Rejected
                textColor = redColor;
            } else if (statusCode4.equals(status)) {
                statusString = loanLabel; //Loan
                textColor = greyColor;
            }
        } else if (statusType == 1) {
            //还款申请单
            if (TextUtils.equals("1", currencyFlag)) {
                helper.a(R.id.tv_amount, model.getRpamt() + " " + model.getCurrency());// 还款申请金额
            } else {
                helper.a(R.id.tv_amount, model.getRpamt());
            }
            helper.a(R.id.tv_desc, model.getDesc()); //描述

            // Repayment rows share codes 0 to 2 with requests but differ from code 3 on: Rejected
            // keeps the default colour, 4 shows Processing in red and 5 shows Accepted in grey.
            if (statusCode0.equals(status)) {
                statusString = openLabel; //Open
                textColor = primaryTextColor;
            } else if (statusCode1.equals(status)) {
                statusString = overtimePendingLabel; //Pending
                textColor = orangeColor;
            } else if (statusCode2.equals(status)) {
                statusString = approvedLabel; //Approved
                textColor = greyColor;
            } else if (statusCode3.equals(status)) {
                statusString = rejectedLabel; //Rejected
                textColor = primaryTextColor;
            } else if (statusCode4.equals(status)) {
                statusString = processingLabel; //Processing
                textColor = redColor;
            } else if (statusCode5.equals(status)) {
                statusString = acceptedLabel; //Accepted
                textColor = greyColor;
            }
        }

        // Status text and colour are written for every row after both branches, so recycled rows
        // never keep an earlier row's status.
        helper.a(R.id.tv_status, statusString); //状态
        helper.c(R.id.tv_status, textColor); //字体颜色

        TextView tvReadflag = (TextView) helper.b(R.id.tv_readflag);
        // The read-flag view is handed to DialogHelper.loadPrefsToggleView, keyed by the cash
        // module key and this row's document id.
        DialogHelper.loadPrefsToggleView(context, CookieTool.AppModuleKeys.cashKey, model.getDocid(), tvReadflag);


        // 条目点击
        if (itemListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays current after rows above are inserted or removed.
                    itemListener.onItemClick(model, helper.getAdapterPosition(), "");
                }
            });
            // 条目长按
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(model, helper.getAdapterPosition(), "");
                    // Returning false leaves the long press unconsumed, so the item click can
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }

    }
}
