/*
 * Shows a non-cancelable alert dialog with a grid of fixed relation labels, one of which can be
 * chosen. The adapter draws each label highlighted or plain according to selectedIndex; a tap on a
 * label updates that index and redraws the grid. The positive button hands the chosen label to the
 * hosting activity, which must implement ChooseListener because the button casts it to that type.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylevo.cp365.R;

public class GridDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i("TAG", "onCreateDialog() ");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_gird_layout, null);
        gridView = (GridView) view.findViewById(R.id.gridrecyclerview);
        adapter = new MyRelationAdapter2();
        gridView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle("关系");
        // Both the builder and the fragment are made non-cancelable, so only the buttons close the
        // dialog.
        builder.setCancelable(false);
        setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChooseListener listener = (ChooseListener) getActivity();
                // selectedIndex starts at 0, so confirming without a tap reports the first entry.
                listener.onRelationChosen(RELATIONS[selectedIndex]);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }


    GridView gridView;
    static final String[] RELATIONS = {"自己", "爸爸", "妈妈", "亲戚", "朋友", "孩子", "其他"};

    /**
     * Index into RELATIONS of the highlighted entry. It stays within 0 to RELATIONS.length - 1
     * because it is only set from adapter positions.
     */
    int selectedIndex;
    MyRelationAdapter2 adapter;

    public interface ChooseListener {
        void onRelationChosen(String relation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class MyRelationAdapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            // One cell per entry of RELATIONS, here 7.
            return RELATIONS.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the holder stored in their tag, so findViewById runs only when
            // a cell is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.relationitem_layout, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.relation_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every bind sets both the background and the text colour, because a recycled cell may
            // still carry the selected style.
            if (position == selectedIndex) {
                holder.label.setBackgroundResource(R.drawable.patientrelation_sel);
                holder.label.setTextColor(getActivity().getResources().getColor(R.color.light_green));
            } else {
                holder.label.setBackgroundResource(R.drawable.patientrelation_normal);
                holder.label.setTextColor(getActivity().getResources().getColor(R.color.grey_text));
            }
            holder.label.setText(RELATIONS[position]);
            // A new listener replaces the old one on each bind, so a recycled cell reports its
            // current position.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    // Redraws all cells so the old selection loses its highlight; e.g. tapping
                    // position 3 after 0 restyles both cells.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView label;
        }
    }
}
