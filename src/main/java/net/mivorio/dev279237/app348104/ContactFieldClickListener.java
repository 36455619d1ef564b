/*
 * On any click, passes the stored contact and value to ActionLauncher.launch; the clicked view
 * itself is not used.
 */
package net.mivorio.dev279237.app348104;

import android.view.View;

final class ContactFieldClickListener implements View.OnClickListener
{
	final Contact15347 contact;
	final String value;

	ContactFieldClickListener(Contact15347 contact, String value)
	{
		this.contact = contact;
		this.value = value;
	}

	@Override
	public final void onClick(View view)
	{
		ActionLauncher.launch(contact, value);
	}
}
