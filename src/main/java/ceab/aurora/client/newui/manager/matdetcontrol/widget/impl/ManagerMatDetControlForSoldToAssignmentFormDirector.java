/*
 * Wires the sold-to assignment form to its data and commands. The constructor builds the
 * transformer and fetches the header and centre widgets by the static names the form publishes in
 * createUi, so the form's UI must already exist. setupActions registers seven commands and binds
 * each one to a menu button: two on the header and five on the centre grid. After loading, both
 * grids are refreshed, and any update or selection in the centre grid re-runs the action-rights
 * check.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForSoldToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForSoldToAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForSoldToAssignmentFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlForSoldToAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The form's askWhenClosing casts the transformer back to this type, so the two classes
        // must keep using the same class.
        transformer = new ManagerMatDetControlForSoldToAssignmentFormTransformer(((MainApplet)appNode).getApplication(),
                paramToTransformer);
        // The bottom legend widget is never looked up here. The director only works with the
        // header and centre grids.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlForSoldToAssignmentForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetControlForSoldToAssignmentForm.CENTER_WIDGET_NAME);

    }

    @Override
    public void setupActions() {
        // Each command is registered with addAction first, and then getAction fetches it by name
        // for the button. Registering in the other order would leave the button without its
        // action.
        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.ActivateChanges(this,centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING),
                FontAwesome.CHECK,
                getAction("ACTIVATECHANGES")));

        // The lock command sits on the header's menu, but it is built with the centre grid just
        // like the activate command.
        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.LockRep(this,centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                FontAwesome.CHECK,
                getAction("LOCKREP")));

        // The remaining commands all act on the centre grid and put their buttons on that grid's
        // own menu.
        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.CreateMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW),
                FontAwesome.CHECK,
                getAction("CREATEMATDET")));

        // This button and the next both edit; they are built from separate command classes with
        // separate action names.
        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.EditActiveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW),
                FontAwesome.CHECK,
                getAction("EDITACTIVEMATDET")));

        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.EditMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDIT),
                FontAwesome.CHECK,
                getAction("EDITMATDET")));

        addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.RemoveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW),
                FontAwesome.CHECK,
                getAction("REMOVEMATDET")));

            // This is the last of the seven commands registered here.
            addAction(new ManagerMatDetControlForSoldToAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));
            centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    FontAwesome.CHECK,
                    getAction("SHOWMATDETERRORS")));
    }

    @Override
    public void destroy() {
        // Nothing to destroy
    }

    @Override
    public void stopWidgetsEdition() {
        // Nothing to do
    }

    @Override
    public void afterLoading() throws Exception {

        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());

    }

    @Override
    protected void setupEvents() {
        // Only the centre grid is listened to. Changes in the header grid do not trigger a new
        // rights check.
        centerWidget.addWidgetListener(new MatDetControlSoldToGridWidgetListener());
    }

    /**
     * Re-checks action rights whenever the centre grid's data is updated or its single selection
     * changes. Multiple selection and double-click are deliberately ignored.
     */
    private class MatDetControlSoldToGridWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent e) throws Exception {
            checkActionRights();
        }

        @Override
        public void onSelection(WidgetEvent e) throws Exception {
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent e) throws Exception {
            // nothing on multiple selection
        }

        @Override
        public void onDoubleClick(WidgetEvent e) throws Exception {
            // nothing
        }
    }
}
