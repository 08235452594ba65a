/*
 * Controls the distributor assignment form. The constructor creates the transformer and finds both
 * grids by the static names the form published. setupActions registers five commands, each with a
 * menu button. Save, history and assign list go on the distributors grid; filter history and
 * remove assignment go on the assigned-lists grid. afterLoading fills the distributors grid.
 * Selecting a distributor refreshes the assigned-lists grid with the event parameter and
 * re-evaluates action rights. An update event from the assigned-lists grid makes the transformer
 * reload that grid's data source.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerDirectDeliveryAssignFormTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl.ManagerDirectDeliveryAssignFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryAssignFormDirector extends WidgetDirector {
    private GridWidget centerWidget;
    private GridWidget southWidget;

    protected ManagerDirectDeliveryAssignFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet for this cast to work.
        transformer = new ManagerDirectDeliveryAssignFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        // Both grids must already be children of formNode, so the form's createUi has to run
        // before this constructor.
        centerWidget = (GridWidget)formNode.getChildrens().get(ManagerDirectDeliveryAssignForm.CENTER_WIDGET_NAME);
        southWidget = (GridWidget)formNode.getChildrens().get(ManagerDirectDeliveryAssignForm.SOUTH_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each action is added before its menu button is built, because getAction fetches it by
        // key and would otherwise find nothing to attach.
        addAction(new ManagerDirectDeliveryAssignFormCommands.Save(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));

        addAction(new ManagerDirectDeliveryAssignFormCommands.DistributorsHistory(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY, getAction("DISTRIBUTORSHISTORY")));

        // AssignList receives both grids and RemoveAssignment receives the south grid, so these
        // actions work on those widgets directly instead of on the form.
        addAction(new ManagerDirectDeliveryAssignFormCommands.AssignList(this, centerWidget, southWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Назначить список", FontAwesome.LIST, getAction("ASSIGNLIST")));

        addAction(new ManagerDirectDeliveryAssignFormCommands.DirectDeliveryFilterHistory(this));
        southWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY, getAction("DIRECTDELIVERYFILTERHISTORY")));

        addAction(new ManagerDirectDeliveryAssignFormCommands.RemoveAssignment(this, southWidget));
        southWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить назначение", FontAwesome.TRASH, getAction("REMOVEASSIGNMENT")));
    }

    @Override
    protected void setupEvents() {
        centerWidget.addWidgetListener(new HeaderWidgetListener());
        southWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // Reloads the same descriptor key the form used for the south grid, passing the
                // update event's parameter as the argument.
                transformer.reload("DIRECTDELIVERYFILTERMODEL_MODEL_DS", event.getParam());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Only the distributors grid is loaded here; the south grid first gets data when a
        // distributor is selected.
        centerWidget.refresh(new EmptyFilterStub());
    }

    private class HeaderWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The selection event's parameter serves as the south grid's filter. The rights check
            // that follows lets the actions react to the new selection.
            southWidget.refresh(event.getParam());
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }
    }
}
