/*
 * Builds an editable or read-only text field for a GridObjectWidget cell, optionally followed by a
 * small button that runs a BaseAction. Typing and focus changes are reported through the widget's
 * DocumentListenerImpl and FocusListenerImpl. Focus requests on the panel are forwarded to the
 * text field.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class ButtonedTextField extends JPanel implements GridObjectWidgetCustomField
{
	private JTextField textField;
	public ButtonedTextField(String textValue, GridObjectWidget widget, AuTableColumn tableColumn, Object value, Object data,
			BaseAction action, boolean isEditable)
	{
		textField = new JTextField();
		textField.setFont(UIManager.getFont("GridObject.font"));
		// Editability picks both the background colour key and whether the text can be changed.
		textField.setBackground(UIManager.getColor(isEditable ? "GridObject.editableFieldColor" : "GridObject.notEditableFieldColor"));
		textField.setForeground(UIManager.getColor("GridObject.foreground"));
		textField.setEditable(isEditable);
		textField.setText(textValue);
		textField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent e)
			{
				super.focusGained(e);
				textField.setCaretPosition(0);
				textField.selectAll();
			}
		});
		textField.setBorder(BorderFactory.createEmptyBorder());
		textField.getDocument().addDocumentListener(new GridObjectWidget.DocumentListenerImpl(textField, tableColumn, value, widget));
		textField.addFocusListener(new GridObjectWidget.FocusListenerImpl(widget.getNamesToFieldsMap(), widget));
		// For read-only fields the caret goes to the start so the beginning of the text is
		// visible.
		if (!isEditable) textField.setCaretPosition(0);

		JButton button = null;
		
		// Without an action no button is created and the text field fills the panel.
		if(action != null)
		{
			button = new JButton(action);
			button.setPreferredSize(new Dimension(18, 18));
			// The action's small icon is set on the button directly, and the button is kept
			// unfilled and does not take focus on click.
			Icon icon = (Icon)action.getValue(Action.SMALL_ICON);
			button.setIcon(icon);
			button.setContentAreaFilled(false);
			button.setRequestFocusEnabled(false);
		}
		
		this.setLayout(new BorderLayout());
		this.add(this.textField, BorderLayout.CENTER);
		if(button != null) this.add(button, BorderLayout.EAST);
		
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
	public boolean requestFocusInWindow() {
		// Lets callers focus the panel and land in the text field, where the select-all focus
		// listener runs.
		return textField.requestFocusInWindow();
	}

	public JTextField getTextField()
	{
		return textField;
	}

}
