/*
 * Shows a pull-to-refresh list of news items, held as an insertion-ordered map keyed by news id
 * plus a matching id list that the adapter renders. Where the items come from depends on the
 * fragment arguments. On the collection page or with type "1", they load from NewsCache at
 * creation. Otherwise they appear only when the host calls filterNews, which picks them from
 * NewsMemoryStore. Taps and context-menu choices store the item in selectedModel and an operation
 * string, then send a request through NewsActionService. onSuccess, which bindListeners registers
 * as the callback, applies the result locally, persists it and refreshes the adapter. Search text
 * shows a filtered view without altering the held list, and broadcasts tell other components about
 * read, changed and refresh events.
 */
package com.dorrafen.psa.home.active2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easemodel.SortModel;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.telephone.TelephoneListActivity;
import com.dorrafen.psa.app.NewsCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.home.active.NewsAdapter;
import com.dorrafen.psa.home.listener.NewsActionCallback;
import com.dorrafen.psa.home.constants.NewsConstants;
import com.dorrafen.psa.home.model.NewsListModel;
import com.dorrafen.psa.home.news.NewsActionService;
import com.dorrafen.psa.home.util.NewsMemoryStore;
import com.dorrafen.psa.home.util.NewsSyncManager;
import com.dorrafen.psa.home.util.UnreadStore;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.push.PushIntentRouter;
import com.tencent.chatuidemo.utils.TelePhoneUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, text watcher, request callback and refresh listener, so every
 * callback below shares the fields declared here.
 */
