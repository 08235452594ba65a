/*
 * Builds the news side panel: a logo at the top, a column of menu buttons in the middle and a
 * second logo at the bottom. Icons and the background colour come from UIManager keys. Callers add
 * buttons through addMenuButton.
 */
package russia.aurora.client.newui.is.widget.impl;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.impl.GenericWidget;

public class NewsSideWidget extends GenericWidget {

    private JPanel buttonsPanel;

    public NewsSideWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        getContentPanel().setLayout(new BorderLayout());
        // The icon is looked up under a custom UIManager key, so the look and feel must define it.
        // Without it the label shows no image.
        Icon auroraIcon = (Icon) UIManager.get("News.auroraLogo");
        JLabel label = new JLabel(auroraIcon);
        label.setBorder(BorderFactory.createEmptyBorder(25, 25, 25, 25));
        getContentPanel().add(label, BorderLayout.NORTH);
        contentPanel.setBackground(UIManager.getColor("News.background"));
        
        buttonsPanel = new JPanel();
        // A GridLayout with 10 rows and 1 column gives each button a tenth of the panel's height.
        // An eleventh button would make the layout add a second column, since ceil(11/10) = 2.
        buttonsPanel.setLayout(new GridLayout(10, 1));
        buttonsPanel.setBackground(UIManager.getColor("News.background"));
        
        
        JPanel buttonsWrappingPanel = new JPanel(new BorderLayout());
        buttonsWrappingPanel.setBackground(buttonsPanel.getBackground());
        
        // Placing the grid at NORTH of a wrapper keeps it at its preferred height instead of
        // stretching it over the whole center area.
        buttonsWrappingPanel.add(buttonsPanel, BorderLayout.NORTH);
        
        contentPanel.add(buttonsWrappingPanel, BorderLayout.CENTER);
        
        Icon marsIcon = (Icon) UIManager.get("News.marsLogo");
        JLabel label2 = new JLabel(marsIcon);
        label2.setBorder(BorderFactory.createEmptyBorder(25, 25, 10, 25));
        getContentPanel().add(label2, BorderLayout.SOUTH);
    }

    @Override
    public void addMenuButton(JButton button) {
        // A null button is ignored rather than added to the panel.
        if (button == null) return;
        buttonsPanel.add(button);
    }

}
