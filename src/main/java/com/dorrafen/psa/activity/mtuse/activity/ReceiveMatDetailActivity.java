/*
 * Shows one material-use line item read-only: the static start method packs a MtuseCatedataModel
 * into an Intent under the key "data", and getIntentData reads it back into detailModel.
 * findViewById binds every label/value view pair, disables the notes field and fills the labels
 * from ResourceCache; initDate then loads the model and copies its strings into the value views.
 * Both initDate steps dereference views, so they depend on findViewById having run first. The task
 * (wbs) row is shown only when the stored login setting read through CookieTool equals "1". The
 * broadcast hooks do nothing, and registerReceiver returns false.
 */
package com.dorrafen.psa.activity.mtuse.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.mtuse.model.MtuseCatedataModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;

import java.util.Map;

public class ReceiveMatDetailActivity extends BaseActivity
{
    
    /**
     * Display only: it is disabled in findViewById, but bindDetail still sets its text from the
     * model's notes.
     */
    protected EditText notesEdit;  //notes
    
    // 用料信息
    // 任务
    protected LinearLayout  wbsLayout; 
    /**
     * Each section pairs a label view, filled in bindLabels from ResourceCache, with a value view,
     * filled in bindDetail from detailModel; wbsLayout wraps the task pair so the whole row can be
     * hidden.
     */
    protected TextView wbsDescLabel;
    protected TextView wbsDescView;
    // 数量
    protected TextView useQtyLabel;
    protected TextView useQtyView;
    // 物料编码
    protected TextView matCodeLabel;
    protected TextView matCodeView;
    // 名称
    protected TextView matDescLabel;
    protected TextView matDescView;
    // 基本单位
    protected TextView uomDescLabel;
    protected TextView uomDescView;
    // 品牌
    protected TextView brandLabel;
    protected TextView brandView;
    // 型号
    protected TextView modelLabel;
    protected TextView modelView;
    // 采购说明
    protected TextView specLabel;
    protected TextView specView;
    
    
    /**
     * Stays null when the Intent carries no "data" extra; bindDetail then returns early and only
     * the labels show.
     */
    protected MtuseCatedataModel   detailModel;
    
    /**
     * The extra key "data" must match the one getIntentData reads, and the model travels through
     * the Serializable overload of putExtra, so the screen gets its own deserialized instance.
     */
    public static void start(Context context, MtuseCatedataModel detail)
    {
        Intent i = new Intent(context, ReceiveMatDetailActivity.class);
        i.putExtra("data", detail);
        context.startActivity(i);
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.receive_matdetail_layout;
    }
    
