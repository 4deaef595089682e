/*
 * Stacks an EasePhotoView and a percentage label, both centred in a RelativeLayout. The label is
 * added second, so it is drawn on top of the image. Callers reach the image through getImageView
 * and report progress through setProgress.
 */
package com.dorrafen.psa.tool.image.progerss;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photoview.EasePhotoView;

public class ProgressImageView extends RelativeLayout {
    private EasePhotoView photoView;     //图片显示控件

    private TextView progressText;      //文字

    private int progress;               //加载的进度


    /**
     * 设置下载的进度，并在界面更新
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // The value is shown with a percent sign, so 45 becomes "45%"; no range check is made.
        progressText.setText(this.progress + "%");
    }

    /**
     * 获取显示的ImageView
     */
    public ImageView getImageView() {
        return photoView;
    }

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        photoView = new EasePhotoView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setLayoutParams(layoutParams);
        addView(photoView);

        progressText = new TextView(context);
        // The single-argument setTextSize uses sp units, so this is 50 sp.
        progressText.setTextSize(50);
        progressText.setTextColor(0xffff0000);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressText.setLayoutParams(layoutParams2);
        addView(progressText);
    }


}
