package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.awt.Font;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Read-only widget showing the loaded data as lines of text: one line per column of the descriptor
 * and per row (a list gives several rows, any other object one). A column with a header shows as
 * "header: value", one with an empty header as the bare value.
 */
public class LabelWidget extends GenericWidget {

    private final Font FONT = UIManager.getFont("GridObject.font");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");

    public LabelWidget(String title, UiNode parent, TableModelDescriptor descriptor, Side... sides) {
        super(title, parent, descriptor, true, sides);
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 8, 5, 8));
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        setResizeable(false);
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);

        contentPanel.removeAll();
        if (data != null) {
            // Labels are added row by row, then column by column. For example, 2 rows and 3
            // columns give 6 labels.
            List rows = data instanceof List ? (List) data : Collections.singletonList(data);
            for (Object row : rows) {
                for (TableColumn column : Collections.list(descriptor.getColumns())) {
                    Object value = ((AuTableColumn) column).getObjectValue(row);
                    // A column with a null header is shown as the bare value.
                    String header = column.getHeaderValue() == null ? "" : column.getHeaderValue().toString();
                    String text = value == null ? "" : value.toString();
                    JLabel label = new JLabel(asLabelText(header.isEmpty() ? text : header + ": " + text));
                    if (FONT != null) {
                        label.setFont(FONT);
                    }
                    if (TEXT_COLOR != null) {
                        label.setForeground(TEXT_COLOR);
                    }
                    // The tooltip keeps the raw text, newlines included, not the HTML form.
                    label.setToolTipText(header.isEmpty() ? text : header + ": " + text);
                    contentPanel.add(label);
                }
            }
        }
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * A text of several lines is shown line by line.
     */
    private static String asLabelText(String text) {
        if (!text.contains("\n")) {
            return text;
        }
        // The ampersand is replaced first, so the entities added for < and > are not escaped
        // again. For example, "a<b\nc" becomes "<html>a&lt;b<br>c</html>".
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html>" + escaped.replace("\n", "<br>") + "</html>";
    }
}
