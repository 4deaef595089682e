/*
 * Generic RecyclerView holder that inflates the given layout into its parent without attaching it;
 * subclasses override bind to fill it from a model of type T.
 */
package com.dorrafen.psa.activity.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class CalendarViewHolder<T> extends RecyclerView.ViewHolder{

    public CalendarViewHolder(int itemRes, ViewGroup container, int viewType) {
        super(((LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(itemRes, container,false));
    }

    public void bind(T model ,int position){

    }
   
}
