/*
 * Reads and writes news items through NewsDao. saveAll merges incoming items into the stored set
 * on a worker thread, and saveLock keeps one merge at a time. The other methods pass straight
 * through to the dao to read active, deleted or collected items, or to delete entries. The dao is
 * created lazily by each accessor, and clear drops it and wipes the tables.
 */
package com.dorrafen.psa.app;

import android.content.Context;

import com.dorrafen.psa.dao.NewsDao;
import com.dorrafen.psa.home.model.NewsListModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 用户消息缓存管理类
 */
public class NewsCache {

    private static Context appContext;
    private NewsDao store;
    HashMap<String,NewsListModel> cache;
    private static NewsCache instance = null;
    /**
     * Guards the read, merge and rewrite in saveAll, so two saves cannot interleave their clear
     * and write steps.
     */
    private final Object saveLock = new Object();

    /**
     * 构造函数，私有
     */
    private NewsCache() {
    }

    /**
     * 单例方法
     */
    public synchronized static NewsCache getInstance(Context context){
        if(instance == null){
            instance = new NewsCache();
        }
        appContext = context;
        return instance;
    }

    /**
     * 合并缓存并存入数据库
     */
    public void saveAll(HashMap<String,NewsListModel> list){

        if(list != null && !list.isEmpty()){
            final NewsDao dao = new NewsDao(appContext);
            // Copying the argument means later changes to the caller's map do not reach the merge
            // that runs on the worker thread.
            final HashMap<String,NewsListModel> added = new HashMap<String,NewsListModel>(list);
            store = dao;

            //合并缓存并存入数据库
            new Thread(){
                public void run() {
                    super.run();
                    synchronized (saveLock) {
                        // The merge happens on the worker thread, and incoming items replace
                        // stored ones that have the same key.
                        HashMap<String,NewsListModel> merged = dao.getAll();
                        if(merged != null){
                            merged.putAll(added);
                        }
                        // The in-memory map is updated only after the merge, so it matches what is
                        // about to be written.
                        cache = merged;
                        dao.clearTable();
                        dao.saveAll(merged);
                    }
                };
            }.start();
        }

    }

    /**
     * 返回数据库中保存的news
     * @return
     */
    public LinkedHashMap<String, NewsListModel> getSavedNews(){
        if(store == null){
            store = new NewsDao(appContext);
        }
        return  store.getActive();
    }

    /**
     * 根据id删除news
     * @param uuid
     */
    public void removeNews(String uuid){
        if(store==null){
            store = new NewsDao(appContext);
        }
        store.deleteById(uuid);
    }

    /**
     * Hands the given map to the dao's deleteEntries; what happens to the rows is decided there.
     */
    public void saveNews(LinkedHashMap<String, NewsListModel> newsMap){
        if(store==null){
            store = new NewsDao(appContext);
        }
        store.deleteEntries(newsMap);
    }

    /**
     * 返回数据库中已删除的全部news  init
     * @return
     */
    public LinkedHashMap<String, NewsListModel> getCachedNews(){
        if(store==null){
            store = new NewsDao(appContext);
        }
        return  store.getDeleted();
    }

    /**
     * 返回数据库中已收藏的全部news show
     * @return
     */
    public LinkedHashMap<String, NewsListModel> getNews(){
        if(store==null){
            store = new NewsDao(appContext);
        }
        return store.getCollected();
    }

    //清空sqlite
    public void clear(){
        // Setting store to null makes the next accessor build a fresh dao on the current context.
        store = null;
        new NewsDao(appContext).clearAll();
    }

}
