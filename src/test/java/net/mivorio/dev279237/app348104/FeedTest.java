/*
 * Tests for reading feeds. RssService, run against FeedServer, hands back the parsed items, or for
 * a broken feed shows a toast and returns a result with no entries. FeedParser resolves links and
 * media against xml:base and the feed's address, picks a thumbnail, and reads both RSS and Atom.
 * FeedDateUtil stores dates as UTC text. rows flattens each item Bundle to
 * title|link|pubdate|thumb|media_link, so a whole result compares as one string.
 */
package net.mivorio.dev279237.app348104;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends FeedServer {
	/**
	 * Opening of an RSS document that declares the media and dc namespaces, so items can use
	 * media:thumbnail, media:content and dc:date; each test closes the channel itself.
	 */
	static final String MEDIA = "<rss xmlns:media='http://search.yahoo.com/mrss/' xmlns:dc='http://purl.org/dc/elements/1.1/'><channel><title>Feed</title>";

	static String rows(ArrayList items) {
		StringBuilder rows = new StringBuilder();
		for (Object item : items) {
			Bundle bundle = (Bundle) item;
			rows.append(bundle.getString("title")).append('|').append(bundle.getString("link")).append('|')
					.append(bundle.getString("pubdate")).append('|').append(bundle.getString("thumb")).append('|')
					.append(bundle.getString("media_link")).append('\n');
		}
		return rows.toString();
	}

	static ArrayList parse(boolean wantImages, String feed) throws Exception {
		return new FeedParser(wantImages).parse(new ByteArrayInputStream(feed.getBytes("UTF-8")), "http://f/feed/rss.xml");
	}

	void fetch(String path, AtomicReference<Bundle> result) {
		runService(new Intent(RuntimeEnvironment.getApplication(), RssService.class).setData(Uri.parse(address(path)))
				.putExtra("receiver", new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						result.set(resultData);
					}
				}));
	}

	@Test
	public void serviceHandsBackItemsOrShowsToast() throws Exception {
		files.put("/feed/rss.xml", (MEDIA + "<item xml:base='photos/'><title>One</title><link>1.html</link>"
				+ "<pubDate>Wed, 01 May 2013 10:00:00 +0200</pubDate><media:thumbnail url='http://h/t1.png'/></item>"
				+ "<item><title>Two</title><link>http://h/2.html</link><pubDate>Thu, 02 May 2013 10:00:00 GMT</pubDate>"
				+ "<description>&lt;p&gt;Hi &lt;img src='http://h/t2.png'&gt;</description></item></channel></rss>").getBytes());
		files.put("/bad.xml", "<rss><item></rss>".getBytes());
		AtomicReference<Bundle> result = new AtomicReference<>();
		fetch("/feed/rss.xml", result);
		await(() -> result.get() != null);
		// Item One's link, 1.html, resolves through xml:base photos/ against the feed's own
		// address, giving /feed/photos/1.html on the test server, and its +0200 time becomes 08:00
		// UTC. Item Two has no media thumbnail, so its thumb comes from the img in its escaped
		// description.
		assertEquals("One|" + address("/feed/photos/1.html") + "|2013-05-01 08:00:00|http://h/t1.png|\n"
				+ "Two|http://h/2.html|2013-05-02 10:00:00|http://h/t2.png|\n", rows(result.get().getParcelableArrayList("entries")));

		AtomicReference<Bundle> failed = new AtomicReference<>();
		fetch("/bad.xml", failed);
		await(() -> ShadowToast.getTextOfLatestToast() != null && failed.get() != null);
		assertEquals("Cannot read the feed " + address("/bad.xml"), ShadowToast.getTextOfLatestToast());
		assertFalse(failed.get().containsKey("entries"));
	}

	@Test
	public void parserResolvesLinksAndFindsThumbnails() throws Exception {
		String rss = MEDIA + "<item xml:base='http://h/base/'><title>Absolute base</title><link>/a.html</link><dc:date>2013-05-01</dc:date>"
				+ "<media:content url='https://cdn/m.jpg'/><thumbnail>http://h/tb.png</thumbnail>"
				+ "<description>&lt;img src='http://h/d.png'&gt;</description></item>"
				+ "<item xml:base='p/'><title>Relative base</title><link>https://h/b.html</link><pubDate>01 May 2013 10:00:00 GMT</pubDate><media:content url='m.png'/>"
				+ "<description>&lt;img src='http://h/d1.png'&gt;</description><summary>more</summary></item></channel></rss>";
		// In the first item, the thumbnail element is taken over the description's img, and
		// /a.html replaces the base's path. In the second, the absolute link ignores the base,
		// while m.png resolves through p/ against the feed address.
		assertEquals("Absolute base|http://h/base/a.html|2013-05-01 00:00:00|http://h/tb.png|https://cdn/m.jpg\n"
				+ "Relative base|https://h/b.html|2013-05-01 10:00:00|http://h/d1.png|http://f/feed/p/m.png\n",
				rows(parse(true, rss)));
		// When images aren't wanted, no thumbnail is looked for and thumb is an empty string.
		assertEquals("", ((Bundle) parse(false, rss).get(1)).getString("thumb"));
		// In Atom, the plain link gives the item link and the enclosure link gives the media, both
		// resolved against xml:base. The time shown is updated, 10:00Z, not published, and the
		// thumb is the content's img src as written.
		assertEquals("A|http://h/a/1|2013-05-01 10:00:00|c.png|http://h/a/m.png\n", rows(parse(true,
				"<feed xmlns='http://www.w3.org/2005/Atom'><title>Feed</title><entry xml:base='http://h/a/'><title>A</title>"
				+ "<link href='1'/><link rel='enclosure' href='m.png'/><published>2013-05-01T09:00:00+02:00</published>"
				+ "<updated>2013-05-01T10:00:00Z</updated><summary>s</summary><content type='html'>&lt;img src='c.png'&gt;</content>"
				+ "</entry></feed>")));
	}

	@Test
	public void datesAreStoredInUtc() {
		assertEquals("2013-05-01 08:00:00", FeedDateUtil.formatDate(" Wed, 01 May 2013 10:00:00 +0200 "));
		// EST is five hours behind UTC, so 10:00 EST is 15:00 UTC. The next case drops the
		// fractional seconds and adds two hours for -02:00.
		assertEquals("2013-05-01 15:00:00", FeedDateUtil.formatDate("Wed, 01 May 2013 10:00 EST"));
		assertEquals("2013-05-01 12:00:00", FeedDateUtil.formatDate("2013-05-01T10:00:00.250-02:00"));
		// A date that can't be read falls back to the current time; only the first 13 characters,
		// the date and hour, are compared, so the check doesn't depend on the exact minute.
		assertEquals(FeedDateUtil.getCurrentDate().substring(0, 13), FeedDateUtil.formatDate("soon").substring(0, 13));
	}
}
