/*
 * Names five reasons for a change: center, move, zoom, layout and reset.
 */
package net.mivorio.dev279237.app348104;

public enum ChangeReason {
	Center, Move, Zoom, Layout, Reset
}
