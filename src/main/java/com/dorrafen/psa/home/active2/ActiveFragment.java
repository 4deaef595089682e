package com.dorrafen.psa.home.active2;

import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.CookieTool.LoginKeys;
import com.dorrafen.psa.config.DisplaySettingKeys;
import com.dorrafen.psa.config.NewCountsCookie;
import com.dorrafen.psa.home.activity.RecordActivity;
import com.dorrafen.psa.home.active.ActiveContentAdapter;
import com.dorrafen.psa.home.active.ActiveTitleAdapter;
import com.dorrafen.psa.home.model.ActiveAllmsgItemModle;
import com.dorrafen.psa.home.model.ActiveAllmsgModle;
import com.dorrafen.psa.home.model.ActiveTitleModel;
import com.dorrafen.psa.home.util.DensityUtil;
import com.dorrafen.psa.home.util.DragCallback;
import com.dorrafen.psa.home.util.DragHelper;
import com.dorrafen.psa.recyclerview.ItemTouchListener;
import com.dorrafen.psa.model.NewCounts;
import com.dorrafen.psa.model.parsedata.NewCounts_ParseData;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.dorrafen.psa.tool.UrlBuilder;

import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config2.ModuleRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息主界面
 * Fragment
 */
public class ActiveFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyLayout,recordLayout;
    private TextView noMsgText,goMsgText;
    private ActiveTitleAdapter adapter;
    private List<ActiveTitleModel> titleModels = new ArrayList<>();
    private DragHelper dragHelper;

    private String msgType = "";
    public static String MSG_CODE = "ACTIVE_CODE_MSG";
    public static String TDL_CODE = "ACTIVE_CODE_TDL";
    public static String LOG_CODE = "ACTIVE_CODE_LOG";
    public static String NEWS_CODE = "ACTIVE_CODE_NEWS";
    private String logEnabled, msgEnabled, tdlEnabled;
    private ArrayList<String> shownCodes = new ArrayList<>();
    private ArrayList<String> hiddenCodes = new ArrayList<>();
    private String userCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.active_layout, container, false);
        Map<String, String> loginmap = CookieTool.getStrings(getActivity(), LoginKeys.loginKey, new String[]{LoginKeys.tokenKey, LoginKeys.docEmpKey});
        userCode = loginmap.get(LoginKeys.docEmpKey);
        // 读取当前信息显示的设置,以判断是否显示公告/交办/日志
        Map<String, String> settingMap = CookieTool.getStrings(getActivity(),
                DisplaySettingKeys.displaySettingSpName,
                DisplaySettingKeys.logTypeKey,
                DisplaySettingKeys.buTypeKey,
                DisplaySettingKeys.tdlTypeKey);
        logEnabled = settingMap.get(DisplaySettingKeys.logTypeKey);
        msgEnabled = settingMap.get(DisplaySettingKeys.buTypeKey);
        tdlEnabled = settingMap.get(DisplaySettingKeys.tdlTypeKey);
        initViews(view);
        loadShowPositions();
        loadActiveMessages();
        setupRecyclerView();
        return view;
    }

    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView, which has already loaded the messages, so
        // reloading is skipped until the fragment comes back from another screen.
        if (resumed) {
            // ActiveContentAdapter.actionDone is a static flag set elsewhere; it is cleared below
            // after one reload, so the unread counts are refetched only once per completed action.
            if (ActiveContentAdapter.actionDone) {
                loadNewCounts();
            }
            loadActiveMessages();
            ActiveContentAdapter.actionDone = false;
        }
        resumed = true;
    }

    private void loadNewCounts() {
        Map<String, String> map = CookieTool.getStrings(getActivity(), LoginKeys.loginKey, new String[]{LoginKeys.tokenKey, LoginKeys.docEmpKey});
        String url = null;
        try {
            // The token is URL-encoded so that reserved characters survive as a query parameter.
            url = UrlBuilder.getBaseUrl(getActivity()) + "/app/comm/newcounts?token="
                    + URLEncoder.encode(map.get("token"), "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        NewCounts_ParseData parseData = new NewCounts_ParseData();
        parseData.getUpdateConunt(handler, url);
    }

    private void setupRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Adds a 0.5dp bottom gap as a divider under every child except the last one that
                // is attached.
                if (itemPosition != (parent.getChildCount() - 1)) {
                    outRect.bottom = DensityUtil.dpToPx(getContext(), 0.5f);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ActiveTitleAdapter(getContext(), titleModels, handler);
        dragHelper = new DragHelper(new DragCallback() {
            @Override
            public boolean onItemMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // After a drag step the two titles are swapped, and shownCodes is rebuilt from the
                // new order and saved, so the order survives restarts.
                if (titleModels == null) return false;
                Collections.swap(titleModels, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyDataSetChanged();
                shownCodes.clear(); // 得到新的显示列表.保存
                for (ActiveTitleModel model : titleModels) {
                    shownCodes.add(model.getCode());
                }
                saveShowPositions();
                return true;
            }

            @Override
            public void onItemSwipe(RecyclerView.ViewHolder viewHolder, int direction) {
                if (titleModels == null) return;
                titleModels.remove(viewHolder.getAdapterPosition());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        });
        dragHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // 实现ItemTouchListener监听器
        recyclerView.addOnItemTouchListener(new ItemTouchListener(recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // A long press starts the drag used for reordering, with a 70 ms vibration as
                // feedback.
                dragHelper.startDrag(vh);
                //震动一下
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    private void loadActiveMessages() {
        // The empty msgType is sent as the type filter; alltype lists the registered modules.
        String url = UrlBuilder.getInstance().buildUrl(getContext(), "/app/news/allmsg");
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", msgType);
        requestParams.put("alltype", ModuleRegistry.getModuleList());
        AsyncHttpController.getInstance(getActivity()).doPost(getContext(), url, requestParams, 1, true, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object res) {
                try {
                    String code = ((JSONObject) res).getString("code");
                    // Only code "2" with a non-empty datas array updates the titles. Any other
                    // reply, or a parse exception, leaves the current list unchanged.
                    if ("2".equals(code)) {
                        JSONArray datas = ((JSONObject) res).getJSONArray("datas");
                        if (datas != null && datas.length() > 0) {
                            ArrayList<ActiveAllmsgModle> data = new ArrayList(JSON.parseArray(datas.toString(), ActiveAllmsgModle.class));
                            updateTitles(data);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onHaiSuccessOther(Object res) {
            }
        });
    }

    /**
     * 保存显示的位置,不显示的位置到本地
     */
    public void saveShowPositions() {
        BankInfoLoader.clearPrefs(getActivity(), "ACTIVE_SHOWPOSITION_SHOW" + userCode);
        BankInfoLoader.putList(getActivity(), shownCodes, "ACTIVE_SHOWPOSITION_SHOW" + userCode);
        BankInfoLoader.clearPrefs(getActivity(), "ACTIVE_SHOWPOSITION_HIDE" + userCode);
        BankInfoLoader.putList(getActivity(), hiddenCodes, "ACTIVE_SHOWPOSITION_HIDE" + userCode);
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.linear);
        recordLayout = (LinearLayout) view.findViewById(R.id.linear);
        noMsgText = (TextView) view.findViewById(R.id.tv_nomsgres);
        goMsgText = (TextView) view.findViewById(R.id.tv_msgres);

        noMsgText.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.TeamS_NoMsg));
        goMsgText.setText(ResourceCache.getInstance(getActivity()).getLabel(R.string.TeamS_GoMsg));

        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RecordActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 根据服务器返回的数据更新title列表
     */
    private void updateTitles(List<ActiveAllmsgModle> data) {
        // Sections are rebuilt from scratch on every response; addSection both fills titleModels
        // and may move codes from hiddenCodes to shownCodes.
        titleModels.clear();
        // With nothing saved as shown, only hidden codes are tried. Any hidden section that now
        // has data is promoted to shown by addSection, so new content brings it back.
        if (shownCodes == null || shownCodes.size() == 0) {
            // addSection removes from hiddenCodes while this loop runs, so the loop walks a copy
            // to avoid a ConcurrentModificationException.
            ArrayList<String> tmpHiddenCodes = new ArrayList<>();
            tmpHiddenCodes.addAll(hiddenCodes);
            for (String hiddenCode : tmpHiddenCodes) { // 创建隐藏的title
                addSection(data, hiddenCode, false);
            }
            if (titleModels != null && titleModels.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // Persists any promotions made by addSection above.
            saveShowPositions();
        } else {
            // Four is the number of section codes (MSG, TDL, LOG, NEWS), so this size means every
            // section is hidden and the empty layout is shown instead of the list.
            if (hiddenCodes != null && hiddenCodes.size() == 4) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // Shown codes come first and keep their saved order, which is the order the user
                // dragged them into.
                for (String showCode : shownCodes) { // 创建显示的title
                    addSection(data, showCode, true);
                }
                // Copied for the same reason as above: addSection mutates hiddenCodes during the
                // loop.
                ArrayList<String> tmpHiddenCodes = new ArrayList<>();
                tmpHiddenCodes.addAll(hiddenCodes);
                for (String hiddenCode : tmpHiddenCodes) { // 创建隐藏的title
                    addSection(data, hiddenCode, false);
                }
                saveShowPositions();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据传入类型,创建title model
     */
    private void addSection(List<ActiveAllmsgModle> data, String type, boolean isShow) {
        ResourceCache resourceCache = ResourceCache.getInstance(getActivity());
        if (TextUtils.equals(type, MSG_CODE)) { // 如果需要显示的是公告
            if (TextUtils.equals("1", msgEnabled)) {
                // A hidden section with items is shown and its code moves from hiddenCodes to
                // shownCodes. A hidden section without items adds nothing and stays hidden.
                if (data.get(0).getMsg() != null && data.get(0).getMsg().size() > 0) {
                    titleModels.add(new ActiveTitleModel(MSG_CODE, resourceCache.getLabel(R.string.announcement), data.get(0).getMsg()));
                    if (!isShow) {
                        hiddenCodes.remove(MSG_CODE);
                        shownCodes.add(MSG_CODE);
                    }
                } else if (isShow) {
                    List<ActiveAllmsgItemModle> defaultData = new ArrayList<>();
                    ActiveAllmsgItemModle msgItemModle = new ActiveAllmsgItemModle();
                    msgItemModle.setShowcontent("0");
                    defaultData.add(msgItemModle);
                    data.get(0).setMsg(defaultData);
                    titleModels.add(new ActiveTitleModel(MSG_CODE, resourceCache.getLabel(R.string.announcement), data.get(0).getMsg()));
                }
            }
        } else if (TextUtils.equals(type, TDL_CODE)) { // 如果需要显示的是交办
            if (TextUtils.equals("1", tdlEnabled)) {
                if (data.get(0).getTdl() != null && data.get(0).getTdl().size() > 0) {
                    titleModels.add(new ActiveTitleModel(TDL_CODE, resourceCache.getLabel(R.string.home_naviga_name3), data.get(0).getTdl()));
                    if (!isShow) {
                        hiddenCodes.remove(TDL_CODE);
                        shownCodes.add(TDL_CODE);
                    }
                } else if (isShow) {
                    List<ActiveAllmsgItemModle> defaultData = new ArrayList<>();
                    ActiveAllmsgItemModle msgItemModle = new ActiveAllmsgItemModle();
                    msgItemModle.setShowcontent("0");
                    defaultData.add(msgItemModle);
                    data.get(0).setTdl(defaultData);
                    titleModels.add(new ActiveTitleModel(TDL_CODE, resourceCache.getLabel(R.string.home_naviga_name3), data.get(0).getTdl()));
                }
            }
        } else if (TextUtils.equals(type, LOG_CODE)) { // 如果需要显示的是日志
            if (TextUtils.equals("1", logEnabled)) {
                if (data.get(0).getLog() != null && data.get(0).getLog().size() > 0) {
                    titleModels.add(new ActiveTitleModel(LOG_CODE, resourceCache.getLabel(R.string.journal), data.get(0).getLog()));
                    if (!isShow) {
                        hiddenCodes.remove(LOG_CODE);
                        shownCodes.add(LOG_CODE);
                    }
                } else if (isShow) {
                    List<ActiveAllmsgItemModle> defaultData = new ArrayList<>();
                    ActiveAllmsgItemModle msgItemModle = new ActiveAllmsgItemModle();
                    msgItemModle.setShowcontent("0");
                    defaultData.add(msgItemModle);
                    data.get(0).setLog(defaultData);
                    titleModels.add(new ActiveTitleModel(LOG_CODE, resourceCache.getLabel(R.string.journal), data.get(0).getLog()));
                }
            }
        } else if (TextUtils.equals(type, NEWS_CODE)) { // 如果需要显示的是通讯记录
            if (data.get(0).getNews() != null && data.get(0).getNews().size() > 0) {
                titleModels.add(new ActiveTitleModel(NEWS_CODE, resourceCache.getLabel(R.string.communication_record_omit), data.get(0).getNews()));
                if (!isShow) {
                    hiddenCodes.remove(NEWS_CODE);
                    shownCodes.add(NEWS_CODE);
                }
            } else if (isShow) {
                List<ActiveAllmsgItemModle> defaultData = new ArrayList<>();
                ActiveAllmsgItemModle msgItemModle = new ActiveAllmsgItemModle();
                msgItemModle.setShowcontent("0");
                defaultData.add(msgItemModle);
                data.get(0).setNews(defaultData);
                titleModels.add(new ActiveTitleModel(NEWS_CODE, resourceCache.getLabel(R.string.communication_record_omit), data.get(0).getNews()));
            }
        }
    }

    /**
     * 读取保存到本地的,应显示的位置和不显示的位置
     */
    public void loadShowPositions() {
        shownCodes = BankInfoLoader.getList(getActivity(), "ACTIVE_SHOWPOSITION_SHOW" + userCode);
        hiddenCodes = BankInfoLoader.getList(getActivity(), "ACTIVE_SHOWPOSITION_HIDE" + userCode);
        if ((hiddenCodes == null || hiddenCodes.size() == 0) && (shownCodes == null || shownCodes.size() == 0)) {
            shownCodes.clear();
            shownCodes.add(MSG_CODE);
            shownCodes.add(TDL_CODE);
            shownCodes.add(LOG_CODE);
            shownCodes.add(NEWS_CODE);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1000 carries a reordered title list from the adapter. arg1 == 0 also scrolls to
                // the top, and the new order is saved as shownCodes.
                case 1000:
                    titleModels = (List<ActiveTitleModel>) msg.obj;
                    if (msg.arg1 == 0) {
                        recyclerView.scrollToPosition(0);
                    }
                    adapter.notifyDataSetChanged();
                    shownCodes.clear(); // 得到新的显示列表.保存
                    for (ActiveTitleModel model : titleModels) {
                        shownCodes.add(model.getCode());
                    }
                    saveShowPositions();
                    break;
                // 1001 hides the title at position arg1. Its code moves from shown to hidden
                // before the title is removed, because the code is read from titleModels.
                case 1001:
                    int position = msg.arg1;
                    hiddenCodes.add(titleModels.get(position).getCode());
                    shownCodes.remove(titleModels.get(position).getCode());
                    titleModels.remove(position);
                    adapter.notifyDataSetChanged();
                    saveShowPositions();
                    // All four codes are hidden, so the empty layout replaces the list.
                    if (hiddenCodes.size() == 4) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // 1431 delivers the NewCounts result requested by loadNewCounts. The counts are
                // stored, then a "chatmainactivity" broadcast is sent so other screens refresh.
                case 1431:
                    if (msg.obj != null) {
                        NewCounts newCounts = (NewCounts) msg.obj;
                        NewCountsCookie.saveNewCounts(getContext(),
                                newCounts.getMsg(),
                                newCounts.getBu(),
                                newCounts.getChance(),
                                newCounts.getCustom(),
                                newCounts.getInvoice(),
                                newCounts.getContract(),
                                newCounts.getLogper(),
                                newCounts.getLogteam(),
                                newCounts.getApprove(),
                                newCounts.getNews(),
                                newCounts.getFriendsmsg(),
                                newCounts.getUnreadmsg());
                        // The reply may arrive after the fragment has been detached, when
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            Intent intent = new Intent();
                            intent.setAction("chatmainactivity");
                            getActivity().sendBroadcast(intent);
                        }
                    }
                    break;
            }
        }
    };
}
