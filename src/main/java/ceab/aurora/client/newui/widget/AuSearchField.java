/*
 * A read-only text field with a search button that opens a list dialog and records the row the
 * user picks. refresh must run before the button is used, because it sets the text, hands the
 * ResultListActionData to the inner ShowListDialogAction and copies the data-saving and
 * success-message settings into this field. When the dialog returns a value, the action runs
 * checkFlagAndDataSaving, then stores the value, publishes it as a director parameter, refreshes
 * the matching grid widget and calls the listener. onSuccess then shows the configured message.
 * The outer instance and the inner action share selectedValue, parentWidget and the copied
 * settings.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.impl.SearchResultListForm;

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

public class AuSearchField extends JPanel implements AuItemSelection {
    private final JTextField textField;
    private final AbstractButton button;

    /**
     * Created once in the constructor and reused; refresh swaps its action data instead of
     * creating a new action.
     */
    private ShowListDialogAction action;

    private Object selectedValue;
    private SelectionChangeActionListener selectionChangeActionListener;
	/**
	 * Assigned by the ShowListDialogAction constructor. Its parent node is the form used for the
	 * data-saving check, and its node name locates the widget refreshed after a selection.
	 */
	private UiNode parentWidget;
	/**
	 * These are snapshots of the settings in the last action data passed to refresh; setters
	 * called on that object afterwards take effect only at the next refresh.
	 */
	private boolean dataSavingCheck = false;
	private boolean dataSavingWarnAnyway = false;
	private String questionText;
	private String successResultMessageText;
	private NotifyDialogForm.Type successResultMessageType;

	public AuSearchField(UiNode parent) {
		textField = new JTextField();
		textField.setFont(UIManager.getFont("GridObject.font"));
		textField.setBackground(Color.WHITE);
		// The text changes only through refresh; the user changes the value through the button.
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
		// getParentForm must find an AbstractForm above parent. That form's widget director is the
		// one the action later uses to build the data source and store the parameter.
		button = new JButton(action = new ShowListDialogAction(AuItemSelection.getParentForm(parent).getWidgetDirector(), parent));
		button.setPreferredSize(new Dimension(18, 18));
		button.setForeground(UIManager.getColor("Icon.defaultColor"));
		button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH));
		button.setContentAreaFilled(false);
		// Clicking the button leaves keyboard focus where it was.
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
	public void setForeground(Color c) {
		// The JPanel constructor's look-and-feel setup can call this before textField and button
		// are assigned, hence the null checks.
		if (textField != null)
			textField.setForeground(c);

		if (button != null) {
			// The icon is rebuilt at the default size in the new color rather than recolored.
			button.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	@Override
	public void setDisabledColor(Color c) {
		if (textField != null)
			textField.setDisabledTextColor(c);

		if (button != null) {
			button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	@Override
	public boolean checkFlagAndDataSaving(AbstractForm form, String questionText) {
		// With warn-anyway set, the transformer of the form's director is marked as unchanged
		// before the check runs.
		if (dataSavingWarnAnyway) {
			((AbstractTransformer) (form.getWidgetDirector().getTransformer())).setDataChanged(false);
		}

		// Accepts at once when no check is configured; otherwise GenericForm.askWhenClosing with
		// the question text decides.
		return !dataSavingCheck || GenericForm.askWhenClosing(form, questionText);
	}

	@Override
    public void refresh(String currentSelectedLineData, ResultListActionData actionData) {
        textField.setText(currentSelectedLineData);
        textField.setCaretPosition(0);
        // Replaces the action's command key, tooltip and action codes, so the button follows the
        // latest action data.
        action.setActionData(actionData);
        dataSavingCheck = actionData.isDataSavingCheck();
		dataSavingWarnAnyway = actionData.isDataSavingWarnAnyway();
        questionText = actionData.getQuestionText();
		successResultMessageText = actionData.getSuccessResultMessageText();
		successResultMessageType = actionData.getSuccessResultMessageType();
    }

    @Override
    public void setSelectionChangeActionListener(SelectionChangeActionListener listener) {
        selectionChangeActionListener = listener;
    }

	@Override
	public SelectionChangeActionListener getSelectionChangeActionListener() {
		return selectionChangeActionListener;
	}

	/**
	 * Runs as a BackgroundAction: doIt opens the list dialog and applies the choice, and onSuccess
	 * reads the selectionChanged flag that doIt left to decide whether to show the success
	 * message.
	 */
	public class ShowListDialogAction extends BackgroundAction {
        private ResultListActionData actionData;
        private boolean selectionChanged = false;

        public ShowListDialogAction(Director director, UiNode parentWidget) {
            super(null, "", UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11f, UIManager.getColor("Widget.headerTextColor")), "Открыть список", null, null, director);
            AuSearchField.this.parentWidget = parentWidget;
        }

        void setActionData(ResultListActionData actionData) {
            this.actionData = actionData;
            putValue(Action.ACTION_COMMAND_KEY, actionData.getCommandName());
            putValue(Action.SHORT_DESCRIPTION, actionData.getTooltip());
            setActionCode(actionData.getActionCodes());
        }

        @Override
        protected void doIt() throws Exception {
            // Rows come from the descriptor when one is set, otherwise from a table descriptor
            // built from the data-source name, so action data from either constructor style works.
            // formNode and director are inherited from BackgroundAction.
            SearchResultListForm listDialog = new SearchResultListForm(actionData.getDialogFormTitle(), formNode, ((WidgetDirector)director).getTransformer().makeDatasource(actionData.getDescriptor() != null ? actionData.getDescriptor() : ModelDescriptorsFactory.createTableDescriptor(actionData.getDatasourceName())), "");
            listDialog.createUi();
            listDialog.initialize();

            // Kept local until the data-saving check accepts it, so a declined or cancelled
            // choice leaves the current selection and parameter untouched.
            Object chosenValue = listDialog.showModal();

            // A null result means no choice: nothing is stored and no listener is called.
            if (chosenValue != null) {
                // The selection and parameter are stored only when this branch accepts the
                // selection.
                if (actionData == null || !checkFlagAndDataSaving((AbstractForm)parentWidget.getParentNode(), questionText)) {
                    // A refused check clears the flag so onSuccess shows no message.
                    selectionChanged = false;
                    return;
                } else {
                    selectedValue = chosenValue;
                    ((WidgetDirector)director).addParameter(actionData.getParameterName(), selectedValue);
                    // Looks up the form's child registered under the parent widget's node name. It
                    // must be a GridObjectWidget for the cast to succeed, and it is refreshed with
                    // the chosen value.
                    GenericWidget parentWidget = (GridObjectWidget)formNode.getChildrens().get(AuSearchField.this.parentWidget.getNodeName());
                    parentWidget.refresh(selectedValue);
                }

                // The listener runs only after the value and parameter are stored, so it sees the
                // new state.
                if (selectionChangeActionListener != null) {
                    selectionChangeActionListener.onSelectionChanged(selectedValue);
                }

                selectionChanged = true;
            }
        }

		@Override
		protected void onSuccess(Object o) {
			// Only an accepted choice produces the message.
			if (selectionChanged)
				showSuccessMessage(appNode);
		}
	}

	private void showSuccessMessage(final UiNode appNode) {
		// Needs both a non-empty text and a type. appNode must be the MainApplet, whose form
		// director shows the box with the RESULT_OK action.
		if (successResultMessageText != null && !successResultMessageText.isEmpty() && successResultMessageType != null) {
			((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(
					successResultMessageText,
					appNode,
					successResultMessageType,
					NotifyDialogForm.DialogActions.RESULT_OK
			);
		}
	}
}
