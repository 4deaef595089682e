/*
 * Builds and shows a popup menu of actions for one sales chance, anchored to the given view.
 * Callers set the editable flag with setEditable first, then call setChance, which rebuilds the
 * items from scratch and shows the menu at once. The flag is read only while items are built, so a
 * later setEditable change takes effect on the next setChance. Each item starts a screen with
 * extras copied from the chance bean.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * The "more" menu of the sales-chance screen, under the nav-bar button: grade the chance (when it
 * may be edited) and open its details. It shows once the chance is set.
 */
public class ChanceMoreMenu {

	private static final int ITEM_GRADING = 1;
	private static final int ITEM_DETAIL = 2;

	private final Context context;
	private final PopupMenu popupMenu;
	/**
	 * Starts as "0", so the grading item stays hidden until "1" is set.
	 */
	private String editable = "0";

	public ChanceMoreMenu(View anchor, View clicked) {
		this.context = anchor.getContext();
		this.popupMenu = new PopupMenu(context, anchor);
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

	public void setChance(final SeedChanceBean chance) {
		// Clearing first keeps repeated calls from stacking duplicate items; a null chance leaves
		// the menu empty and not shown.
		popupMenu.getMenu().clear();
		if (chance == null) {
			return;
		}
		ResourceCache labels = ResourceCache.getInstance(context);
		if ("1".equals(editable)) {
			popupMenu.getMenu().add(0, ITEM_GRADING, 0, labels.getLabel(R.string.grading));
		}
		popupMenu.getMenu().add(0, ITEM_DETAIL, 1, labels.getLabel(R.string.saleschances));
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent intent;
				if (item.getItemId() == ITEM_GRADING) {
					intent = new Intent(context, GradingActivity.class);
					intent.putExtra("chance", chance.getChance());
					intent.putExtra("gradingid", chance.getGradingId());
					intent.putExtra("risklevelid", chance.getRiskLevelId());
					intent.putExtra("priorityid", chance.getPriorityId());
					intent.putExtra("phase", chance.getPhase());
					intent.putExtra("beFrom", "scseed");
				} else {
					intent = new Intent(context, SalesChanceDetailsActivity.class);
					intent.putExtra("chance", chance.getChance());
					intent.putExtra("custid", chance.getCustId());
					intent.putExtra("editable", editable);
				}
				context.startActivity(intent);
				return true;
			}
		});
		popupMenu.show();
	}
}
