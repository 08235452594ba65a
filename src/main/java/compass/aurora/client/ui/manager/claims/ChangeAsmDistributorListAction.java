/*
 * Saves the distributor links edited in AsmDistributorListDialog for the manager selected in
 * AreaSalesManagerForm, then closes the dialog. It reads and casts the active pane's active dialog
 * and active form, so it works only while those two are active. The manager's existing relations
 * are cleared first and then re-added from the linked list, which replaces them rather than
 * merging.
 */
package compass.aurora.client.ui.manager.claims;

import compass.aurora.business.AreaSalesManager;
import compass.aurora.business.UserRelList;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ChangeAsmDistributorListAction extends SimpleAction {

    public ChangeAsmDistributorListAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {

        AuDialog dialog =  getApplication().getPaneContainer().getActivePane().getActiveDialog();
        AuForm form =  getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObjectList distrList = ((AsmDistributorListDialog) dialog).getLinkedItems();
        AreaSalesManager asm = ((AreaSalesManagerForm) form).getAreaSalesManager();
        UserRelList relList = ((AreaSalesManagerForm) form).getUserRelList();

        // A manager must be selected, because asm.getOid() is called directly. relList is the
        // form's cached instance, so the form uses the new links on its next resume.
        relList.clearUserRel(asm.getOid());
        // The two fixed OIDs go unchanged into the relations built for every distributor in
        // distrList.
        relList.addUsersRel(asm.getOid(), new OID(Integer.valueOf(5)), new OID(Integer.valueOf(1)), distrList);

        // Runs the close-dialog action after this one.
        setNextAction(SystemActions.CLOSE_DIALOG);
    }

}
