package net.mivorio.dev279237.app348104;

import android.os.Bundle;
import android.util.Xml;

import com.a.a.a.c;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads an RSS 2.0 or Atom feed into one Bundle per item (title, link, pubdate, thumb,
 * media_link), collecting each item's fields in one FeedEntry.
 */
final class FeedParser {
	// Element names and the FeedEntry keys of their text.
	private static final String[][] TEXT_FIELDS = {
			{ "title", "title" }, { "description", "description" }, { "summary", "description" },
			{ "content", "content" }, { "content:encoded", "encoded" }, { "pubDate", "pubdate" },
			{ "dc:date", "pubdate" }, { "published", "pubdate" }, { "updated", "updated" } };

	private final com.a.a.a.a[] thumbnailFields = {
			new ThumbnailFieldA(this, c.URL, "media:thumbnail"),
			new ThumbnailFieldB(this, c.TEXT, "thumbnail", "thumb") };
	private final boolean wantImages;

	FeedParser(boolean wantImages) {
		this.wantImages = wantImages;
	}

	// Relative links resolve against the item's xml:base, itself relative to the feed's address.
	final ArrayList parse(InputStream in, String feedAddress) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// Names are matched as written, prefix included (media:thumbnail, xml:base).
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// A null encoding lets the parser take it from the XML declaration.
		parser.setInput(in, null);
		// One FeedEntry serves the whole feed and is reset at the start of each item.
		FeedEntry entry = new FeedEntry(null, 0, wantImages, false);
		entry.setField("feed_xmlbase", feedAddress);
		ArrayList items = new ArrayList();
		boolean inItem = false;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			String name = parser.getName();
			// Item ends are checked before the start-tag filter. inItem is a flag, not a depth, so
			// items are taken as never nested.
			if (type == XmlPullParser.END_TAG && (name.equals("item") || name.equals("entry"))) {
				inItem = false;
				items.add(endItem(entry));
			} else if (type != XmlPullParser.START_TAG) {
				continue;
			} else if (name.equals("item") || name.equals("entry")) {
				inItem = true;
				entry.reset();
				String base = parser.getAttributeValue(null, "xml:base");
				if (base != null) {
					entry.setField("xmlbase", base);
				}
			} else if (!inItem) {
				// Outside items only the channel image is read: the RSS image url or the Atom
				// logo.
				if (name.equals("url") || name.equals("logo")) {
					entry.setField("channel_image", parser.nextText());
				}
			} else {
				readItemField(parser, name, entry);
			}
		}
		return items;
	}

	private void readItemField(XmlPullParser parser, String name, FeedEntry entry)
			throws XmlPullParserException, IOException {
		String href = parser.getAttributeValue(null, "href");
		if (name.equals("link") && href != null) {
			// Atom: the enclosure is the media, any other link the item's page.
			entry.setField("enclosure".equals(parser.getAttributeValue(null, "rel")) ? "media_link" : "link", href);
		} else if (name.equals("link")) {
			entry.setField("link", parser.nextText());
		} else if (name.equals("media:content") || name.equals("enclosure")) {
			entry.setField("media_link", parser.getAttributeValue(null, "url"));
		}
		for (String[] field : TEXT_FIELDS) {
			if (field[0].equals(name)) {
				entry.setField(field[1], parser.nextText());
				// nextText has moved the parser to the element's end tag, so no other field may
				// read this element.
				return;
			}
		}
		for (com.a.a.a.a field : thumbnailFields) {
			if (field.handles(name)) {
				// A field whose kind has no attribute takes the element's text; otherwise it takes
				// that attribute's value. The depth goes with it.
				field.a(parser.getDepth(), field.kind.attribute == null ? parser.nextText()
						: parser.getAttributeValue(null, field.kind.attribute), entry);
			}
		}
	}

	private Bundle endItem(FeedEntry entry) {
		// The content is searched only when the description search returns false.
		if (wantImages && !entry.findThumbnail(entry.description)) {
			entry.findThumbnail(entry.content);
		}
		Bundle item = new Bundle();
		item.putString("title", entry.title);
		item.putString("link", entry.link);
		// Atom's updated date wins over the published one.
		item.putString("pubdate", entry.updated.length() > 0 ? entry.updated : entry.pubDate);
		item.putString("thumb", entry.thumb);
		item.putString("media_link", entry.mediaLink);
		return item;
	}
}
