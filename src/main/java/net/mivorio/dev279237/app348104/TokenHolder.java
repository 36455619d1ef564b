package net.mivorio.dev279237.app348104;

/**
 * Package-private holder of a PrivateToken instance.
 */
final class TokenHolder {
    /**
     * Single shared token built once, when this class is initialised.
     */
    public static final PrivateToken token = new PrivateToken((byte) 0);
}
