/*
 * A ListView adapter that shows one of two kinds of lookup results in a three-line row layout,
 * with a check image on the row whose id equals the preselected id. findType picks how each item
 * is read: "FIND_ERREPAYREQ_CASH" casts items to RefcashidListModel (description, balance, request
 * date), and "FIND_COMPANYLIST_CONT" casts them to ContPayCompanyModel (company, invoiced amount
 * and invoice date beside fixed labels). The item type T must match findType, because getView
 * casts without checking. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.dorrafen.psa.activity.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.cash.model.RefcashidListModel;
import com.dorrafen.psa.activity.crm.contract.ContPayCompanyModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.tool.DateFormatter;

import java.util.List;

/**
 * 查找列表adapter：还款申请选择现金余额、选择开票公司
 */
public class FindListAdapter<T> extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so getView and getItem are never asked for rows.
     */
    private List<T> items;
    private Activity activity;
    private String findType; // 查找类型
    /**
     * Compared with each row's id through selectedId.equals, so it must not be null while rows are
     * drawn; an id that matches no row shows no check mark.
     */
    private String selectedId; // 已选择Id
    private String amountLabel;
    private String dateLabel;
    private String dateFormat;
    private String currencyFlag;
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param activity
     * @param type     查找类型
     * @param selectId 已选择Id
     * @param data     返回列表
     */
    public FindListAdapter(Activity activity, String type, String selectId, List<T> data) {
        this.activity = activity;
        this.findType = type;
        this.selectedId = selectId;
        this.items = data;
        this.inflater = LayoutInflater.from(activity);
        SharedPreferences shareLogin = activity.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = shareLogin.getString("dateformat", "");
        currencyFlag = CookieTool.getString(activity, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.swMultCurrKey, Context.MODE_MULTI_PROCESS);
        //原余额→InvoiceReturnReq_InvoiceAmt   日期→k_kpdate
        ResourceCache resourceCache = ResourceCache.getInstance(activity);
        amountLabel = resourceCache.getLabel(R.string.InvoiceReturnReq_InvoiceAmt);
        dateLabel = resourceCache.getLabel(R.string.k_kpdate);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an item when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflating without a parent ignores the root element's layout_ attributes; the
            // ListView supplies default ones.
            view = inflater.inflate(R.layout.find_threeline_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For any findType other than the two handled values, a recycled view keeps its old
        // content and a new view keeps its layout defaults.
        if ("FIND_ERREPAYREQ_CASH".equals(findType)) {
            RefcashidListModel listModel = (RefcashidListModel) getItem(position);
            holder.leftTitle.setText(listModel.getRefcashdesc());
            if (TextUtils.equals("1", currencyFlag)) {
                // The currency code is appended to the balance only when the multi-currency flag
                // is exactly "1".
                holder.leftSubtitle.setText(listModel.getBalance() + " " + listModel.getCurrency());
            } else {
                holder.leftSubtitle.setText(listModel.getBalance());
            }
            holder.leftDate.setText(DateFormatter.formatDate(activity, listModel.getReqdate(), dateFormat));
            // The check image is set in both branches, so a recycled row never keeps another row's
            // check mark.
            if (selectedId.equals(listModel.getRefcashid())) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }
        } else if("FIND_COMPANYLIST_CONT".equals(findType)){
            ContPayCompanyModel companyModel = (ContPayCompanyModel) getItem(position);
            holder.leftTitle.setText(companyModel.getCompanydesc());

            // In company mode the left column holds fixed labels and the right column the values;
            // cash mode never writes the right-column views.
            holder.leftSubtitle.setText(amountLabel);
            holder.rightAmount.setText(companyModel.getInvoicedamount());

            holder.leftDate.setText(dateLabel);
            // If formatting the invoice date throws, the date is left empty and the rest of the
            // row still binds.
            try {
                holder.rightDate.setText(DateFormatter.formatDate(activity, companyModel.getInvoicedate(), dateFormat));
            }catch (Exception e){
                holder.rightDate.setText("");
            }

            if (selectedId.equals(companyModel.getCompany())) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }

        }
        return view;
    }

    /**
     * 三行文本布局holder
     */
    class ViewHolder {
        private ImageView iconView;
        private TextView leftTitle;
        private TextView leftSubtitle;
        private TextView leftDate;
        private TextView rightAmount;
        private TextView rightDate;
        private ImageView statusImage;

        /**
         * Every view is looked up once per inflated row, so getView only sets values.
         */
        public ViewHolder(View view) {
            leftTitle = (TextView) view.findViewById(R.id.tv_oneleft);
            leftSubtitle = (TextView) view.findViewById(R.id.tv_twoleft);
            leftDate = (TextView) view.findViewById(R.id.tv_threeleft);
            statusImage = (ImageView) view.findViewById(R.id.iv_status);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            rightAmount = (TextView) view.findViewById(R.id.tv_tworight);
            rightDate = (TextView) view.findViewById(R.id.tv_threeright);
        }
    }

}
