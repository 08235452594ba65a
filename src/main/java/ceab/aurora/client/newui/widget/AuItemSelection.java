/*
 * Defines the contract for a widget that shows one chosen item as text and lets the user pick
 * another, plus the configuration record that drives that pick. A caller builds a
 * ResultListActionData, optionally adjusts it through its setters, and passes it with the current
 * display text to refresh. The implementation then uses it to open a list, store the chosen value
 * and notify the registered SelectionChangeActionListener. checkFlagAndDataSaving is the gate an
 * implementation consults before it accepts a new choice.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.renderers.ListComboBoxRenderer;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Color;

public interface AuItemSelection {
    /**
     * Holds what one selection action needs: what to open, where rows come from, which parameter
     * receives the chosen value, whether unsaved data is guarded first, and how success is
     * reported. The four fields declared after the constructors keep their defaults (background
     * selection on, no renderer, no success message) unless their setters are called.
     */
    class ResultListActionData {
        private String commandName;
        private String dialogFormTitle;
        /**
         * Stored as passed; when no codes are given the varargs array is empty, not null.
         */
        private Integer[] actionCodes;
        private String parameterName;
        /**
         * Set only by the deprecated constructor; the other constructors leave it null and fill
         * descriptor instead, so a reader checks descriptor first and falls back to this name.
         */
        private String datasourceName;
		private TableModelDescriptor descriptor;
        private String tooltip;
        private boolean dataSavingCheck;
        /**
         * No constructor sets this, so it stays false unless setDataSavingWarnAnyway is called.
         */
        private boolean dataSavingWarnAnyway;
        private String questionText;

		/**
		 * Leaves descriptor null, dataSavingCheck false and questionText null.
		 */
		@Deprecated
        public ResultListActionData(String commandName, String dialogFormTitle, String parameterName, String datasourceName, String tooltip, Integer... actionCodes) {
            this.commandName = commandName;
            this.dialogFormTitle = dialogFormTitle;
            this.actionCodes = actionCodes;
            this.parameterName = parameterName;
            this.datasourceName = datasourceName;
            this.tooltip = tooltip;
        }

		public ResultListActionData(
				String commandName,
				String dialogFormTitle,
				String parameterName,
				TableModelDescriptor descriptor,
				String tooltip,
				Integer... actionCodes
		) {
			// Delegates with the data-saving check off and an empty question text.
			this(commandName, dialogFormTitle, parameterName, descriptor, tooltip, false, "", actionCodes);
		}

		public ResultListActionData(
				String commandName,
				String dialogFormTitle,
				String parameterName,
				TableModelDescriptor descriptor,
				String tooltip,
				boolean dataSavingCheck,
				String questionText,
				Integer... actionCodes
		) {
			this.commandName = commandName;
			this.dialogFormTitle = dialogFormTitle;
			this.actionCodes = actionCodes;
			this.parameterName = parameterName;
			this.descriptor = descriptor;
			this.tooltip = tooltip;
			this.dataSavingCheck = dataSavingCheck;
			this.questionText = questionText;
		}

		private boolean backgroundSelection = true;
		private ListComboBoxRenderer renderer;
		private String successResultMessageText;
		private NotifyDialogForm.Type successResultMessageType;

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

		public boolean isDataSavingCheck() {
			return dataSavingCheck;
		}

		public boolean isDataSavingWarnAnyway() { 	return dataSavingWarnAnyway; 	}

		public void setDataSavingWarnAnyway(boolean dataSavingWarnAnyway) { this.dataSavingWarnAnyway = dataSavingWarnAnyway; }

		public String getQuestionText() {
			return questionText;
		}

		public boolean isBackgroundSelection() {
			return backgroundSelection;
		}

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

	interface SelectionChangeActionListener {
		void onSelectionChanged(Object selectedValue);
	}

	/**
	 * Walks up from parent, testing parent itself first, and returns the nearest node that is an
	 * AbstractForm. The loop has no other exit, so the chain above parent must contain an
	 * AbstractForm.
	 */
	static AbstractForm getParentForm(UiNode parent) {
		UiNode node = parent;
		while (true) {
			if (node instanceof  AbstractForm)
				break;
			node = node.getParentNode();
		}
		return (AbstractForm)node;
	}

	String getStringValue();

	Object getSelectedValue();

	void setToolTipText(String text);

	void setForeground(Color c);

	void setDisabledColor(Color c);

	/**
	 * Returns whether a new selection may be accepted in the given form; questionText is the
	 * prompt used when a check applies.
	 */
	boolean checkFlagAndDataSaving(AbstractForm environment, String questionText);

	/**
	 * Shows currentSelectedLineData as the current text and adopts actionData for the next
	 * selection; an implementation takes its data-saving and success-message settings from it
	 * here.
	 */
	void refresh(String currentSelectedLineData, ResultListActionData actionData) throws Exception;

	void setSelectionChangeActionListener(SelectionChangeActionListener listener);

	SelectionChangeActionListener getSelectionChangeActionListener();
}
