/*
 * Builds the news form's left column: a logo label at the top, a ten-row button grid in the middle
 * and a second logo at the bottom, all painted with the News.background colour from UIManager.
 * addMenuButton is the only way buttons enter the grid.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class NewsSideWidget extends GenericWidget {
    private JPanel buttonsPanel;

    public NewsSideWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);

        getContentPanel().setLayout(new BorderLayout());
        Icon auroraIcon = (Icon) UIManager.get("News.auroraLogo");
        JLabel label = new JLabel(auroraIcon);
        label.setBorder(BorderFactory.createEmptyBorder(25, 25, 25, 25));
        getContentPanel().add(label, BorderLayout.NORTH);

        contentPanel.setBackground(UIManager.getColor("News.background"));

        buttonsPanel = new JPanel();
        // GridLayout with 10 fixed rows derives columns from the component count: up to 10 buttons
        // stay in one column, and an 11th gives (11 + 10 - 1) / 10 = 2 columns.
        buttonsPanel.setLayout(new GridLayout(10, 1));
        buttonsPanel.setBackground(UIManager.getColor("News.background"));

        JPanel buttonsWrappingPanel = new JPanel(new BorderLayout());
        buttonsWrappingPanel.setBackground(buttonsPanel.getBackground());
        // Placed NORTH inside a BorderLayout wrapper so the grid keeps its preferred height
        // instead of stretching over the whole center area.
        buttonsWrappingPanel.add(buttonsPanel, BorderLayout.NORTH);
        contentPanel.add(buttonsWrappingPanel, BorderLayout.CENTER);

        Icon marsIcon = (Icon) UIManager.get("News.marsLogo");
        JLabel marsLabel = new JLabel(marsIcon);
        marsLabel.setBorder(BorderFactory.createEmptyBorder(25, 25, 10, 25));
        getContentPanel().add(marsLabel, BorderLayout.SOUTH);
    }

    @Override
    public void addMenuButton(final JButton button) {
        // Null buttons are skipped rather than added.
        if (button == null) return;
        buttonsPanel.add(button);
    }
}
