/*
 * Shows one payment-plan entry read-only. start packs an AppealPlanInfoModel into the Intent under
 * "model", and the screen later reads it back and copies its values into text views. findViewById
 * binds the views, disables the notes box and fills the caption views through ResourceCache.
 * initDate loads the date format, reads the model and calls showPlanInfo, which writes into those
 * bound views, so binding has to come first. No broadcasts are handled and nothing is released in
 * Destroy.
 */
package com.dorrafen.psa.activity.procurement;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.DateFormatter;

public class AppealPlanDetailActivity extends BaseActivity {

    protected TextView notesLabel, planDateLabel, percentageLabel, planAmtLabel, discountAmtLabel, dealAmtLabel;
    protected EditText notesInput;
    protected String dateFormat;
    protected SharedPreferences preferences;

    protected AppealPlanInfoModel model;
    protected TextView planDateText, percentageText, planAmtText, discountAmtText, dealAmtText;

    /**
     * The key "model" must match the one readModelFromIntent looks up.
     */
    public static void start(Context context, AppealPlanInfoModel model) {
        Intent intent = new Intent(context, AppealPlanDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.procurement_plandetail_layout;
    }

    @Override
    protected void Destroy() {

    }

    /**
     * Returns false, and the filter and receive hooks below are left empty.
     */
    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle bundle) {

    }

    @Override
    protected void findViewById() {
        // Each *Label field gets a caption and each *Text field gets a model value; the notes box
        // is disabled so the shown note cannot be edited.
        notesInput = (EditText) findViewById(R.id.et_notes);
        notesLabel = (TextView) findViewById(R.id.tv_note_left);

        planDateText = (TextView) findViewById(R.id.tv_plandate);
        planDateLabel = (TextView) findViewById(R.id.tv_plandateres);

        percentageText = (TextView) findViewById(R.id.tv_percentage);
        percentageLabel = (TextView) findViewById(R.id.tv_percentageres);

        planAmtText = (TextView) findViewById(R.id.tv_planamt);
        planAmtLabel = (TextView) findViewById(R.id.tv_planamtres);

        discountAmtText = (TextView) findViewById(R.id.tv_discountamt);
        discountAmtLabel = (TextView) findViewById(R.id.tv_discountamtres);

        dealAmtText = (TextView) findViewById(R.id.tv_dealamt);
        dealAmtLabel = (TextView) findViewById(R.id.tv_dealamtres);

        notesInput.setEnabled(false);
        setLabelTexts();
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Reads the shared "config" preferences; when no "dateformat" entry exists the format is
        // the empty string, which is passed on unchanged to DateFormatter.
        preferences = getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        dateFormat = preferences.getString("dateformat", "");
        // Order matters: showPlanInfo reads model, so it must follow readModelFromIntent.
        readModelFromIntent();
        showPlanInfo();
    }

    public void readModelFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves model null, and showPlanInfo then keeps the placeholder texts
            // set by setLabelTexts.
            model = (AppealPlanInfoModel) intent.getSerializableExtra("model");
        }
    }

    public void setLabelTexts() {
        notesLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.Comments));
        planDateLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.payment_term));
        percentageLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.percent));
        planAmtLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.planamt));
        discountAmtLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.discountamt));
        dealAmtLabel.setText(ResourceCache.getInstance(this).getLabel(R.string.k_moneyyued));

        // Puts the comments caption in the notes box as a placeholder; showPlanInfo replaces it
        // with the real note when a model is present.
        notesInput.setText(ResourceCache.getInstance(this).getLabel(R.string.Comments));
    }

    public void showPlanInfo() {
        if (model == null) {
            return;
        }
        // Only the plan date is reformatted, using the stored pattern; percentage and amounts are
        // shown exactly as the strings in the model.
        planDateText.setText(DateFormatter.format(this, model.getPlandate(), dateFormat));
        percentageText.setText(model.getPercentage());
        planAmtText.setText(model.getPlanamt());
        discountAmtText.setText(model.getDiscountamt());
        dealAmtText.setText(model.getDealamt());
        notesInput.setText(model.getNotes());
    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // Keeps the bar in the inherited navBarLayout field before setting the title and the
        // home-as-up action.
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.approve_PurchaseOrders);
        navBarLayout.setHomeAsUp(this);
    }
}
