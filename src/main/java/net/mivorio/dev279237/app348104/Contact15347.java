/*
 * Builds a scrolling vertical list of text rows at creation: each row pairs a label from
 * contact_labels with a string resource and a click listener that gets the same value. The rows
 * are made in code, so their order is the order of the addRow calls.
 */
package net.mivorio.dev279237.app348104;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Contact screen: one row per way to reach us, each with its listener.
 */
public final class Contact15347 extends MivorioActivity {
	private LinearLayout rows;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(rows);
		setContentView(scrollView);

		// contact_labels needs at least six entries; indexes 0 to 5 line up with the six values
		// below, in order, and a shorter array throws.
		String[] labels = getResources().getStringArray(R.array.contact_labels);
		String phone = getString(R.string.contact_phone);
		String sms = getString(R.string.contact_sms);
		String map = getString(R.string.contact_map);
		String phone2 = getString(R.string.contact_phone2);
		String email = getString(R.string.contact_email);
		String web = getString(R.string.contact_web);
		addRow(labels[0] + "\n" + phone, new ContactFieldClickListener(this, phone));
		addRow(labels[1] + "\n" + sms, new ContactItemClickListener(this, sms));
		addRow(labels[2] + "\n" + map, new ContactEntryClickListener(this, map));
		addRow(labels[3] + "\n" + phone2, new ContactDetailClickListener(this, phone2));
		addRow(labels[4] + "\n" + email, new ContactFieldDefaultsClickListener(this, email));
		addRow(labels[5] + "\n" + web, new ContactUrlClickListener(this, web));
		String html = getString(R.string.contact_html);
		// The row shows the rendered HTML, while its listener gets the raw markup together with
		// the title and the link.
		addRow(getString(R.string.contact_html_title) + "\n" + Html.fromHtml(html),
				new ContactHtmlClickListener(this, getString(R.string.contact_html_title), html,
						getString(R.string.contact_html_link)));
	}

	private void addRow(CharSequence text, View.OnClickListener listener) {
		TextView row = new TextView(this);
		row.setText(text);
		// The padding is in pixels, so it doesn't scale with screen density.
		row.setPadding(16, 16, 16, 16);
		row.setOnClickListener(listener);
		rows.addView(row);
	}
}
