/*
 * Drives a screen that creates or edits one team timesheet document. The screen has a header
 * (document number, date, project, task and note) and two child tabs, a detail-line list and an
 * attachment list. With no document id it starts a new sheet from the passed model and today's
 * date. Otherwise it fetches the document, takes a snapshot of its lines and locks the header when
 * lines exist. Save diffs the detail tab against that snapshot into new, changed and removed JSON
 * arrays, and Delete first checks line statuses; both are posted through DownloadManager. Results
 * come back to onSuccess, so the fields docId, projId, wbsId, selectedDate and fragments are
 * shared by every step.
 */
package com.dorrafen.psa.activity.teamts.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.HttpUtil.okhttps.bean.basebean.RequestOptions2;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.leave.ConfirmDialog;
import com.dorrafen.psa.activity.teamts.stack.TeamTSActivityStack;
import com.dorrafen.psa.activity.teamts.stack.TeamTSProjectStack;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEntryActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSFindprojectActivity;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailItemModel;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.dao.TsLookupDao;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.callback.DownloadManager;
import com.dorrafen.psa.http.callback.RequestCallback;
import com.dorrafen.psa.model.ApproveInfo;
import com.dorrafen.psa.model.DataModel;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.model.loan.LoanDocListModel;
import com.dorrafen.psa.model.tslookup.Lookup;
import com.dorrafen.psa.tool.CalendarDialog;
import com.dorrafen.psa.tool.DateFormatter;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.EditTextBackgroundUtil;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the header and tabs, as the calendar's date listener, and
 * as the callback for the save and delete uploads that submitRequest starts.
 */
public class TeamTSCreateFragment extends Fragment implements View.OnClickListener, CalendarDialog.DateSelectedListener, RequestCallback {

    private EditText                   content;
    private TextView                   date, projDesc, wbsDesc, addLabel, docid, attachLabel;
    private TextView                   dateLabel, docidLabel, projLabel, wbsLabel;
    private ImageView                  dateIcon, projdescIcon, wbsIcon;
    private LinearLayout               wbsLayout, addLayout, dataLayout;
    private LinearLayout               bottomBar, docidLayout;
    /**
     * Draws the bottom buttons into bottomBar; each button's tag carries the mark id given to
     * addItem (28 for Save, 2 for Delete), and buttonListener switches on that id.
     */
    private ItemRowBuilder buttonBar;

