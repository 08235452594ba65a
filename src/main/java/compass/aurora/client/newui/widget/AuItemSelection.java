/*
 * Implementations are filled by refresh from a ResultListActionData, report their value both as
 * display text and as the underlying object, and expose checkFlagAndDataSaving for confirming a
 * change before a SelectionChangeActionListener hears of it. ResultListActionData bundles the data
 * source or descriptor, the parameter name, the data-saving prompt and the display options. The
 * static getParentForm finds the enclosing form for any node.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Color;

/**
 * Общий интерфейс компонентов выбора - для фильтров и купонных элементов.
 */
public interface AuItemSelection {
    interface SelectionChangeActionListener {
        void onSelectionChanged(Object selectedValue);
    }

    /**
     * The core settings come from a constructor; background selection, renderer, success message
     * and warn-anyway are optional and are set afterwards through setters.
     */
    class ResultListActionData {
        private String commandName;
        private String dialogFormTitle;
        /**
         * Varargs: when no codes are given, the constructors store an empty array.
         */
        private Integer[] actionCodes;
        private String parameterName;
        private String datasourceName;
        /**
         * This field or datasourceName identifies the data; AuComboBoxField uses the descriptor
         * when it is non-null and otherwise builds one from datasourceName.
         */
        private TableModelDescriptor descriptor;
        private String tooltip;

        private boolean dataSavingCheck;
        private boolean dataSavingWarnAnyway;
        private String questionText;

        /**
         * @deprecated Для нового кода использовать {@link #ResultListActionData(String, String, String, TableModelDescriptor, String, Integer...)}.
         */
        @Deprecated
        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, String datasourceName, String tooltip, Integer... actionCodes) {
            // This constructor sets only the data source name, so descriptor stays null,
            // dataSavingCheck stays false and questionText stays null.
            this.commandName = commandName;
            this.dialogFormTitle = dialogFormTitle;
            this.actionCodes = actionCodes;
            this.parameterName = parameterName;
            this.datasourceName = datasourceName;
            this.tooltip = tooltip;
        }

        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, TableModelDescriptor descriptor, String tooltip, Integer... actionCodes) {
            // Delegates with the data-saving check off and an empty question text.
            this(commandName, dialogFormTitle, parameterName, descriptor, tooltip, false, "", actionCodes);
        }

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
            // Returns the stored array itself, so changes made through it reach this object.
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

        public boolean isDataSavingCheck() {
            return dataSavingCheck;
        }

        public boolean isDataSavingWarnAnyway() {
            return dataSavingWarnAnyway;
        }

        public void setDataSavingWarnAnyway(boolean dataSavingWarnAnyway) {
            // No constructor takes this flag; it stays false unless set here.
            this.dataSavingWarnAnyway = dataSavingWarnAnyway;
        }

        public String getQuestionText() {
            return questionText;
        }

        /**
         * True by default, so selection runs as a background action unless it is turned off.
         */
        private boolean backgroundSelection = true;
        /**
         * AuComboBoxField.refresh hands it the loaded row list before installing it.
         */
        private ListComboBoxRenderer renderer;
        /**
         * AuComboBoxField shows a success message only when this text is non-empty and a type is
         * also set.
         */
        private String successResultMessageText;
        private NotifyDialogForm.Type successResultMessageType;



        public boolean isBackgroundSelection() {
            return backgroundSelection;
        }

        /**
         * Делать ли выбор набора фильтров в фоновом треде.
         */
        public void setBackgroundSelection(boolean backgroundSelection) {
            this.backgroundSelection = backgroundSelection;
        }

        public ListComboBoxRenderer getRenderer() {
            return renderer;
        }

        public void setRenderer(ListComboBoxRenderer renderer) {
            this.renderer = renderer;
        }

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

    /**
     * Walks up from parent, which itself counts, to the first node that is an AbstractForm.
     */
    static AbstractForm getParentForm(UiNode parent) {
        UiNode node = parent;
        while (!(node instanceof AbstractForm)) {
            node = node.getParentNode();
        }
        return (AbstractForm) node;
    }

    /**
     * @return строковое представление значения компонента
     */
    String getStringValue();

    /**
     * The underlying object of the selection, as opposed to the display text from getStringValue.
     */
    Object getSelectedValue();

    void setToolTipText(String text);

    void setForeground(Color c);

    void setDisabledColor(Color c);

    /**
     * Returns true when the change may proceed and false when it was declined.
     */
    boolean checkFlagAndDataSaving(AbstractForm form, String questionText);

    /**
     * Загружает значения компонента и устанавливает текущее значение.
     *
     * @param currentSelectedLineData текущее значение
     * @param actionData              данные для установки значения
     */
    void refresh(String currentSelectedLineData, ResultListActionData actionData) throws Exception;

    /**
     * The listener receives the selected value after a change is accepted.
     */
    void setSelectionChangeActionListener(SelectionChangeActionListener listener);

    SelectionChangeActionListener getSelectionChangeActionListener();
}
