/*
 * Builds a form of three stacked widgets, a header record, a grouped grid of permissions and a
 * legend, and guards closing while unactivated permissions remain. createUi creates each widget,
 * registers it as a child node and stores its node name in a static field that the director built
 * by makeDirector uses to find it. askWhenClosing asks the director's transformer whether
 * unactivated permissions exist, offers to activate, exit or cancel, and turns the outcome,
 * including a failed save, into whether the form may close.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.ManagerMatDetControlLegendWidget;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuDbException;

import java.awt.BorderLayout;

public class ManagerMatDetControlForPlantAssignmentForm extends GenericForm {
    
    private GridObjectWidget headerWidget;
    /**
     * Static, so all instances share one value, overwritten by the most recent createUi; the
     * director reads it when constructed.
     */
    public static String HEADER_WIDGET_NAME;
    
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    
    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;


    public ManagerMatDetControlForPlantAssignmentForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);                
    }

    @Override
    public void createUi() throws Exception {
                
        headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET), 
                this, 
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS"), 
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // Enables the widget's header bar; the center and legend widgets do the same.
        headerWidget.enableHeader(true);                                          
        addChildNode(headerWidget);
        // The director finds the widget among this form's children by this name, so it must be
        // stored after addChildNode registers the node.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        
        centerWidget = new GroupGridWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET), 
                this, 
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS"), 
                null, 
                true, 
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);                                  
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        
        // Legend uses the generic string table descriptor rather than a matdetcontrol model.
        bottomWidget = new ManagerMatDetControlLegendWidget(Glossary.get("glossary.widget.stock_day_list_legend"), this, 
                ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"), 
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        bottomWidget.enableHeader(true);                          
        addChildNode(bottomWidget);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();       
                
        // BorderLayout gives the center grid all space left over after the header (NORTH) and
        // legend (SOUTH) take their preferred heights.
        getContentPanel().setLayout(new BorderLayout());        
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);
        
        // Set last, so the flag is true only once all three widgets exist and are placed.
        isUiCreated = true;                
    }
    
    @Override
    public boolean askWhenClosing() throws Exception {
        // The cast holds only because makeDirector returns a director that installs this
        // transformer type; changing either side breaks closing with ClassCastException.
        ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer)getWidgetDirector().getTransformer();
        // With no unactivated permissions the form closes at once, without a dialog.
        if(transformer.isExistsNotActivatedMatDets()) {
            // Three choices: Cancel maps to no action, Activate to OK and Exit to neutral.
            NotifyDialogForm.DialogActions dialogAction = ((FormDirector)getMainApplet().getFormDirector()).showMessageBox("У вас остались не активированные разрешения!",
                    this, 
                    NotifyDialogForm.Type.QUESTION, 
                    new NotifyDialogForm.OnCancelAction("Отмена", null), 
                    new NotifyDialogForm.OnOkAction("Активировать", null),
                    new NotifyDialogForm.OnNeutralAction("Выйти", null));
            if(dialogAction==NotifyDialogForm.DialogActions.RESULT_OK) {
                try {
                    // A successful save returns true and lets the form close; a database error
                    // falls to the catch and keeps it open.
                    transformer.save("");
                    return true;
                } catch (AuDbException e) {
                    // The message is searched for this code to single out the case the warning
                    // describes, data changed by another user, where the user is told to refresh
                    // the permission list; any other database error shows its own message.
                    String oraErrorCode = "ORA-20932";
                    if(e.getMessage().contains(oraErrorCode)) {
                        ((FormDirector)getMainApplet().getFormDirector()).showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", this, NotifyDialogForm.Type.WARNING );
                        return false;
                    } else {             
                        ((FormDirector)getMainApplet().getFormDirector()).showMessageBox(e.getMessage(), this, NotifyDialogForm.Type.ERROR);
                        return false;
                    } 
                }
            } else if(dialogAction==NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                // Exit closes without saving, leaving the unactivated permissions as they are.
                return true;
            } else {
                // Cancel, or any other dialog result, keeps the form open.
                return false;
            }
        }
        return true;
    }
    
    @Override
    protected WidgetDirector makeDirector() {                
        // paramToDirector is passed through and becomes the transformer's parameter in the
        // director's constructor.
        return new ManagerMatDetControlForPlantAssignmentFormDirector(this, paramToDirector);
    }

}
