/*
 * Backs a contract product list in which each row shows a name, a price and a quantity, with plus,
 * minus and a tap-to-type count field. One onClick handles all three: plus plays a fly animation
 * through the callback and increments, minus decrements, and the count field opens a
 * NumberInputDialog whose result arrives in onNumberChanged. Each change writes quantity and line
 * total into the model, then broadcasts a CLICK_ADD_CUT intent. That intent carries the action, a
 * combined count, the picked total and the product. setCallback must be called before plus is
 * tapped, because startFlyAnimation uses callback directly.
 */
package com.dorrafen.psa.activity.crm.contract.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.contract.ContractProductModel;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.NumberInputDialog;

import java.util.List;

/**
 *	合同产品
 */
public class ContractProductAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer, NumberInputDialog.OnNumberChangedListener {

	protected Context context;
	protected List<ContractProductModel> items;
	protected List<ContractProductModel> pickedItems;
	private NumberInputDialog numberDialog;
	protected NumberInputDialog.OnAddAnimationListener callback;

	/**
	 * Remember the row whose count field opened the dialog, because onNumberChanged receives only
	 * the old and new values and must know which holder and model to update.
	 */
	private ViewHolder selectedHolder; // 当前点击的view
	private ContractProductModel selectedProduct;

	public ContractProductAdapter(Context con, List<ContractProductModel> items, List<ContractProductModel> pickedItems) {
		context = con;
		this.items = items;
		this.pickedItems = pickedItems;
		numberDialog = new NumberInputDialog(con);
	}

	/**
	 * Leaves context, lists and numberDialog null; only getCount copes with that, returning 0.
	 */
	public ContractProductAdapter() {

	}

	public void setData(List<ContractProductModel> items, List<ContractProductModel> pickedItems) {
		this.items = items;
		this.pickedItems = pickedItems;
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
	public ContractProductModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			// Compares the character code of the uppercased first sort letter with sectionIndex,
			// so 65 matches the first item starting with 'a' or 'A'; -1 means no match.
			if (items.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw first character without uppercasing, so "a..." gives 97, not 65.
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ContractProductModel product = getItem(position);
		// A recycled view without a holder tag is treated like no view and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contactproductrightadapter_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindRow(holder, product, position);
		bindClickListeners(holder);
		return convertView;
	}

	private void bindRow(ViewHolder viewHolder, ContractProductModel product, int position) {
		viewHolder.nameView.setText(product.getProddesc());
		viewHolder.priceView.setText(product.getPrice());
		// The holder keeps its row position so click handlers, which receive only the view, can
		// find the model through getItem.
		viewHolder.position = position;
		// A nonzero quantity gives the minus button the red bordered style; zero gives the grey
		// one.
		if (product.getQuantity() != 0) {
			viewHolder.cutButton.setBackgroundResource(R.drawable.materialtext_view_border);
			viewHolder.cutButton.setTextColor(context.getResources().getColor(R.color.m_red));
			viewHolder.countEdit.setText(String.valueOf(product.getQuantity()));
		} else {
			viewHolder.cutButton.setBackgroundResource(R.drawable.materialtext_view_border1);
			viewHolder.cutButton.setTextColor(context.getResources().getColor(R.color.greay_lightgray));
			viewHolder.countEdit.setText(String.valueOf(product.getQuantity()));
		}
	}

	private void bindClickListeners(ViewHolder viewHolder) {
		// Each clickable view is tagged with its holder, and this adapter is the single listener;
		// onClick tells the views apart by id.
		viewHolder.addButton.setTag(viewHolder);
		viewHolder.cutButton.setTag(viewHolder);
		viewHolder.countEdit.setTag(viewHolder);
		viewHolder.addButton.setOnClickListener(this);
		viewHolder.cutButton.setOnClickListener(this);
		viewHolder.countEdit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.material_choose_counts:// number
			final ViewHolder holder = (ViewHolder) v.getTag();
			ContractProductModel product1 = getItem(holder.position);
			selectedHolder = holder;
			selectedProduct = product1;
			// The dialog starts at the current quantity and reports the chosen value back through
			// onNumberChanged.
			numberDialog.show(product1.getQuantity(), this, R.string.con_pdct);
			break;// add
		case R.id.material_add:
			ViewHolder viewHolder = (ViewHolder) v.getTag();
			ContractProductModel product = getItem(viewHolder.position);
			// 点击添加时执行动画
			startFlyAnimation(v);
			increaseCount(viewHolder, product);
			break;// cut
		case R.id.material_cut:
			ViewHolder cutHolder = (ViewHolder) v.getTag();
			ContractProductModel cutProduct = getItem(cutHolder.position);
			decreaseCount(cutHolder, cutProduct);
			break;
		default:
			break;
		}
	}

	private void startFlyAnimation(View view) {
		int[] start_location = new int[2];
		view.getLocationOnScreen(start_location);

		ImageView mAddImage = new ImageView(context);
		mAddImage.setImageResource(R.drawable.sign);
		callback.onAddAnimation(mAddImage, start_location);
	}

