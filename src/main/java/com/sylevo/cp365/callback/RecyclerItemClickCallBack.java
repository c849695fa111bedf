package com.sylevo.cp365.callback;

/**
 * Row click of a RecyclerView adapter; the position comes boxed as an Integer.
 */
public interface RecyclerItemClickCallBack {
    void onItemClick(Object position);
}
