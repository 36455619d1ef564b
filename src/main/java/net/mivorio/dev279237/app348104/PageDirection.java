package net.mivorio.dev279237.app348104;

/**
 * The two ways a page change can go: to the previous page or the next.
 */
enum PageDirection {
	TO_PREVIOUS, TO_NEXT
}
