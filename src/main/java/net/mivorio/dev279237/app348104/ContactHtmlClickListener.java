/*
 * On click, opens the stored url or launches the HTML's plain text, each with a chooser title.
 */
package net.mivorio.dev279237.app348104;

import android.text.Html;
import android.view.View;

final class ContactHtmlClickListener implements View.OnClickListener
{
	final Contact15347 contact;
	final String title;
	final String html;
	final String url;

	ContactHtmlClickListener(Contact15347 contact, String title, String html, String url)
	{
		this.contact = contact;
		this.title = title;
		this.html = html;
		this.url = url;
	}

	@Override
	public final void onClick(View view)
	{
		String chooserTitle = title;

		// An empty title falls back to the HTML's plain text: with html "<b>Call</b>", the title
		// becomes "Call".
		if (chooserTitle.equals(""))
		{
			chooserTitle = Html.fromHtml(html).toString();
		}
		// A non-empty url wins over the HTML text.
		if (!url.equals(""))
		{
			ActionLauncher.openUrlWithTitle(contact, url, chooserTitle);
		}
		else
		{
			ActionLauncher.launchWithTitle(contact, Html.fromHtml(html).toString(), chooserTitle);
		}
	}
}
