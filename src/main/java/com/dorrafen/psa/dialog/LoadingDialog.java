/*
 * Loading dialog inflated from a layout the caller chooses, using DialogTheme; an optional view,
 * looked up by id, spins while the dialog is shown. show starts an endless one-second linear
 * rotation about that view's centre, and dismiss clears it before closing. setRotateViewId must
 * therefore be called before show for the spin to appear.
 */
package com.dorrafen.psa.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * 加载中对话框：布局由调用方给出（progress_dialog），提示文字和转动的视图可设置。
 */
public class LoadingDialog extends BaseDialog {

	private final View contentView;
	private View rotateView;

	public LoadingDialog(Context context, int layoutResId) {
		super(context, R.style.DialogTheme);
		contentView = View.inflate(context, layoutResId, null);
		setContentView(contentView);
	}

	/** 提示文字（字符串资源） */
	public void setTipText(int resId) {
		// Layouts without a TextView at tv_loading_tip are left unchanged, and the call does
		// nothing.
		View tip = contentView.findViewById(R.id.tv_loading_tip);
		if (tip instanceof TextView) {
			((TextView) tip).setText(ResourceCache.getInstance(getContext()).getLabel(resId));
		}
	}

	/** 显示时转动的视图 */
	public void setRotateViewId(int viewId) {
		// This is null if the id is not in the inflated layout; show and dismiss then skip the
		// animation.
		rotateView = contentView.findViewById(viewId);
	}

	@Override
	public void show() {
		super.show();
		if (rotateView != null) {
			RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(1000);
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setInterpolator(new LinearInterpolator());
			rotateView.startAnimation(rotate);
		}
	}

	@Override
	public void dismiss() {
		if (rotateView != null) {
			rotateView.clearAnimation();
		}
		super.dismiss();
	}
}
