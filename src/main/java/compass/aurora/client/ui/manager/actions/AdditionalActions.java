/*
 * Registers one reset-distributor action, bound to the given application and given action code 0,
 * into a caller-supplied action map under the shared static RESET_DISTRIBUTOR key.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class AdditionalActions extends ActionMap {

    public static MapKey RESET_DISTRIBUTOR = new MapKey();

    public static void init(ActionMap map, Application app) {
        ResetCurrentDistributorAction action = new ResetCurrentDistributorAction("Сбросить выделение дистрибьютора");
        action.setApplication(app);
        action.setActionCode(0);
        map.put(AdditionalActions.RESET_DISTRIBUTOR, action);
    }
}
