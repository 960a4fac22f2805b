package com.melrolor.rewardscore.models;

import java.io.Serializable;

/**
 * One page of a list: how many items and from which offset.
 */
public class Paging implements Serializable {
    public int count;
    public int offset;

    public Paging(int count, int offset) {
        this.count = count;
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
