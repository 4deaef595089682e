/*
 * Shows the attachments of one team timesheet document, named by the "docid" argument, in a
 * vertical list and keeps that list in step with the server. onCreateView builds the adapter
 * first, then reads the argument and fetches the list, and then registers a receiver so that a
 * broadcast from the attachment detail screen triggers a refetch. Row actions open the detail
 * screen, delete after a confirm dialog, or either copy a network link to the clipboard or open
 * the file. A successful delete and every refresh broadcast go back through loadAttachments, which
 * refills the single attachments list shared with the adapter.
 */
package com.dorrafen.psa.activity.teamts.create;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.clans.fab.FloatingActionMenu;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.expenses.AttachListModel;
import com.dorrafen.psa.activity.expenses.AttachmentDetailActivity;
import com.dorrafen.psa.activity.expenses.AttachmentDetailIntentModel;
import com.dorrafen.psa.activity.teamts.adapter.AttachmentListAdapter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.AttachmentOpener;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.tool.file.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttachmentListFragment extends Fragment {

    protected RecyclerView attachmentList;
    protected AttachmentListAdapter adapter;
    /**
     * Filled in place by setAttachmentTypes and the empty-response branch and never reassigned, so
     * the instance handed to the adapter stays the one being filled.
     */
    protected List<AttachListModel> attachments = new ArrayList<>();
    protected AttachmentOpener attachmentHandler;
    /**
     * Read from the "docid" argument; sent as the query parameter of the list request and passed
     * on to the detail screen.
     */
    private String docId;
    protected FloatingActionMenu menu;

    /**
     * Runs after setupAdapter, since the callback of loadAttachments calls
     * adapter.notifyDataSetChanged and needs the adapter to exist. getArguments must return a
     * Bundle here; a fragment created without arguments fails on the next line.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        docId = args.getString("docid");
        attachmentHandler = new AttachmentOpener(getActivity());
        loadAttachments();
    }

    private void setupAdapter() {
        adapter = new AttachmentListAdapter(attachments, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        attachmentList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentList.setAdapter(adapter);
        attachmentList.setItemAnimator(new DefaultItemAnimator());
        attachmentList.setBackgroundResource(R.color.white);
        adapter.setOnItemActionListener(new OnItemActionListener2() {

            // Dispatches on the operation string from the adapter: "item", "del" or "link"; any
            // other value does nothing.
            @Override public void onItemClick(Object t, int postion, String operation) {
                final AttachListModel attach = (AttachListModel) t;
                if (TextUtils.equals("item", operation)) {
                    // Opens the detail screen in edit mode for this attachment; this list only
                    // refreshes afterwards if a broadcast with action "AttachmentDetailActivity"
                    // reaches refreshReceiver.
                    AttachmentDetailIntentModel detail = new AttachmentDetailIntentModel();
                    detail.setType(detail.type1);
                    detail.setAllowEdit(true);
                    detail.setModel(attach);
                    detail.setDocid(docId);
                    detail.setSign("TEAMTS_SIGN");
                    AttachmentDetailActivity.launch(getActivity(), detail,null,null);
                } else if (TextUtils.equals("del", operation)) {
                    // The delete request is sent only from the confirm button's listener, so
                    // dismissing the dialog leaves the list untouched.
                    DialogHelper.getInstance().showResConfirmDialog(getActivity(), R.string.delete_sure, R.string.Message, 0, 0, null, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            deleteAttachment(attach.getAttachid());
                        }
                    }, false);
                } else if (TextUtils.equals("link", operation)) {
                    // Network links (flag "1") are copied as plain text instead of opened; an
                    // empty path does nothing, not even the toast.
                    if ("1".equals(attach.getIsnetworklink())) {
                        if (!TextUtils.isEmpty(attach.getAttachpath())) {
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(null, attach.getAttachpath());
                            cm.setPrimaryClip(mClipData);
                            Toast.makeText(getActivity(),
                                    ResourceCache.getInstance(getActivity()).getLabel(R.string.Public_CopySucceeded),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Anything not flagged as a network link is handed to AttachmentOpener
                        // with its id and path.
                        attachmentHandler.open(attach.getAttachid(),attach.getAttachpath());
                    }
                }
            }

            @Override public void onItemLongClick(Object object, int postion, String operation) {

            }
        });
    }

    /**
     * Registers on the host activity rather than the fragment, so it must be matched by the
     * unregister in onDestroy.
     */
    private void registerReceiver3() {
        IntentFilter attachInten = new IntentFilter();
        attachInten.addAction("AttachmentDetailActivity");
        getActivity().registerReceiver(refreshReceiver, attachInten);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teamts_emp_layout, container, false);
        attachmentList = (RecyclerView) view.findViewById(R.id.recyclerView);
        menu = (FloatingActionMenu) view.findViewById(R.id.fam_menu);
        // The floating menu button does no work in this fragment; it only broadcasts an intent
        // with action "TEAMTSATTACHFRAGMENT".
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent attachInten2 = new Intent();
                attachInten2.setAction("TEAMTSATTACHFRAGMENT");
                getActivity().sendBroadcast(attachInten2);
            }
        });
        setupAdapter();
        loadArguments();
        registerReceiver3();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView through registerReceiver3.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Replaces the whole list with the server items and tags each one: attachtype "1" when
     * FileSizeFormatter.matchesFormat accepts its format against the array passed, otherwise "2".
     */
    private void setAttachmentTypes(List<AttachListModel> items) {
        attachments.clear();
        attachments.addAll(items);
        if (attachments != null && attachments.size() > 0) {
            for (AttachListModel model : attachments) {
                if (FileSizeFormatter.matchesFormat(model.getAttachformat(), new String[]{})) {
                    model.setAttachtype("1");
                } else {
                    model.setAttachtype("2");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the list for docId, and only a response whose code is "2" changes anything. A
     * non-empty "datas" array is parsed into AttachListModel objects and typed; an empty one
     * clears the list. Any exception while reading the response is caught and leaves the current
     * list as it was.
     */
    private void loadAttachments() {
        final String loadurl = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/teamts/attachlist", "docid", docId);
        AsyncHttpController instance =
                AsyncHttpController.getInstance(getActivity());
        instance.doGet(getActivity(), loadurl, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object object) {
                JSONObject redata = (JSONObject) object;
                try {
                    if (redata.getString("code").equals("2")) {
                        JSONArray datas = redata.getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            List<AttachListModel> lists = new ArrayList<>(JSON.parseArray(datas.toString(), AttachListModel.class));
                            setAttachmentTypes(lists);
                        } else {
                            attachments.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object object) {
            }
        });
    }

    /**
     * Posts the attachment id; on code "0" the whole list is fetched again rather than the row
     * being removed locally, so the view reflects what the server returns.
     */
    private void deleteAttachment(String attachid) {
        String url = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/teamts/deleteattach");
        RequestParams params = new RequestParams();
        params.put("attachid", attachid);
        AsyncHttpController instance = AsyncHttpController.getInstance(getActivity());
        instance.doPost(getActivity(), url, params, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object object) {
                JSONObject obj = (JSONObject) object;
                try {
                    if (obj.getString("code").equals("0")) {
                        loadAttachments();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object object) {

            }
        });
    }

    /**
     * Refetches on each broadcast with action "AttachmentDetailActivity"; the filter built in
     * registerReceiver3 already limits delivery to that action.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("AttachmentDetailActivity")) {
                loadAttachments();
            }
        }
    };

}
