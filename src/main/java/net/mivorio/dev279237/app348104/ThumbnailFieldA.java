package net.mivorio.dev279237.app348104;

final class ThumbnailFieldA extends com.a.a.a.a {
            
	final FeedParser feedParser;
    
    ThumbnailFieldA(FeedParser feedParser, com.a.a.a.c fieldType, String name, String... altNames) {
         super(fieldType, name, altNames);
         this.feedParser = feedParser;
    }

    /**
     * Stores the value as the entry's thumbnail. source must be a FeedEntry, and depth is ignored.
     */
    @Override
    public final void a(int depth, String value, Object source) {       
          ((FeedEntry)source).setField("thumb", value);
    }
}
