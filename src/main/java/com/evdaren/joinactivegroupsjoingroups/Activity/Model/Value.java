package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

import java.util.Objects;

/**
 * One group: its name and invite link. Two with the same name and link are the same group.
 */
public class Value {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Value)) return false;
        Value value = (Value) o;
        return Objects.equals(name, value.name) && Objects.equals(link, value.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, link);
    }
}
