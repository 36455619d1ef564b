package net.mivorio.dev279237.app348104;

/**
 * Empty interface that declares no methods.
 */
public interface ImageStateListener {
}
