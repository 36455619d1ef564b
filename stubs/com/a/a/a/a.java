package com.a.a.a;

/**
 * Stand-in for an outside feed-field library (not served by any registry): a handler for one feed
 * element, known by its name and alternative names, that receives the element's value.
 */
public abstract class a {
    public final c kind;
    private final String name;
    private final String[] altNames;

    protected a(c kind, String name, String... altNames) {
        this.kind = kind;
        this.name = name;
        this.altNames = altNames;
    }

    /** True when the element is this field's, under its name or an alternative one. */
    public final boolean handles(String element) {
        if (name.equals(element)) {
            return true;
        }
        for (String alt : altNames) {
            if (alt.equals(element)) {
                return true;
            }
        }
        return false;
    }

    /** Receives the value of the element at the given depth for the given source. */
    public abstract void a(int depth, String value, Object source);
}
