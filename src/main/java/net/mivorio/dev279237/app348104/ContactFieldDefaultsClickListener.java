/*
 * On any click, passes the stored contact and value to ActionLauncher.launchWithExtras, with empty
 * strings for both remaining arguments.
 */
package net.mivorio.dev279237.app348104;

import android.view.View;

final class ContactFieldDefaultsClickListener implements View.OnClickListener
{
	final Contact15347 contact;
	final String value;

	ContactFieldDefaultsClickListener(Contact15347 contact, String value)
	{
		this.contact = contact;
		this.value = value;
	}
	@Override
	public final void onClick(View view)
	{
		ActionLauncher.launchWithExtras(contact, value, "", "");
	}
}
