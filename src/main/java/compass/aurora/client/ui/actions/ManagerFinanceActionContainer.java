/*
 * Builds a pair of manager-report actions and registers them in a Swing ActionMap under the
 * integer key passed to init, which is also kept in the static GET_MANAGER_SELECTION. Only the
 * prepare action is put in the map; the switch action targeting ReportSelectionScreenForm is
 * attached to it as its next action.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.manager.ReportSelectionScreenForm;

import javax.swing.ActionMap;

public class ManagerFinanceActionContainer  {
	public static Integer GET_MANAGER_SELECTION;

	public static void init(ActionMap amap, int i, Application application){
		// Overwritten on every init call, so it holds the key of the most recent registration.
		GET_MANAGER_SELECTION = i;
		SwitchAction goToSelectionReportAction = new SwitchAction("Переключиться на SelectionScreen менеджера");
		{
			goToSelectionReportAction.setApplication(application);
			goToSelectionReportAction.setActionCode(26);
			goToSelectionReportAction.setFormClassName(ReportSelectionScreenForm.class.getName());
		}

		PrepareManagerSelectionScreenAction prepareManagerSelectionScreenAction = new PrepareManagerSelectionScreenAction("Выбрать данные дистрибьюторов");
		{
			prepareManagerSelectionScreenAction.setApplication(application);
			prepareManagerSelectionScreenAction.setActionCode(26);
			prepareManagerSelectionScreenAction.setNextAction(goToSelectionReportAction);
		}

		amap.put(GET_MANAGER_SELECTION,prepareManagerSelectionScreenAction);
	}
}
