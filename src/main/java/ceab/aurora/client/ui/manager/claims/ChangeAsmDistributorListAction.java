/*
 * Saves the distributor dialog's edits. It reads the linked distributors from the active
 * AsmDistributorListDialog and the selected manager and relation list from the active
 * AreaSalesManagerForm. It replaces that manager's relations and then chains to the close-dialog
 * action. The casts require exactly that dialog and form to be active.
 */
package ceab.aurora.client.ui.manager.claims;

import ceab.aurora.business.AreaSalesManager;
import ceab.aurora.business.UserRelList;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ChangeAsmDistributorListAction extends SimpleAction {

    public ChangeAsmDistributorListAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

        BusinessObjectList distrList = ((AsmDistributorListDialog) dialog).getLinkedItems();
        AreaSalesManager asm = ((AreaSalesManagerForm)form).getAreaSalesManager();
        UserRelList relList = ((AreaSalesManagerForm)form).getUserRelList();

        // Clearing first means distributors removed in the dialog lose their link; the next call
        // re-adds links from the edited list.
        relList.clearUserRel(asm.getOid());
        // 5 is the same user type the form resorts the relation list by.
        relList.addUsersRel(asm.getOid(), new OID(Integer.valueOf(5)), new OID(Integer.valueOf(1)), distrList);
        setNextAction(SystemActions.CLOSE_DIALOG);
    }
}
