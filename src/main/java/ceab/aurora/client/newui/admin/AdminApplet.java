/*
 * Sets up the shared MainApplet base for administrator sessions. The constructor sets the user
 * type code, and makeDirector supplies an AdminFormDirector bound to this applet, while the menu
 * hooks stay empty.
 */
package ceab.aurora.client.newui.admin;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.impl.AdminFormDirector;

public class AdminApplet extends MainApplet {

	public AdminApplet() {
		super();
		// administrator user type
		setUserTypeCode(4);
	}

	public String getAppletInfo() {
		return "Апплет администратора";
	}

	public void buildMenu() {}

	public void startWork(boolean isExpireAlert) {
		super.startWork(isExpireAlert);
	}

	protected void completeMenu() {
	}

	protected Director makeDirector() {
		return new AdminFormDirector(this);
	}
}
