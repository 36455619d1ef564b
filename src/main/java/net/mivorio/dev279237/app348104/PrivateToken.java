package net.mivorio.dev279237.app348104;

/**
 * Token class that cannot be constructed outside this package.
 */
public final class PrivateToken {
    private PrivateToken() {}

    /**
     * Package-level entry point; the byte argument is ignored and only routes to the private
     * constructor.
     */
    PrivateToken(byte b) {
        this();
    }
}
