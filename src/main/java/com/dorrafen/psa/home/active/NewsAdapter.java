/*
 * Binds each position by taking its id from newsIds and then that id's model from newsMap. The
 * order therefore comes from newsIds, while the map only supplies content. The constructor keeps
 * both by reference, but setData copies the id list, so changes to the caller's list reach the
 * adapter only through another setData. Each bind attaches three listeners that report the bound
 * model and position to one OnItemActionListener2.
 */
package com.dorrafen.psa.home.active;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.home.model.NewsListModel;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.tencent.chatuidemo.utils.TelePhoneUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The rows of a news tab: title, sender and date, content, with unread items marked. A tap on
 * the sender reports "emp", a tap elsewhere "item"; a long press reports the item and lets the
 * tab's context menu open.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

	private final Context context;
	private LinkedHashMap<String, NewsListModel> newsMap;
	private List<String> newsIds;
	private OnItemActionListener2 listener;

	/**
	 * Unlike setData, this keeps the caller's id list itself, not a copy.
	 */
	public NewsAdapter(LinkedHashMap<String, NewsListModel> newsMap, List<String> newsIds, Context context) {
		this.context = context;
		this.newsMap = newsMap;
		this.newsIds = newsIds;
	}

	/** Shows the given items, in the order of the ids. */
	public void setData(LinkedHashMap<String, NewsListModel> newsMap, List<String> newsIds) {
		this.newsMap = newsMap;
		this.newsIds = new ArrayList<String>(newsIds);
		notifyDataSetChanged();
	}

	public void setOnItemActionListener(OnItemActionListener2 listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.news_adapter_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Resolves position to id and id to model; an id with no entry in the map gives null.
		final NewsListModel model = newsMap.get(newsIds.get(position));
		// The listeners capture the position as it was at bind time.
		final int pos = position;
		// For a missing model the row is left as it was, so a reused holder keeps its earlier
		// texts and listeners.
		if (model == null) {
			return;
		}
		holder.titleText.setText(model.getNewstitle());
		holder.contentText.setText(model.getNewscontent());
		holder.dateText.setText(model.getNewsdate());
		// With srctype "1" the sender shows typedesc; any other srctype, null included, shows the
		// employee name looked up from newsempid.
		holder.empText.setText("1".equals(model.getSrctype()) ? model.getTypedesc()
				: TelePhoneUtils.getIntance().getEmpname(model.getNewsempid()));
		// Only isread "0" shows the mark; INVISIBLE keeps the mark's space, so read and unread
		// rows line up.
		holder.unreadView.setVisibility("0".equals(model.getIsread()) ? View.VISIBLE : View.INVISIBLE);
		// The sender text takes its own clicks, so a tap there reports "emp" and not "item".
		holder.empText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(model, pos, "emp");
				}
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(model, pos, "item");
				}
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onItemLongClick(model, pos, "item");
				}
				// Returning false leaves the long press unconsumed, so the view's normal
				// long-click handling, such as a context menu, still runs.
				return false;
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null id list counts as empty; the size of the map plays no part.
		return newsIds == null ? 0 : newsIds.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView titleText;
		final TextView contentText;
		final TextView dateText;
		final TextView empText;
		final View unreadView;

		ViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.news_item_title);
			contentText = (TextView) itemView.findViewById(R.id.news_item_content);
			dateText = (TextView) itemView.findViewById(R.id.news_item_date);
			empText = (TextView) itemView.findViewById(R.id.news_item_emp);
			unreadView = itemView.findViewById(R.id.news_item_unread);
		}
	}
}
