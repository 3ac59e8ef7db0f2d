/*
 * Holds one chat message's text, time, sender and key. The empty constructor lets a deserializer
 * build an instance, and the four-argument one is what ChatTest.send writes. The key is stored but
 * is not exposed by any getter.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

/**
 * One chat message under GroupsChat/&lt;room&gt;: its text, time, sender and key.
 */
public class ChatGroupModel {
    private String msg;
    private String time;
    private String who;
    private String key;

    public ChatGroupModel() {
    }

    public ChatGroupModel(String msg, String time, String who, String key) {
        this.msg = msg;
        this.time = time;
        this.who = who;
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getWho() {
        return who;
    }
}
