/*
 * Panel with two labeled text fields, code and name, laid out in two columns with a GridBagLayout.
 * It also supplies the text filters that match Product items against those fields. getFilters
 * creates new filter objects on each call, each bound to the live text field it reads, and reset
 * empties both fields.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.Product;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComponentConfigurator;
import compass.aurora.client.ui.filter.Filter;
import compass.aurora.client.ui.filter.OneItemTextFilter;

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

public class PriceFilterPanel extends JPanel {

    private JTextField name;
    private JTextField sapCode;

    public PriceFilterPanel() {
        GridBagConstraints c = new GridBagConstraints();

        // One constraints object is reused for every component; only gridx and gridy change
        // between adds.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        // Weights of 1 share extra space among the cells, while the NORTHWEST anchor keeps each
        // component in the top left of its cell.
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);
        setAlignmentX(0);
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
        // gridy jumps from 0 to 2, but an empty GridBag row takes no space, so the name row sits
        // directly under the code row.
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
     * Returns a raw ArrayList containing the name filter first and the code filter second.
     */
    public ArrayList getFilters() {
        ArrayList<Filter> filters = new ArrayList<Filter>();
        filters.add(new NameFilter(name));
        filters.add(new SapCodeFilter(sapCode));
        return filters;
    }

    public void confComps() {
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

    public void reset() {
        name.setText("");
        sapCode.setText("");
    }

    private static class SapCodeFilter extends OneItemTextFilter {

        public SapCodeFilter(JTextField textField) {
            super(textField);
        }

        /**
         * Every item is cast to Product, so any other BusinessObject causes a ClassCastException.
         */
        protected String getItemText(BusinessObject item) {
            return ((Product) item).getSapCode();
        }
    }

    private static class NameFilter extends OneItemTextFilter {

        public NameFilter(JTextField textField) {
            super(textField);
        }

        /**
         * Uses the same Product cast as SapCodeFilter, but matches on the product name.
         */
        protected String getItemText(BusinessObject item) {
            return ((Product) item).getName();
        }
    }
}
