/*
 * Business object holding only a title string, which toString returns as given, null included.
 */
package compass.aurora.client.ui.manager.matdet;

import core.aurora.business.BasicBusinessObject;

@SuppressWarnings("serial")
public class FormTitle extends BasicBusinessObject
{
	private String title = null;

	public FormTitle(String title)
	{
		this.title = title;
	}

	@Override
	public String toString()
	{
		return title;
	}

}
