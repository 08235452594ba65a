/*
 * Shows the value of the descriptor's first column for the current data object in a scrollable
 * text area. When the widget is editable, the typed text is written back to that same column once
 * the area loses focus. The constructor wires up the write-back, and refresh reloads the text from
 * column 0 each time the data changes.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.events.WidgetEvent;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.StringUtil;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class TextAreaWidget extends GenericWidget.GenericScrollWidget {
    private JTextArea textArea = new JTextArea();
    private boolean editable;

    public TextAreaWidget(String title, UiNode parent,
    	TableModelDescriptor descriptor, boolean enableShadow, final boolean editable, Side... windowEdgesSides)
    {

        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        this.editable = editable;
        textArea.setEditable(editable);
        textArea.setFont(UIManager.getFont("TextArea.font"));

        // The focus listener is installed only when editable, so a read-only area never writes
        // back or fires update events.
        if(editable)
        {
            textArea.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    super.focusLost(e);
                    // The write-back runs later on the event queue, not inside the focus callback.
                    // If setObjectValue throws, the exception is printed and swallowed and no
                    // update event fires.
                    SwingUtilities.invokeLater( new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                ((AuTableColumn)descriptor.getColumn(0)).setObjectValue(data, textArea.getText());
                                fireOnUpdate(new WidgetEvent(TextAreaWidget.this,data));
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }


        contentPanel.setLayout(new BorderLayout());
        setScrollComponent(textArea,true,null,"Center");
        scrollPane.setAutoscrolls(false);
    }

	@Override
	public void refresh(Object param) throws Exception
	{
		super.refresh(param);

		// Without a datasource nothing is read, and the text from the previous refresh stays
		// shown.
		if(datasource==null)
		{
			return;
		}
        Object value = ((AuTableColumn)descriptor.getColumn(0)).getObjectValue(data);

        // A null column value is shown as empty text.
        textArea.setText(StringUtil.toString(value));
        textArea.revalidate();
        // Putting the caret at offset 0 keeps the scroll pane showing the start of the new text
        // rather than wherever setText left the caret.
        textArea.setCaretPosition(0);
	}

    public JTextArea getTextArea()
    {
        return textArea;
    }

    public boolean isEditable()
    {
        return editable;
    }
}
