/*
 * Final subclass of BaseSection that adds no members.
 */
package net.mivorio.dev279237.app348104;

public final class FirstSection extends BaseSection {
}
