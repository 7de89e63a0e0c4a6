/*
 * Shows each proposal's text in one row, reading items from a list field that is kept pointing at
 * the same list as ArrayBaseAdapter.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.component.ItcpTextView;
import com.pribetia.info.ItcpQualityProposal;
import com.pribetia.ui.R;

import java.util.List;

/**
 * Adapter for the proposals of a quality project: one proposal a row.
 */
public class ProposalAdapter extends ArrayBaseAdapter<ItcpQualityProposal> {
    private List<ItcpQualityProposal> list;

    public ProposalAdapter(Context context, List<ItcpQualityProposal> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Inflates only when no recycled row is given; a recycled row still gets its text set
        // again below.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_proposal, null);
        }

        ItcpTextView it = (ItcpTextView) v.findViewById(R.id.proposalQuery);
        it.setText(list.get(position).getProposal());
        return v;
    }

    @Override
    public void setList(List<ItcpQualityProposal> list) {
        // Set before super.setList notifies observers, so getView and getCount read the same list.
        this.list = list;
        super.setList(list);
    }

}
