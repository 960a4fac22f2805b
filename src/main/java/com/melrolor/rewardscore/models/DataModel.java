/*
 * Groups a header title with a list of item strings for one section. The list is kept by reference
 * from the constructor or setter, so later changes to the caller's list show through the getter,
 * and the no-argument constructor leaves both fields null.
 */
package com.melrolor.rewardscore.models;

import java.util.ArrayList;

public class DataModel {
    public String headerTitle;
    public ArrayList<String> allItemsInSection;

    public DataModel() {
    }

    public ArrayList<String> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setAllItemsInSection(ArrayList<String> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public DataModel(String headerTitle, ArrayList<String> allItemsInSection) {

        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }
}
