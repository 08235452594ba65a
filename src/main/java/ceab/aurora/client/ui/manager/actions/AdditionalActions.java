/*
 * Registers a ResetCurrentDistributorAction, bound to the given application, into a
 * caller-supplied ActionMap under the shared RESET_DISTRIBUTOR key.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class AdditionalActions extends ActionMap {

    /**
     * The key callers use to look up the reset action in a map that init has filled.
     */
    public static MapKey RESET_DISTRIBUTOR = new MapKey();

    public static void init(ActionMap map, Application application) {
        ResetCurrentDistributorAction act = new ResetCurrentDistributorAction("Сбросить выделение дистрибьютора");
        act.setApplication(application);
        act.setActionCode(0);
        map.put(RESET_DISTRIBUTOR, act);
    }    

}
