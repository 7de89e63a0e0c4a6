/*
 * Displays quality-issue records in quality_project_item_menu rows with three labelled lines: item
 * name, problem text and creation time. getView reads the adapter's own list field. setList
 * replaces that field and requests a redraw.
 */
package com.pribetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.info.ItcpQualityProject;
import com.pribetia.ui.R;

import java.util.List;

public class QualityProjectAdapter extends ArrayBaseAdapter<ItcpQualityProject> {
    private List<ItcpQualityProject> list;

    public QualityProjectAdapter(Context context,
                                 List<ItcpQualityProject> items) {
        super(context, items);
        list = items;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // tv starts as null but is assigned before any use; each lookup is cast to TextView, so
        // each of these IDs must be a TextView or a subclass, otherwise a ClassCastException is
        // thrown.
        TextView tv = null;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(
                    R.layout.quality_project_item_menu, null);
        }

        tv = (TextView) v.findViewById(R.id.qualityProjectName);
        // A null item name concatenates as 名称:null rather than failing.
        tv.setText("名称:" + list.get(position).getItemName());

        tv = (TextView) v.findViewById(R.id.qualityProjectContent);
        tv.setText("问题:" + list.get(position).getItemContent());

        tv = (TextView) v.findViewById(R.id.qualityProjectCreateTime);
        // All three fields are written on every bind, so a recycled row keeps no text from an
        // earlier position.
        tv.setText("时间:" + list.get(position).getCreateTime());

        return v;
    }

    @Override
    public void setList(List<ItcpQualityProject> list) {
        this.list = list;
        // The notify call runs after the swap so that the redraw sees the new list.
        notifyDataSetChanged();
    }

}
