/*
 * Hosts a single TimeSheetEditFragment in ts_entry_container and passes every onActivityResult on
 * to its handlePickerResult. initDate copies the intent extras data, docid, reqid, status and uuid
 * into the fragment's arguments. start() fills only data and docid, so a screen opened that way
 * gives the fragment null reqid, status and uuid.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.timesheet.edit.TimeSheetEditFragment;
import com.dorrafen.psa.model.TimeSheetDetail;

/**
 * Enters or edits one timesheet line: hosts TimeSheetEditFragment (arguments data, docid, reqid,
 * status, uuid) and hands the pickers' results to it.
 */
public class TimeSheetEntryActivity extends BaseActivity {
    /**
     * The fragment that receives picker results. After a restore it points at the instance the
     * fragment manager kept, not at the one initDate has just built.
     */
    private TimeSheetEditFragment fragment;

    /** a new line for the document docid (may be empty), pre-filled from detail */
    public static void start(Context context, TimeSheetDetail detail, String docId) {
        Intent intent = new Intent(context, TimeSheetEntryActivity.class);
        intent.putExtra("data", detail);
        intent.putExtra("docid", docId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ts_entry_layout;
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        this.navBarLayout = bar;
        bar.setTitle(R.string.timesheet);
        bar.setHomeAsUp(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        fragment = new TimeSheetEditFragment();
        Bundle args = new Bundle();
        Intent intent = getIntent();
        // Each extra is copied even when it is absent, so the fragment sees null for any extra the
        // caller left out.
        args.putSerializable("data", intent.getSerializableExtra("data"));
        args.putString("docid", intent.getStringExtra("docid"));
        args.putString("reqid", intent.getStringExtra("reqid"));
        args.putString("status", intent.getStringExtra("status"));
        args.putString("uuid", intent.getStringExtra("uuid"));
        fragment.setArguments(args);
        // After re-creation the manager has already restored the edit fragment with its state.
        // Committing a replace would swap in the fresh instance and lose that state, so the
        // freshly built one is dropped here.
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(R.id.ts_entry_container) instanceof TimeSheetEditFragment) {
            fragment = (TimeSheetEditFragment) getSupportFragmentManager().findFragmentById(R.id.ts_entry_container);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.ts_entry_container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.handlePickerResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean registerReceiver() {
        // Returns false, so this screen listens for no broadcasts and the filter and receive hooks
        // below stay empty.
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void Destroy() {
    }
}
