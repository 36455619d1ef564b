package net.mivorio.dev279237.app348104;

final class ThumbnailFieldB extends com.a.a.a.a {
            
    final FeedParser feedParser;
         
    ThumbnailFieldB(FeedParser rssfeed, com.a.a.a.c fieldType, String name, String... altNames) {
         super(fieldType, name, altNames);
         feedParser = rssfeed;
    }

    /**
     * Stores the value as the entry's thumbnail. source must be a FeedEntry, and i is ignored.
     */
    @Override
    public final void a(int i, String value, Object source) {
                 
    	((FeedEntry)source).setField("thumb", value);
            
    }

}
