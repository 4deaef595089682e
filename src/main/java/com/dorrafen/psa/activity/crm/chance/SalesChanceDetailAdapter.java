/*
 * List adapter that shows each quote line of a chance scheme as a description, a formatted count
 * and a real price. Prices are formatted to the number of decimal places set through setDecimal.
 * Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;

/**商机 - 商机详情 - 方案明细适配器
 */
public class SalesChanceDetailAdapter extends android.widget.BaseAdapter {
    /**
     * Held by reference; getCount treats null as an empty list.
     */
    private java.util.List<com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoDocBean> items;
    private android.content.Context context;
    // 金额显示的小数位数
    private int decimal;

    public SalesChanceDetailAdapter(android.content.Context context, java.util.List<com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoDocBean> squoteInfoDocBeanList) {
        this.context = context;
        this.items = squoteInfoDocBeanList;
    }

    /**
     * Redraws all rows so prices already shown pick up the new precision. Until this is called,
     * decimal is 0.
     */
    public void setDecimal(int decimal) {
        this.decimal = decimal;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoDocBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoDocBean item = getItem(position);
        com.dorrafen.psa.activity.crm.chance.SalesChanceDetailAdapter.ViewHolder viewHolder;
        // A recycled view without a tag is inflated again rather than cast.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (com.dorrafen.psa.activity.crm.chance.SalesChanceDetailAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = android.view.LayoutInflater.from(context).inflate(R.layout.salescsdetailadapter_item, null);
            // The ViewHolder constructor takes price, description and count in that order, so
            // tv_material_dts becomes realPriceText and tv_materials becomes descText.
            viewHolder = new com.dorrafen.psa.activity.crm.chance.SalesChanceDetailAdapter.ViewHolder((android.widget.TextView) convertView.findViewById(R.id.tv_material_dts),
                    (android.widget.TextView) convertView.findViewById(R.id.tv_materials),
                    (android.widget.TextView) convertView.findViewById(R.id.tv_material_cts));
            convertView.setTag(viewHolder);
        }
        bindView(item, viewHolder);
        return convertView;
    }

    private void bindView(com.dorrafen.psa.activity.crm.chance.SalesChanceSquoteInfoDocBean item, com.dorrafen.psa.activity.crm.chance.SalesChanceDetailAdapter.ViewHolder viewHolder) {
        viewHolder.descText.setText(item.getProddesc());
        viewHolder.countText.setText(com.dorrafen.psa.tool.AmountUtils.formatCount(context, item.getCount()));
        viewHolder.realPriceText.setText(com.dorrafen.psa.tool.AmountUtils.formatPrice(item.getRealprice(), decimal));
    }

    class ViewHolder {
        private android.widget.TextView realPriceText;
        private android.widget.TextView descText;
        private android.widget.TextView countText;

        public ViewHolder(android.widget.TextView realPriceText, android.widget.TextView descText, android.widget.TextView countText) {
            this.realPriceText = realPriceText;
            this.descText = descText;
            this.countText = countText;
        }
    }
}
