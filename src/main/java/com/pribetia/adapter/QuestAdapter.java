/*
 * Shows the query text of each question in one item_quest row; the list field read by getView is
 * kept identical to the base adapter's list.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpQualityQuest;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the questions of a quality project: one question a row.
 */
public class QuestAdapter extends ArrayBaseAdapter<ItcpQualityQuest> {
    private List<ItcpQualityQuest> list;

    public QuestAdapter(Context context, List<ItcpQualityQuest> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_quest, null);
        }

        // Set on every call, including for recycled rows, which otherwise keep the previous
        // question's text.
        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.questQuery);
        it.setText(list.get(position).getQuery());
        return v;
    }

    @Override
    public void setList(List<ItcpQualityQuest> list) {
        // Kept in step with the base list before the base notifies.
        this.list = list;
        super.setList(list);
    }

}
