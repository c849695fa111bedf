package com.sylevo.cp365.sortlistview;

/**
 * One row of a pinyin-sorted list: the shown name, its pinyin and its section letter ("A".."Z" or
 * "#").
 */
public class SortModel {

    private String name;
    private String pinyin;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
