/*
 * A small form of three text fields (code, rep code and name), each paired with a label in a
 * two-column grid, that supplies text filters for Product lists. getFilters builds a new filter
 * object for each field on every call. Each filter reads one Product property; how the text is
 * matched is decided by OneItemTextFilter. reset clears all three fields, and confComps gives them
 * the cell background colour.
 */
package ceab.aurora.client.ui.manager.product;

import ceab.aurora.business.Product;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.filter.Filter;
import ceab.aurora.client.ui.filter.OneItemTextFilter;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProductFilterPanel extends JPanel {

    private JTextField name;
    private JTextField sapCode;
    private JTextField repCode;

    public ProductFilterPanel() {

        // One constraints object is reused for every cell, and only gridx and gridy change. All
        // labels and fields therefore share the top-left anchor, the insets and the weights.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        // Weights of 1 spread spare space across every cell. With fill NONE, each component keeps
        // its preferred size and sits at the top-left of its cell.
        c.weightx = 1;
        c.weighty = 1;

        c.insets = new Insets(0, 10, 2, 0);

        setAlignmentX(Component.LEFT_ALIGNMENT);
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

        label = new JLabel("Rep Code");
        c.gridx = 0;
        c.gridy = 1;
        add(label, c);
        repCode = new JTextField();
        repCode.setPreferredSize(new Dimension(60, 20));
        c.gridx = 1;
        c.gridy = 1;
        add(repCode, c);

        label = new JLabel("Наименование");
        c.gridx = 0;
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
    
    public JTextField getRepCodeField() {
        return repCode;
    }

    /**
     * The filters are built in the order name, code, rep code, which is not the order of the
     * layout. Each filter is given the text field itself, not a copy of its current text.
     */
    public ArrayList getFilters() {
        ArrayList<Filter> filters = new ArrayList<Filter>();
        filters.add(new NameFilter(name));
        filters.add(new SapCodeFilter(sapCode));
        filters.add(new RepCodeFilter(repCode));
        return filters;
    }

    /**
     * Sets only the background colour of the three fields; their text is left unchanged.
     */
    public void confComps() {

        confComp(sapCode);
        confComp(repCode);
        confComp(name);

    }

    private void confComp(JTextField comp) {
        comp.setBackground(AuColor.COLOR_CELL_BACK);
    }

    /**
     * Gives the combo box the cell colour and its first child component the general background
     * colour.
     */
    private void confComp(JComboBox cb) {
        cb.setBackground(AuColor.COLOR_CELL_BACK);
        cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
    }

    /**
     * Clears all three fields; filters built from them then see empty text.
     */
    public void reset() {
        name.setText("");
        sapCode.setText("");
        repCode.setText("");
    }

    /**
     * The three filter classes each cast the item to Product, so they only accept lists of Product
     * objects; any other item type throws ClassCastException.
     */
    private static class SapCodeFilter extends OneItemTextFilter {

        public SapCodeFilter(JTextField textField) {
            super(textField);
        }

        protected String getItemText(BusinessObject item) {
            return ((Product) item).getSapCode();
        }
    }

    private static class RepCodeFilter extends OneItemTextFilter {

        public RepCodeFilter(JTextField textField) {
            super(textField);
        }

        protected String getItemText(BusinessObject item) {
            return ((Product) item).getRepItemCode();
        }
    }

    private static class NameFilter extends OneItemTextFilter {

        public NameFilter(JTextField textField) {
            super(textField);
        }

        protected String getItemText(final BusinessObject item) {
            return ((Product) item).getName();
        }
    }
}
