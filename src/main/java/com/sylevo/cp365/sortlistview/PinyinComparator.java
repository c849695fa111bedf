package com.sylevo.cp365.sortlistview;

import java.util.Comparator;

/**
 * Orders rows by section letter with "#" last, and by pinyin within a letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return o1.getPinyin().compareTo(o2.getPinyin());
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