    /**
     * Time of the last calendar opening that was accepted, in milliseconds cast to int; onClick
     * uses it to drop repeat taps.
     */
    private int lastClickTime = 0;
    /**
     * Passed to the task picker in openWbsPicker and checked again in onWbsPicked, so results from
     * other requests are ignored.
     */
    private int requestCode   = 100;
    /**
     * The tab now shown in contant_frg_main; switchTab hides it before showing another, and the
     * delayed handler resets it to the detail tab.
     */
    private Fragment          currentFragment = null;
    private String dateFormat;
    private Fragment        selectedFragment;
    /**
     * Index 0 is always the TeamTSDetailFragment and index 1 the attachment list; save, delete,
     * validation and change checks all cast index 0, so the order must hold.
     */
    private List<Fragment>  fragments = new ArrayList<Fragment>();
    /**
     * Baseline for diffing: the header values and line list as loaded. For a new sheet it holds an
     * empty list, so no line counts as changed and all lines are sent as new.
     */
    private TeamTSDetailModel originalModel;
    /**
     * An empty docId marks a document not yet saved; the attachment tab stays closed and the form
     * JSON is sent with an empty id.
     */
    private String docId, projId, wbsId, selectedDate;
    private String notesHint, opfHint;
    /**
     * Each OPF flag is "1" when its field is required on new lines and "0" otherwise;
     * loadLookupFlags sets them and collectUnfilledNames reads them.
     */
    private String txtop1Flag = "0";
    private String txtop2Flag = "0";
    private String txtop3Flag = "0";
    private String txtop4Flag = "0";
    private String txtop5Flag = "0";
    private String txtop6Flag = "0";
    private String amttop4Flag = "0";
    private String amttop5Flag = "0";
    private String amttop6Flag = "0";
    private String dateop4Flag = "0";
    private String dateop5Flag = "0";
    private String dateop6Flag = "0";
    /**
     * settlement is handed to both tabs as issettlement; optField equal to "-1" skips loading the
     * OPF flags, so they all stay "0".
     */
    private String settlement, optField;
    /**
     * Starts as the model passed in the arguments and is replaced by the first record the server
     * returns in onDetailsLoaded.
     */
    private TeamTSDetailModel detailModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teamts_create_layout, container, false);
        // Order matters: views must be bound before labels are set, and readArguments runs
        // refreshContent, which needs notesHint from applyLocalizedText.
        bindViews(view);
        applyLocalizedText();
        readArguments();
        return view;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // The arguments bundle must exist. For a new sheet the "data" model must not be null,
        // because refreshContent and fillHeaderFields read from it without a check.
        detailModel = (TeamTSDetailModel) bundle.getSerializable("data");
        docId = bundle.getString("docid");
        // An empty date format is passed on to DateFormatter as is when no preference was saved.
        dateFormat = getActivity().getSharedPreferences("config", getActivity().MODE_MULTI_PROCESS).getString("dateformat", "");
        if (detailModel != null) {
            settlement = detailModel.getIssettlement();
        }

        // Created once here; refreshContent clears bottomBar and adds the buttons again each time
        // it runs.
        buttonBar = new ItemRowBuilder(getActivity(), bottomBar);
        buttonBar.setItemClickListener(buttonListener);
        bottomBar.setVisibility(View.VISIBLE);

        // The map entry under "optfld" must be present, since equals is called on it directly.
        optField = CookieTool.getStrings(getContext(), CookieTool.LoginKeys.loginKey,
                CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey, CookieTool.LoginKeys.optFldKey).get("optfld");
        if (!optField.equals("-1")) {
            loadLookupFlags();
        }

        refreshContent();
    }

    private void refreshContent() {
        // Clearing first keeps the buttons from piling up when refreshContent runs again through
        // reloadAfterSave.
        bottomBar.removeAllViews();
        buttonBar.addItem(R.string.save, 28, 0, R.color.White, 0);
        if (TextUtils.isEmpty(docId)) {
            // New-sheet path: the header comes from the passed model, and the date is today's
            // date, not one from the model.
            setTodayDate();
            fillHeaderFields();
            // Sets the id to an empty string rather than null, so later TextUtils checks and the
            // form JSON see an empty value.
            docId = "";
            docidLayout.setVisibility(View.GONE);

            // 保存原始模型和内容
            DialogHelper.getInstance();
            // Fills the note from the notesHint template, with the project description and the
            // formatted date put into its placeholders.
            content.setText(DialogHelper.replacePlaceholders(notesHint, detailModel.getProjdesc(),
                    DateFormatter.formatDate(getActivity(), selectedDate, dateFormat)));
            // An empty snapshot means buildUpdatedRecordJson finds nothing to pair with, and
            // hasUnsavedChanges reports a change as soon as a line without reqid is added.
            originalModel = new TeamTSDetailModel();
            originalModel.setTslist(new ArrayList<>());
            setupFragments();
            // A new sheet is always editable, since it has no saved lines yet.
            setEditable(true);
        } else {
            docidLayout.setVisibility(View.VISIBLE);
            // Existing-document path: loading is asynchronous, so the tabs, the snapshot and the
            // edit state are only set up later, in onDetailsLoaded.
            loadDetail();
            buttonBar.addItem(R.string.delete, 2, 0, R.color.White, 0);
        }
    }

    // ==================== [SECTION] 加载明细 ====================
    private void loadDetail() {
        // Fetches one document, passing docid as the query parameter of the detail endpoint.
        String url = UrlBuilder.getInstance().build(getActivity(),
                "/app/teamts/detail", "docid", docId);
        AsyncHttpController.getInstance(getActivity()).request(getActivity(), url, 1, true, false, new HaiResponseHandler() {
            @Override public void onHaiSuccessOther(Object response) {}
            @Override public void onHaiSuccess(Object response) {
                try {
                    // Only code "2" carries data. Any other code, an empty datas array or a parse
                    // error leaves the screen as it was, with no tabs built.
                    if ("2".equals(((JSONObject) response).getString("code"))) {
                        JSONArray datas = ((JSONObject) response).getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            List<TeamTSDetailModel> models = new ArrayList<>(
                                    JSON.parseArray(datas.toString(), TeamTSDetailModel.class)
                            );
                            // fastjson maps the whole datas array onto models, but onDetailsLoaded
                            // uses only the first entry.
                            onDetailsLoaded(models);
                        }
                    }
                } catch (JSONException e) { e.printStackTrace(); }
                catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    /**
     * Step order matters. selectedDate is set before fillHeaderFields formats it, and
     * fillHeaderFields sets projId and wbsId before snapshotDetails copies them. The note is set
     * before the snapshot so the baseline note matches, and setupFragments reads the date text and
     * ids set above.
     */
    private void onDetailsLoaded(List<TeamTSDetailModel> models) {
        if (models == null || models.size() == 0) return;
        detailModel = models.get(0);
        selectedDate = detailModel.getDate();
        content.setText(detailModel.getNote());
        fillHeaderFields();
        // The snapshot list is new, but it holds the same item objects as tslist.
        snapshotDetails(detailModel.getTslist());
        setupFragments();
        // The header is locked once the document has saved lines and stays editable when it has
        // none.
        if (detailModel != null && detailModel.getTslist() != null && detailModel.getTslist().size() > 0) {
            setEditable(false);
        } else {
            setEditable(true);
        }
    }

    // ==================== [SECTION] 用户交互 ====================
    public ItemRowBuilder.ItemClickListener buttonListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            int markId = ((SpinnerPopTypeBean) v.getTag()).getMarkId();
            switch (markId) {
                case 2: // Delete
                    // Delete asks for confirmation first; only the confirm button sends the
                    // request and then closes the dialog.
                    DialogHelper.getInstance().showResConfirmDialog(getContext(), R.string.TeamS_DeleteDoc, R.string.Message, 0, 0, null,
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    submitRequest(2, "", true);
                                    DialogHelper.getInstance().dismissContentDialog();
                                }
                            }, false);
                    break;
                case 28: // Save
                    // Save checks the OPF fields of new lines first; submitRequest then runs its
                    // own checks on lines, task, date and note.
                    String missingFields = collectUnfilledNames();
                    if (TextUtils.isEmpty(missingFields)) {
                        submitRequest(28, "", true);
                    } else {
                        // 有OPF必填字段为空，阻止保存
                        DialogHelper.getInstance().showNumberedMessage(getContext(), R.string.Message,
                                DialogHelper.replacePlaceholders(opfHint, new String[]{missingFields}),
                                R.string.ok, null, false);
                    }
                    break;
            }
        }
    };

    /**
     * Shown by submitRequest when a line's status forbids deleting the document; it only informs
     * the user and sends no request.
     */
    private void showNoDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(ResourceCache.getInstance(getActivity()).getLabel(R.string.Message));
        dialog.setMessage(ResourceCache.getInstance(getActivity()).getLabel(R.string.TeamS_NoDeleteMsg));
        dialog.setWidthRatio(0.75f);
        dialog.setPositiveButton(ResourceCache.getInstance(getActivity()).getLabel(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
            case R.id.iv_date:
                // Opens the calendar only when more than 1000 ms have passed since the last
                // accepted tap; for example, a second tap 400 ms after the first is ignored.
                int now = (int) System.currentTimeMillis();
                if (Math.abs(now - lastClickTime) > 1000) {
                    lastClickTime = now;
                    // Mode 1 matches the mode check in onDateSelected, and selectDay opens the
                    // calendar on the current date.
                    CalendarDialog dialog = new CalendarDialog(getActivity(), this, 1, false);
                    dialog.selectDay(selectedDate);
                    dialog.show();
                }
                break;

            case R.id.tv_projdesc:
            case R.id.iv_projdesc: {
                Intent intent = new Intent(getContext(), TeamTSFindprojectActivity.class);
                // Opens project search with iscallback set; startActivity is used, so no result
                // comes back through this method.
                intent.putExtra("iscallback", true);
                startActivity(intent);
                break;
            }
            case R.id.tv_wbsdesc:
            case R.id.iv_wbsdesc:
                openWbsPicker();
                break;

            case R.id.ll_add:
                // switchTab uses the field docId, not its second argument, so the empty string
                // passed here has no effect.
                switchTab(0, "");
                updateTabStyle(0);
                break;
            case R.id.ll_data:
                // Attachments need a saved document; until docId is set, a message is shown
                // instead of opening the tab.
                if (TextUtils.isEmpty(docId)) {
                    try {
                        DialogHelper.getInstance().showNumberedMessage(getActivity(), R.string.Message,
                                ResourceCache.getInstance(getActivity()).getLabel(R.string.TeamS_SaveAttachmentMsg),
                                R.string.ok, null, false);
                    } catch (Exception e) {}
                } else if (fragments.get(1) != null) {
                    switchTab(1, "");
                    updateTabStyle(1);
                }
                break;
        }
    }

    @Override
    public void onDateSelected(String selectedDate, String year_month, int mode) {
        // Only mode 1, the mode the header calendar was opened with, changes the date; the raw
        // value is stored and the formatted one is shown.
        if (mode == 1) {
            this.selectedDate = selectedDate;
            date.setText(DateFormatter.formatDate(getActivity(), this.selectedDate, dateFormat));
        }
    }

    private String formatTwoDigits(int value) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12".
        return String.format("%02d", value);
    }

    private void setTodayDate() {
        Calendar cal = Calendar.getInstance();
        // Builds a yyyy-MM-dd string. Calendar months start at 0, so month index 2 becomes "03",
        // and day 5 becomes "05".
        selectedDate = String.valueOf(cal.get(Calendar.YEAR)) + "-"
                + formatTwoDigits(cal.get(Calendar.MONTH) + 1) + "-"
                + formatTwoDigits(cal.get(Calendar.DAY_OF_MONTH));
    }

    private void openWbsPicker() {
        // Passes the current task and project so the picker opens scoped to them; its result comes
        // back through onWbsPicked with requestCode.
        FindTaskActvitiy.start(getContext(), FindTaskActvitiy.TYPE_TEAMTS, wbsId, projId, requestCode);
    }

    /**
     * Sets every visible label from ResourceCache and keeps two templates: notesHint for the
     * default note and opfHint for the missing-field message.
     */
    private void applyLocalizedText() {
        ResourceCache cache = ResourceCache.getInstance(getActivity());
        docidLabel.setText(cache.getLabel(R.string.TS_DocNo));
        projLabel.setText(cache.getLabel(R.string.Project));
        wbsLabel.setText(cache.getLabel(R.string.Task));
        dateLabel.setText(cache.getLabel(R.string.TeamS_Date));
        notesHint = cache.getLabel(R.string.TeamS_DocNotes);
        addLabel.setText(cache.getLabel(R.string.TeamS_TsRecord));
        attachLabel.setText(cache.getLabel(R.string.attachname));
        opfHint = cache.getLabel(R.string.TeamTs_CheckOPF);
    }

    /**
     * Only looks up views; click listeners are attached separately in bindClickListeners, once the
     * tabs exist.
     */
    private void bindViews(View view) {
        docidLayout = view.findViewById(R.id.ll_docid);
        docidLabel = view.findViewById(R.id.tv_docidres);
        docid = view.findViewById(R.id.tv_docid);
        dateLabel = view.findViewById(R.id.tv_dateres);
        date = view.findViewById(R.id.tv_date);
        dateIcon = view.findViewById(R.id.iv_date);
        projLabel = view.findViewById(R.id.tv_projdescres);
        projDesc = view.findViewById(R.id.tv_projdesc);
        projdescIcon = view.findViewById(R.id.iv_projdesc);
        wbsLayout = view.findViewById(R.id.ll_wbsdesc);
        wbsLabel = view.findViewById(R.id.tv_wbsdescres);
        wbsDesc = view.findViewById(R.id.tv_wbsdesc);
        wbsIcon = view.findViewById(R.id.iv_wbsdesc);
        content = view.findViewById(R.id.et_content);
        bottomBar = view.findViewById(R.id.ll_bottombutton);
        attachLabel = view.findViewById(R.id.tv_datares);
        addLabel = view.findViewById(R.id.tv_addres);
        dataLayout = view.findViewById(R.id.ll_data);
        addLayout = view.findViewById(R.id.ll_add);
    }

    /**
     * Called only from setupFragments, so the header and tab taps do nothing until the tabs are
     * built. For an existing document that happens after its detail has loaded. setOnClickListener
     * replaces any earlier listener, so calling it again adds none.
     */
    private void bindClickListeners() {
        projDesc.setOnClickListener(this);
        projdescIcon.setOnClickListener(this);
        wbsDesc.setOnClickListener(this);
        wbsIcon.setOnClickListener(this);
        date.setOnClickListener(this);
        dateIcon.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
    }

    /**
     * Greys the labels, hides the picker icons and disables the date, project and task views, so
     * onClick never receives taps on them while locked.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            dateLabel.setTextColor(getResources().getColor(R.color.black));
            projLabel.setTextColor(getResources().getColor(R.color.black));
            wbsLabel.setTextColor(getResources().getColor(R.color.black));
            projdescIcon.setVisibility(View.VISIBLE);
            wbsIcon.setVisibility(View.VISIBLE);
            dateIcon.setVisibility(View.VISIBLE);
        } else {
            dateLabel.setTextColor(getResources().getColor(R.color.greay));
            projLabel.setTextColor(getResources().getColor(R.color.greay));
            wbsLabel.setTextColor(getResources().getColor(R.color.greay));
            projdescIcon.setVisibility(View.GONE);
            wbsIcon.setVisibility(View.GONE);
            dateIcon.setVisibility(View.GONE);
        }
        date.setEnabled(editable);
        dateIcon.setEnabled(editable);
        projDesc.setEnabled(editable);
        projdescIcon.setEnabled(editable);
        wbsDesc.setEnabled(editable);
        wbsIcon.setEnabled(editable);
    }

    /**
     * Shows the detail tab after setupFragments builds the tab list. The isAdded check stops it
     * from using the child fragment manager once this fragment is no longer attached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000 && isAdded()) {
                // replace removes whatever tab an earlier build left in the container, so after a
                // reload only the new detail tab remains.
                getChildFragmentManager().beginTransaction().replace(R.id.contant_frg_main, fragments.get(0)).commit();
                currentFragment = fragments.get(0);
                updateTabStyle(0);
                Intent intent = new Intent();
                intent.setAction("FRAGMENT_POSITION0");
                // Tells listeners elsewhere that the first tab is showing again.
                getActivity().sendBroadcast(intent);
            }
        }
    };

    /**
     * Copies the document number, project and task from detailModel into the fields and views. The
     * date is only written when selectedDate is set, and projId and wbsId are set here for the
     * first time.
     */
    private void fillHeaderFields() {
        docid.setText(detailModel.getDocid());
        if (!TextUtils.isEmpty(selectedDate)) {
            date.setText(DateFormatter.formatDate(getActivity(), selectedDate, dateFormat));
        }
        projId = detailModel.getProj();
        wbsId = detailModel.getWbs();
        projDesc.setText(detailModel.getProjdesc());
        wbsDesc.setText(detailModel.getWbsdesc());
    }

    /**
     * Builds both tabs fresh each time. They share one Bundle, and the date put in it is the
     * formatted text shown on screen, not the raw yyyy-MM-dd value.
     */
    public void setupFragments() {
        fragments.clear();
        fragments.add(new TeamTSDetailFragment());
        AttachmentListFragment attachmentFragment = new AttachmentListFragment();
        fragments.add(attachmentFragment);
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) detailModel.getTslist());
        args.putString("date", date.getText().toString());
        args.putString("docid", docId);
        args.putString("proj", projId);
        args.putString("wbs", wbsId);
        args.putString("issettlement", settlement);
        fragments.get(0).setArguments(args);
        fragments.get(1).setArguments(args);
        // The 500 ms delay runs the handler above, which puts the detail tab on screen.
        handler.sendEmptyMessageDelayed(1000, 500);
        bindClickListeners();
    }

    /**
     * The first time a tab is shown it is added to the container; after that it is only shown or
     * hidden. Before the attachment tab is first added, its arguments are replaced by a bundle
     * holding only the current docId.
     */
    public void switchTab(int position, String docId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        selectedFragment = fragments.get(position);
        if (currentFragment != selectedFragment) {
            if (!selectedFragment.isAdded()) {
                if (position == 1) {
                    Bundle args = new Bundle();
                    args.putString("docid", this.docId);
                    fragments.get(1).setArguments(args);
                }
                transaction.hide(currentFragment).add(R.id.contant_frg_main, selectedFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(selectedFragment).commitAllowingStateLoss();
            }
        }
        currentFragment = selectedFragment;
    }

    /**
     * Colours the active tab blue and disables its own layout, so tapping it again does nothing;
     * the other tab is greyed and enabled.
     */
    public void updateTabStyle(int position) {
        switch (position) {
            case 0:
                attachLabel.setTextColor(getResources().getColor(R.color.greay));
                addLabel.setTextColor(getResources().getColor(R.color.q_blue));
                addLayout.setEnabled(false);
                dataLayout.setEnabled(true);
                break;
            case 1:
                addLabel.setTextColor(getResources().getColor(R.color.greay));
                attachLabel.setTextColor(getResources().getColor(R.color.q_blue));
                addLayout.setEnabled(true);
                dataLayout.setEnabled(false);
                break;
        }
    }

    /**
     * Ignores other request codes, a missing result and a missing Wbs. A task equal to the current
     * one changes nothing.
     */
    public void onWbsPicked(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) {
            return;
        }
        if (data == null) {
            return;
        }
        Wbs wbs = (Wbs) data.getExtras().getSerializable("data");
        if (wbs == null) {
            return;
        }
        if (!TextUtils.equals(wbsId, wbs.getWbs())) {
            wbsId = wbs.getWbs();
            // Passes the new task to the detail tab, then clears the red outline that a failed
            // save may have drawn on the task field.
            passHeaderToDetailTab();
            wbsDesc.setText(wbs.getWbsdesc());
            wbsDesc.setBackgroundResource(0);
        }
    }

    // ==================== [SECTION] OPF 处理 ====================
    private String textFlag(String flag) {
        // Security "2" or "4" maps to required ("1"); any other value maps to "0". For example,
        // "4" gives "1" and "3" gives "0".
        return (flag.equals("2") || flag.equals("4")) ? "1" : "0";
    }
    private String amountFlag(String flag) {
        return (flag.equals("2") || flag.equals("4")) ? "1" : "0";
    }
    private String dateFlag(String flag) {
        return (flag.equals("2") || flag.equals("4")) ? "1" : "0";
    }

    /**
     * Reads the lookups stored on the device and matches each one by mark. An empty or "0"
     * security value leaves that flag at its default "0", and a later lookup with the same mark
     * overwrites an earlier one.
     */
    private void loadLookupFlags() {
        TsLookupDao dao = new TsLookupDao(getContext());
        List<Lookup> lookups = dao.getTsLookups();
        for (int i = 0; i < lookups.size(); i++) {
            Lookup lk = lookups.get(i);
            String val = lk.getValue();
            String sec = lk.getSecurity();
            if (lk.getMark().equals("txtop1") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop1Flag = dateFlag(sec);
            if (lk.getMark().equals("txtop2") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop2Flag = dateFlag(sec);
            if (lk.getMark().equals("txtop3") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop3Flag = dateFlag(sec);
            if (lk.getMark().equals("txtop4") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop4Flag = textFlag(sec);
            if (lk.getMark().equals("txtop5") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop5Flag = textFlag(sec);
            if (lk.getMark().equals("txtop6") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) txtop6Flag = textFlag(sec);
            if (lk.getMark().equals("amttop4") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) amttop4Flag = amountFlag(sec);
            if (lk.getMark().equals("amttop5") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) amttop5Flag = amountFlag(sec);
            if (lk.getMark().equals("amttop6") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) amttop6Flag = amountFlag(sec);
            if (lk.getMark().equals("dateop4") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) dateop4Flag = dateFlag(sec);
            if (lk.getMark().equals("dateop5") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) dateop5Flag = dateFlag(sec);
            if (lk.getMark().equals("dateop6") && !TextUtils.isEmpty(sec) && !"0".equals(sec)) dateop6Flag = dateFlag(sec);
        }
    }

    /**
     * 检查新增明细的 OPF 必填字段是否已填写
     * @return 有必填 OPF 字段未填写的员工名，以逗号拼接，为空表示全部已填写
     */
    private String collectUnfilledNames() {
        // Example: new lines for A (txtop2 required but empty), B (all filled) and C (dateop6
        // required but empty) give "A,C". An employee with two incomplete new lines is listed
        // twice.
        String emptyNames = "";
        List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
        for (TeamTSDetailItemModel item : items) {
            // Lines that already have a uuid are skipped; only lines without one are checked.
            if (!TextUtils.isEmpty(item.getUuid())) continue;
            boolean allFilled = true;
            // allFilled stops the checks at the first missing field, so each line adds its name at
            // most once.
            if (TextUtils.equals("1", txtop1Flag) && TextUtils.isEmpty(item.getTxtop1())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", txtop2Flag) && TextUtils.isEmpty(item.getTxtop2())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", txtop3Flag) && TextUtils.isEmpty(item.getTxtop3())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", txtop4Flag) && TextUtils.isEmpty(item.getTxtop4())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", txtop5Flag) && TextUtils.isEmpty(item.getTxtop5())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", txtop6Flag) && TextUtils.isEmpty(item.getTxtop6())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", amttop4Flag) && TextUtils.isEmpty(item.getAmttop4())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", amttop5Flag) && TextUtils.isEmpty(item.getAmttop5())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", amttop6Flag) && TextUtils.isEmpty(item.getAmttop6())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", dateop4Flag) && TextUtils.isEmpty(item.getDateop4())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", dateop5Flag) && TextUtils.isEmpty(item.getDateop5())) { emptyNames += item.getEmpname() + ","; allFilled = false; }
            if (allFilled && TextUtils.equals("1", dateop6Flag) && TextUtils.isEmpty(item.getDateop6())) { emptyNames += item.getEmpname() + ","; }
        }
        // Removes the trailing comma; an empty result means nothing is missing.
        return !TextUtils.isEmpty(emptyNames) ? emptyNames.substring(0, emptyNames.length() - 1) : emptyNames;
    }

    // ==================== [SECTION] 保存/删除 ====================
    private JSONArray buildRemovedJson() {
        // Sends only the keys of each line the detail tab marked as deleted: reqid, linenum and
        // uuid. A line whose JSON fails is skipped.
        List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDeletedItems();
        JSONArray array = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("reqid", items.get(i).getReqid());
                obj.put("linenum", items.get(i).getLinenum());
                obj.put("uuid", items.get(i).getUuid());
                array.put(obj);
            } catch (Exception ignored) {}
        }
        return array;
    }

    /**
     * Lines with an empty reqid count as new, so the reqid sent is always "". Other null values
     * become "", except linenum, which defaults to "0".
     */
    private JSONArray buildNewRecordJson() {
        List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
        JSONArray array = new JSONArray();
        if (items == null) return array;
        for (TeamTSDetailItemModel item : items) {
            if (!TextUtils.isEmpty(item.getReqid())) continue;
            try {
                JSONObject obj = new JSONObject();
                obj.put("reqid", item.getReqid() != null ? item.getReqid() : "");
                obj.put("btime", item.getBtime() != null ? item.getBtime() : "");
                obj.put("etime", item.getEtime() != null ? item.getEtime() : "");
                obj.put("worktime", item.getWorktime() != null ? item.getWorktime() : "");
                obj.put("notes", item.getNotes() != null ? item.getNotes() : "");
                obj.put("empid", item.getEmpid() != null ? item.getEmpid() : "");
                obj.put("linenum", item.getLinenum() != null ? item.getLinenum() : "0");
                obj.put("isot", item.getIsot() != null ? item.getIsot() : "");
                obj.put("issettlement", item.getIssettlement() != null ? item.getIssettlement() : "");
                obj.put("txtop1", TextUtils.isEmpty(item.getTxtop1()) ? "" : item.getTxtop1());
                obj.put("txtop2", TextUtils.isEmpty(item.getTxtop2()) ? "" : item.getTxtop2());
                obj.put("txtop3", TextUtils.isEmpty(item.getTxtop3()) ? "" : item.getTxtop3());
                obj.put("txtop4", TextUtils.isEmpty(item.getTxtop4()) ? "" : item.getTxtop4());
                obj.put("txtop5", TextUtils.isEmpty(item.getTxtop5()) ? "" : item.getTxtop5());
                obj.put("txtop6", TextUtils.isEmpty(item.getTxtop6()) ? "" : item.getTxtop6());
                obj.put("amttop4", TextUtils.isEmpty(item.getAmttop4()) ? "" : item.getAmttop4());
                obj.put("amttop5", TextUtils.isEmpty(item.getAmttop5()) ? "" : item.getAmttop5());
                obj.put("amttop6", TextUtils.isEmpty(item.getAmttop6()) ? "" : item.getAmttop6());
                obj.put("dateop4", TextUtils.isEmpty(item.getDateop4()) ? "" : item.getDateop4());
                obj.put("dateop5", TextUtils.isEmpty(item.getDateop5()) ? "" : item.getDateop5());
                obj.put("dateop6", TextUtils.isEmpty(item.getDateop6()) ? "" : item.getDateop6());
                array.put(obj);
            } catch (Exception ignored) {}
        }
        return array;
    }

    /**
     * Pairs each current line with the snapshot lines that have the same reqid and compares 18
     * fields. If any field differs, the whole current line is sent, uuid included.
     */
    private JSONArray buildUpdatedRecordJson() {
        List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
        JSONArray array = new JSONArray();
        if (items == null) return array;
        for (TeamTSDetailItemModel item : items) {
            for (TeamTSDetailItemModel old : originalModel.getTslist()) {
                if (!TextUtils.equals(old.getReqid(), item.getReqid())) continue;
                boolean isModified = !(TextUtils.equals(old.getBtime(), item.getBtime()) &&
                        TextUtils.equals(old.getEtime(), item.getEtime()) &&
                        TextUtils.equals(old.getWorktime(), item.getWorktime()) &&
                        TextUtils.equals(old.getNotes(), item.getNotes()) &&
                        TextUtils.equals(old.getIsot(), item.getIsot()) &&
                        TextUtils.equals(old.getIssettlement(), item.getIssettlement()) &&
                        TextUtils.equals(old.getTxtop1(), item.getTxtop1()) &&
                        TextUtils.equals(old.getTxtop2(), item.getTxtop2()) &&
                        TextUtils.equals(old.getTxtop3(), item.getTxtop3()) &&
                        TextUtils.equals(old.getTxtop4(), item.getTxtop4()) &&
                        TextUtils.equals(old.getTxtop5(), item.getTxtop5()) &&
                        TextUtils.equals(old.getTxtop6(), item.getTxtop6()) &&
                        TextUtils.equals(old.getAmttop4(), item.getAmttop4()) &&
                        TextUtils.equals(old.getAmttop5(), item.getAmttop5()) &&
                        TextUtils.equals(old.getAmttop6(), item.getAmttop6()) &&
                        TextUtils.equals(old.getDateop4(), item.getDateop4()) &&
                        TextUtils.equals(old.getDateop5(), item.getDateop5()) &&
                        TextUtils.equals(old.getDateop6(), item.getDateop6()));
                if (isModified) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("reqid", item.getReqid() != null ? item.getReqid() : "");
                        obj.put("btime", item.getBtime() != null ? item.getBtime() : "");
                        obj.put("etime", item.getEtime() != null ? item.getEtime() : "");
                        obj.put("worktime", item.getWorktime() != null ? item.getWorktime() : "");
                        obj.put("notes", item.getNotes() != null ? item.getNotes() : "");
                        obj.put("empid", item.getEmpid() != null ? item.getEmpid() : "");
                        obj.put("linenum", item.getLinenum() != null ? item.getLinenum() : "0");
                        obj.put("isot", item.getIsot() != null ? item.getIsot() : "");
                        // Here a null issettlement is sent as "0", while buildNewRecordJson sends
                        // "" in the same case.
                        obj.put("issettlement", item.getIssettlement() != null ? item.getIssettlement() : "0");
                        obj.put("txtop1", TextUtils.isEmpty(item.getTxtop1()) ? "" : item.getTxtop1());
                        obj.put("txtop2", TextUtils.isEmpty(item.getTxtop2()) ? "" : item.getTxtop2());
                        obj.put("txtop3", TextUtils.isEmpty(item.getTxtop3()) ? "" : item.getTxtop3());
                        obj.put("txtop4", TextUtils.isEmpty(item.getTxtop4()) ? "" : item.getTxtop4());
                        obj.put("txtop5", TextUtils.isEmpty(item.getTxtop5()) ? "" : item.getTxtop5());
                        obj.put("txtop6", TextUtils.isEmpty(item.getTxtop6()) ? "" : item.getTxtop6());
                        obj.put("amttop4", TextUtils.isEmpty(item.getAmttop4()) ? "" : item.getAmttop4());
                        obj.put("amttop5", TextUtils.isEmpty(item.getAmttop5()) ? "" : item.getAmttop5());
                        obj.put("amttop6", TextUtils.isEmpty(item.getAmttop6()) ? "" : item.getAmttop6());
                        obj.put("dateop4", TextUtils.isEmpty(item.getDateop4()) ? "" : item.getDateop4());
                        obj.put("dateop5", TextUtils.isEmpty(item.getDateop5()) ? "" : item.getDateop5());
                        obj.put("dateop6", TextUtils.isEmpty(item.getDateop6()) ? "" : item.getDateop6());
                        obj.put("uuid", TextUtils.isEmpty(item.getUuid()) ? "" : item.getUuid());
                        array.put(obj);
                    } catch (Exception ignored) {}
                }
            }
        }
        return array;
    }

    private JSONObject buildFormJson(Map<String, String> credentials) {
        // An empty task falls back to the project id. This also changes the wbsId field itself, so
        // the header keeps the fallback after the save.
        if (TextUtils.isEmpty(wbsId)) {
            wbsId = projId;
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("docid", docId);
            json.put("date", selectedDate);
            json.put("proj", projId);
            json.put("wbs", wbsId);
            json.put("note", content.getText().toString());
            // The token and docemp values come from the login values that submitRequest read.
            json.put("token", credentials.get("token"));
            json.put("docemp", credentials.get("docemp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * action 28 saves and action 2 deletes. Every payload is sent as a request header through
     * DownloadManager.upload, with an empty file list under the "photo" part, and the reply comes
     * back to onSuccess or onFailure.
     */
    public void submitRequest(int action, String photoJson, boolean isAddOrDelete) {
        String url = "";
        ArrayList<File> files = new ArrayList<>();
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        Map<String, String> auth = CookieTool.getStrings(getActivity(),
                CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, CookieTool.LoginKeys.docEmpKey);

        if (action == 28) {
            // Submit/Save
            boolean valid = true;
            List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
            // A sheet with no lines cannot be saved; a toast explains why.
            if (items == null || items.size() == 0) {
                Toast.makeText(getActivity(),
                        ResourceCache.getInstance(getActivity()).getLabel(R.string.TeamS_SaveMsg), 1).show();
                valid = false;
            }
            // The task is required only when a model is present; the field is outlined in red.
            if (TextUtils.isEmpty(wbsId) && detailModel != null) {
                wbsDesc.setBackgroundResource(R.drawable.read_stroke);
                valid = false;
            }
            if (TextUtils.isEmpty(selectedDate)) {
                date.setBackgroundResource(R.drawable.read_stroke);
                valid = false;
            }

            // An empty note gets a red outline but does not block the save by itself.
            new EditTextBackgroundUtil().resetBackground(content, 0);
            if (TextUtils.isEmpty(content.getText().toString())) {
                content.setBackgroundResource(R.drawable.read_stroke);
            }
            // All checks run before this return, so every problem field is marked at once.
            if (!valid) return;

            url = "/app/teamts/save";
            JSONObject formData = buildFormJson(auth);
            JSONArray newRecords = buildNewRecordJson();
            JSONArray updatedRecords = buildUpdatedRecordJson();
            JSONArray removedRecords = buildRemovedJson();
            // The server receives the header and three line arrays as four JSON strings.
            headers.put("formdata", formData.toString());
            headers.put("newrecord", newRecords.toString());
            headers.put("updatedrecord", updatedRecords.toString());
            headers.put("removedrecord", removedRecords.toString());
        } else if (action == 2) {
            // Delete
            headers.put("token", auth.get("token"));
            headers.put("docemp", auth.get("docemp"));

            boolean canDelete = true;
            List<TeamTSDetailItemModel> items = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
            for (TeamTSDetailItemModel item : items) {
                // Any line with status 1, 2, 4, 5 or 6 blocks deleting the whole document; the
                // first such line is enough.
                if (TextUtils.equals(item.getStatus(), "1") || TextUtils.equals(item.getStatus(), "2")
                        || TextUtils.equals(item.getStatus(), "4") || TextUtils.equals(item.getStatus(), "5")
                        || TextUtils.equals(item.getStatus(), "6")) {
                    canDelete = false;
                    break;
                }
            }
            if (!canDelete) {
                showNoDeleteDialog();
                return;
            }
            url = "/app/teamts/delete";
            headers.put("docid", docId);
        }

        DownloadManager manager = DownloadManager.getInstance();
        RequestOptions2 options = RequestOptions2.create();
        options.setHeaders(headers);
        // The tag and the DataModel result type are passed to DownloadManager together with this
        // fragment as the callback.
        options.setTag("POST_SUCCESS");
        manager.upload(url, options, this,
                new TypeToken<DataModel<LoanDocListModel>>(){}.getType(),
                "photo", files);
    }

    // ==================== [SECTION] 明细快照 ====================
    private void snapshotDetails(List<TeamTSDetailItemModel> items) {
        // Records the header values as they are when this is called, so callers must set the date,
        // ids and note before calling it.
        originalModel = new TeamTSDetailModel();
        originalModel.setDate(selectedDate);
        originalModel.setWbs(wbsId);
        originalModel.setProj(projId);
        originalModel.setNote(content.getText().toString());
        List<TeamTSDetailItemModel> copy = new ArrayList<>();
        if (items != null && items.size() > 0) {
            copy.addAll(items);
        }
        originalModel.setTslist(copy);
    }

    /**
     * Returns at the first difference found. It checks the header fields, then deleted lines, then
     * any line without reqid, then the line count, then six fields of each line paired by reqid.
     * The OPF fields are not compared here. The snapshot and the tabs must already exist.
     */
    public boolean hasUnsavedChanges() {
        if (!TextUtils.equals(originalModel.getDate(), selectedDate)) return true;
        if (!TextUtils.equals(originalModel.getWbs(), wbsId)) return true;
        if (!TextUtils.equals(originalModel.getProj(), projId)) return true;
        if (!TextUtils.equals(originalModel.getNote(), content.getText().toString())) return true;

        List<TeamTSDetailItemModel> deleted = ((TeamTSDetailFragment) fragments.get(0)).getDeletedItems();
        if (deleted != null && deleted.size() > 0) return true;

        List<TeamTSDetailItemModel> current = ((TeamTSDetailFragment) fragments.get(0)).getDetails();
        List<TeamTSDetailItemModel> original = originalModel.getTslist();
        if (current == null || original == null) return true;

        for (TeamTSDetailItemModel item : current) {
            // A line without reqid is unsaved, so it counts as a change even when the count still
            // matches.
            if (TextUtils.isEmpty(item.getReqid())) return true;
        }
        if (current.size() != original.size()) return true;

        for (TeamTSDetailItemModel item : current) {
            for (TeamTSDetailItemModel old : original) {
                if (!TextUtils.equals(item.getReqid(), old.getReqid())) continue;
                if (!TextUtils.equals(item.getBtime(), old.getBtime())) return true;
                if (!TextUtils.equals(item.getEtime(), old.getEtime())) return true;
                if (!TextUtils.equals(item.getWorktime(), old.getWorktime())) return true;
                if (!TextUtils.equals(item.getNotes(), old.getNotes())) return true;
                if (!TextUtils.equals(item.getIsot(), old.getIsot())) return true;
                if (!TextUtils.equals(item.getIssettlement(), old.getIssettlement())) return true;
            }
        }
        return false;
    }

    // ==================== [SECTION] 数据加载与提交回调 ====================

    public void reloadAfterSave(String docid, boolean clearStacks) {
        // The document given is shown; an empty id sends refreshContent down the new-document
        // path: today's date, fresh tabs and an editable header.
        docId = docid == null ? "" : docid;
        // Rebuilds the buttons and takes the new-sheet or load path, depending on the id just set.
        refreshContent();
    }

    public void onProjectChanged(String newProjId, String projectDesc) {
        // Picking the same project again keeps the current task.
        if (TextUtils.equals(projId, newProjId)) return;
        projId = newProjId;
        projDesc.setText(projectDesc);
        // A task belongs to its project, so changing the project clears the task until a new one
        // is picked.
        wbsId = "";
        wbsDesc.setText("");
        passHeaderToDetailTab();
    }

    /** The detail tab picks employees for the sheet's project and task as they are now, not as they were when it was made. */
    private void passHeaderToDetailTab() {
        // The list is empty until setupFragments has run, so early calls only change the header
        // fields.
        if (!fragments.isEmpty()) {
            ((TeamTSDetailFragment) fragments.get(0)).project = projId;
            ((TeamTSDetailFragment) fragments.get(0)).extraArg = wbsId;
        }
    }

    @Override
    public void onFailure(String tag, String code, Object data) {
        if (TextUtils.equals("3", tag)) {

        }
    }

    @Override
    public void onSuccess(String code, Object data) {
        // Code "0" only asks listeners elsewhere to refresh.
        if (TextUtils.equals("0", code)) {
            Intent intent = new Intent();
            intent.setAction("TEAMTSCREATEFRAGMENT_REFRESH");
            getActivity().sendBroadcast(intent);
        } else if (TextUtils.equals("2", code)) {
            // Code "2" carries the saved document; its first entry gives the id of the new or
            // updated sheet.
            docId = ((ApproveInfo) ((DataModel) data).getDatas().get(0)).getDocid();
            docidLayout.setVisibility(View.VISIBLE);
            docid.setText(docId);
            Intent intent = new Intent();
            intent.setAction("TEAMTSCREATEFRAGMENT_DOCID");
            Bundle bundle = new Bundle();
            bundle.putString("docid", docId);
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
            // Reloading rebuilds the tabs and the snapshot from the server copy, so the next save
            // diffs against what was just stored.
            loadDetail();
            bottomBar.removeAllViews();
            // Buttons are rebuilt with Delete, since the document now exists.
            buttonBar.addItem(R.string.save, 28, 0, R.color.White, 0);
            buttonBar.addItem(R.string.delete, 2, 0, R.color.White, 0);

            List<TeamTSFindprojectActivity> projStack = TeamTSProjectStack.activities;
            if (projStack != null && projStack.size() > 0) {
                // Finishes and removes every project search screen from the shared list, front
                // first, until the list is empty.
                while (!TeamTSProjectStack.activities.isEmpty()) {
                    TeamTSProjectStack.activities.get(0).finish();
                    TeamTSProjectStack.activities.remove(0);
                }
            }
            List<TeamTSEntryActivity> actStack = TeamTSActivityStack.activities;
            if (actStack != null && actStack.size() > 1) {
                // Finishes entry screens from the front until one remains; the one kept is the
                // last in the list.
                while (TeamTSActivityStack.activities.size() > 1) {
                    TeamTSActivityStack.activities.get(0).finish();
                    TeamTSActivityStack.activities.remove(0);
                }
            }
        }
    }
}
