/*
 * Standalone panel with SapCode and IDOC number text fields that produces text filters over
 * IdocTrack items. getFilters wraps the fields in two OneItemTextFilter subclasses, each supplying
 * the item text to use. reset clears both fields, and addActionListener lets a caller react when
 * Enter is pressed in either field.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.business.IdocTrack;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.filter.Filter;
import compass.aurora.client.ui.filter.OneItemTextFilter;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IdocFieldFilterPanel extends JPanel {
    private JTextField sapCodeField;
    private JTextField idocNumberField;

    public IdocFieldFilterPanel() {
        setLayout(new GridBagLayout());
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        // One constraints object is reused, with only gridx and gridy changed per cell, producing
        // a two-row grid of label and field.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);
        setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel l1 = new JLabel("SapCode");
        c.gridx = 0;
        c.gridy = 0;
        add(l1, c);
        sapCodeField = new JTextField();
        sapCodeField.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        c.gridy = 0;
        add(sapCodeField, c);
        JLabel l2 = new JLabel("IDOC number");
        c.gridx = 0;
        c.gridy = 1;
        add(l2, c);
        idocNumberField = new JTextField();
        idocNumberField.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        c.gridy = 1;
        add(idocNumberField, c);
    }

    public JTextField getSapCodeField() {
        return sapCodeField;
    }

    public JTextField getIdocNumberField() {
        return idocNumberField;
    }

    /**
     * Builds two new filter objects on each call, SapCode first and then IDOC number, each given
     * this panel's own text field.
     */
    public ArrayList getFilters() {
        ArrayList<Filter> filters = new ArrayList<>();
        filters.add(new SapCodeFilter(sapCodeField));
        filters.add(new IdocNumberFilter(idocNumberField));
        return filters;
    }

    public void reset() {
        sapCodeField.setText("");
        idocNumberField.setText("");
    }

    private static class SapCodeFilter extends OneItemTextFilter {
        public SapCodeFilter(JTextField textField) {
            super(textField);
        }

        /**
         * Casts every item to IdocTrack, so an item of any other BusinessObject type throws
         * ClassCastException.
         */
        @Override
        protected String getItemText(BusinessObject item) {
            return ((IdocTrack) item).getSapCode();
        }
    }

    private static class IdocNumberFilter extends OneItemTextFilter {
        public IdocNumberFilter(JTextField textField) {
            super(textField);
        }

        /**
         * Same cast rule as SapCodeFilter, reading the IDOC number instead.
         */
        @Override
        protected String getItemText(BusinessObject item) {
            return ((IdocTrack) item).getiDocNumber();
        }
    }

    /**
     * The same listener is added to both fields, so one listener instance receives events from
     * either. The synchronized modifier holds this panel's monitor while registering.
     */
    public synchronized void addActionListener(ActionListener l) {
        sapCodeField.addActionListener(l);
        idocNumberField.addActionListener(l);
    }
}
