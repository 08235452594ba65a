/*
 * Registers in a Swing ActionMap, under the integer key start, an action that prepares manager
 * selection-screen data and then chains to a switch to ReportSelectionScreenForm; both actions use
 * action code 26.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.ReportSelectionScreenForm;

import javax.swing.ActionMap;

public class ManagerFinanceActionContainer {
  public static Integer GET_MANAGER_SELECTION;

  public static void init( ActionMap map, int start, Application application){
    // The key is kept in a static field so other code can look the action up; each init call
    // overwrites it, for example init(map, 40, app) stores it as 40.
    GET_MANAGER_SELECTION = start;

    SwitchAction switchToSelection = new SwitchAction( 
            "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 SelectionScreen \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440\u0430");
    switchToSelection.setApplication( application);
    switchToSelection.setActionCode(26);
    switchToSelection.setFormClassName( ReportSelectionScreenForm.class.getName());

    PrepareManagerSelectionScreenAction prepareM =  new PrepareManagerSelectionScreenAction(
      "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435 \u0434\u0438\u0441\u0442\u0440\u0438\u0431\u044c\u044e\u0442\u043e\u0440\u043e\u0432");
    prepareM.setApplication( application);
    prepareM.setActionCode(26);
    prepareM.setNextAction( switchToSelection);
    map.put( GET_MANAGER_SELECTION, prepareM);
  }
}
