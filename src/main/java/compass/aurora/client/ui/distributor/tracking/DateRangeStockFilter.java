/*
 * Swing panel that stacks a date-interval chooser above a labelled address combo and reports the
 * chosen dates and address. setAddressList fills the combo with a copy of the given list headed by
 * an entry meaning all addresses, and getSelectedAddress turns that entry back into null, so
 * callers read null as no address restriction.
 */
package compass.aurora.client.ui.distributor.tracking;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.ActivatableMiltiLineComboView;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.UiUtils;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DateRangeStockFilter extends JPanel
{
	private ActivatableMiltiLineComboView addressView = new ActivatableMiltiLineComboView(700, 115, 10);
    private DatesSelectionFilter datesFilter = new DatesSelectionFilter();
	/**
	 * Marker OID of the synthetic all-addresses entry; getSelectedAddress compares the selection's
	 * OID against it.
	 */
	private static OID ALL_OID = OID.NEGATIVE;
    
	public DateRangeStockFilter()
	{
		init();
	}

	/**
	 * @return the start date of filter
	 */
	public AuDate getStartDate()
	{
		return datesFilter.getInterval().getStartDate();
	}
	
	/**
	 * @return the finish date of filter
	 */
	public AuDate getFinishDate()
	{
		return  datesFilter.getInterval().getFinishDate();
	}
	
	/**
	 * Sets AddressList for selection
	 */
	public void setAddressList(AddressList addresses)
	{
		AddressList clone;
        try
        {
            // The all entry below is inserted into this clone rather than into the addresses list
            // passed in.
            clone = (AddressList) addresses.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // A list that cannot be cloned is treated as a programming error, not a recoverable
            // condition.
            throw new AssertionError(e);
        }
		// Index 0 puts the all entry at the top of the combo.
		clone.add(0, new Address(ALL_OID, Glossary.get("glossary.all")));
		addressView.setBusinessObjectList(clone);
        revalidate();
	}
	
	/**
	 * @return the selected address
	 */
	public Address getSelectedAddress()
	{
	    // Expects an item to be selected; the all entry yields null, any other selection is
	    // returned as the Address itself.
	    OID oid = ((Address) addressView.getSelectedItem()).getOid();
	    if (oid.equals(ALL_OID))
	    {
	        return null;
	    }
	    return (Address) addressView.getSelectedItem();
	}

	private void init()
	{
	    JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), UIManager.getFont("GridView.labelFont"));
	    JPanel addressPane = UiUtils.createPanel(new BorderLayout());
        
        addressView.setBackground(AuColor.COLOR_BACK);
        addressView.setForeground(AuColor.COLOR_FORE);
	    
	    addressPane.add(addressLabel, BorderLayout.NORTH);
	    addressPane.add(addressView, BorderLayout.CENTER);
	    
        this.setSize(300,200);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBackground(AuColor.COLOR_BACK);
        this.setForeground(AuColor.COLOR_FORE);
    	// BoxLayout on the Y axis stacks in add order, so the dates sit above the address pane.
    	this.add(datesFilter);
    	this.add(addressPane);
    }
}
