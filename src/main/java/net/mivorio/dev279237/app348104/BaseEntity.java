package net.mivorio.dev279237.app348104;

/**
 * {@code BaseEntity} is an empty abstract base class.
 */
public abstract class BaseEntity {
}
