/*
 * Collects one feed item's fields as strings while a parser passes them to setField by key, and
 * reset clears them before the next item. Feed-level values (feedBase, channelImage, defaultDate)
 * survive reset, so one FeedEntry can be reused across a whole feed. Relative link and media_link
 * values are joined to a per-item base built from xmlbase keys, which in turn builds on the
 * feed_xmlbase value. findThumbnail fills an empty thumb from the first img tag in a piece of
 * HTML.
 */
package net.mivorio.dev279237.app348104;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {

	long id;
    ContentResolver resolver; 

    /**
     * Feed-level base path from the feed_xmlbase key; reset() does not clear it, so each item's
     * base can build on it.
     */
    private String feedBase;
    /**
     * Per-item base from xmlbase keys; relative link and media_link values are prefixed with it,
     * and reset() empties it.
     */
    private String base;
    
    String title;
    String link; 
    String mediaLink;
    String thumb;
    
    String description;
    String content;
    String pubDate;
    String updated;
    /**
     * Captured once at construction; reset() copies it into pubDate, so an item without a date
     * gets the time the entry was created.
     */
    String defaultDate;
    String encoded;
    
    String channelImage;
    
    

    boolean flag           = false;
    boolean wantImages;
    boolean isNew;
    /**
     * Becomes true once a pubdate or updated value arrives; reset() clears it.
     */
    boolean dateSet;

    
 
    FeedEntry(ContentResolver resolver, long id, 
            boolean wantImages, boolean flag) {
    	
        this.wantImages = wantImages;
        this.resolver = resolver;
        
        this.id = id;          
        
        this.flag = flag;
        
        defaultDate = "";
        defaultDate = FeedDateUtil.getCurrentDate();
        
        // reset() has to run after defaultDate is set, because it copies defaultDate into pubDate.
        reset();
        
        // Set after reset(), which leaves these feed-level fields alone.
        feedBase = "";
        channelImage = "";
    }
    
    
    /**
     * Empties every per-item field for the next item; feedBase, channelImage, defaultDate and the
     * constructor arguments are kept.
     */
    public final void reset() {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        
        description = "";
        content = "";        
        pubDate = defaultDate;
        updated = "";
        encoded  = "";
        base = "";
        
        isNew = true;
        dateSet = false;
               
    }
 
    // field keys are compared by reference; callers pass the literal keys
    public final void setField(String key, String value) {
       	    	    	    	    	
        // A key matching none of the branches leaves every field unchanged.
        if (key == "title") {
            
               title = value;
        	   
             } else if (key == "link") {
            	  
            	 // A leading slash is dropped so the join adds exactly one separator: base "a/b"
            	 // and value "/c.html" give "a/b/c.html".
            	 if (value.startsWith("/")) {
                     value = value.substring(1);                    
                  }
        	   
            	 if (value != null) {
                     // A value containing :// is absolute and kept as given; any other value gets
                     // base prefixed, but only when base is non-empty.
                     if (!base.equals("") && value.indexOf("://") == -1)
                        link = base + "/" + value;
                     else
                        link = value;
                  }
            
                // NUL characters are removed, then surrounding whitespace is trimmed.
                link = link.replaceAll("\0", "");
                
                link = link.trim();
                  
          
             } else if (key == "media_link") {
            	 
            	 if (value.startsWith("/")) {
                    value = value.substring(1);
                 }
            	 
                 if (value != null) {
                    if (!base.equals("") && value.indexOf("://") == -1)
                       mediaLink = base + "/" + value;
                    else
                       mediaLink = value;
                 }
                 
                 // Media links lose NUL characters too, but unlike link they are not trimmed.
                 mediaLink = mediaLink.replaceAll("\0", "");
                 
             } else if (key == "description") { 
            	
            	 // Repeated description values are joined with a single space: "a" and then "b"
            	 // give "a b".
            	 if (!description.equals(""))
                     description = description + " ";
                  
                  description = description + value;
                  
             } else if (key == "content") { 
            	
            	// Content pieces are joined the same way as description, with one space between
            	// them.
            	if (!content.equals(""))
                       content = content + " ";
                    
                  content = content + value;
                  
             } else if (key == "pubdate") { 
            	 
            	  dateSet = true;
                  
                  // Both date keys go through FeedDateUtil.formatDate and mark the date as set.
                  pubDate = FeedDateUtil.formatDate(value);
            
             } else if (key == "updated") { 
         	
            	  dateSet = true;
                  updated = FeedDateUtil.formatDate(value);
           
             } else if (key == "thumb") { 
            	
            	   thumb = value;
                 
             } else if (key == "encoded") { 
            	
            	   encoded = value;
                 
             } else if (key == "xmlbase") { 
            	
            	  // Leading and trailing slashes are stripped so that later joins add exactly one
            	  // separator.
            	  if (value.startsWith("/")) {
                     value = value.substring(1);
                  }
                  
                  if (value.endsWith("/")) {
                     value = value.substring(0 , value.length() - 1);
                  }
                  if (base.equals("")) {
                	  if (!feedBase.equals("") && value.indexOf("://") == -1) {
                		  base = feedBase + "/" + value;
                	  } else {
                		  base = value;
                	  }
                  } else {
                     base = base + "/" + value;
                  }
                  
              } else if (key == "feed_xmlbase") {
            	  
            	  int last = value.lastIndexOf("/");
            	  if (last != -1 && value.indexOf(".", last) != -1) {
            		  value = value.substring(0, last);
            	  }            	  
            	  if (value.endsWith("/")) {
                      feedBase = value.substring(0 , value.length() - 1);
                   } else {
                	   feedBase = value;
                   }
            	  
             }  else if (key == "channel_image") {
            	
            	  channelImage = value;
                
             }             
    }    
   
    /**
     * Parses the HTML only when no thumb is set yet, and takes the src of the first img element as
     * written, without resolving it against base. Returns true only if this call leaves a
     * non-empty thumb, so an entry that already has a thumb returns false.
     */
    final boolean findThumbnail(String html) {
    	
        boolean result = false;
        
    	if (thumb == null || thumb.equals("")) {
            Document doc = Jsoup.parse(html);
            if (doc == null)
                doc = Jsoup.parseBodyFragment(html);
            
            if (doc != null) {
            	       	
                Element img = doc.select("img").first();
                
                if (img != null)
                  {                	
                	thumb = img.attr("src");
                }
                
            }
            
            if (thumb != null && !thumb.equals("")) {            	
            	result = true;
            }           
      	}
    	return result;
    }
    
 
    
}
