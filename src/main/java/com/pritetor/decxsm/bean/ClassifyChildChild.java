package com.pritetor.decxsm.bean;

/**
 * Third (last) level of the category tree.
 */
public class ClassifyChildChild {

    private String category_id;
    private String category_name;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
