/*
 * Registers the inquiry import action in a Swing ActionMap under the IMPORT key, linking it to the
 * application and giving it action code 2 and a notification text.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class InquiryActions {

    public static final MapKey IMPORT = new MapKey();
    
    public static void init(ActionMap actionMap, Application application) {
        SimpleAction action;

        action = new ImportInquiryAction();
        action.setApplication(application);
        action.setActionCode(2);
        action.setNotification("Импорт в Excel");
        actionMap.put(IMPORT, action);

    }
}
