/*
 * Shows the single field of the bound table model as a caption next to a word-wrapping text area
 * on rounded panels. The constructor builds a fixed-size content panel that holds a MigLayout
 * panel. Each refresh clears the MigLayout panel and rebuilds the caption and text area from the
 * current data. A wrapping text area has no useful preferred height until it knows its width, so
 * refresh also installs a MigLayout callback and a resize listener that recompute that width and
 * pin the preferred size. The pair from the previous refresh is unregistered first.
 */
package russia.aurora.client.newui.widget.impl;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import net.miginfocom.layout.BoundSize;
import net.miginfocom.layout.ComponentWrapper;
import net.miginfocom.layout.LayoutCallback;
import net.miginfocom.swing.MigLayout;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;

public class TextPaneWidget extends GenericWidget {
    private JPanel migLayoutPanel;

    //UI settings
    private final Font FONT = UIManager.getFont("GridObject.font");
    /**
     * Like FONT above, these theme values are read from UIManager once, when the widget is
     * constructed, so later look-and-feel changes don't reach existing instances.
     */
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");
    private final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");
    /**
     * Gap in pixels between MigLayout cells, passed into the layout constraint string in the
     * constructor.
     */
    private final int OTHER_INSETS = 5;
    /**
     * Listener and callback from the latest refresh, kept so the next refresh can unregister them
     * before adding new ones.
     */
    private ComponentListener componentListener;
    private LayoutCallback layoutCallback;

    public TextPaneWidget(String title, UiNode parent, TableModelDescriptor descriptor, Boolean enableShadow, Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        // Neither panel calls super.paintComponent; both paint only a rounded background in their
        // own colour through UiUtils.
        this.contentPanel = new JPanel(new BorderLayout()) {
            @Override
            public void paintComponent(Graphics g) {
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        setResizeable(false);
        // Gap of OTHER_INSETS, centred column alignment and top row alignment; the caption and
        // value panel are added without a wrap, so they share one row.
        migLayoutPanel = new JPanel(new MigLayout("gap " + OTHER_INSETS, "center", "top")) {
            public void paintComponent(Graphics g) {
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        migLayoutPanel.setBackground(UIManager.getColor("GridObject.background"));
        contentPanel.add(migLayoutPanel, BorderLayout.CENTER);
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);
        // Old listener and callback are removed before the components they capture, otherwise they
        // would keep resizing text areas that are no longer shown.
        if (componentListener != null) {
            contentPanel.removeComponentListener(componentListener);
        }
        MigLayout migLayout = (MigLayout) migLayoutPanel.getLayout();
        migLayout.removeLayoutCallback(layoutCallback);
        migLayoutPanel.removeAll();

        // Exactly one column is accepted; zero or several columns throw after the panel was
        // cleared, so the widget stays empty.
        if (descriptor.getColumnCount() != 1) {
            throw new AuErrorException("TextPaneWidget can contain only one field!");
        }

        for (TableColumn c : Collections.list(descriptor.getColumns())) {
            AuGridObjectPair field = (AuGridObjectPair) c;
            // control type 2 is the text pane
            if (field.getEditableControlType() == 2) {
                // A NullPointerException while reading the value is swallowed without logging,
                // other failures are printed; in both cases the value stays null and the area
                // shows empty text.
                Object _value = null;
                try {
                    _value = field.getObjectValue(data);
                } catch (Exception e) {
                    if (!(e instanceof NullPointerException)) {
                        e.printStackTrace();
                    }
                }
                boolean isNullValue = _value == null;

                Object value = (isNullValue ? "" : _value);
                // Header value is cast to String, so a header of another type throws
                // ClassCastException here.
                JLabel label = new JLabel((String) field.getHeaderValue());
                label.setFont(FONT);
                label.setForeground(TEXT_COLOR);
                label.setHorizontalAlignment(SwingConstants.TRAILING);
                label.setToolTipText(label.getText());
                migLayoutPanel.add(label);
                String text = String.valueOf(value);
                final JTextArea textArea = new JTextArea(text);
                textArea.setFont(FONT);
                textArea.setForeground(TEXT_COLOR);
                textArea.setWrapStyleWord(true);
                textArea.setLineWrap(true);
                textArea.setToolTipText(text);
                // Colour follows getEnabled while editability follows getEditable, so a field can
                // look enabled yet be read-only.
                textArea.setBackground(UIManager.getColor((field.getEnabled() ?
                        "GridObject.editableFieldColor" : "GridObject.notEditableFieldColor")));
                textArea.setEditable(field.getEditable());

                final JPanel valuePanel = UiUtils.getFlexibleRoundedField(textArea,
                        UIManager.getColor((field.getEnabled() ?
                                "GridObject.editableFieldColor" : "GridObject.notEditableFieldColor")),
                        contentPanel.getBackground());
                migLayoutPanel.add(valuePanel, "grow");

                // MigLayout calls getSize during layout, so the text area is resized to the width
                // left of its cell before sizes are read; the size returned is the base
                // callback's.
                layoutCallback = new LayoutCallback() {
                    @Override
                    public BoundSize[] getSize(ComponentWrapper comp) {
                        onParentUpdate();
                        return super.getSize(comp);
                    }
                    private void onParentUpdate() {
                        // Clearing the preferred size lets the area compute it from its content,
                        // and sizing it to the target width with a huge height makes it wrap at
                        // that width; the resulting height is then pinned. Panel width 400 with
                        // the value panel at x 120 gives a 280-pixel-wide area.
                        int width = migLayoutPanel.getWidth() - valuePanel.getLocation().x;
                        textArea.setPreferredSize(null);
                        textArea.setSize(width, Short.MAX_VALUE);
                        textArea.setPreferredSize(new Dimension(width, textArea.getPreferredSize().height));
                    }
                };
                migLayout.addLayoutCallback(layoutCallback);

                // Same sizing when the content panel is resized, followed by revalidate so
                // MigLayout picks up the new preferred height.
                componentListener = new ComponentAdapter() {
                    @Override
                    public void componentResized(ComponentEvent e) {
                        onParentUpdate();
                    }
                    private void onParentUpdate() {
                        int width = migLayoutPanel.getWidth() - valuePanel.getLocation().x;
                        textArea.setPreferredSize(null);
                        textArea.setSize(width, Short.MAX_VALUE);
                        textArea.setPreferredSize(new Dimension(width, textArea.getPreferredSize().height));
                        migLayoutPanel.revalidate();
                     }
                };
                contentPanel.addComponentListener(componentListener);
            }
        }
        // Rebuilt children need a new layout pass and repaint to appear.
        migLayoutPanel.revalidate();
        migLayoutPanel.repaint();
    }
}
