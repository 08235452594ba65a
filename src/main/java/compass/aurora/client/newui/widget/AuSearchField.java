/*
 * Shows a chosen value in a read-only text field with a search button beside it. The button runs
 * ShowListDialogAction, which opens a SearchResultListForm over a datasource and waits for a pick.
 * An accepted pick is stored as the selected value, handed to the director as a named parameter,
 * pushed into the owning grid widget and reported to the selection listener, and then a success
 * message is shown. refresh supplies the ResultListActionData that configures the action and the
 * saving-check and message fields, so it must run before the button is used.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.SearchResultListForm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("serial")
public class AuSearchField extends JPanel implements AuItemSelection
{
	private final JTextField textField;
	private final AbstractButton button;
	private ShowListDialogAction action;
	private Object selectedValue;
	private AuItemSelection.SelectionChangeActionListener selectionChangeActionListener;
	private UiNode parentWidget;
	/**
	 * These flags and the message fields below are overwritten from the action data on each
	 * refresh.
	 */
	private boolean dataSavingCheck = false;
	private boolean dataSavingWarnAnyway = false;
	private String questionText;
	private String successResultMessageText;
	private NotifyDialogForm.Type successResultMessageType;

	public AuSearchField(UiNode parent)
	{
		textField = new JTextField();
		textField.setFont(UIManager.getFont("GridObject.font"));
		textField.setBackground(Color.WHITE);
		// The field is not editable, so the shown text changes only when refresh is called.
		textField.setEditable(false);
		textField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent e)
			{
				super.focusGained(e);
				// The caret goes to the start and then all text is selected, so on focus the
				// beginning of the text is shown with all of it highlighted.
				textField.setCaretPosition(0);
				textField.selectAll();
			}
		});
		textField.setBorder(BorderFactory.createEmptyBorder());

		// The assignment inside the call also stores the action in the field that refresh later
		// configures. The action's constructor records parent as parentWidget.
		button = new JButton(action = new ShowListDialogAction(AuItemSelection.getParentForm(parent).getWidgetDirector(), parent));

		button.setPreferredSize(new Dimension(18, 18));
		button.setForeground(UIManager.getColor("Icon.defaultColor"));
		button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH));
		button.setContentAreaFilled(false);
		// Clicking the button does not pull focus away from the text field.
		button.setRequestFocusEnabled(false);

		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);

		java.awt.event.FocusAdapter focusAdapter = new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent e)
			{
				super.focusGained(e);
			}
		};
		textField.addFocusListener(focusAdapter);
	}

	@Override
	public String getStringValue()
	{
		return textField.getText();
	}

	@Override
	public Object getSelectedValue()
	{
		return selectedValue;
	}

	@Override
	public void setToolTipText(String text)
	{
		textField.setToolTipText(text);
		super.setToolTipText(text);
	}

	@Override
	public void setForeground(Color c) {
		// The null checks matter because the JPanel constructor can call setForeground while
		// installing look-and-feel colours, before these final fields are assigned.
		if (textField != null) {
			textField.setForeground(c);
		}
		if(button != null){
			button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), c));
		}
	}
	
	@Override
	public void setDisabledColor(Color c) {
		if (textField != null) {
			textField.setDisabledTextColor(c);
		}
		if(button != null){
			button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), c));
		}
	}
	


	@Override
	public boolean checkFlagAndDataSaving(AbstractForm form, String questionText)
	{
		// When warn-anyway is set, the transformer's data-changed flag is cleared before any
		// question is asked. The result is then the answer of askWhenClosing if the saving check
		// is on, and otherwise true; for example, with the check off it returns true without a
		// prompt.
		if (this.dataSavingWarnAnyway)
		{
			((AbstractTransformer) form.getWidgetDirector().getTransformer()).setDataChanged(false);
		}

		if (this.dataSavingCheck)
		{
		return GenericForm.askWhenClosing(form, questionText);
		} else
		{
		return true;
		}
	}

	@Override
	public void refresh(String currentSelectedLineData, ResultListActionData actionData)
	{
		textField.setText(currentSelectedLineData);
		// Puts the caret at the start so a long value is shown from its beginning.
		textField.setCaretPosition(0);
		action.setActionData(actionData);
		this.dataSavingCheck = actionData.isDataSavingCheck();
		this.dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
		this.questionText = actionData.getQuestionText();
		this.successResultMessageText = actionData.getSuccessResultMessageText();
		this.successResultMessageType = actionData.getSuccessResultMessageType();
	}

	@Override
	public void setSelectionChangeActionListener(SelectionChangeActionListener listener) {
		this.selectionChangeActionListener = listener;
	}

	@Override
	public SelectionChangeActionListener getSelectionChangeActionListener() {
		return selectionChangeActionListener;
	}

	public class ShowListDialogAction extends BackgroundAction
	{
		private ResultListActionData actionData;
		private boolean selectionChanged = false;
		public ShowListDialogAction(Director director, UiNode parentWidget)
		{
			super(null, "",
					UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11.0F, UIManager.getColor("Widget.headerTextColor")),
					"Открыть список", null, null,	director);
			AuSearchField.this.parentWidget = parentWidget;
		}

		void setActionData(ResultListActionData actionData)
		{
			this.actionData = actionData;
			// The command name, tooltip and action codes all come from the data, so each refresh
			// re-targets the same button.
			putValue(Action.ACTION_COMMAND_KEY, actionData.getCommandName());
			putValue(Action.SHORT_DESCRIPTION, actionData.getTooltip());
			setActionCode(actionData.getActionCodes());
		}

		@Override
		protected void doIt() throws Exception
		{
			// The datasource comes from the explicit descriptor when there is one, and otherwise
			// from a table descriptor built from the datasource name.
			SearchResultListForm listDialog = new SearchResultListForm(
					actionData.getDialogFormTitle(), 
					formNode, 
					((WidgetDirector) director).getTransformer().makeDatasource(actionData.getDescriptor() != null ? actionData.getDescriptor() : 
					   ModelDescriptorsFactory.createTableDescriptor(actionData.getDatasourceName())),
					   "");
			listDialog.createUi();
			listDialog.initialize();
			
			// The value is stored and passed to the director only after the saving check accepts
			// it, so a declined or cancelled pick leaves both untouched.
			Object chosenValue = listDialog.showModal();

			// A null result ends doIt without touching the stored value or the flag.
			if(chosenValue != null){
				if(actionData != null && checkFlagAndDataSaving((AbstractForm)parentWidget.getParentNode(), questionText))
				{
					selectedValue = chosenValue;
					((WidgetDirector) director).addParameter(actionData.getParameterName(), selectedValue);
					// Finds the grid widget among the form's children by this field's node name
					// and refreshes it with the new value.
					GenericWidget parentWidget = (GridObjectWidget) formNode.getChildrens().get(AuSearchField.this.parentWidget.getNodeName());
					parentWidget.refresh(selectedValue);

					if(selectionChangeActionListener != null) {
						selectionChangeActionListener.onSelectionChanged(selectedValue);
					}
					// Read by onSuccess, so the success message appears only after an accepted
					// pick; a declined saving check clears this flag.
					selectionChanged = true;
				}
				else
				{
					selectionChanged = false;
					return;
				}
			}
		}

		@Override
		protected void onSuccess(Object o){
			if(selectionChanged)
				showSuccessMessage(appNode);
		}
	}
	
	/**
	 * The message is shown only when the last action data brought both a non-empty text and a
	 * type. appNode is cast to MainApplet to reach its form director.
	 */
	private void showSuccessMessage(UiNode appNode){
		if(successResultMessageText != null && !successResultMessageText.isEmpty() && successResultMessageType != null){
			((FormDirector)((MainApplet) appNode).getFormDirector())
									.showMessageBox(successResultMessageText, appNode, successResultMessageType, NotifyDialogForm.DialogActions.RESULT_OK);
		}
	}
}
