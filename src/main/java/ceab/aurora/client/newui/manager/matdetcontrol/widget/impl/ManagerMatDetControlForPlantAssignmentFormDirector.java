/*
 * Connects the plant assignment form's header and center widgets to their commands and grid
 * events. The constructor creates the transformer that the form later casts back in
 * askWhenClosing, and finds both widgets by the names the form stored in static fields during
 * createUi. setupActions registers seven commands, two with header buttons and five with grid
 * buttons, all acting on the center grid. A grid listener re-runs the inherited rights check on
 * updates and selections, and afterLoading refreshes both widgets with no filter.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForPlantAssignmentFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlForPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {                
        super(formNode, paramToTransformer);                 
        // This transformer type is the one
        // ManagerMatDetControlForPlantAssignmentForm.askWhenClosing casts to, so both must change
        // together.
        transformer = new ManagerMatDetControlForPlantAssignmentFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);        
        // The static names are assigned in the form's createUi, so this lookup only finds the
        // widgets if createUi ran first; before that the names are null.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlForPlantAssignmentForm.HEADER_WIDGET_NAME);        
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetControlForPlantAssignmentForm.CENTER_WIDGET_NAME);                
    }
    
    /**
     * Each block registers a command and then fetches it by string key for its button, so
     * addAction must precede getAction. The button label keys (ADDNEW, EDITNEW, DELETENEW and so
     * on) are independent of the action keys; only the getAction key links a button to its
     * command.
     */
    @Override
    public void setupActions() {
        // добавить все изменения в обработку
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.ActivateChanges(this, centerWidget));                
        // Header buttons apply all changes and remove locks, but like every command here they
        // receive the center grid.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING), FontAwesome.CHECK, getAction("ACTIVATECHANGES")));

        //снять локи
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.LockRep(this, centerWidget));                
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, getAction("LOCKREP")));                                
                
        //добавить разрешение
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.CreateMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_ADDNEW), FontAwesome.CHECK, getAction("CREATEMATDET")));
        
        //редактировать активное разрешение
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.EditActiveMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDITNEW), FontAwesome.CHECK, getAction("EDITACTIVEMATDET")));
        
        //редактировать черновое разрешение
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.EditMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDIT), FontAwesome.CHECK, getAction("EDITMATDET")));
        
        //удалить разрешение
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.RemoveMatDet(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_DELETENEW), FontAwesome.CHECK, getAction("REMOVEMATDET")));
        
        //просмотреть ошибки разрешения
        addAction(new ManagerMatDetControlForPlantAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));                
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, getAction("SHOWMATDETERRORS")));                
                
    }

    @Override
    public void destroy() {

    }
    

    @Override
    public void stopWidgetsEdition() {        
    }
    
    @Override
    public void afterLoading() throws Exception {
        // EmptyFilterStub loads without filter criteria; the header is refreshed before the grid.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
    
    @Override
    protected void setupEvents() {                                        
        // Only the center grid is listened to; header changes never re-run the rights check.
        centerWidget.addWidgetListener(new MatDetControlPlantGridWidgetListener());                
    }

    /**
     * Inner class so its handlers can call the director's inherited checkActionRights.
     */
    private class MatDetControlPlantGridWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // After each grid refresh the rights check sees the newly loaded rows.
            checkActionRights();
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // Each single selection change re-runs the check for the newly current row.
            checkActionRights();
        }

        /**
         * Multi-selection and double-click do nothing, so the last rights check stays in effect.
         */
        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }

    }

}
