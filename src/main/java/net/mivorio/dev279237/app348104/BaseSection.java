/*
 * Empty abstract base that FirstSection and SecondSection extend.
 */
package net.mivorio.dev279237.app348104;

public abstract class BaseSection {
}
