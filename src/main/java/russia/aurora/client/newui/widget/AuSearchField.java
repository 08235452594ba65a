/*
 * Shows the chosen value in a read-only text field next to a search button, whose
 * ShowListDialogAction opens a modal SearchResultListForm in the background. On a pick, the action
 * runs the close-confirmation check, stores the value in this panel's selectedValue, adds it to
 * the director as a parameter, refreshes the matching grid widget and notifies the listener;
 * onSuccess may then show a success message. refresh must be called before the button is used. It
 * hands the ResultListActionData to the action and copies the saving-check and message settings
 * into this panel's fields, which the inner action reads.
 */
package russia.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.newui.widget.impl.SearchResultListForm;

/**
 * Интерактивное поле ввода
 *
 */
public class AuSearchField extends JPanel implements AuItemSelection {

    private final JTextField textField;
    private final AbstractButton button;
    private ShowListDialogAction action;

    /**
     * Set only by the list action on an accepted pick; refresh changes the displayed text but not
     * this value.
     */
    private Object selectedValue;
    private SelectionChangeActionListener selectionChangeActionListener;
    /**
     * Assigned by ShowListDialogAction's constructor, which runs inside this panel's constructor.
     */
    private UiNode parentWidget;

    //необходимость проверки "Закрытие по нажатии крестика или кнопки отмена"
    private boolean dataSavingCheck = false;
    //при проверке принудительно обнулять флаг самой формы (для случаев когда изменения применились) 
    private boolean dataSavingWarnAnyway = false;
    private String questionText;

    private String successResultMessageText;

    private NotifyDialogForm.Type successResultMessageType;
    