public class NewsListFragment extends Fragment implements View.OnClickListener, TextWatcher, NewsActionCallback, PullToRefreshLayout.OnRefreshListener {
    private PullableRecycleView recyclerView;
  private PullToRefreshLayout refreshLayout;
  private LinearLayout clearLayout;
  private EditText searchEdit;
  /**
   * The three menu ids come from the arguments, so onContextItemSelected can only tell the actions
   * apart if the caller passes distinct ids.
   */
  private int deleteMenuId;
  private int favoriteMenuId;
  private int cancelMenuId;
  /**
   * Keyed by news id; newsIds must list the same ids in the same order, because the adapter always
   * receives the two together.
   */
  private LinkedHashMap<String, NewsListModel> newsMap = new LinkedHashMap<>();
  private List<String> newsIds = new ArrayList<>();
  /**
   * Filled by filterNews with the ids of shown items whose isread is "0", then handed to
   * UnreadStore.
   */
  private List<String> unreadIds = new ArrayList<>();
  private NewsActionService presenter;
  private NewsAdapter adapter;
  /**
   * Set by item clicks and long clicks; the context menu, onContextItemSelected and onSuccess all
   * act on whichever item was touched last.
   */
  private NewsListModel selectedModel;
  /**
   * Records which request is pending so onSuccess knows how to apply the response; clicks that
   * only mark an item read leave it unchanged.
   */
  private String operation;
  private String type;
  private boolean isCollectionPage;
  /**
   * The "0" flag value, compared against issigndelete and isread and written back into
   * iscollection when a favorite is cancelled.
   */
  private String unflagValue = "0";
  private String category;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    presenter = new NewsActionService(getContext());
    View view = inflater.inflate(R.layout.news_listall_list2, container, false);
    recyclerView = (PullableRecycleView) view.findViewById(R.id.recyclerView);
    refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
    searchEdit = (EditText) view.findViewById(R.id.et_search);
    clearLayout = (LinearLayout) view.findViewById(R.id.ll_Clear);
    searchEdit.setHint(ResourceCache.getInstance(getContext()).getLabel(R.string.News_Search));
    Bundle bundle = getArguments();
    bundle.getString(NewsConstants.KEY_UNFLAG);
    bundle.getString(NewsConstants.KEY_ISCOLLECTION);
    bundle.getString(NewsConstants.KEY_ISSIGNDELETE);
    type = bundle.getString(NewsConstants.DELETE);
    isCollectionPage = bundle.getBoolean(NewsConstants.COLLECTION);
    category = bundle.getString(NewsConstants.ALL);
    deleteMenuId = bundle.getInt(NewsConstants.DELETE_MENU_ID);
    cancelMenuId = bundle.getInt(NewsConstants.CANCEL_MENU_ID);
    favoriteMenuId = bundle.getInt(NewsConstants.FAVORITE_MENU_ID);
    // setupRecyclerView must run before loadNews, because loadNews calls adapter.setData and the
    // adapter is created in setupRecyclerView.
    setupRecyclerView();
    loadNews();
    bindListeners();
    return view;
  }

  /**
   * Only the collection page and type "1" load data here; the collection page takes priority when
   * both apply. Every other mode stays empty until filterNews is called.
   */
  private void loadNews() {
    if (isCollectionPage || "1".equals(type)) {
      newsIds.clear();
      if (isCollectionPage) {
        newsMap = NewsCache.getInstance(getContext()).getNews();
      } else if ("1".equals(type)) {
        newsMap = NewsCache.getInstance(getContext()).getCachedNews();
      }
      for (Map.Entry<String, NewsListModel> entry : newsMap.entrySet()) {
        // Ids are copied in the map's iteration order, so list positions match the map's ordering.
        newsIds.add(entry.getKey() + "");
      }
      adapter.setData(newsMap, newsIds);
      // NewsSyncManager receives the same map the adapter was given.
      NewsSyncManager.getInstance().setNewsMap(newsMap);
    }
  }

  private void setupRecyclerView() {
    // Long presses open the context menu, which only adds entries once an item callback has set
    // selectedModel.
    registerForContextMenu(recyclerView);
    adapter = new NewsAdapter(newsMap, newsIds, getContext());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    // An orientation of 1 is LinearLayoutManager.VERTICAL.
    linearLayoutManager.setOrientation(1);
    recyclerView.setAdapter(adapter);
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    recyclerView.setItemAnimator(itemAnimator);
    adapter.setOnItemActionListener(new OnItemActionListener2() {
      @Override
      public void onItemClick(Object obj, int position, String action) {
        NewsListModel newsModel = (NewsListModel) obj;
        selectedModel = newsModel;
        JSONArray ids = new JSONArray();
        ids.put(newsModel.getNewsid());
        RequestParams params = new RequestParams();
        params.put("newsid", ids.toString());
        // Setting operation before the request lets onSuccess remove the recovered item from this
        // list.
        if ("recovery".equals(action)) {
          operation = NewsConstants.RECOVERY;
          presenter.recoverNews(params, NewsConstants.NEWS_REQUEST);
        } else if ("emp".equals(action)) {
          // The contact screen opens only for items whose srctype is not "1".
          if (!"1".equals(selectedModel.getSrctype())) {
            SortModel sortModel = TelePhoneUtils.getIntance().getSortModelEmp(selectedModel.getNewsempid());
            Intent telIntent = new Intent(getContext(), TelephoneListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SortModel", sortModel);
            telIntent.putExtras(bundle);
            getActivity().startActivity(telIntent);
          }
        } else if ("iv_down".equals(action)) {
          // Only the item's expanded flag changes; the full rebind redraws it.
          selectedModel.setAllowShow(true);
          adapter.notifyDataSetChanged();
        } else if (TextUtils.equals("isread", action)) {
        } else if ("1".equals(newsModel.getIshaspage())) {
          JSONObject object = new JSONObject();
          try {
            object.put("proj_longitude", selectedModel.getProj_longitude());
            object.put("proj_latitude", selectedModel.getProj_latitude());
            object.put("proj_deflocationdesc", selectedModel.getProj_deflocationdesc());
            object.put("proj", selectedModel.getProj());
            object.put("projdesc", selectedModel.getProjdesc());
            object.put("iscreatedprojlocation", selectedModel.getIscreatedprojlocation());
          } catch (Exception e) {
          }
          Intent intent = PushIntentRouter.getInstance().createIntent(getContext(), newsModel.getReqid(), newsModel.getBindto(), newsModel.getType(), newsModel.getDtype(), false, object);
          // createIntent can return null, and in that case the tap opens nothing.
          if (intent != null) {
            getContext().startActivity(intent);
          }
        } else {
          String hasReaded = newsModel.getIsread();
          // Items without a page only show a toast, and only while they are still unread.
          if ("0".equals(hasReaded)) {
            ToastUtil.toastShortMessage(ResourceCache.getInstance(getContext()).getLabel(R.string.News_SystemMessage));
          }
        }
        // 点击任意一项消息，为已读
        if ("0".equals(newsModel.getIsread())) {
          // Uses the same single-id params. The local model is flipped to read at once and pushed
          // into NewsMemoryStore, then NEWSLABELREAD is broadcast, without waiting for the
          // request.
          presenter.markAllRead(params);
          newsModel.setIsread("1");
          adapter.notifyDataSetChanged();
          LinkedHashMap<String, NewsListModel> modelMap = new LinkedHashMap<>();
          newsModel.setIsread("1");
          modelMap.put(selectedModel.getNewsid(), newsModel);
          NewsMemoryStore.getInstance().putNews(modelMap);
          Intent intent = new Intent();
          intent.setAction("NEWSLABELREAD");
          getContext().sendBroadcast(intent);
        }
      }

      @Override
      public void onItemLongClick(Object obj, int position, String action) {
        // A long press only records the selection; onCreateContextMenu then builds the menu from
        // it.
        selectedModel = (NewsListModel) obj;
      }
    });
  }

  private void bindListeners() {
    presenter.setNewsListener(this);
    refreshLayout.setIscanPullDown(true);
    // Only pull-down refresh is enabled; onLoadMore is never needed.
    refreshLayout.setIscanPullUp(false);
    refreshLayout.setOnRefreshListener(this);
    clearLayout.setOnClickListener(this);
    // Two watchers are attached: the fragment itself toggles the clear button after each change,
    // and searchWatcher refilters the list as the text changes.
    searchEdit.addTextChangedListener(this);
    searchEdit.addTextChangedListener(searchWatcher);
  }

  public void emptyFilter(String cls, String bindto, String news_empId) {
    //@ 空的
  }

  /**
   * Rebuilds newsMap, newsIds and unreadIds in place from NewsMemoryStore. Only items whose
   * issigndelete is "0" are kept, and cls must be non-null outside the ALL category. For example,
   * cls "A", empty bindto and news_empId "E1" keep items with classid "A" and newsempid "E1".
   */
  public void filterNews(String cls, String bindto, String news_empId) {
    newsMap.clear();
    newsIds.clear();
    unreadIds.clear();
    // In the ALL category, the class, bindto and employee arguments are ignored and every item not
    // marked deleted is kept.
    if (NewsConstants.ALL.equals(category)) {
      LinkedHashMap<String, NewsListModel> cachedNews = NewsMemoryStore.getInstance().getNews();
      Iterator<Map.Entry<String, NewsListModel>> iterator = cachedNews.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, NewsListModel> entry = iterator.next();
        NewsListModel model = entry.getValue();
        String isDeleted = model.getIssigndelete();
        String readed = model.getIsread();
        if (unflagValue.equals(isDeleted)) {
          newsMap.put(model.getNewsid(), model);
          newsIds.add(model.getNewsid());
          if (unflagValue.equals(readed)) {
            unreadIds.add(model.getNewsid());
          }
        }
      }
    } else {
      LinkedHashMap<String, NewsListModel> cachedNews = NewsMemoryStore.getInstance().getNews();
      for (Map.Entry<String, NewsListModel> entry : cachedNews.entrySet()) {
        NewsListModel model = entry.getValue();
        // The "SYSTOM" employee value limits matches to srctype "1" and never compares newsempid;
        // bindto is compared only when it is non-empty.
        if ("SYSTOM".equals(news_empId)) {
          if (TextUtils.isEmpty(bindto)) {
            if (cls.equals(model.getClassid()) && unflagValue.equals(model.getIssigndelete()) && "1".equals(model.getSrctype())) {
              newsMap.put(model.getNewsid(), model);
              newsIds.add(model.getNewsid());
              if (unflagValue.equals(model.getIsread())) {
                unreadIds.add(model.getNewsid());
              }
            }
          } else {
            if (cls.equals(model.getClassid()) && unflagValue.equals(model.getIssigndelete()) && "1".equals(model.getSrctype())) {
              if (bindto.equals(model.getBindto())) {
                newsMap.put(model.getNewsid(), model);
                newsIds.add(model.getNewsid());
                if (unflagValue.equals(model.getIsread())) {
                  unreadIds.add(model.getNewsid());
                }
              }
            }
          }
        } else {
          // Outside that case, an empty news_empId or bindto acts as a wildcard, giving the four
          // combinations below.
          if (TextUtils.isEmpty(news_empId) && TextUtils.isEmpty(bindto)) {
            if (cls.equals(model.getClassid()) && unflagValue.equals(model.getIssigndelete())) {
              newsMap.put(model.getNewsid(), model);
              newsIds.add(model.getNewsid());
              if (unflagValue.equals(model.getIsread())) {
                unreadIds.add(model.getNewsid());
              }
            }
          } else if (TextUtils.isEmpty(news_empId)) {
            if (cls.equals(model.getClassid()) && bindto.equals(model.getBindto()) && unflagValue.equals(model.getIssigndelete())) {
              newsMap.put(model.getNewsid(), model);
              newsIds.add(model.getNewsid());
              if (unflagValue.equals(model.getIsread())) {
                unreadIds.add(model.getNewsid());
              }
            }
          } else if (TextUtils.isEmpty(bindto)) {
            if (cls.equals(model.getClassid()) && news_empId.equals(model.getNewsempid()) && unflagValue.equals(model.getIssigndelete())) {
              newsMap.put(model.getNewsid(), model);
              newsIds.add(model.getNewsid());
              if (unflagValue.equals(model.getIsread())) {
                unreadIds.add(model.getNewsid());
              }
            }
          } else {
            if (cls.equals(model.getClassid()) && news_empId.equals(model.getNewsempid()) && bindto.equals(model.getBindto())
                    && unflagValue.equals(model.getIssigndelete())) {
              newsMap.put(model.getNewsid(), model);
              newsIds.add(model.getNewsid());
              if (unflagValue.equals(model.getIsread())) {
                unreadIds.add(model.getNewsid());
              }
            }
          }
        }
      }
    }
    // Shared stores are updated before the adapter so other readers see the same filtered set and
    // unread ids.
    NewsSyncManager.getInstance().setNewsMap(newsMap);
    UnreadStore.getInstance().setUnreadIds(unreadIds);
    adapter.setData(newsMap, newsIds);
  }

  /**
   * Marks every shown item deleted and collected. Putting a value back under a key the map already
   * has changes no structure, so it is allowed while iterating.
   */
  public void deleteAll() {
    for (Map.Entry<String, NewsListModel> entry : newsMap.entrySet()) {
      NewsListModel value = entry.getValue();
      value.setIssigndelete("1");
      value.setIscollection("1");
      newsMap.put(value.getNewsid(), value);
    }
    // The cast holds because LinkedHashMap extends HashMap. Both saves run before newsMap is
    // cleared; clearing first would hand them an empty map.
    NewsCache.getInstance(getContext()).saveAll((HashMap<String, NewsListModel>) newsMap);
    NewsMemoryStore.getInstance().putNews(newsMap);
    newsMap.clear();
    newsIds.clear();
    adapter.setData(newsMap, newsIds);
    Intent intent = new Intent();
    intent.setAction(NewsConstants.ACTION_NEWS_CHANGED);
    getContext().sendBroadcast(intent);
  }

  /**
   * Saves the shown items through NewsCache.saveNews, then drops their ids from NewsMemoryStore's
   * map and stores that map back, so later filterNews calls no longer find them.
   */
  public void removeAllDisplayed() {
    NewsCache.getInstance(getContext()).saveNews(newsMap);
    LinkedHashMap<String, NewsListModel> cachedNews = NewsMemoryStore.getInstance().getNews();
    for (Map.Entry<String, NewsListModel> entry : newsMap.entrySet()) {
      cachedNews.remove(entry.getKey().toString());
    }
    NewsMemoryStore.getInstance().setNews(cachedNews);
    newsMap.clear();
    newsIds.clear();
    adapter.setData(newsMap, newsIds);
    Intent intent = new Intent();
    intent.setAction(NewsConstants.ACTION_NEWS_CHANGED);
    getContext().sendBroadcast(intent);
  }

  /**
   * Reads newsMap but never changes it, so emptying the search restores the full list. Matching is
   * a case-sensitive substring test on type description, title, content and employee name, and
   * each of these must be non-null.
   */
  private void filterBySearch(String source) {
    LinkedHashMap<String, NewsListModel> searchMap = new LinkedHashMap<>();
    List<String> searchList = new ArrayList<>();
    if (TextUtils.isEmpty(source)) {
      // With empty text, the adapter gets newsMap itself and a copy of the id list.
      searchMap = newsMap;
      searchList.addAll(newsIds);
    } else {
      searchList.clear();
      searchMap.clear();
      for (Map.Entry<String, NewsListModel> entry : newsMap.entrySet()) {
        NewsListModel value = entry.getValue();
        String typeDesc = value.getTypedesc();
        String title = value.getNewstitle();
        String context = value.getNewscontent();
        String empName = TelePhoneUtils.getIntance().getEmpname(value.getNewsempid());
        if (typeDesc.indexOf(source.toString()) != -1) {
          searchMap.put(value.getNewsid(), value);
          searchList.add(value.getNewsid());
        }
        if (title.indexOf(source.toString()) != -1) {
          searchMap.put(value.getNewsid(), value);
          searchList.add(value.getNewsid());
        }
        if (context.indexOf(source.toString()) != -1) {
          searchMap.put(value.getNewsid(), value);
          searchList.add(value.getNewsid());
        }
        if (empName.indexOf(source.toString()) != -1) {
          searchMap.put(value.getNewsid(), value);
          searchList.add(value.getNewsid());
        }
      }
    }
    if (searchMap != null || searchMap.size() > 0) {
      adapter.setData(searchMap, searchList);
    }
  }

  /**
   * Runs filterBySearch on every text change, including the change made when the clear button
   * empties the field.
   */
  public TextWatcher searchWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      filterBySearch(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The clear button is visible only while the search field holds text.
    if (TextUtils.isEmpty(s)) {
      clearLayout.setVisibility(View.GONE);
    } else {
      clearLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Ends the pull-down indicator in its success state.
   */
  public void stopRefreshing() {
    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_Clear:
        // Emptying the text fires both watchers, which hides the clear button and shows the full
        // list again.
        searchEdit.getText().clear();
        break;
    }
  }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isCollectionPage || "1".equals(type)) {
            stopRefreshing();
        } else {
            Intent intent = new Intent();
            intent.setAction(NewsConstants.ACTION_NEWS_REFRESH);
            getContext().sendBroadcast(intent);
        }
    }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    //@ 不需要加载更多
  }

  /**
   * Menu entries depend on the mode: type "1" offers only delete, and the collection page offers
   * only cancel. Otherwise, iscollection "0" with issigndelete "0" gives Favorites, then Delete,
   * ordered by 1 and 2.
   */
  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    if (selectedModel != null) {
      String iscollection = selectedModel.getIscollection();
      if ("1".equals(type)) {
        menu.add(0, deleteMenuId, 2, ResourceCache.getInstance(getContext()).getLabel(R.string.delete));
      } else if (isCollectionPage) {
        menu.add(0, cancelMenuId, 0, ResourceCache.getInstance(getContext()).getLabel(R.string.News_CancelCollection));
      } else {
        if ("0".equals(iscollection)) {
          menu.add(0, favoriteMenuId, 1, ResourceCache.getInstance(getContext()).getLabel(R.string.News_Favorites));
        } else if ("1".equals(iscollection)) {
          menu.add(0, cancelMenuId, 0, ResourceCache.getInstance(getContext()).getLabel(R.string.News_CancelCollection));
        }
        if ("0".equals(selectedModel.getIssigndelete())) {
          menu.add(0, deleteMenuId, 2, ResourceCache.getInstance(getContext()).getLabel(R.string.delete));
        }
      }
    }
    super.onCreateContextMenu(menu, v, menuInfo);
  }

  /**
   * Favoriting and deleting also mark an unread item read locally and broadcast NEWSLABELREAD;
   * cancelling does neither. The delete request sends the page's type with the single-id array.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    if (item.getItemId() == favoriteMenuId) {
      operation = NewsConstants.COLLECTION;
      presenter.updateCollection(selectedModel.getNewsid(), operation);
      if (unflagValue.equals(selectedModel.getIsread())) {
        LinkedHashMap<String, NewsListModel> modelMap = new LinkedHashMap<>();
        selectedModel.setIsread("1");
        modelMap.put(selectedModel.getNewsid(), selectedModel);
        NewsMemoryStore.getInstance().putNews(modelMap);
        Intent intent = new Intent();
        intent.setAction("NEWSLABELREAD");
        getContext().sendBroadcast(intent);
      }
    } else if (item.getItemId() == deleteMenuId) {
      operation = NewsConstants.DELETE;
      RequestParams params = new RequestParams();
      JSONArray ids = new JSONArray();
      ids.put(selectedModel.getNewsid());
      params.put("newsid", ids.toString());
      params.put("type", type);
      presenter.deleteNews(params, NewsConstants.NEWS_REQUEST);
      if (unflagValue.equals(selectedModel.getIsread())) {
        LinkedHashMap<String, NewsListModel> modelMap = new LinkedHashMap<>();
        selectedModel.setIsread("1");
        modelMap.put(selectedModel.getNewsid(), selectedModel);
        NewsMemoryStore.getInstance().putNews(modelMap);
        Intent intent = new Intent();
        intent.setAction("NEWSLABELREAD");
        getContext().sendBroadcast(intent);
      }
    } else if (item.getItemId() == cancelMenuId) {
      operation = NewsConstants.CANCEL_COLLECTION;
      presenter.updateCollection(selectedModel.getNewsid(), operation);
    }
    return super.onContextItemSelected(item);
  }

  /**
   * Only NEWS_REQUEST responses are handled. They act on whichever selectedModel and operation the
   * last action left behind.
   */
  @Override
  public void onSuccess(String requestName) {
    if (NewsConstants.NEWS_REQUEST.equals(requestName)) {
      if (NewsConstants.DELETE.equals(operation)) {
        // With type "0", a delete only flags the item; the type-"1" branch below drops it from
        // NewsCache entirely. In both cases it leaves the shown list.
        if ("0".equals(type)) {
          selectedModel.setIssigndelete("1");
        }
        newsMap.remove(selectedModel.getNewsid());
        newsIds.remove(selectedModel.getNewsid());
      } else if (NewsConstants.COLLECTION.equals(operation)) {
        selectedModel.setIscollection("1");
      } else if (NewsConstants.CANCEL_COLLECTION.equals(operation)) {
        // Cancelling removes the item from the list only on the collection page; elsewhere it
        // stays shown with its flag reset.
        if (isCollectionPage) {
          newsMap.remove(selectedModel.getNewsid());
          newsIds.remove(selectedModel.getNewsid());
        }
        selectedModel.setIscollection(unflagValue);
      } else if (NewsConstants.RECOVERY.equals(operation)) {
        // A recovered item is no longer deleted, so it leaves this list and is flagged as
        // collected.
        selectedModel.setIssigndelete(unflagValue);
        selectedModel.setIscollection("1");
        newsMap.remove(selectedModel.getNewsid());
        newsIds.remove(selectedModel.getNewsid());
      }
      // Deletes are persisted only to NewsCache, while the other operations also update
      // NewsMemoryStore below.
      if (NewsConstants.DELETE.equals(operation)) {
        if ("1".equals(type)) {
          NewsCache.getInstance(getContext()).removeNews(selectedModel.getNewsid());
        } else {
          HashMap<String, NewsListModel> modelMap = new HashMap<>();
          modelMap.put(selectedModel.getNewsid(), selectedModel);
          NewsCache.getInstance(getContext()).saveAll(modelMap);
        }
      } else {
        LinkedHashMap<String, NewsListModel> modelMap = new LinkedHashMap<>();
        modelMap.put(selectedModel.getNewsid(), selectedModel);
        NewsCache.getInstance(getContext()).saveAll((HashMap<String, NewsListModel>) modelMap);
        // 将已修改的内容放入缓存
        NewsMemoryStore.getInstance().putNews(modelMap);
      }
      adapter.setData(newsMap, newsIds);
      // Only recovery and cancel broadcast ACTION_NEWS_CHANGED, since those move an item into or
      // out of other lists.
      if (NewsConstants.RECOVERY.equals(operation) || NewsConstants.CANCEL_COLLECTION.equals(operation)) {
        Intent intent = new Intent();
        intent.setAction(NewsConstants.ACTION_NEWS_CHANGED);
        getContext().sendBroadcast(intent);
      }
    }
  }

  /**
   * Only logs visibility changes; nothing reloads when the page becomes visible.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // fragment可见
      Log.i("tag", "setUserVisibleHint==true");
    } else {
      // fragment不可见
      Log.i("tag", "setUserVisibleHint==false");
    }
  }
}
