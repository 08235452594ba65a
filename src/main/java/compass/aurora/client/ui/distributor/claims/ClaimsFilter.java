/*
 * A vertical Swing panel that collects claim search criteria: a date interval, an address chosen
 * from a combo view with an extra "all" entry at the top, and six claim-state checkboxes that
 * start out checked. Callers fill the address list with setAddressList and read the selections
 * through the getters.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.ActivatableMiltiLineComboView;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.UiUtils;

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
     * Maps each checkbox to its claim-state index. Because it is a HashMap, iterating over it does
     * not follow the order in which the boxes are displayed.
     */
    private Map<JCheckBox, Integer> claimStateCheckboxes = new HashMap<JCheckBox, Integer>();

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
     * Inserts the "all" entry at index 0 of a clone, not of the argument. A
     * CloneNotSupportedException is treated as impossible and rethrown as an AssertionError. A
     * null list fails on the clone call.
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
     * Returns null when the "all" entry is chosen, meaning no address restriction; otherwise it
     * returns the selected Address.
     */
    public Address getSelectedAddress() {
        OID oid = ((Address) addressView.getSelectedItem()).getOid();
        if (oid.equals(ALL_OID)) {
            return null;
        }
        return (Address) addressView.getSelectedItem();
    }

    /**
     * Joins the indices of the checked states with commas, for example "0,2,5" when those three
     * are checked, though the order follows the map's iteration. It returns an empty string when
     * no box is checked.
     */
    public String getStatesList() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<JCheckBox, Integer> e : claimStateCheckboxes.entrySet()) {
            if(e.getKey().isSelected()) {
                if (b.length() != 0) {
                    b.append(",");
                }
                b.append(e.getValue());
            }
        }
        return b.toString();
    }

    // OID of the "all addresses" entry; selecting it means no address filter
    private static OID ALL_OID = OID.NEGATIVE;

    private void init() {
        addressView.setBackground(AuColor.COLOR_BACK);
        addressView.setForeground(AuColor.COLOR_FORE);

        JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), UIManager.getFont("GridView.labelFont"));
        JPanel addressPane = UiUtils.createPanel(new BorderLayout());
        addressPane.add(addressLabel, BorderLayout.NORTH);
        addressPane.add(addressView, BorderLayout.CENTER);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        // The 3×2 grid holds exactly the six checkboxes created below.
        JPanel statusPanel = new JPanel(new GridLayout(3,2));
        statusPanel.setBorder(new AuTitledBorder("Состояние претензии", false));

        // Each index selects its label from Claim.State.descriptions, and every box starts
        // checked, so by default all six states are included.
        for(int state : new int[] {0, 1, 2, 3, 4, 5}) {
            JCheckBox cb = new JCheckBox( Claim.State.descriptions[state], true);
            claimStateCheckboxes.put(cb, state);
            statusPanel.add(cb);
        }

        // The order of these calls sets the top-to-bottom stacking: dates, then address, then
        // states.
        add(datesFilter);
        add(addressPane);
        add(statusPanel);
    }
}
