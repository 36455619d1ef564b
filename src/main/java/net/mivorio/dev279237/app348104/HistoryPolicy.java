package net.mivorio.dev279237.app348104;

/**
 * When enabled, IntentActivityModel.chooseActivity records nothing and returns null.
 */
interface HistoryPolicy {
	boolean isEnabled();
}
