package com.google.android.gms.common.data;

import java.util.HashMap;

/**
 * Stands in for Play services DataHolder, here only its Builder: the columns, the column whose
 * values are unique, and the index of rows by that column's value.
 */
public final class DataHolder {

    public static class Builder {
        public final String[] columns;
        public final String uniqueColumn;
        public final HashMap<Object, Integer> uniqueIndex;

        public Builder(String[] columns, String uniqueColumn, HashMap<Object, Integer> uniqueIndex) {
            this.columns = columns;
            this.uniqueColumn = uniqueColumn;
            this.uniqueIndex = uniqueIndex != null ? uniqueIndex : new HashMap<>();
        }
    }
}
