/*
 * Builds a fixed, non-resizable panel: an Approval heading above a three-by-two grid of labels,
 * each row pairing a signer's line with a date line. Every label takes the grid font and text
 * colour from UIManager when those keys are defined.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The approval block of a discount request: the fixed signature and date lines of the three
 * signers. It has no descriptor and no data.
 */
public class DiscountRequestSignsImmutableCustomWidget extends GenericWidget {

    /**
     * Read once per instance. Either value is null when the look and feel lacks the key, and label
     * then keeps the JLabel default.
     */
    private final Font FONT = UIManager.getFont("GridObject.font");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");

    public DiscountRequestSignsImmutableCustomWidget(String title, UiNode parent, boolean enableShadow, Side... sides) {
        super(title, parent, null, enableShadow, sides);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        // GridLayout fills row by row, so each pair of adds makes one signer line with its date
        // line.
        JPanel signsPane = new JPanel(new GridLayout(3, 2));
        // Transparent, so the content panel's background shows through.
        signsPane.setOpaque(false);
        signsPane.add(label("SOPs__________________________"));
        signsPane.add(label("Date__________________________"));
        signsPane.add(label("S&F___________________________"));
        signsPane.add(label("Date__________________________"));
        signsPane.add(label("Customer Service________________"));
        signsPane.add(label("Date__________________________"));

        contentPanel.add(label("Approval"), BorderLayout.NORTH);
        contentPanel.add(signsPane, BorderLayout.CENTER);
        setResizeable(false);
    }

    private JLabel label(String text) {
        JLabel label = new JLabel(text);
        if (FONT != null) {
            label.setFont(FONT);
        }
        if (TEXT_COLOR != null) {
            label.setForeground(TEXT_COLOR);
        }
        return label;
    }
}
