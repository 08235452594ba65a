/*
 * Wires the distribution-channel plant assignment form's widgets to commands and events. The
 * constructor builds the transformer and finds the header and center widgets by the names the form
 * publishes in static fields. setupActions registers seven commands, with two buttons on the
 * header and five on the center grid, and every command is handed the center grid. setupEvents
 * hooks a listener that re-runs the inherited rights check on grid updates and selections, and
 * afterLoading fills both widgets with an unfiltered refresh, header first.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForDistrChannelPlantAssignmentFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;
    
    
    
    protected ManagerMatDetControlForDistrChannelPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {                
        super(formNode, paramToTransformer);                 
        // The transformer receives the same parameter the director got; the cast of appNode
        // assumes the tree root is a MainApplet, otherwise construction fails with
        // ClassCastException.
        transformer = new ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);        
        // Lookup uses the form's static name fields, so those names must be assigned before this
        // constructor runs; a child of another type under the name makes the cast throw.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlForDistrChannelPlantAssignmentForm.HEADER_WIDGET_NAME);        
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetControlForDistrChannelPlantAssignmentForm.CENTER_WIDGET_NAME);                
    }
    
    /**
     * Each block registers a command with addAction and then fetches it back by string key through
     * getAction for its button, so addAction must come first and the key must be the one that
     * command is stored under. Header buttons still operate on the center grid, because that is
     * the widget every command receives.
     */
    @Override
    public void setupActions() {
        
        //WIDGET ACTIONS
        //контрол
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.Process(this, centerWidget));                
        // Header buttons cover processing and removing the regional lock; the remaining five go on
        // the center grid's menu.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS), FontAwesome.CHECK, getAction("PROCESS")));
        
        //снятие региональной блокировки
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.LockRep(this, centerWidget));                
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, getAction("LOCKREP")));                                
        
        //добавить разрешение
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.CreateMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET), FontAwesome.CHECK, getAction("CREATEMATDET")));
        
        //редактировать активное разрешение
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.EditActiveMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET), FontAwesome.CHECK, getAction("EDITACTIVEMATDET")));
        
        //редактировать черновое разрешение
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.EditMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET), FontAwesome.CHECK, getAction("EDITMATDET")));
        
        //удалить разрешение
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.RemoveMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET), FontAwesome.CHECK, getAction("REMOVEMATDET")));
        
        //просмотреть ошибки разрешения
        addAction(new ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, getAction("SHOWMATDETERRORS")));                
                
    }
    
    @Override
    public void destroy() {

    }
    
    
    @Override
    protected void setupEvents() {                                        
        // Only the center grid gets a listener, so header events never trigger a rights check.
        centerWidget.addWidgetListener(new MatDetControlForDistrChannelPlantAssignmentGridWidgetListener());                
    }

    /**
     * Inner class so it can call the director's inherited checkActionRights directly.
     */
    private class MatDetControlForDistrChannelPlantAssignmentGridWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // Runs after every data refresh of the grid, so the rights check sees the newly loaded
            // rows.
            checkActionRights();
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // Runs on each single selection change, so the check reflects the newly current row.
            checkActionRights();
        }

        /**
         * Multi-selection and double-click are ignored, so a multi-row selection leaves the last
         * rights check in place.
         */
        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }

    }

    @Override
    public void stopWidgetsEdition() {        
    }

    @Override
    public void afterLoading() throws Exception {
        // EmptyFilterStub refreshes with no filter criteria; the header is loaded before the grid.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
    
}
