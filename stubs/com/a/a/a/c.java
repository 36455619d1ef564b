package com.a.a.a;

/**
 * Stand-in for an outside feed-field library (not served by any registry): the kinds of feed
 * field. TEXT is the element's text; URL is the element's url attribute.
 */
public enum c {
    TEXT(null),
    URL("url");

    public final String attribute;

    c(String attribute) {
        this.attribute = attribute;
    }
}
