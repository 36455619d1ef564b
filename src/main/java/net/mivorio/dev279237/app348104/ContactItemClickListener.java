package net.mivorio.dev279237.app348104;

import android.view.View;

final class ContactItemClickListener implements View.OnClickListener
{
	final Contact15347 contact;
	final String value;

	ContactItemClickListener(Contact15347 contact, String value)
	{
		this.contact = contact;
		this.value = value;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Same delegation as the other contact listeners.
		ActionLauncher.launch(contact, value);
	}
}
