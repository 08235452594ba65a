/*
 * Registers the inquiry import action in a Swing ActionMap under the IMPORT key, giving it the
 * application, action code 2 and its notification text.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class  InquiryActions {

	public static final MapKey IMPORT = new MapKey();


	public static void init(ActionMap map, Application application) {


		SimpleAction action = new ImportInquiryAction();
		action.setApplication(application);
		action.setActionCode(2);
		action.setNotification("Импорт в Excel");
		map.put(IMPORT, action);
	}
}
