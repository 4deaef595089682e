/*
 * Renders a purchase requisition line's detail as a vertical stack of plain text lines and wires
 * approve and reject buttons of a supplied bottom bar to a PurchasingRequisitionDetailController.
 * init adds both buttons and stores the controller the bar's listener calls, so it must run before
 * the bar is tapped. setData clears and rebuilds the lines each time, so it can be called again
 * when fresh data arrives.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.model.PurchasingRequisitionDetailModel;
import com.dorrafen.psa.tool.ItemRowBuilder;

/**
 * The body of a purchase requisition line's detail: requester, date, resource, quantity, unit
 * cost, amounts and notes; its bottom bar approves (mark 5) and rejects (mark 6) through the
 * controller.
 */
public class PrDetailLayout extends LinearLayout {
	private PurchasingRequisitionDetailController controller;

	public PrDetailLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PrDetailLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void init(PurchasingRequisitionDetailController controller, LinearLayout bottomLayout, ItemRowBuilder bottomButtonBar) {
		this.controller = controller;
		// Marks 5 and 6 are read back from the tapped view's SpinnerPopTypeBean tag to tell
		// approve from reject.
		bottomButtonBar.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
		bottomButtonBar.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
		bottomButtonBar.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
			@Override
			public void onItemClick(View view) {
				// Relies on each bar item's tag being a SpinnerPopTypeBean holding the mark given
				// to addItem; other marks are ignored.
				int mark = ((SpinnerPopTypeBean) view.getTag()).getMarkId();
				if (mark == 5) {
					PrDetailLayout.this.controller.submit();
				} else if (mark == 6) {
					PrDetailLayout.this.controller.reject();
				}
			}
		});
	}

	public void setData(PurchasingRequisitionDetailModel model, NavBarLayout navBarLayout) {
		// Cleared first so a repeated call does not stack lines; a null model leaves the layout
		// empty.
		removeAllViews();
		if (model == null) {
			return;
		}
		// The title changes only for a non-empty resource; otherwise the bar keeps its previous
		// title.
		if (!TextUtils.isEmpty(model.getResourse())) {
			navBarLayout.setTitle(model.getResourse());
		}
		addLine(model.getEmpname());
		addLine(model.getReqdate());
		addLine(model.getResourse());
		// Quantity and unit cost share one line, e.g. "3 x 12.50".
		addLine(model.getQty() + " x " + model.getUnitcost());
		addLine(model.getReqamt() + " " + (model.getCurrency() == null ? "" : model.getCurrency()));
		addLine(model.getTaxamt());
		addLine(model.getReqnetamt());
		addLine(model.getNotes());
	}

	private void addLine(String text) {
		// Empty text and the literal "null" add no line, so absent fields leave no blank rows.
		if (TextUtils.isEmpty(text) || "null".equals(text)) {
			return;
		}
		TextView line = new TextView(getContext());
		line.setText(text);
		// Opaque black, given as an ARGB value.
		line.setTextColor(0xff000000);
		line.setPadding(16, 8, 16, 8);
		addView(line);
	}
}
