package russia.aurora.client.newui.admin;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.impl.AdminFormDirector;

/**
 * Applet for the administrator user type: after the login it opens the news and documents forms
 * of the information support; it leaves the menu hooks empty.
 */
public class AdminApplet extends MainApplet {

	public AdminApplet() {
		super();
		// administrator user type
		setUserTypeCode(4);
	}

	/**
	 * The text is shown as the applet description and is Russian for "Administrator applet".
	 */
	public String getAppletInfo() {
		return "Апплет администратора";
	}

	protected void buildMenu() {
	}

	protected void completeMenu() {
	}

	/**
	 * The director returned here decides which forms open once the login succeeds.
	 */
	protected Director makeDirector() {
		return new AdminFormDirector(this);
	}
}
