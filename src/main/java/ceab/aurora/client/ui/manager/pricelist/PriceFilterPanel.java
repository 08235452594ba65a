/*
 * Panel with two labelled text fields, one for product code and one for name, that yields one text
 * filter per field. getFilters builds new filters bound to these fields. reset empties both
 * fields, and confComps sets their background color.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.Product;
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

public class PriceFilterPanel extends JPanel
{
  private JTextField name;
  private JTextField sapCode;

  public PriceFilterPanel()
  {
    // One constraints object is reused for every component. GridBagLayout copies the constraints
    // on add, so changing gridx and gridy afterwards does not affect components already added.
    final GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.gridheight = 1;
    c.gridwidth = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.insets = new Insets(0, 10, 2, 0);

    setAlignmentX(0);
    setLayout(new GridBagLayout());

    JLabel label;

    label = new JLabel("Код");
    c.gridx = 0;
    c.gridy = 0;
    add(label, c);

    sapCode = new JTextField();
    sapCode.setPreferredSize(new Dimension(60, 20));
    c.gridx = 1;
    c.gridy = 0;
    add(sapCode, c);

    // The name row sits at gridy 2; no component is placed in row 1.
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

    public JTextField getNameField()
    {
        return name;
    }

    public JTextField getSapCodeField()
    {
        return sapCode;
    }

    /**
     * Returns a new list on each call, with the name filter first and the code filter second.
     */
    public ArrayList getFilters()
    {

        ArrayList<Filter> filters = new ArrayList<Filter>();

        filters.add(new NameFilter(name));
        filters.add(new SapCodeFilter(sapCode));

        return filters;
    }

    public void confComps()
    {
        confComp(sapCode);
        confComp(name);
    }

    private void confComp(JTextField comp)
    {
        comp.setBackground(AuColor.COLOR_CELL_BACK);
    }

    private void confComp(JComboBox cb)
    {
        cb.setBackground(AuColor.COLOR_CELL_BACK);
        cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
    }

    /**
     * Clears the text of both fields and changes nothing else.
     */
    public void reset()
    {
        name.setText("");
        sapCode.setText("");
    }

    private static class SapCodeFilter extends OneItemTextFilter
    {
        public SapCodeFilter(JTextField textField)
        {
            super(textField);
        }

        /**
         * Casts the item to Product, so any other business object throws ClassCastException.
         */
        protected String getItemText(BusinessObject item)
        {
            return ((Product)item).getSapCode();
        }

    }

    private static class NameFilter extends OneItemTextFilter
    {
        public NameFilter(JTextField textField)
        {
            super(textField);
        }

        /**
         * Uses the product name, with the same Product cast as the code filter.
         */
        protected String getItemText(BusinessObject item)
        {
            return ((Product)item).getName();
        }

    }

}
