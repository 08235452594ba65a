/*
 * Provides the filter panel for the distributor claim list: a date interval, an address chooser
 * with a leading "all" entry, and six claim-state checkboxes, stacked top to bottom. Callers read
 * the choices through the getters. setAddressList must be called before an address can be chosen,
 * and getSelectedAddress returns null when the "all" entry is selected, meaning no address
 * restriction.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.ActivatableMiltiLineComboView;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ClaimsFilter extends JPanel {
    private ActivatableMiltiLineComboView addressView = new ActivatableMiltiLineComboView(700, 115, 10);
    private DatesSelectionFilter datesFilter = new DatesSelectionFilter();
    /**
     * Maps each checkbox to the claim state number it stands for; getStatesList walks this map.
     */
    private Map<JCheckBox, Integer> claimStateCheckboxes = new HashMap<JCheckBox, Integer>();

    // marks the "all addresses" entry, which means no address filter
    private static OID ALL_OID = OID.NEGATIVE;
    public ClaimsFilter() {
    	init();
    }
    
    public AuDate getStartDate() {
    	return datesFilter.getInterval().getStartDate();
    }
    
    public AuDate getFinishDate() {
    	return datesFilter.getInterval().getFinishDate();
    }
    
    /**
     * Inserts the "all" entry at index 0 of a clone rather than of the argument; a clone failure
     * is treated as impossible and raised as AssertionError.
     */
    public void setAddressList(AddressList addresses) {
        AddressList clone;
        try {
        	clone = (AddressList) addresses.clone();
        } catch (CloneNotSupportedException e) {
        	throw new AssertionError(e);
        }
    	clone.add(0, new Address(ALL_OID, Glossary.get("glossary.all")));
        addressView.setBusinessObjectList(clone);
        revalidate();
    }
    
    /**
     * Expects an item to be selected, since the result of getSelectedItem is cast and dereferenced
     * directly; returns null for the entry whose oid equals ALL_OID and the selected Address
     * otherwise.
     */
    public Address getSelectedAddress() {
    	OID oid = ((Address) addressView.getSelectedItem()).getOid();
    	if(oid.equals(ALL_OID))
        	return null;
    	else
    		return (Address) addressView.getSelectedItem();
    }
    
    /**
     * Joins the state numbers of checked boxes with commas, adding the comma before every value
     * after the first. For example, checked states 1 and 3 give "1,3" or "3,1", because HashMap
     * order is unspecified. No checked box gives an empty string.
     */
    public String getStatesList () {
        StringBuilder b = new StringBuilder();
        for(Map.Entry<JCheckBox, Integer> e : claimStateCheckboxes.entrySet()) {
            if(e.getKey().isSelected()) {
                if(b.length() != 0) {
                    b.append(",");
                }
                b.append(e.getValue());
            }
        }
        return b.toString();
    }
    
    private void init() {
        addressView.setBackground(AuColor.COLOR_BACK);
        addressView.setForeground(AuColor.COLOR_FORE);
        JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), 
        		                                  UIManager.getFont("GridView.labelFont"));

        JPanel addressPane = UiUtils.createPanel(new BorderLayout());
        addressPane.add(addressLabel, BorderLayout.NORTH);
        addressPane.add(addressView, BorderLayout.CENTER);
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        
        JPanel statusPanel = new JPanel(new GridLayout(3, 2));
        statusPanel.setBorder(new AuTitledBorder("Состояние претензии", false));
    	// States 0 to 5 fill the 3 by 2 grid and index Claim.State.descriptions for their labels;
    	// all start checked, so by default getStatesList lists all six.
    	int [] claimStates = {0, 1, 2, 3, 4, 5};
    	for (int state : claimStates) {
    		JCheckBox cb = new JCheckBox(Claim.State.descriptions[state], true);
    		claimStateCheckboxes.put(cb, state);
    		statusPanel.add(cb);
    	}
        
        // The order of these adds fixes the vertical BoxLayout order: dates, then address, then
        // states.
        add(datesFilter);
        add(addressPane);
        add(statusPanel);
    }
    
}
