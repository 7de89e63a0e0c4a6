/*
 * Shows each answer to a proposal in one item_answer row, reading items from a list field that
 * setList keeps in step with ArrayBaseAdapter's list.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpQualityParticipatorProposal;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the answers to one proposal: one answer a row.
 */
public class ProposalAnswerAdapter extends ArrayBaseAdapter<ItcpQualityParticipatorProposal> {
    private List<ItcpQualityParticipatorProposal> list;

    public ProposalAnswerAdapter(Context context, List<ItcpQualityParticipatorProposal> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Only a missing row is inflated; recycled rows keep the layout but get their answer text
        // set again.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_answer, null);
        }

        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.answer);
        it.setText(list.get(position).getAnswer());
        return v;
    }

    @Override
    public void setList(List<ItcpQualityParticipatorProposal> list) {
        // Updated before super.setList notifies observers, so getCount and getView stay on one
        // list.
        this.list = list;
        super.setList(list);
    }

}
