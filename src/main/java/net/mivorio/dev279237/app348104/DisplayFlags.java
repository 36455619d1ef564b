/*
 * Holds two public static int counters and a switch that always returns false.
 */
package net.mivorio.dev279237.app348104;

public final class DisplayFlags {
	
	public static int countA = 0;
	public static int countB = 0;
    
    public static boolean isEnabled() {
    	return false;
    }

}
