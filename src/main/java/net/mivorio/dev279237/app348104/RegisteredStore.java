package net.mivorio.dev279237.app348104;

/**
 * Type of a ComponentRegistry holder; adds nothing to BaseEntity.
 */
public final class RegisteredStore extends BaseEntity {
}
