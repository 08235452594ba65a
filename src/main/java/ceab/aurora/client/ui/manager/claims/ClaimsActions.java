/*
 * Creates the two claims actions, gives each the application and an action code, and stores each
 * in the given map under a freshly created static MapKey. The form and dialog look the actions up
 * through these keys. Calling init again replaces the keys, so earlier entries are no longer
 * reachable through these fields.
 */
package ceab.aurora.client.ui.manager.claims;

import ceab.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ClaimsActions extends ActionMap {

    /**
     * Null until init runs.
     */
    static public MapKey SHOW_DISTRIBUTORS_DIALOG;
    static public MapKey CHANGE_ASM_DISTRIBUTOR_LIST;

    public static void init(ActionMap map, Application application) {

        //Show distributors dialog action
        ShowDistributorsDialogAction actShowDistributosDlg = new ShowDistributorsDialogAction("Список дистрибьюторов");
        actShowDistributosDlg.setApplication(application);
        actShowDistributosDlg.setActionCode(60);
        // Names AsmDistributorListDialog as the dialog class this action is configured with.
        actShowDistributosDlg.setDialogClassName(AsmDistributorListDialog.class.getName());

        SHOW_DISTRIBUTORS_DIALOG = new MapKey();
        map.put(SHOW_DISTRIBUTORS_DIALOG, actShowDistributosDlg);

        //Save changes in Linked Distributor list
        ChangeAsmDistributorListAction actChangeAsmDistributorList = new ChangeAsmDistributorListAction("Изменить");
        actChangeAsmDistributorList.setApplication(application);
        actChangeAsmDistributorList.setActionCode(62);

        CHANGE_ASM_DISTRIBUTOR_LIST = new MapKey();
        map.put(CHANGE_ASM_DISTRIBUTOR_LIST, actChangeAsmDistributorList);

    }
}
