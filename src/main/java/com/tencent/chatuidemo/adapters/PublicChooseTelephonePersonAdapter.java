/*
 * Backs a contact-picking list in which each row shows a person's name with department, a check
 * icon for the model's selected flag, and either a photo from the login server or a name badge
 * when there is no photo path. Rows are grouped under letter headers by comparing each row's
 * position with the first position that shares its sort letter, so the list must already be sorted
 * by sort letter. Selection lives in the SortModel objects themselves and is changed through
 * setSelectedPosition and setUnSelectedPosition.
 */
package com.tencent.chatuidemo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.easemodel.SortModel;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.cache.CacheManager;
import com.dorrafen.psa.cache.ImageLoader;
import com.dorrafen.psa.config.CookieTool;
import com.tencent.qcloud.tim.uikit.utils.FormatNameToolTuikit;

import java.util.List;

public class PublicChooseTelephonePersonAdapter extends BaseAdapter implements SectionIndexer {
	
	private Context mContext;
	private List<SortModel> list = null;
	private ImageLoader imageLoader;
	private String TAG = "SortAdapter";

	public PublicChooseTelephonePersonAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
		// 初始化图片加载
		CacheManager cache = new CacheManager(
						this.mContext);
		// The image loader uses the memory and file caches of the single CacheManager built here,
		// so every row of this adapter shares those caches.
		imageLoader = new ImageLoader(this.mContext,
						cache.getMemoryCache(), cache.getFileCache());
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		// Stores the caller's list reference rather than a copy, so later edits to that list
		// appear on the next redraw.
		this.list = list;
		notifyDataSetChanged();
	}


	public int getCount() {
		if (list == null) {
			return 0;
		}
		return this.list.size();
	}

	public SortModel getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public PublicChooseTelephonePersonAdapter() {

	}

	public PublicChooseTelephonePersonAdapter(Context context) {
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final SortModel listModel = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.publicchoosetelephonepersonadapter_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title_calendar_team);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog_calendar_team);
			holder.ll_name_map = (LinearLayout) convertView.findViewById(R.id.ll_name_maps_calendar_adapter_team);
			holder.iv_map = (ImageView) convertView.findViewById(R.id.iv_map_calendar_team);
			holder.approve_timestEmployee_image_check_calendar = (ImageView) convertView.findViewById(R.id.approve_timestEmployee_image_check_calendar_team);
			holder.tvLeftName = (TextView)convertView.findViewById(R.id.tvLeftName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position= position;
		// 根据position获取分类的首字母的Char ascii值
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(listModel.getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(listModel.getEmpname() + " ( " + listModel.getDepartment() + " )");

			// 设置默认图片
			holder.iv_map.setImageResource(R.drawable.icon_contact1);
			// The photo path is stored as the view tag before the image is loaded. The image URL
			// below is the saved login base URL, then "/", then the photo path.
			holder.iv_map.setTag(
					list.get(position).getPhotopath());
			// 获取服务器的url

			String url = CookieTool.getString(mContext,
					CookieTool.LoginKeys.loginUrlKey, CookieTool.LoginKeys.loginUrlKey, 4);
			// 加载图片
			if (TextUtils.isEmpty(listModel.getPhotopath())) {
				// With no photo path, the avatar is hidden and a text badge made from the employee
				// name by FormatNameToolTuikit is shown in its place.
				holder.tvLeftName.setVisibility(View.VISIBLE);
				holder.iv_map.setVisibility(View.GONE);
				holder.tvLeftName.setText(FormatNameToolTuikit.getInfo().getName(listModel.getEmpname()));
			} else {
				holder.tvLeftName.setVisibility(View.GONE);
				holder.iv_map.setVisibility(View.VISIBLE);
				imageLoader.displayImage(holder.iv_map, (url + "/" + listModel.getPhotopath()), true);
			}
			// Both branches set the icon on every bind, because a recycled row would otherwise
			// keep the previous row's check state.
			if(listModel.isSelected()){
				holder.approve_timestEmployee_image_check_calendar.setBackgroundResource(R.drawable.selproj02);
			}else{
				holder.approve_timestEmployee_image_check_calendar.setBackgroundResource(R.drawable.selproj01);
			}
		return convertView;
	}

	static final class ViewHolder {
		ImageView iv_map;
		TextView tvTitle;
		TextView tvLetter;
		LinearLayout ll_name_map;
		ImageView approve_timestEmployee_image_check_calendar;
		int position;
		TextView tvLeftName;
	}


	public Object[] getSections() {
		return null;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter, so "B" gives 66. An empty
		// sort-letter string makes charAt throw.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top, comparing each row's upper-cased first letter with the section code.
		// Returns -1 when no row matches, and getView then hides the header.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	public static String getAlpha(String str) {
		// Trims the input, takes the first character and upper-cases it, so "  zhang" gives "Z"
		// and a name starting with a Chinese character gives "#". An empty or blank string makes
		// substring throw StringIndexOutOfBoundsException.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	
	/**
	 * Changes only the flag on the shared model and does not call notifyDataSetChanged, so the
	 * check icon changes on the next redraw.
	 */
	public void setSelectedPosition(int position, boolean isSele) {
		SortModel name = getItem(position);
		name.setSelected(isSele);
    }
	
	public void setUnSelectedPosition(int position) {
		SortModel name = getItem(position);
		name.setSelected(false);
    }
}
