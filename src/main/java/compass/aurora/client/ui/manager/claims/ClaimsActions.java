/*
 * Creates the two claims actions, gives each its application and action code, and registers them
 * in the given map under newly created MapKey statics. The form and the dialog look these actions
 * up by key in their prepare methods, so init must run first. The keys stay null until then, and a
 * second call replaces them.
 */
package compass.aurora.client.ui.manager.claims;

import compass.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ClaimsActions extends ActionMap {

    public static MapKey SHOW_DISTRIBUTORS_DIALOG;
    public static MapKey CHANGE_ASM_DISTRIBUTOR_LIST;

    public ClaimsActions() {
        super();
    }

    public static void init(ActionMap map, Application application) {

        ShowDistributorsDialogAction actShowDistributosDlg =
            new ShowDistributorsDialogAction("Список дистрибьюторов");
        actShowDistributosDlg.setApplication(application);
        actShowDistributosDlg.setActionCode(60);
        // The show action opens the dialog class named here.
        actShowDistributosDlg.setDialogClassName(AsmDistributorListDialog.class.getName());
        SHOW_DISTRIBUTORS_DIALOG = new MapKey();
        map.put(SHOW_DISTRIBUTORS_DIALOG, actShowDistributosDlg);

        ChangeAsmDistributorListAction actChangeAsmDistributorList = new ChangeAsmDistributorListAction("Изменить");
        actChangeAsmDistributorList.setApplication(application);
        actChangeAsmDistributorList.setActionCode(62);
        CHANGE_ASM_DISTRIBUTOR_LIST = new MapKey();
        map.put(CHANGE_ASM_DISTRIBUTOR_LIST, actChangeAsmDistributorList);

    }

}
