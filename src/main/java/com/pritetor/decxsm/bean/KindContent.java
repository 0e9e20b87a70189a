package com.pritetor.decxsm.bean;

import java.util.List;

/**
 * First level of the category tree; child holds the second level.
 */
public class KindContent {

    private String category_id;
    private String category_name;
    private List<KindContentChild> child;

    public String getCategory_name() {
        return category_name;
    }

    public List<KindContentChild> getChild() {
        return child;
    }
}
