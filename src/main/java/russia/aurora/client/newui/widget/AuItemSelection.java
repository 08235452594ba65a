/*
 * Defines the contract for a widget that shows a chosen value as text and lets the user pick a new
 * one from a list dialog. ResultListActionData carries that dialog's configuration: command name,
 * title, datasource descriptor, the director parameter to fill, the close-confirmation flags and
 * an optional success message. An implementation receives this configuration through refresh,
 * together with the text to display, and reports accepted picks to a
 * SelectionChangeActionListener. The static getParentForm helper finds the enclosing form in the
 * UiNode tree.
 */
package russia.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Color;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

public interface AuItemSelection {

    /**
     * Called with the new value; AuSearchField calls it only after a pick passed the saving check,
     * was stored as a director parameter and the grid widget was refreshed.
     */
    public interface SelectionChangeActionListener {
        public void onSelectionChanged(Object selectedValue);
    }

    /**
     * Mutable configuration passed to refresh; constructor values are fixed, while the warn-anyway
     * flag, renderer, background selection and success message are set afterwards through setters.
     */
    public class ResultListActionData {

        private String commandName;
        private String dialogFormTitle;
        /**
         * Kept by reference from the varargs argument and handed on to the action's setActionCode.
         */
        private Integer[] actionCodes;
        private String parameterName;
        /**
         * Read only when descriptor is null; AuSearchField then builds the table descriptor from
         * this name.
         */
        private String datasourceName;        
        private TableModelDescriptor descriptor;
        private String tooltip;
        private boolean dataSavingCheck;
        /**
         * When true, the saving check first clears the form transformer's data-changed flag; it
         * can only be set through setDataSavingWarnAnyway.
         */
        private boolean dataSavingWarnAnyway;
        private String questionText;

        // Конструктор для поддержки устаревшего способа указания модели таблицы
        @Deprecated
        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, String datasourceName, String tooltip, Integer... actionCodes) {            
            // Leaves descriptor null, so the datasource is built from datasourceName;
            // dataSavingCheck stays false and questionText null.
            this.commandName = commandName;
            this.dialogFormTitle = dialogFormTitle;
            this.actionCodes = actionCodes;
            this.parameterName = parameterName;
            this.datasourceName = datasourceName;
            this.tooltip = tooltip;
        }
        
        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, TableModelDescriptor descriptor, String tooltip, Integer... actionCodes) {
            // Delegates with dataSavingCheck false and an empty question text, so no close
            // confirmation is requested.
            this(commandName, dialogFormTitle, parameterName, descriptor, tooltip, false, "",  actionCodes);
        }
        
        /**
         * datasourceName stays null here, so the given descriptor is what the list dialog's
         * datasource is built from.
         */
        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, TableModelDescriptor descriptor, String tooltip, boolean dataSavingCheck, String questionText, Integer... actionCodes) {            
            this.commandName = commandName;
            this.dialogFormTitle = dialogFormTitle;
            this.actionCodes = actionCodes;
            this.parameterName = parameterName;
            this.descriptor = descriptor;
            this.tooltip = tooltip;
            this.dataSavingCheck = dataSavingCheck;
            this.questionText = questionText;
        }

        public String getCommandName() {
            return commandName;
        }

        public String getDialogFormTitle() {
            return dialogFormTitle;
        }

        public Integer[] getActionCodes() {
            return actionCodes;
        }

        public String getParameterName() {
            return parameterName;
        }

        public String getDatasourceName() {
            return datasourceName;
        }

        public TableModelDescriptor getDescriptor() {
            return descriptor;
        }

        public String getTooltip() {
            return tooltip;
        }
        
        public boolean isDataSavingCheck(){
            return dataSavingCheck;
        }
        
        public boolean isDataSavingWarnAnyway() {
            return dataSavingWarnAnyway;
        }

        public void setDataSavingWarnAnyway(boolean dataSavingWarnAnyway) {
            this.dataSavingWarnAnyway = dataSavingWarnAnyway;
        }
        
        public String getQuestionText(){
            return questionText;
        }               
    
        private boolean backgroundSelection = true;

        public boolean isBackgroundSelection() {
            return backgroundSelection;
        }

        public void setBackgroundSelection(boolean backgroundSelection) {
            this.backgroundSelection = backgroundSelection;
        }
        
        private ListComboBoxRenderer renderer;

        public ListComboBoxRenderer getRenderer() {
            return renderer;
        }

        public void setRenderer(ListComboBoxRenderer renderer) {
            this.renderer = renderer;
        }
        
        private String successResultMessageText;
        
        /**
         * The success message is shown only when this type is non-null and the text is non-empty.
         */
        private NotifyDialogForm.Type successResultMessageType;

        public String getSuccessResultMessageText() {
            return successResultMessageText;
        }

        public void setSuccessResultMessageText(String successResultMessageText) {
            this.successResultMessageText = successResultMessageText;
        }        

        public NotifyDialogForm.Type getSuccessResultMessageType() {
            return successResultMessageType;
        }

        public void setSuccessResultMessageType(NotifyDialogForm.Type successResultMessageType) {
            this.successResultMessageType = successResultMessageType;
        }        
    }

    String getStringValue();

    Object getSelectedValue();

    void setToolTipText(String text);

    void setForeground(Color foregroundColor);

    void setDisabledColor(Color color);
    
    boolean checkFlagAndDataSaving(AbstractForm form,String questionText);
    
    /**
     * AuSearchField reads every flag from actionData here, so actionData must be non-null and
     * supplied before the search button is used.
     */
    void refresh(String currentValue, ResultListActionData actionData) throws Exception;
    
    void setSelectionChangeActionListener(SelectionChangeActionListener selectionChangedListener);
    
    SelectionChangeActionListener getSelectionChangeActionListener();
    
    /**
     * Starts with parent itself and climbs getParentNode until an AbstractForm is found, so a form
     * passed in is returned unchanged; the chain must contain an AbstractForm.
     */
    static AbstractForm getParentForm(UiNode parent){
        UiNode wparent = parent;
        while(!(wparent instanceof AbstractForm)){
            wparent = wparent.getParentNode();
        }
        return (AbstractForm) wparent;
    }
}
