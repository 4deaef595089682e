/*
 * Provides an amount input that shows raw text while focused and a formatted amount after focus
 * leaves. Focus changes come to this view itself. On gain, formatting is stripped through
 * AmountUtils.unformat, the text is optionally selected and the soft keyboard is shown 100 ms
 * later. On loss, the text is formatted with decimalPlaces or with the currency code qCode,
 * depending on inputMode. The place count comes from stored login data or from setQianFenWei_Dnum,
 * which also rebuilds the zero-filled hint, and a tap on the right compound drawable empties the
 * field.
 */
package com.dorrafen.psa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.tool.AmountUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QianFenWeiEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable; /* 控件的删除图标 */
    private int inputMode = 0; /* 输入框的模式。0按小数位格式化，1按币制格式化 */
    private String qCode; /* 币制 */
    private int decimalPlaces = 2; /* 金额表示的小数位,默认为2 */
    /* 当输入框获得焦点时是否全选，默认为是 */
    private boolean selectAllOnFocus = true;

    public QianFenWeiEditText(Context context) {
        this(context, null);
    }

    public QianFenWeiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QianFenWeiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
        /* 读取登录数据中保存的小数位 */
        Map map = CookieTool.getStrings(context,
                CookieTool.LoginDataKeys.loginDataKey,
                new String[] { CookieTool.LoginDataKeys.funcDecimalKey });
        String bibidbst = (String) map.get(CookieTool.LoginDataKeys.funcDecimalKey);
        // A missing stored value counts as 0 places; a non-numeric one is caught below and leaves
        // the default of 2.
        if (TextUtils.isEmpty(bibidbst)) {
            bibidbst = "0";
        }
        try {
            decimalPlaces = Integer.parseInt(bibidbst);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        StringBuffer buffer = new StringBuffer();
        // The hint shows one zero per place, e.g. 3 places give 0.000, and a count of zero or less
        // gives a plain 0.
        if (decimalPlaces < 1) {
            setHint("0");
        } else {
            for (int i = 0; i < decimalPlaces; i++) {
                buffer.append("0");
            }
            setHint("0." + buffer.toString());
        }
        AmountUtils.setDecimalPlaces(decimalPlaces);
        AmountUtils.attach(this);
    }

    private void initClearIcon() {
        // Index 2 is the right compound drawable set in XML; if none is set, a bundled icon is
        // used.
        clearDrawable = getCompoundDrawables()[2];
        // 如果没有设置清空的图标，就取默认的清空图标
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // setCompoundDrawables draws with each drawable's bounds, so the bounds are set to the
        // intrinsic size first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // This view is its own focus listener; a later setOnFocusChangeListener call would replace
        // it and stop the formatting.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Editable editTable = this.getText();
        Log.i("tag","et_loan_applymoney==4="+editTable.toString());
        final EditText editText = (EditText) v;
        if (hasFocus) {
            if (inputMode == 0) {
                // Both modes show the unformatted text on focus, so editing never starts from
                // formatted text.
                setText(AmountUtils.unformat(editTable.toString()));
                if (selectAllOnFocus) {
                    editText.selectAll();
                    // The keyboard request runs 100 ms later on a Timer, after the selection has
                    // been made.
                    new Timer().schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editText, 0);
                        }
                    }, 100);
                }	
            } else if (inputMode == 1) {
                setText(AmountUtils.unformat(editTable.toString()));
                if (selectAllOnFocus) {
                    editText.selectAll();
                    new Timer().schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editText, 0);
                        }
                    }, 100);
                }

            }
        } else {
            // inputMode values other than 0 and 1 leave the text as typed.
            if (inputMode == 0) {
                setText(AmountUtils.format(editTable.toString(), decimalPlaces));
            } else if (inputMode == 1) {
                // An empty field is formatted as 0 in the currency rather than left blank.
                if (TextUtils.isEmpty(editTable.toString())) {
                    setText(AmountUtils.formatByCurrency("0",qCode));
                } else {
                    setText(AmountUtils.formatByCurrency(editTable.toString(),qCode));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked only while the right drawable is shown, which setClearIconVisible controls.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()));
                boolean isInnerHeight = ((event.getX() < (getWidth() - getPaddingRight())));
                // A release counts as a clear tap when x lies over the icon at the right edge,
                // e.g. width 500, right padding 20 and a 40-pixel icon match x between 440 and
                // 480.
                boolean isClearAction = (isInnerWidth && isInnerHeight);

                if (isClearAction) { /* 点击了删除图标，清空内容 */
                    this.setText("");
                }
            }
        }
        // The event still reaches EditText, so focus and cursor placement work as usual.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置EditText内容的小数位以及金额格式
     * 
     * @param s
     *            功能级,如果s为空,则取用户的功能级
     */

    public void setQianFenWei_Dnum(Context mContext, String s) {
        // An empty s falls back to the stored value; if that is missing or non-numeric, the
        // exception is caught and the previous count stays, but a non-numeric s is not caught and
        // throws.
        if (TextUtils.isEmpty(s)) {
            Map map = CookieTool.getStrings(mContext,
                    CookieTool.LoginDataKeys.loginDataKey,
                    new String[] { CookieTool.LoginDataKeys.funcDecimalKey });
            String bibidbst = (String) map.get(CookieTool.LoginDataKeys.funcDecimalKey);

            try {
                decimalPlaces = Integer.parseInt(bibidbst);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            decimalPlaces = Integer.parseInt(s);
        }

        // The new count is used at the next focus loss; the current text is not reformatted here.
        AmountUtils.setDecimalPlaces(decimalPlaces);

        StringBuffer buffer = new StringBuffer();
        if (decimalPlaces < 1) {
            this.setHint("0");
        } else {
            for (int i = 0; i < decimalPlaces; i++) {
                buffer.append("0");
            }
            this.setHint("0." + buffer.toString());
        }

    }

    /**
     * 设置EditText的输入模式和币制
     * 
     * @param inputMode
     * 0按小数位格式化，1按币制格式化
     */
    public void setQianFenWei_Qcode(int inputMode, String qCode) {
        // Read only in onFocusChange, so the new mode takes effect at the next focus change.
        this.inputMode = inputMode;
        this.qCode = qCode;
    }
    
    /**
     * 设置获取焦点时能否全部选择
     * @param selectAllOnFocus true为可，false为否，默认为可
     */
    public void setSeletAll(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
    }
}
