/*
 * List adapter for picking a chance, where each row shows only the chance description with the
 * check mark hidden. The date format is read once from the config shared preferences when the
 * adapter is built, and is an empty string when it was never saved.
 */
package com.dorrafen.psa.activity.crm.chance;

import com.dorrafen.eworkpad.R;

public class SelectSalesChanceAdapter extends android.widget.BaseAdapter {
    /**
     * Held by reference; getCount treats null as an empty list.
     */
    private java.util.List<com.dorrafen.psa.activity.crm.chance.SearchChanceBean> items;
    private android.content.Context context;
    private String dateFormat = null;

    public SelectSalesChanceAdapter(android.content.Context context, java.util.List<com.dorrafen.psa.activity.crm.chance.SearchChanceBean> chances) {
        this.items = chances;
        this.context = context;
        if (dateFormat == null) {
            // 获取日期格式
            android.content.SharedPreferences sp = context.getSharedPreferences("config", android.content.Context.MODE_MULTI_PROCESS);
            dateFormat = sp.getString("dateformat", "");
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public com.dorrafen.psa.activity.crm.chance.SearchChanceBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        com.dorrafen.psa.activity.crm.chance.SearchChanceBean item = getItem(position);
        ViewHolder viewHolder = null;
        // A new row is inflated only when no view is recycled; a recycled view must already carry
        // this adapter's ViewHolder tag.
        if (convertView == null) {
            convertView = android.view.LayoutInflater.from(context).inflate(R.layout.select_salechance_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so a recycled row never shows an old check mark.
        viewHolder.checkImage.setVisibility(android.view.View.GONE);

        viewHolder.descText.setText(item.getDesc());
        try {
            String testData = com.dorrafen.psa.tool.DateFormatter.format(context, "2016-06-13", dateFormat);
        } catch (Exception e) {
        }

        return convertView;
    }

    /**
     * Caches the check image and description text, looked up once for each inflated row.
     */
    class ViewHolder {
        private android.widget.ImageView checkImage;
        private android.widget.TextView descText;

        public ViewHolder(android.view.View convertView) {
            checkImage = (android.widget.ImageView) convertView.findViewById(R.id.select_customersearch_item_image_check);
            descText = (android.widget.TextView) convertView.findViewById(R.id.select_customersearch_item_tv1);
        }
    }
}
