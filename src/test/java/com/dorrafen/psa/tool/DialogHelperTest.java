/*
 * Shows DialogHelper's comment and lookup dialogs from a plain Activity and records what reaches
 * the caller in got. The typed text, the dialog closing and the lookup-selecting flag are all read
 * back through the same helper object after simulated clicks. The comment test covers OK, which
 * hands on the text, and Cancel, which hands nothing. The lookup test taps a row by its text and
 * checks that the key and position arrive and the selecting flag clears.
 */
package com.dorrafen.psa.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.psa.TestServer;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** DialogHelper's input dialogs, called the way the screens call them: what reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Obtained through getInstance. The listener below reads the input and dismisses the dialog
     * through this same object.
     */
    private final DialogHelper helper = DialogHelper.getInstance();
    /**
     * Shared by both tests' listeners; each entry is one result handed to the caller.
     */
    private final List<String> got = new ArrayList<>();

    /** As the approval screens do: OK reads the typed comment, then closes the dialog. */
    private Dialog showComment() {
        // The text is read with getInputText before dismissContentDialog, in that order inside the
        // OK listener.
        helper.showCommentDialog(screen, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                got.add(helper.getInputText());
                helper.dismissContentDialog();
            }
        }, false, true);
        // ShadowDialog's latest dialog is the one just shown by showCommentDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theCommentDialogHandsTheTypedTextToItsCallerAndCancelHandsNothing() {
        Dialog dialog = showComment();
        assertTrue(dialog.isShowing());
        // With null passed for the text arguments, the title is the Public_ApproveComments string.
        assertEquals(screen.getString(R.string.Public_ApproveComments),
                ((TextView) dialog.findViewById(R.id.show_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.write_docdes)).setText("fine by me");
        dialog.findViewById(R.id.btn_docdescOk).performClick();
        assertEquals(Arrays.asList("fine by me"), got);
        assertFalse(dialog.isShowing());

        dialog = showComment();
        // A newly shown comment dialog starts with an empty field, so "fine by me" from the first
        // dialog is not carried over.
        assertEquals("", ((EditText) dialog.findViewById(R.id.write_docdes)).getText().toString());
        ((EditText) dialog.findViewById(R.id.write_docdes)).setText("never mind");
        dialog.findViewById(R.id.btn_docdescCancle).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without calling the OK listener, so got still holds only the
        // first comment.
        assertEquals(1, got.size());
    }

    @Test
    public void theLookupDialogGivesTheTappedRowsKeyAndPositionAndCloses() {
        final List<LookupModel> entries = new ArrayList<>();
        // Three key/value rows; the second (AC2, "Branch north") is the one tapped later.
        for (String[] kv : new String[][] {{"AC1", "Head office"}, {"AC2", "Branch north"}, {"AC3", "Branch south"}}) {
            LookupModel m = new LookupModel();
            m.setKey(kv[0]);
            m.setValue(kv[1]);
            entries.add(m);
        }
        // As the loan and expense screens pick a legal entity: single choice, no search.
        helper.showLookupDialog(screen, "Legal entity", entries, false, new com.dorrafen.psa.activity.expenses.LookupDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String key, int position) {
                // The position indexes the test's own entries list, so the value shown here proves
                // the position matched the tapped row.
                got.add(key + " " + entries.get(position).getValue());
            }
        }, false);
        // The flag is true while the lookup dialog is open and waiting for a pick.
        assertTrue(helper.isLookupSelecting());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // TestServer.withText searches the dialog's view tree for views showing the given text;
        // the title must be among them.
        assertFalse(TestServer.withText(root, "Legal entity").isEmpty());

        // Clicking the row's text view should report key "AC2" and position 1.
        TestServer.withText(root, "Branch north").get(0).performClick();
        assertEquals(Arrays.asList("AC2 Branch north"), got);
        assertFalse(helper.isLookupSelecting());
    }

}
