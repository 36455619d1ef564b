package net.mivorio.dev279237.app348104;

/**
 * {@code ConcreteEntity} is the final subclass of {@link BaseEntity}.
 */
public final class ConcreteEntity extends BaseEntity {
}
