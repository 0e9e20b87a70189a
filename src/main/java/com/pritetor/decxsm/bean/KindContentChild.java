package com.pritetor.decxsm.bean;

import java.util.List;

/**
 * Second level of the category tree; child holds the third level and may be null or empty.
 */
public class KindContentChild {

    private String category_id;
    private String category_name;
    private List<ClassifyChildChild> child;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<ClassifyChildChild> getChild() {
        return child;
    }
}
