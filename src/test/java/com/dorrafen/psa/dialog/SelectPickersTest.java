/*
 * Robolectric tests start the list pickers with their choices in the intent extras, tap a row, and
 * check the result the picker sets before it finishes. The open helper builds a picker from a
 * bundle. The tap helper performs the click, asserts RESULT_OK and finishing, then round-trips the
 * result intent through a Parcel, so only what survives marshalling is checked. The approver
 * picker is fed two kinds of entries, and the lookup picker is fed the caller's current key.
 */
package com.dorrafen.psa.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.ExpenseDocOperation;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list pickers started with the choices in the extras: what comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectPickersTest {

    private static ListView open(Class<? extends SelectListBaseActivity> picker, Bundle extras) {
        Activity screen = Robolectric.buildActivity(picker, new Intent().putExtras(extras)).setup().get();
        // Both pickers show their choices in the same select_list view.
        return screen.findViewById(R.id.select_list);
    }

    /** Taps a row; gives the result extras as the caller gets them (through a parcel, as between screens). */
    private static Bundle tap(ListView list, int row) {
        Activity screen = (Activity) list.getContext();
        // The row view comes from the adapter so the click has a real view; position and id are
        // both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // Writing and re-reading the intent puts the Parcelable and Serializable extras through
        // real marshalling, instead of handing back the objects the picker stored.
        Parcel parcel = Parcel.obtain();
        shadowOf(screen).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent data = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the test's class loader, the unparcelled bundle could not rebuild the app's
        // model classes.
        data.setExtrasClassLoader(SelectPickersTest.class.getClassLoader());
        return data.getExtras();
    }

    @Test
    public void theTappedApproverComesBackWithTheCallersRequestAndComment() {
        // As the leave screen sends it after a submit that asks for an approver.
        Bundle extras = new Bundle();
        // Entries are listed by name, and the tapped one comes back as an ApproverInfo.
        extras.putParcelableArrayList("data", new ArrayList<>(Arrays.asList(
                new ApproverInfo("E10", "Ann Lee"), new ApproverInfo("E20", "Bo Chen"))));
        extras.putString("reqid", "LV-7");
        extras.putString("contents", "back Monday");
        ListView list = open(SelectApproverActivity.class, extras);
        assertEquals("Ann Lee", list.getAdapter().getItem(0));
        Bundle back = tap(list, 1);
        ApproverInfo info = back.getParcelable("approverInfo");
        assertEquals("E20", info.getApprover());
        // The caller's reqid is copied into the returned ApproverInfo, while contents comes back
        // as its own extra.
        assertEquals("LV-7", info.getReqid());
        assertEquals("back Monday", back.getString("contents"));

        // As the expense screen sends it: its own approver entries, no request id.
        extras = new Bundle();
        // ExpenseDocOperation entries are accepted in the same data extra and come back as an
        // ApproverInfo with their code and name.
        extras.putParcelableArrayList("data", new ArrayList<>(Arrays.asList(new ExpenseDocOperation("E30", "Cy Wu"))));
        extras.putString("docid", "EX-1");
        info = tap(open(SelectApproverActivity.class, extras), 0).getParcelable("approverInfo");
        assertEquals("E30", info.getApprover());
        assertEquals("Cy Wu", info.getName());
    }

    @Test
    public void aLookupPickerChecksTheCallersCurrentKeyAndGivesBackTheTappedEntry() {
        ArrayList<LookupModel> grades = new ArrayList<>();
        for (String[] kv : new String[][] {{"A", "Grade A"}, {"B", "Grade B"}, {"C", "Grade C"}}) {
            LookupModel m = new LookupModel();
            m.setKey(kv[0]);
            m.setValue(kv[1]);
            grades.add(m);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("data", grades);
        // cache carries the caller's current key, and the picker checks the row with that key,
        // here index 1.
        extras.putString("cache", "B");
        ListView list = open(SelectCustomerLookupActivity.class, extras);
        assertEquals("Grade B", list.getAdapter().getItem(1));
        assertEquals(1, list.getCheckedItemPosition());
        // The tapped entry comes back whole, as a Serializable under model.
        LookupModel chosen = (LookupModel) tap(list, 2).getSerializable("model");
        assertEquals("C", chosen.getKey());
        assertEquals("Grade C", chosen.getValue());
    }
}
