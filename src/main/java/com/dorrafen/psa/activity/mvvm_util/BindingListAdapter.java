/*
 * Generic ListView adapter that inflates a data-binding layout for each new row and, for recycled
 * rows, recovers the existing binding from the view, then sets the row's item into the layout
 * variable given by variableId. It reads the list passed to the constructor by reference, so
 * callers change rows by editing that list and calling notifyDataSetChanged.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BindingListAdapter<T> extends BaseAdapter {

  private int layoutId;
  private List<T> items;
  private int variableId;
  private LayoutInflater inflater;

  public BindingListAdapter(Context context, int layoutId, List<T> items, int variableId) {
    this.layoutId = layoutId;
    this.items = items;
    this.variableId = variableId;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null list reports zero rows.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewDataBinding binding;
    if (convertView == null) {
      binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
    } else {
      binding = DataBindingUtil.getBinding(convertView);
    }

    binding.setVariable(variableId, items.get(position));
    return binding.getRoot();
  }
}
