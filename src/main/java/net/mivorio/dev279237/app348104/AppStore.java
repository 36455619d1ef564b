/*
 * Lists the distribution channels. currentStore returns the first constant, in declaration order,
 * whose storeId is 0, which with these ids is GOOGLE_PLAY.
 */
package net.mivorio.dev279237.app348104;

//Standard distribution channels
public enum AppStore {
	GOOGLE_PLAY (0),
	AMAZON_APP_STORE(1),
	SAMSUNG_APP_STORE(2);

	private final int storeId;

	AppStore(int storeId) { this.storeId = storeId; }
	
	public static AppStore currentStore() {
		if (GOOGLE_PLAY.storeId == 0)
			return GOOGLE_PLAY;
		else if (AMAZON_APP_STORE.storeId == 0)
			return AMAZON_APP_STORE;
		else if (SAMSUNG_APP_STORE.storeId == 0)
			return SAMSUNG_APP_STORE;
		else
			return GOOGLE_PLAY;
	}
}
