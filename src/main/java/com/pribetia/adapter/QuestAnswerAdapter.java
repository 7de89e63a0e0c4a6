/*
 * Shows each answer to a question in one row, using the same item_answer layout and answer view as
 * the proposal answers adapter.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpQualityParticipatorQuest;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the answers to one question: one answer a row.
 */
public class QuestAnswerAdapter extends ArrayBaseAdapter<ItcpQualityParticipatorQuest> {
    private List<ItcpQualityParticipatorQuest> list;

    public QuestAnswerAdapter(Context context, List<ItcpQualityParticipatorQuest> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A null view means there is no row to recycle, so the layout is inflated; otherwise the
        // given row is reused.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_answer, null);
        }

        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.answer);
        it.setText(list.get(position).getAnswer());
        return v;
    }

    @Override
    public void setList(List<ItcpQualityParticipatorQuest> list) {
        // Both fields must hold one list object, so getView indexes the same list whose size
        // getCount reports.
        this.list = list;
        super.setList(list);
    }

}
