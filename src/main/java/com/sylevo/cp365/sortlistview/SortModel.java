package com.sylevo.cp365.sortlistview;

/**
 * One row of a pinyin-sorted list: the shown name, its pinyin and its section letter ("A".."Z" or
 * "#"). The one-letter names are the same setters under the names SearchHospitalSortActivity
 * calls.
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

    public void b(String name) {
        setName(name);
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void a(String pinyin) {
        setPinyin(pinyin);
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void c(String sortLetters) {
        setSortLetters(sortLetters);
    }
}
