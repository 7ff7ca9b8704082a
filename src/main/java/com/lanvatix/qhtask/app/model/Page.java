package com.lanvatix.qhtask.app.model;

import java.util.List;

/** One page of a paged list: its records, how many there are in all and on how many pages. */
public class Page<T> {
    private List<T> records;
    private int total;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
