/*
 * Holds a single process-wide list of SortModel objects in one eagerly created instance. Callers
 * store a list, read back that same reference, or reset it to null.
 */
package com.dorrafen.psa.activity;

import com.hyphenate.easemodel.SortModel;

import java.util.List;

public class SortModelCache {
    private static final SortModelCache instance = new SortModelCache();

    private List<SortModel> sortModels;

    public static SortModelCache getInstance() {
        return instance;
    }

    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
    }

    public List<SortModel> getSortModels() {
        return sortModels;
    }

    public void clearSortModels() {
        this.sortModels = null;
    }
}
