/*
 * Loads the phone-book contacts once in initDate, gives any contact without sort letters some from
 * its name, sorts by those letters and shows the list through PublicChooseTelephonePersonAdapter.
 * Row taps change selection through the adapter, and in single mode every row is cleared first.
 * The people list is shared state: the adapter shows it, and done() reads each entry's isSelected
 * flag from it. The chosen ids therefore come back in sorted list order.
 */
package com.dorrafen.psa.activity.crm.contract;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.hyphenate.easemodel.SortModel;
import com.tencent.chatuidemo.adapters.PublicChooseTelephonePersonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks colleagues from the phone book (several when "check_show" is set). "Done" gives back the
 * chosen employee ids under "employees" and broadcasts them under the action named by "befrom"
 * (e.g. TUIKIT_GROUP_ADD, a new chat group), then closes.
 */
public class PickWorkmateActivity extends BaseActivity {

    private ListView listView;
    private TextView emptyText;
    /**
     * Filled once in initDate and never reloaded; its order after sorting is the order of the
     * returned ids.
     */
    private final List<SortModel> people = new ArrayList<SortModel>();

    /**
     * The receiver hooks below stay empty; this screen only sends a broadcast, from done().
     */
    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void Destroy() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_plain_list;
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.crm_plain_list);
        emptyText = (TextView) findViewById(R.id.crm_plain_empty);
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        navBar.setTitle(R.string.crm_pick_workmates);
        navBar.setDoneTextView(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // A failing query is only logged, and addAll never runs, so people stays empty and the
        // empty text shows.
        try {
            people.addAll(new PhoneBookDao(this).queryAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing sort letters are filled before sorting because the comparator calls compareTo on
        // them. A contact with no name gets "#"; others get whatever getAlpha returns for the
        // name.
        for (SortModel model : people) {
            if (TextUtils.isEmpty(model.getSortLetters())) {
                model.setSortLetters(TextUtils.isEmpty(model.getEmpname()) ? "#"
                        : PublicChooseTelephonePersonAdapter.getAlpha(model.getEmpname()));
            }
        }
        // Plain string order of the sort letters, so "#" (char code 35) comes before "A" (65).
        // Collections.sort is stable, so contacts with equal letters keep their query order.
        Collections.sort(people, new Comparator<SortModel>() {
            @Override
            public int compare(SortModel a, SortModel b) {
                return a.getSortLetters().compareTo(b.getSortLetters());
            }
        });
        // Single choice when the extra is missing.
        final boolean multiple = getIntent().getBooleanExtra("check_show", false);
        final PublicChooseTelephonePersonAdapter adapter = new PublicChooseTelephonePersonAdapter(this, people);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before any clearing, so tapping the row already chosen in single mode gives
                // false and leaves no row selected.
                boolean selected = !adapter.getItem(position).isSelected();
                // Single choice: every row is unselected first, so the tapped row ends as the only
                // one marked.
                if (!multiple) {
                    for (int i = 0; i < people.size(); i++) {
                        adapter.setUnSelectedPosition(i);
                    }
                }
                adapter.setSelectedPosition(position, selected);
                adapter.notifyDataSetChanged();
            }
        });
        // The empty text shows only when no contact was loaded.
        emptyText.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects the employee ids of selected contacts in list order. With none chosen, an empty
     * list is still returned with RESULT_OK.
     */
    private void done() {
        ArrayList<String> employees = new ArrayList<String>();
        for (int i = 0; i < people.size(); i++) {
            if (people.get(i).isSelected()) {
                employees.add(people.get(i).getEmployee());
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra("employees", employees);
        setResult(RESULT_OK, result);
        // The result reaches the caller either way. The broadcast is sent only when "befrom" names
        // an action, carrying the same ids under "employees" and type 0.
        String action = getIntent().getStringExtra("befrom");
        if (!TextUtils.isEmpty(action)) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("employees", employees);
            mySendBroadcast(action, 0, bundle);
        }
        finish();
    }
}
