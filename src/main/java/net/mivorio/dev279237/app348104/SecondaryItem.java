package net.mivorio.dev279237.app348104;

/**
 * Final subclass of BaseEntity that adds no members.
 */
public final class SecondaryItem extends BaseEntity {
}
