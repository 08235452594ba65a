/*
 * Supplies the three buttons of the test-account wiring dialog, all working through the dialog's
 * transformer, which holds the distributor picked last. ClearSelection empties both the grid
 * selection and that transformer field. WireToDistributor then saves whatever the transformer
 * holds under "DISTRIBUTOR_MODEL_DS", closes the dialog and reports success, while Cancel closes
 * without saving.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.DistributorSelectionToWireTestAccountTransformer;
import ceab.aurora.client.newui.admin.users.widget.impl.DistributorSelectionToWireTestAccountForm;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Commands of the dialog that wires a test account to a distributor: wire it to the selected
 * distributor (or to none), cancel, and clear the selection.
 */
public class DistributorSelectionToWireTestAccountFormCommands {

    public static final String WIRETODISTRIBUTOR = "WIRETODISTRIBUTOR";
    public static final String CANCEL = "CANCEL";
    public static final String CLEAR_SELECTION = "CLEAR_SELECTION";

    /**
     * Expects the director to be a WidgetDirector whose transformer is the wiring transformer. Any
     * other director or transformer fails here with a ClassCastException.
     */
    private static DistributorSelectionToWireTestAccountTransformer transformerOf(Director director) {
        return (DistributorSelectionToWireTestAccountTransformer) ((WidgetDirector) director).getTransformer();
    }

    /**
     * Saves the wiring to the distributor selected last (none clears it) and closes the dialog.
     */
    public static class WireToDistributor extends BaseAction {

        public WireToDistributor(Director director) {
            super(WIRETODISTRIBUTOR, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CHECK,
                    11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.ok"), null, null,
                    director);
            this.setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            // The save comes before closing, so a save that throws leaves doIt before destroyModal
            // and the dialog stays open.
            transformerOf(director).save("DISTRIBUTOR_MODEL_DS");
            ((DialogForm) formNode).destroyModal(null);
        }

        @Override
        protected void onSuccess(Object result) {
            // The success message is shown by the main applet's form director, anchored at this
            // dialog's form node.
            FormDirector formDirector = (FormDirector) ((AbstractForm) formNode).getMainApplet().getFormDirector();
            formDirector.showMessageBox("Привязка тестовой учетной записи сохранена", formNode,
                    NotifyDialogForm.Type.SUCCESS);
        }
    }

    public static class Cancel extends BaseAction {

        public Cancel(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,
                    UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null,
                    director);
            // Cancel and ClearSelection both use action code 0, unlike the Ok button's 11.
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }

    /**
     * Leaves no distributor selected, so Ok then removes the wiring.
     */
    public static class ClearSelection extends BaseAction {

        public ClearSelection(Director director) {
            super(CLEAR_SELECTION, "Сбросить выделение", UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f,
                    UIManager.getColor("Widget.headerTextColor")), "Сбросить выделение", null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The distributors grid is found among the form's children by its registered name. If
            // no child has that name, the grid is null and the next line fails.
            GridWidget grid = (GridWidget) formNode.getChildrens()
                    .get(DistributorSelectionToWireTestAccountForm.DISTRIBUTORS_GRID_NAME);
            grid.getGrid().clearSelection();
            // Clearing only the grid would leave the transformer's last pick in place, so it is
            // reset to null as well. Without this, Ok would still save the old distributor.
            transformerOf(director).setSelectedDistributor(null);
        }
    }
}
