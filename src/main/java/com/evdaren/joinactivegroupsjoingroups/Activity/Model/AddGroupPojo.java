/*
 * Holds the single message field that Upload_Whatsapp shows after a successful upload.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

/**
 * The answer of add_groupplus_two.
 */
public class AddGroupPojo {
    private String message;

    public String getMessage() {
        return message;
    }
}
