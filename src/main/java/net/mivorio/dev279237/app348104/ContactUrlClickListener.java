/*
 * On click, asks ActionLauncher to open the stored url for the contact.
 */
package net.mivorio.dev279237.app348104;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactUrlClickListener implements View.OnClickListener
{
	final Contact15347 contact;
	final String value;

	ContactUrlClickListener(Contact15347 contact, String value)
	{
		this.contact = contact;
		this.value = value;
	}
	@Override
	public final void onClick(View view)
	{
		// If openUrl throws ActivityNotFoundException, a short toast is shown and the exception
		// goes no further. Toast.makeText takes the contact as its Context.
		try
		{
			ActionLauncher.openUrl(contact, value);
		}
		catch (ActivityNotFoundException ex)
		{
			Toast toast = Toast.makeText(contact, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
