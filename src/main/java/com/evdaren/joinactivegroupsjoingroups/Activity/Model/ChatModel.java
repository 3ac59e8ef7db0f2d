package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

/**
 * One chat room under the Groups node: its title and image.
 */
public class ChatModel {
    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
