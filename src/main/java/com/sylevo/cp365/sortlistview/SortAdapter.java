/*
 * Adapts a list of SortModel rows, expected in PinyinComparator order, to a ListView. The section
 * of a row is the char code of its letter. getView shows a letter header only on the row that
 * getPositionForSection names as the first row of that section.
 */
package com.sylevo.cp365.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.List;

/**
 * Rows of a pinyin-sorted list (item_sort_list): the letter header shows on the first row of each
 * letter, the name below it. A section is the letter's char value.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Held by reference, not copied; updateListView swaps it for another list.
     */
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled row is passed in.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
        }
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        TextView title = (TextView) view.findViewById(R.id.title);
        SortModel model = list.get(position);
        // For rows A, A, B: row 1 has section 'A', whose first row is 0, so its header is hidden;
        // row 2 is the first 'B' and shows one. Each call scans the list from the top.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(model.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        title.setText(model.getName());
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A letter of "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose letter is the section's char, or -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        // Returns the first match, so rows of one letter must sit together for each header to
        // appear only once.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
