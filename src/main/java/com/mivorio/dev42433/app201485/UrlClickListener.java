/*
 * Opens the stored link through About15339 when clicked; LinkClickListener holds identical code.
 */
package com.mivorio.dev42433.app201485;

import android.view.View;

final class UrlClickListener
	implements android.view.View.OnClickListener
{

	UrlClickListener(About15339 about15339, String link)
	{
		about = about15339;
		this.link = link;
	}

	@Override
	public final void onClick(View view)
	{
		about.openLink(link);
	}

	final About15339 about;
	final String link;
}
