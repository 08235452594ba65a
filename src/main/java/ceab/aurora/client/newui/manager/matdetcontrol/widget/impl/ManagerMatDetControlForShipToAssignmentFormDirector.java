/*
 * Builds the director for the ship-to assignment form, which binds the header and center grids to
 * their commands and to a ManagerMatDetControlForShipToAssignmentFormTransformer. The constructor
 * finds the widgets by the static names that the form assigns in createUi, so that method must run
 * first. setupActions adds each command and then a menu button bound to it by key. setupEvents
 * makes updates and single selections in the center grid recheck action rights. afterLoading
 * refreshes the header grid and then the center grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForShipToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForShipToAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForShipToAssignmentFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlForShipToAssignmentFormDirector(UiNode appNode, Object paramToTransformer) {
        super(appNode, paramToTransformer);
        // The form's askWhenClosing casts getTransformer() to this type, so changing the
        // transformer class here breaks the close check.
        transformer = new ManagerMatDetControlForShipToAssignmentFormTransformer(((MainApplet) this.appNode).getApplication(), paramToTransformer);

        // The casts must match the types the form builds, GridObjectWidget for the header and
        // GroupGridWidget for the center.
        headerWidget = (GridObjectWidget) appNode.getChildrens().get(ManagerMatDetControlForShipToAssignmentForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) appNode.getChildrens().get(ManagerMatDetControlForShipToAssignmentForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The first header action is ActivateChanges with key ACTIVATECHANGES, while its button
        // label uses the add-all-changes-to-processing glossary key.
        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.ActivateChanges(this, centerWidget));
        // The command has to be added before this line, because getAction looks it up by key.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING), FontAwesome.CHECK, getAction("ACTIVATECHANGES")));

        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.LockRep(this, centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, getAction("LOCKREP")));

        // The center grid buttons use the ADDNEW, EDITNEW, EDIT and DELETENEW glossary keys, while
        // their action keys are CREATEMATDET, EDITACTIVEMATDET, EDITMATDET and REMOVEMATDET.
        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.CreateMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW), FontAwesome.CHECK, getAction("CREATEMATDET")));

        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.EditActiveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW), FontAwesome.CHECK, getAction("EDITACTIVEMATDET")));

        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.EditMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDIT), FontAwesome.CHECK, getAction("EDITMATDET")));

        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.RemoveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW), FontAwesome.CHECK, getAction("REMOVEMATDET")));

        addAction(new ManagerMatDetControlForShipToAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, getAction("SHOWMATDETERRORS")));
    }

    @Override
    public void destroy() {

    }


    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Both grids are refreshed with a new EmptyFilterStub, the header first.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    protected void setupEvents() {
        // Only the center grid gets a listener, so the header grid never causes a rights check.
        centerWidget.addWidgetListener(new MatDetControlShipToGridWidgetListener());
    }

    private class MatDetControlShipToGridWidgetListener implements WidgetListener {

        /**
         * Rechecks action rights when the grid data changes, so buttons enable or disable for the
         * new rows.
         */
        public void onUpdate(WidgetEvent event) throws Exception {
            checkActionRights();
        }

        public void onSelection(WidgetEvent event) throws Exception {
            checkActionRights();
        }

        /**
         * Multiple selection and double click are left without any handling.
         */
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }


}
