// Stand-in for the cy flow layout library: supplies one inflated item per entry to a FlowLayout.
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(int position, T data, View view);

    public abstract int getItemLayoutID(int position, T data);

    /** Rebuilds the attached FlowLayout's items from the list. */
    public void notifyDataSetChanged() {
        if (flowLayout == null) {
            return;
        }
        flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T data = list.get(i);
            final View item = LayoutInflater.from(flowLayout.getContext())
                    .inflate(getItemLayoutID(i, data), flowLayout, false);
            bindDataToView(new ViewHolder(item), i, data);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, data, item);
                }
            });
            flowLayout.addView(item);
        }
    }

    void attach(FlowLayout layout) {
        flowLayout = layout;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
