/*
 * Shows a single descriptor field as a header label next to a word-wrapping text area, inside a
 * MigLayout panel that sits in a rounded content panel. The constructor builds both panels once.
 * Each refresh detaches the previous resize listener and layout callback, clears the MigLayout
 * panel, and rebuilds the label and text area from the current data. Two hooks share the same
 * sizing steps to keep the text area as wide as the space to the right of the label: a layout
 * callback that MigLayout runs while sizing components, and a resize listener on the content
 * panel.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import net.miginfocom.layout.BoundSize;
import net.miginfocom.layout.ComponentWrapper;
import net.miginfocom.layout.LayoutCallback;
import net.miginfocom.swing.MigLayout;

public class TextPaneWidget extends GenericWidget
{
    private JPanel migLayoutPanel;
    /**
     * These look-and-feel values are read once, when the widget is constructed, and are reused for
     * every rebuilt label and text area.
     */
    private final Font FONT = UIManager.getFont("GridObject.font");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");
    
    private final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");
    private final int OTHER_INSETS = 5;
    
    private ComponentListener componentListener;
    private LayoutCallback layoutCallback;

    public TextPaneWidget(String title, UiNode parent, TableModelDescriptor descriptor, Boolean enableShadow, Side... windowEdgesSides)
    {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        // Replaces the superclass's content panel with one whose painting is only the rounded
        // background from UiUtils.
        contentPanel = new JPanel(new BorderLayout())
        {
            @Override
            public void paintComponent(Graphics g)
            {
                UiUtils.paintRoundedCorners((Graphics2D)g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        setResizeable(false);

        // Components are separated by 5-pixel gaps, columns are centred and rows are aligned to
        // the top.
        migLayoutPanel = new JPanel(new MigLayout("gap 5", "center", "top"))
        {
            @Override
            public void paintComponent(Graphics g)
            {
                UiUtils.paintRoundedCorners((Graphics2D)g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        migLayoutPanel.setBackground(UIManager.getColor("GridObject.background"));
        contentPanel.add(migLayoutPanel,BorderLayout.CENTER);
    }


    @Override
    public void refresh(Object param) throws Exception
    {
        super.refresh(param);

        // The hooks from the previous refresh are removed before rebuilding, so they stop resizing
        // a text area that is no longer shown and do not pile up.
        if(componentListener!=null)
        {
            contentPanel.removeComponentListener(componentListener);
        }
        MigLayout migLayout = (MigLayout)migLayoutPanel.getLayout();
        migLayout.removeLayoutCallback(layoutCallback);
        migLayoutPanel.removeAll();

        // This check runs after the panel is cleared, so a descriptor with zero or several columns
        // leaves the panel empty and then throws.
        if(descriptor.getColumnCount()!=1)
        {
            throw new AuErrorException("TextPaneWidget can contain only one field!");
        }
        
        for(TableColumn c: Collections.list(descriptor.getColumns()))
        {
            final AuGridObjectPair field = (AuGridObjectPair)c;
            // A row is built only for a column whose editable control type is 2; for any other
            // type the panel stays empty.
            if(field.getEditableControlType()!=2) continue;
            Object rawValue = null;
            try
            {
                rawValue = field.getObjectValue(data);
            }
            catch (Exception e)
            {
                // A NullPointerException while reading the value is ignored silently, and other
                // exceptions are printed; either way the value stays null and shows as empty text.
                if(!(e instanceof NullPointerException))
                {
                    e.printStackTrace();
                }
            }
            final boolean isNullValue = rawValue==null;

            // Null is replaced by "" so String.valueOf yields empty text instead of "null".
            final Object value = !isNullValue ? rawValue : "";

            JLabel label = new JLabel((String) field.getHeaderValue());

            label.setFont(FONT);
            label.setForeground(TEXT_COLOR);

            label.setHorizontalAlignment(JLabel.TRAILING);
            label.setToolTipText(label.getText());
            migLayoutPanel.add(label);

            String text = String.valueOf(value);
            final JTextArea textArea = new JTextArea(text);

            textArea.setFont(FONT);
            textArea.setForeground(TEXT_COLOR);
            textArea.setWrapStyleWord(true);
            textArea.setLineWrap(true);

            textArea.setToolTipText(text);
            // The colour follows getEnabled while editability follows getEditable, so the two are
            // set independently.
            textArea.setBackground(UIManager.getColor(field.getEnabled() ? "GridObject.editableFieldColor":"GridObject.notEditableFieldColor"));
            textArea.setEditable(field.getEditable());

            final JPanel valuePanel = UiUtils.getFlexibleRoundedField(textArea,
                    UIManager.getColor(field.getEnabled() ? "GridObject.editableFieldColor":"GridObject.notEditableFieldColor"),
                    contentPanel.getBackground());
            migLayoutPanel.add(valuePanel,"grow");

            // The sizing works in three steps. It clears the preferred size, then sets the width
            // with a height of Short.MAX_VALUE so that the wrapping text area computes its
            // preferred height for that width, then fixes the preferred size to that width and
            // height. For example, a 300-pixel-wide panel with the value panel at x = 120 gives a
            // width of 180.
            layoutCallback = new LayoutCallback()
            {
                @Override
                public BoundSize[] getSize(ComponentWrapper comp)
                {
                    // Sizing runs before the default size is returned, so MigLayout uses the
                    // preferred size just computed.
                    onParentUpdate();
                    return super.getSize(comp);
                }
                private void onParentUpdate()
                {
                    int width = migLayoutPanel.getWidth() - (int)valuePanel.getLocation().getX();
                    textArea.setPreferredSize(null);
                    textArea.setSize(width, Short.MAX_VALUE);
                    textArea.setPreferredSize(new Dimension(width, textArea.getPreferredSize().height));
                }
            };
            migLayout.addLayoutCallback(layoutCallback);

            // The resize path also revalidates the MigLayout panel, which the callback path leaves
            // out because it already runs during layout.
            componentListener = new ComponentAdapter()
            {
                @Override
                public void componentResized(ComponentEvent e)
                {
                    onParentUpdate();
                }
                private void onParentUpdate()
                {
                    int width = migLayoutPanel.getWidth() - (int)valuePanel.getLocation().getX();
                    textArea.setPreferredSize(null);
                    textArea.setSize(width, Short.MAX_VALUE);
                    textArea.setPreferredSize(new Dimension(width, textArea.getPreferredSize().height));
                    migLayoutPanel.revalidate();
                }
            };
            contentPanel.addComponentListener(componentListener);
        }

        // Components were removed and added after the panel may already be displayed, so layout
        // and painting have to be redone.
        migLayoutPanel.revalidate();
        migLayoutPanel.repaint();
    }
}
