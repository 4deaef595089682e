/*
 * Tests the approval hub ApproveAllListActivity under Robolectric. It loads to-do types with
 * counts from LIST_PATH, shows each as a titled row, and opens a per-type list on a tap. It asks
 * for the counts again when the APPROVE_ALL_LIST broadcast arrives. The test queues one reply per
 * load and reads rows through rowText.
 */
package com.dorrafen.psa.activity.approveall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeappsActivity;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedMainActivity;
import com.dorrafen.psa.app.ResourceCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApproveAllListActivityTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The to-do hub: each type with its count from the server; a tap opens that type's list. */
    @Test
    public void hubListsTheTypesWithCountsOpensATypesListAndReloadsAfterAChange() throws Exception {
        app = new TestServer().storeSession();
        // The first reply has two types. The second, for the reload, has only OA_TRIP with a count
        // of 1.
        app.reply(ApproveAllListActivity.LIST_PATH,
                "{\"code\":\"2\",\"datas\":[{\"item\":\"CMRECEIPTCONFIRM\",\"itemname\":\"Receipts\",\"arrcount\":\"3\"},"
                        + "{\"item\":\"OA_TRIP\",\"itemname\":\"Trip form\",\"arrcount\":\"2\"}]}",
                "{\"code\":\"2\",\"datas\":[{\"item\":\"OA_TRIP\",\"itemname\":\"Trip form\",\"arrcount\":\"1\"}]}");
        ApproveAllListActivity hub = Robolectric.buildActivity(ApproveAllListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApproveAllListActivity.class)).setup().get();
        app.await(ApproveAllListActivity.LIST_PATH, 1);
        ListView list = (ListView) hub.findViewById(R.id.approvals_list);
        TestServer.until(() -> list.getAdapter().getCount() == 2);
        String received = ResourceCache.getInstance(hub).getLabel(R.string.Received_NavTitlePlural);
        // CMRECEIPTCONFIRM is titled with the cached Received_NavTitlePlural label rather than its
        // itemname, while OA_TRIP uses its itemname. Both add the count as " ( n )", so a count of
        // 3 reads label ( 3 ).
        assertEquals(received + " ( 3 )", rowText(list, 0));
        assertEquals("Trip form ( 2 )", rowText(list, 1));

        shadowOf(list).performItemClick(0);
        // CMRECEIPTCONFIRM opens BkrecnoticeappsActivity. OA_TRIP opens UserDefinedMainActivity,
        // with its item and itemname passed as oatype and oaname.
        assertEquals(BkrecnoticeappsActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        Intent custom = shadowOf(hub).getNextStartedActivity();
        assertEquals(UserDefinedMainActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("OA_TRIP", custom.getStringExtra("oatype"));
        assertEquals("Trip form", custom.getStringExtra("oaname"));

        // A list broadcasts this after approving: the counts are asked for again.
        hub.sendBroadcast(new Intent("APPROVE_ALL_LIST"));
        app.await(ApproveAllListActivity.LIST_PATH, 2);
        TestServer.until(() -> list.getAdapter().getCount() == 1);
        // After the reload only OA_TRIP is left, now at position 0 with its count down to 1.
        assertEquals("Trip form ( 1 )", rowText(list, 0));
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row for the position, whose
     * tv_approve_all_title text is then read.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_approve_all_title)).getText().toString();
    }
}
