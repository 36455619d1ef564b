package net.mivorio.dev279237.app348104;

/**
 * Horizontal scroll direction, with NONE for no scroll.
 */
enum ScrollDirection {
	NONE, LEFT, RIGHT
}
