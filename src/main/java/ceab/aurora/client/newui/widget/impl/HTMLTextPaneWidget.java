/*
 * Shows one value of the loaded data as HTML in a read-only, scrolling text pane. The constructor
 * sets the pane up for HTML and places it in the centre of the content panel. Each refresh lets
 * the base class load the data first, then reads the descriptor's first column from that data and
 * replaces the pane's text.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

import javax.swing.JTextPane;
import javax.swing.UIManager;

/**
 * Read-only, scrolling pane that renders the value of the descriptor's only field as HTML.
 */
public class HTMLTextPaneWidget extends GenericWidget.GenericScrollWidget {

    private final JTextPane textPane = new JTextPane();

    public HTMLTextPaneWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                              Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);
        textPane.setContentType("text/html");
        textPane.setEditable(false);
        textPane.setFont(UIManager.getFont("TextArea.font"));
        contentPanel.setLayout(new BorderLayout());
        setScrollComponent(textPane, true, null, BorderLayout.CENTER);
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);
        // Without a datasource the method returns early and the pane keeps whatever text it
        // already showed.
        if (datasource == null) {
            return;
        }
        // Only column 0 is read. A null value clears the pane instead of showing the word null.
        Object value = ((AuTableColumn) descriptor.getColumn(0)).getObjectValue(data);
        textPane.setText(value == null ? "" : value.toString());
        // the view starts at the top of the new text
        textPane.setCaretPosition(0);
    }
}
