/*
 * Text-filter panel for quota items with a code field and a name field, each backed by a filter
 * that reads the matching property of a PersonalQuotaItem. getFilters builds new filter objects
 * over the text fields on every call, and reset clears both fields.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.filter.Filter;
import ceab.aurora.client.ui.filter.OneItemTextFilter;

import core.aurora.business.BusinessObject;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Simple filter panel to filter quotas.
 */
public class QuotaFilterPanel extends JPanel {

    /** Фильтр кода */
    private JTextField sapCode;
    /** Фильтр имени */
    private JTextField name;

    /**
     * Constructor
     */
    public QuotaFilterPanel() {
        // One constraints object is reused for every add. GridBagLayout copies the constraints
        // when a component is added, so changing gridx and gridy afterwards does not move earlier
        // components.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);

        // Panel
        setAlignmentX(JPanel.LEFT_ALIGNMENT);
        setLayout(new GridBagLayout());

        JLabel label = new JLabel("Код");
        c.gridx = 0;
        c.gridy = 0;
        add(label, c);

        sapCode = new JTextField();
        sapCode.setPreferredSize(new Dimension(60, 20));
        c.gridx = 1;
        c.gridy = 0;
        add(sapCode, c);

        label = new JLabel("Наименование");
        c.gridx = 0;
        // Row 2 is used and row 1 is left empty. GridBagLayout gives an empty row no height, so
        // the name row sits directly below the code row.
        c.gridy = 2;
        add(label, c);

        name = new JTextField();
        name.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        c.gridy = 2;
        add(name, c);

        AuComponentConfigurator.configurate(this);
    }

    public JTextField getNameField() {
        return name;
    }

    public JTextField getSapCodeField() {
        return sapCode;
    }

    /**
     * Each call returns new filters, name first and code second, each given the text field itself.
     */
    public ArrayList getFilters() {
        ArrayList<Filter> filters = new ArrayList<Filter>();
        filters.add(new NameFilter(name));
        filters.add(new SapCodeFilter(sapCode));

        return filters;
    }

    /**
     * Configurate all components in this panel.
     */
    public void confComps() {
        // Sets the cell background on both fields. AbstractQuotaForm calls this after wrapping the
        // panel in its FilterPanel.
        confComp(sapCode);
        confComp(name);
    }

    private void confComp(JTextField comp) {
        comp.setBackground(AuColor.COLOR_CELL_BACK);
    }

    private void confComp(JComboBox cb) {
        cb.setBackground(AuColor.COLOR_CELL_BACK);
        cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
    }

    /**
     * AbstractQuotaForm.resume calls this, so both fields start empty each time the form is
     * resumed.
     */
    public void reset() {
        name.setText("");
        sapCode.setText("");
    }

    /**
     * Matches items by getSapCode. Because of the cast, every item passed in must be a
     * PersonalQuotaItem, or a ClassCastException is thrown.
     */
    private static class SapCodeFilter extends OneItemTextFilter {

        public SapCodeFilter(JTextField textField) {
            super(textField);
        }

        protected String getItemText(BusinessObject item) {
            return ((PersonalQuotaItem) item).getSapCode();
        }
    }

    /**
     * Works like the code filter but reads getName.
     */
    private static class NameFilter extends OneItemTextFilter {

        public NameFilter(JTextField textField) {
            super(textField);
        }

        protected String getItemText(BusinessObject item) {
            return ((PersonalQuotaItem) item).getName();
        }
    }

}