	// 添加数量
	private void increaseCount(ViewHolder viewHolder, ContractProductModel product) {
		// A positive quantity goes up by one; zero or below restarts at 1 and switches minus to
		// the active border. The total is the count times the price parsed by
		// AmountUtils.parseAmount, with a null price read as "0".
		if (product.getQuantity() > 0) {
			viewHolder.count = product.getQuantity() + 1;
			product.setQuantity(viewHolder.count);
			product.setTotalsAmount(
					viewHolder.count * Double.valueOf(AmountUtils.parseAmount(product.getPrice() != null ? product.getPrice() : "0")));
		} else {
			viewHolder.cutButton.setBackgroundResource(R.drawable.materialtext_view_border);
			viewHolder.count = 1;
			product.setQuantity(viewHolder.count);
			product.setTotalsAmount(
					viewHolder.count * Double.valueOf(AmountUtils.parseAmount(product.getPrice() != null ? product.getPrice() : "0")));
		}
		viewHolder.countEdit.setText(String.valueOf(product.getQuantity()));
		viewHolder.action = "add";
		broadcastChange(viewHolder.action, product);
	}

	// 减少数量
	private void decreaseCount(ViewHolder viewHolder, ContractProductModel product) {
		// Above 1 subtracts one; exactly 1 drops to 0 with total 0.0; at 0 nothing changes, but
		// "cut" is still broadcast.
		if (product.getQuantity() > 1) {
			viewHolder.count = product.getQuantity() - 1;
			product.setQuantity(viewHolder.count);
			product.setTotalsAmount(viewHolder.count
					* Double.valueOf(AmountUtils.parseAmount(product.getPrice() == null ? "0" : product.getPrice())));
		} else if (product.getQuantity() == 1) {
			viewHolder.count = 0;
			product.setQuantity(viewHolder.count);
			viewHolder.countEdit.setText(String.valueOf(product.getQuantity()));
			product.setTotalsAmount(0.0);
		}
		viewHolder.countEdit.setText(String.valueOf(product.getQuantity()));
		viewHolder.action = "cut";
		broadcastChange(viewHolder.action, product);
	}

	// 通过广播发送消息
	private void broadcastChange(String action, ContractProductModel product) {
		// For each picked item, counts adds the quantities of all items sharing its non-empty
		// prodid, or the picked item's own quantity if none match. Example: picked A (2) and B
		// (1), with items holding A at 5, gives 5 + 1 = 6.
		int counts = 0;
		double pickedTotal = 0;
		boolean flag = false;
		for (int i = 0; i < pickedItems.size(); i++) {
			if (pickedItems.get(i).getQuantity() != 0) {
				// pickedTotal sums line totals only for picked items with a nonzero quantity.
				pickedTotal += pickedItems.get(i).getTotalsAmount();
			}
			String prodid = pickedItems.get(i).getProdid();

			ContractProductModel changedProduct;
			for (int j = 0; j < items.size(); j++) {
				changedProduct = items.get(j);
				if (!TextUtils.isEmpty(prodid) && prodid.equals(changedProduct.getProdid())) {
					counts = counts + items.get(j).getQuantity();
					flag = true;
				}
			}
			if (flag) {
				// flag is reset so each picked item decides its own fallback.
				flag = false;
			} else {
				counts += pickedItems.get(i).getQuantity();
			}
		}

		Intent intent = new Intent();
		intent.setAction("CLICK_ADD_CUT");
		// Restricting the intent to this app's package keeps the broadcast to receivers within the
		// application.
		intent.setPackage(context.getPackageName());
		Bundle bundle = new Bundle();
		bundle.putString("ADD_CUT_SIGN", action);
		bundle.putInt("counts", counts);
		bundle.putDouble("seed", pickedTotal);
		bundle.putSerializable("ContractProductModel", product);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	public void setCallback(NumberInputDialog.OnAddAnimationListener callback) {
		this.callback = callback;
	}

	@Override
	public void onNumberChanged(int oldValue, int newValue) {
		// Equal old and new values count as "cut".
		if (newValue > oldValue) {
			selectedHolder.action = "add";
		} else {
			selectedHolder.action = "cut";
		}
		// The minus border follows the new value: grey for 0, active otherwise.
		if (newValue == 0) {
			selectedHolder.cutButton.setBackgroundResource(R.drawable.materialtext_view_border1);
		} else {
			selectedHolder.cutButton.setBackgroundResource(R.drawable.materialtext_view_border);
		}
		selectedHolder.countEdit.setText(String.valueOf(newValue));
		selectedProduct.setQuantity(newValue);
		// The line total is recomputed as newValue times the parsed price, with a null price read
		// as "0".
		selectedProduct.setTotalsAmount(
				newValue * Double.valueOf(AmountUtils.parseAmount(selectedProduct.getPrice() == null ? "0" : selectedProduct.getPrice())));
		// 通过广播将通知发送出去
		broadcastChange(selectedHolder.action, selectedProduct);
	}

	/**
	 * Caches the row views; count and action hold the last values written by the click handlers.
	 */
	class ViewHolder {
		TextView nameView;
		TextView priceView;
		TextView addButton;
		EditText countEdit;
		TextView cutButton;
		// 处理监听产生的数据
		private int position;
		private int count = 0;
		private String action = "";

		public ViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.contract_product_name);
			priceView = (TextView) view.findViewById(R.id.contract_product_amount);
			addButton = (TextView) view.findViewById(R.id.material_add);
			countEdit = (EditText) view.findViewById(R.id.material_choose_counts);
			cutButton = (TextView) view.findViewById(R.id.material_cut);
		}
	}
}