    public AuSearchField(UiNode parent) {
        textField = new JTextField();
        textField.setFont(UIManager.getFont("GridObject.font"));
        textField.setBackground(Color.WHITE);
        // Not editable: the value changes only through the list dialog or refresh.
        textField.setEditable(false);
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                super.focusGained(e);
                textField.setCaretPosition(0);
                textField.selectAll();
            }
        });
        textField.setBorder(BorderFactory.createEmptyBorder());

        // The action is built before the button because JButton takes its properties from the
        // action; the director comes from the nearest AbstractForm above parent.
        action = new ShowListDialogAction(AuItemSelection.getParentForm(parent).getWidgetDirector(), parent);
        button = new JButton(action);
        button.setPreferredSize(new Dimension(18, 18));
        button.setForeground(UIManager.getColor("Icon.defaultColor"));
        // Replaces the icon the action supplied with a default-size search icon.
        button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH));
        button.setContentAreaFilled(false);
        // Clicking the button does not take keyboard focus away from other components.
        button.setRequestFocusEnabled(false);                

        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
        
        FocusAdapter focusAdapter = new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                super.focusGained(e);                
            }            
        };
        
        textField.addFocusListener(focusAdapter);
    }

    @Override
    public String getStringValue() {
        return textField.getText();
    }

    @Override
    public Object getSelectedValue() {
        return selectedValue;
    }    

    @Override
    public void setToolTipText(String text) {
        textField.setToolTipText(text);
        super.setToolTipText(text);
    }

    @Override
    public void setForeground(Color foregroundColor) {
        // The null checks are needed because JPanel's constructor installs look-and-feel colors
        // through this override before the final fields are assigned.
        if (textField != null) {
            textField.setForeground(foregroundColor);
        }
        if (button != null) {
            button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), foregroundColor));
        }
    }

    @Override
    public void setDisabledColor(Color disabledColor) {
        if (textField != null) {
            textField.setDisabledTextColor(disabledColor);
        }
        if (button != null) {
            button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), disabledColor));
        }
    }
     
    @Override
    public boolean checkFlagAndDataSaving(AbstractForm form, String questionText){
        // Runs before the dataSavingCheck branch, so the flag is cleared even when no question is
        // asked.
        if(dataSavingWarnAnyway){    
            AbstractTransformer transformer = (AbstractTransformer)form.getWidgetDirector().getTransformer();        
            transformer.setDataChanged(false);
        }
        if (dataSavingCheck) {
            // The pick goes ahead only if askWhenClosing returns true; with the check off, true is
            // returned at once.
            return GenericForm.askWhenClosing(form, questionText);
        } else {
            return true;
        }
    }
    

    
    @Override
    public void refresh(String currentValue, ResultListActionData actionData) {
        textField.setText(currentValue);
        // Moves the caret back to the start after setText, so the beginning of a long value is
        // visible.
        textField.setCaretPosition(0);
        action.setActionData(actionData);        
        // Copied into this panel's fields so that checkFlagAndDataSaving and showSuccessMessage
        // use the settings of the latest refresh.
        dataSavingCheck = actionData.isDataSavingCheck();
        dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
        questionText = actionData.getQuestionText();
        successResultMessageText = actionData.getSuccessResultMessageText();        
        successResultMessageType = actionData.getSuccessResultMessageType();
    }
    
  
    public class ShowListDialogAction extends BackgroundAction {

        private ResultListActionData actionData;
        /**
         * Carries the outcome of doIt to onSuccess; set true only at the end of an accepted pick.
         */
        private boolean selectionChanged = false;

        public ShowListDialogAction(Director director, UiNode parentWidget) {
            // Also records parentWidget on the enclosing AuSearchField, since doIt and the saving
            // check use it.
            super(null, "", UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11f, UIManager.getColor("Widget.headerTextColor")), "Открыть список", null, null, director);
            AuSearchField.this.parentWidget = parentWidget;
        }

        void setActionData(ResultListActionData actionData) {
            this.actionData = actionData;
            // Command name, tooltip and action codes come from the latest action data, replacing
            // those of any earlier refresh.
            putValue(Action.ACTION_COMMAND_KEY, actionData.getCommandName());
            putValue(Action.SHORT_DESCRIPTION, actionData.getTooltip());
            setActionCode(actionData.getActionCodes());
        }

        @Override
        protected void doIt() throws Exception {

            // With no descriptor, one is built from datasourceName via ModelDescriptorsFactory;
            // the chosen descriptor becomes the dialog's datasource through the director's
            // transformer.
            TableModelDescriptor tmd = actionData.getDescriptor();            
            
            SearchResultListForm listDialog = new SearchResultListForm(actionData.getDialogFormTitle(), 
                    formNode, ((WidgetDirector) director).getTransformer().makeDatasource(tmd != null ? tmd : ModelDescriptorsFactory.createTableDescriptor(actionData.getDatasourceName())), "");

            listDialog.createUi();
            listDialog.initialize();
            // Blocks until the dialog closes; null means nothing was picked. The outer
            // selectedValue and the parameter change only when the saving check accepts the pick.
            Object chosenValue = listDialog.showModal();

            if (chosenValue != null) {
                //Если проверка сохранения данных не пройдена, то ничего не делаем.
                if (actionData == null || !checkFlagAndDataSaving((AbstractForm)parentWidget.getParentNode(), questionText)) {
                    selectionChanged = false;
                    return;
                }
                // Stored before addParameter, so the director parameter, the grid refresh and the
                // listener all receive the same value.
                selectedValue = chosenValue;
                ((WidgetDirector) director).addParameter(actionData.getParameterName(), selectedValue);

                // The widget refreshed is the formNode child whose key is parentWidget's node
                // name, cast to GridObjectWidget.
                GenericWidget w = (GridObjectWidget) formNode.getChildrens().get(parentWidget.getNodeName());
                w.refresh(selectedValue);
                if (selectionChangeActionListener != null) {
                    selectionChangeActionListener.onSelectionChanged(selectedValue);
                }
                selectionChanged = true;
            }
        }

        @Override
        protected void onSuccess(Object arg) {
            // A refused saving check resets the flag, so no message follows it.
            if(selectionChanged) {                                
                showSuccessMessage(appNode);
            }
        }
    }
    
    private void showSuccessMessage(UiNode appNode){        
        // All three conditions must hold: for example, a message text with a null type shows
        // nothing.
        if(successResultMessageText != null && !successResultMessageText.isEmpty() && successResultMessageType != null){
            // appNode must be the MainApplet, whose form director opens the message box with an OK
            // action.
            FormDirector formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();        
            formDirector.showMessageBox(successResultMessageText, appNode, successResultMessageType, NotifyDialogForm.DialogActions.RESULT_OK);
        }
    }
    
    @Override
    public void setSelectionChangeActionListener(SelectionChangeActionListener selectionChangeActionListener){
        // Holds one listener; setting another replaces it, and null stops notifications.
        this.selectionChangeActionListener = selectionChangeActionListener;
    }
    
    @Override
    public SelectionChangeActionListener getSelectionChangeActionListener(){
        return selectionChangeActionListener;
    }
}
