/*
 * Text filter panel for the quota tables: a code field and a name field in a grid, each turned by
 * getFilters into a filter that compares its text with one property of a PersonalQuotaItem. reset
 * empties both fields, and confComps sets their background color.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.quota.PersonalQuotaItem;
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

public class QuotaFilterPanel extends JPanel {
    
    private JTextField name;
    private JTextField sapCode;    
    
    public QuotaFilterPanel() {

    	// One constraints object is reused for every add; GridBagLayout copies the constraints
    	// each time, so later changes to gridx and gridy do not affect components already added.
    	GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
        c.insets = new Insets(0,10,2,0);
    	
        setAlignmentX(LEFT_ALIGNMENT);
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
        // Row 1 holds no component and so takes no height; the name row shows directly below the
        // code row.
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
    
    public ArrayList getFilters() {
        ArrayList<Filter> filters = new ArrayList<Filter>();
        filters.add(new NameFilter(name));
        filters.add(new SapCodeFilter(sapCode));     
        return filters;        
    }
    
    
    /**
     * Matches on the item's name; the cast means every item filtered must be a PersonalQuotaItem,
     * or a ClassCastException is thrown.
     */
    private static class NameFilter extends OneItemTextFilter {
        public NameFilter(JTextField textField) {
            super(textField);
        }
        
        @Override
        protected String getItemText(BusinessObject item) {
            return ((PersonalQuotaItem)item).getName();
        }
    }    

    /**
     * Matches on the item's SAP code, with the same cast rule as NameFilter.
     */
    private static class SapCodeFilter extends OneItemTextFilter {
        public SapCodeFilter(JTextField textField) {
            super(textField);
        }
        
        @Override
        protected String getItemText(BusinessObject item) {
            return ((PersonalQuotaItem)item).getSapCode();
        }
    }    
    
    
    /**
     * AbstractQuotaForm calls this after wrapping the panel in its FilterPanel.
     */
    public void confComps() {
        confComp(sapCode);        
        confComp(name);
    }
    
    private void confComp(JComboBox cb) {
        cb.setBackground(AuColor.COLOR_CELL_BACK);
        cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
    }
    
    private void confComp(JTextField comp) {
        comp.setBackground(AuColor.COLOR_CELL_BACK);
    }  
    
    /**
     * Empties both fields; AbstractQuotaForm.resume calls this, so the filters start blank each
     * time the form resumes.
     */
    public void reset() {
        name.setText("");
        sapCode.setText("");
    }
}
