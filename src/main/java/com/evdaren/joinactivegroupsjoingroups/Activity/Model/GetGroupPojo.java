package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

import java.util.List;

/**
 * One page of get_groupsplus_two: the groups, and how many rows have been delivered up to and
 * including this page.
 */
public class GetGroupPojo {
    private int totalCount;
    private List<Value> value;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Value> getValue() {
        return value;
    }
}
