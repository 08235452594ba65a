/*
 * Builds the director for the regional price list assignment form, which wires the form's header
 * and center grids to their commands, transformer and grid listener. The constructor makes the
 * transformer and finds both widgets by the names that
 * ManagerMatDetControlForRegionalPriceListAssignmentForm publishes. setupActions registers each
 * command and then adds a menu button bound to it. The header grid gets the process and lock
 * commands, and the center grid gets the create, edit, remove and error commands. setupEvents
 * makes grid updates and selections recheck action rights, and afterLoading fills both grids.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForRegionalPriceListAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForRegionalPriceListAssignmentFormDirector extends WidgetDirector {
    /**
     * Found in the constructor by the form's published name; it holds only header-level command
     * buttons.
     */
    private GridObjectWidget headerWidget;
    /**
     * The grid passed to every command, so each command acts on its rows and selection.
     */
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlForRegionalPriceListAssignmentFormDirector(UiNode appNode, Object paramToTransformer) {
        super(appNode, paramToTransformer);
        // The transformer gets the application from the node cast to MainApplet, so the node must
        // be a MainApplet or this cast throws ClassCastException.
        transformer = new ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer(((MainApplet) this.appNode).getApplication(), paramToTransformer);

        // The lookup uses the form's static name fields, so the form must have created its widgets
        // and assigned those names before this director is constructed, or the key is null.
        headerWidget = (GridObjectWidget) appNode.getChildrens().get(ManagerMatDetControlForRegionalPriceListAssignmentForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) appNode.getChildrens().get(ManagerMatDetControlForRegionalPriceListAssignmentForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each command is added first, because getAction then looks it up by its key string to
        // bind the button.
        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.Process(this, centerWidget));
        // The label is a Glossary key and the icon is the same check mark for every button.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_PROCESS), FontAwesome.CHECK, getAction("PROCESS")));

        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.LockRep(this, centerWidget));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, getAction("LOCKREP")));

        // From here on the buttons sit on the center grid's menu instead of the header's.
        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.CreateMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET), FontAwesome.CHECK, getAction("CREATEMATDET")));

        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.EditActiveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET), FontAwesome.CHECK, getAction("EDITACTIVEMATDET")));

        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.EditMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET), FontAwesome.CHECK, getAction("EDITMATDET")));

        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.RemoveMatDet(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET), FontAwesome.CHECK, getAction("REMOVEMATDET")));

        addAction(new ManagerMatDetControlForRegionalPriceListAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, getAction("SHOWMATDETERRORS")));
    }

    @Override
    public void destroy() {
    }


    @Override
    protected void setupEvents() {
        // Only the center grid is listened to, so changes in the header grid do not trigger a
        // rights check.
        centerWidget.addWidgetListener(new MatDetControlForRegionalPriceListAssignmentGridWidgetListener());
    }

    private class MatDetControlForRegionalPriceListAssignmentGridWidgetListener implements WidgetListener {

        /**
         * Rechecks action rights after the grid's data changes, so buttons follow the current
         * rows.
         */
        public void onUpdate(WidgetEvent event) throws Exception {
            checkActionRights();
        }

        /**
         * A new single selection can change which commands are allowed for the chosen row.
         */
        public void onSelection(WidgetEvent event) throws Exception {
            checkActionRights();
        }

        /**
         * Multiple selection and double click deliberately do nothing here.
         */
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }


    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Refreshes the header before the center grid, giving each a new EmptyFilterStub.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
