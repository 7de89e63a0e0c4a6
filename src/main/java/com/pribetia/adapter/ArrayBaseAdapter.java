package com.pribetia.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters. It keeps the very list it is given, so a caller that clears or fills
 * that list and then calls notifyDataSetChanged sees the change.
 */
public abstract class ArrayBaseAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public ArrayBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
