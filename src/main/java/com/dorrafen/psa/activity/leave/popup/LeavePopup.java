/*
 * Shows a dropdown popup under an anchor view and dims the host activity's window while it is
 * open. The constructor shows the popup and starts an alpha animation at once. Dismissing the
 * popup starts the animation again with its direction flipped, so the window returns toward full
 * opacity. populateList fills the popup's RecyclerView with strings and a checked position; a tap
 * reports the position to the optional ItemSelectListener and then closes the popup.
 */
package com.dorrafen.psa.activity.leave.popup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.adapter.ApproverListAdapter;
import com.dorrafen.psa.home.util.AlphaAnimator;

import java.util.ArrayList;

public class LeavePopup {

    private PopupWindow popupWindow;
    private Activity activity;
    private AlphaAnimator animator;
    /**
     * Last alpha written to the window; starts fully opaque.
     */
    private float alphaValue = 1.f;
    /**
     * False for the dimming run after construction; flipped at each animation end so the run
     * started by dismissal brightens instead.
     */
    private boolean reverse = false;


    private ItemSelectListener itemSelectListener;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }


    public LeavePopup(Activity activity, View targetView) {
        this.activity = activity;
        popupWindow = new PopupWindow(activity);
        animator = new AlphaAnimator();
        // The popup is shown before the dimming starts, and populateList can only be called after
        // this, since it looks up the RecyclerView in the content view set in showPopup.
        showPopup(targetView);
        startAnimation();
    }

    private void showPopup(View targetView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lv_pop_layout, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.pop_add);
        // Focusable plus outside touchable lets a tap outside dismiss the popup, which starts the
        // brightening run.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Offsets the popup 250 pixels left of the anchor, directly below it.
        popupWindow.showAsDropDown(targetView, -250, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimation();
            }
        });
    }

    /**
     * category gives the row labels and checkedPosition is passed to the adapter; each call builds
     * a new adapter and layout manager and adds one more divider decoration.
     */
    public void populateList(ArrayList<String> category, int checkedPosition) {
        RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.recyclerView);
        ApproverListAdapter mAdapter = new ApproverListAdapter(activity, category, checkedPosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundResource(R.color.white);
        DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(activity.getResources().getDrawable(R.drawable.divider_mileage));
        recyclerView.addItemDecoration(decoration);
        mAdapter.setOnApproverClickListener(new ApproverListAdapter.OnApproverClickListener() {
            @Override
            public void onApproverClick(int position) {
                // The listener is optional; the popup closes after any tap, and closing starts the
                // brightening run.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
                popupWindow.dismiss();
            }
        });

    }

    private void startAnimation() {
        // With animator values v from 0.7 to 1, the first run sets alpha to 1.7 minus v (0.7 gives
        // 1.0, 1 gives 0.7), and after the flip the alpha is v itself, climbing back from 0.7 to
        // 1.
        animator.setFloatValues(0.7f, 1f, 500);
        animator.setValueChangeListener(new AlphaAnimator.ValueChangeListener() {
            @Override
            public void onValueChanged(float animatorValue) {
                alphaValue = reverse ? animatorValue : 1.7f - animatorValue;
                setWindowAlpha(alphaValue);
            }
        });
        animator.setAnimationEndListener(new AlphaAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Toggled only when a run ends, so a dismissal before the first run finishes keeps
                // reverse false and starts another dimming run.
                reverse = !reverse;
            }
        });
        animator.start();
    }


    /**
     * Changes the alpha of the whole activity window rather than the popup, and adds
     * FLAG_DIM_BEHIND on every call.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


}