    @Override
    protected void initTitle(NavBarLayout navBarLayout)
    {
        // Keeps the bar in the inherited field so the rest of the activity can reach it.
        this.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.APP_Material_MaterialDetail);
        navBarLayout.setHomeAsUp(this);
    }
    
    @Override
    protected void findViewById()
    {
        notesEdit = (EditText) findViewById(R.id.et_notes);
        
        wbsLayout = (LinearLayout) findViewById(R.id.ll_wbsdesc);
        wbsDescLabel = (TextView) findViewById(R.id.tv_wbsdescres);
        wbsDescView = (TextView) findViewById(R.id.tv_wbsdesc);
        
        useQtyLabel = (TextView) findViewById(R.id.tv_useqtyres);
        useQtyView = (TextView) findViewById(R.id.tv_useqty);
        
        matCodeLabel = (TextView) findViewById(R.id.tv_matcoderes);
        matCodeView = (TextView) findViewById(R.id.tv_matcode);
        
        matDescLabel = (TextView) findViewById(R.id.tv_matdescres);
        matDescView = (TextView) findViewById(R.id.tv_matdesc);
        
        uomDescLabel = (TextView) findViewById(R.id.tv_uomdescres);
        uomDescView = (TextView) findViewById(R.id.tv_uomdesc);
        
        brandLabel = (TextView) findViewById(R.id.tv_brandres);
        brandView = (TextView) findViewById(R.id.tv_brand);
        
        modelLabel = (TextView) findViewById(R.id.tv_modelres);
        modelView = (TextView) findViewById(R.id.tv_model);
        
        specLabel = (TextView) findViewById(R.id.tv_specres);
        specView = (TextView) findViewById(R.id.tv_spec);
        
      
        // Disabling makes the notes field read-only; this screen never writes edits back to the
        // model.
        notesEdit.setEnabled(false);
        
        // bind labels
        bindLabels();
    }
    
    /**
     * Sets the localized label texts and the notes hint.
     */
    private void bindLabels()
    {
        // Every label text and the notes hint (hint, not text, so it vanishes once bindDetail sets
        // notes) come from ResourceCache instead of plain getString.
        ResourceCache resourceCache = ResourceCache.getInstance(this);
        notesEdit.setHint(resourceCache.getLabel(R.string.Notes));
        
        wbsDescLabel.setText(resourceCache.getLabel(R.string.Task)); 
        useQtyLabel.setText(resourceCache.getLabel(R.string.qty)); 
        matCodeLabel.setText(resourceCache.getLabel(R.string.APP_Material_Code)); 
        matDescLabel.setText(resourceCache.getLabel(R.string.APP_Material_MaterialName)); 
        uomDescLabel.setText(resourceCache.getLabel(R.string.unit_of_m)); 
        brandLabel.setText(resourceCache.getLabel(R.string.APP_Material_Brand));
        modelLabel.setText(resourceCache.getLabel(R.string.APP_Material_Model));
        specLabel.setText(resourceCache.getLabel(R.string.Pur_Specification));
        
    }
    
    @Override
    protected void initDate(Bundle savedInstanceState)
    {
        // getIntentData must run before bindDetail, because bindDetail reads the detailModel it
        // sets.
        getIntentData();
        bindDetail();
    }

    /**
     * Fills the views from the detail model.
     */
    private void bindDetail()
    {
        // With no model, the value views keep their layout defaults.
        if(detailModel == null)
            return;
        
        // bind note
        notesEdit.setText(detailModel.getNotes());
        
        wbsDescView.setText(detailModel.getWbsdesc());
        // useqty is a String, so the CharSequence overload of setText is used; passing an int here
        // would be taken as a resource id.
        useQtyView.setText(detailModel.getUseqty());
        matCodeView.setText(detailModel.getMatcode());
        matDescView.setText(detailModel.getMatdesc());
        // Shows the unit description, not the uom code the model also holds.
        uomDescView.setText(detailModel.getUomdesc());
        brandView.setText(detailModel.getBrand());
        modelView.setText(detailModel.getModel());
        specView.setText(detailModel.getSpec());
        
    }
    
    /**
     * getData from Intent
     */
    private void getIntentData()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            // The cast throws ClassCastException if a Serializable of another type was put under
            // "data".
            detailModel = (MtuseCatedataModel) intent.getSerializableExtra("data");
        }
        
        // judge is gone or visible for wbslayout
        Map<String, String> logInfo = CookieTool.getStrings(this, CookieTool.LoginDataKeys.loginDataKey, new String[] { CookieTool.LoginDataKeys.assOptItemCostingByKey, });
        // Reads only the costing key from the stored login data; the value is null when that key
        // is absent.
        String costingBy = logInfo.get(CookieTool.LoginDataKeys.assOptItemCostingByKey);
        // Example: costingBy "1" shows the task row, while "0" or null hides it with GONE, so it
        // takes no space. This runs even when detailModel is null.
        if (TextUtils.equals("1", costingBy))
        {
            wbsLayout.setVisibility(View.VISIBLE);
        }else
        {
            wbsLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void oonReceive(String action, int type, Bundle bundle)
    {
        
    }
    
    @Override
    protected void setBroadcaseFilter(IntentFilter receiverFilter)
    {
        
    }
    
    /**
     * Returning false goes with the empty oonReceive and setBroadcaseFilter hooks; the screen
     * reacts to no broadcasts.
     */
    @Override
    protected boolean registerReceiver()
    {
        return false;
    }
    
    @Override
    protected void Destroy()
    {
        
    }
    
}
