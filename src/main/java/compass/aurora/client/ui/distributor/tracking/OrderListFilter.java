/*
 * Order-list filter panel with two modes picked by radio buttons: a predefined mode, and a
 * filtered mode in which a date interval, an address and a set of last-status checkboxes apply.
 * The state field drives everything. changeState enables or greys out the filter controls to match
 * it, and while the state is PREDEFINED the getters return null or a fixed status set. The
 * constructor builds the operation list, varying it by the ICB flag, before init creates one
 * checkbox per operation, so the list must be complete when init runs.
 */
package compass.aurora.client.ui.distributor.tracking;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.ActivatableMiltiLineComboView;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OrderListFilter extends JPanel
{
	/**
	 * Picks which invoice operation is listed and whether two extra operations are appended.
	 */
	private boolean ICB = false;
	private ActivatableMiltiLineComboView addressView = new ActivatableMiltiLineComboView(700, 115, 10);
    private DatesSelectionFilter datesFilter = new DatesSelectionFilter();
	/**
	 * OperationFormBO entries in display order; each backs one checkbox and keeps the ticked state
	 * that getSelectedStatuses reads.
	 */
	private BusinessObjectList operations = new BusinessObjectList();
	
	/**
	 * FILTERED and PREDEFINED are the only values setState accepts; any other int is rejected.
	 */
	public static final int FILTERED = 1;
	public static final int PREDEFINED = 0;
	
	private int state = OrderListFilter.PREDEFINED;
    private JLabel addressLabel = UiUtils.createLabel(Glossary.get("glossary.address.name"), UIManager.getFont("GridView.labelFont"));
	/**
	 * With a nonzero row count GridLayout ignores the column argument: 7 checkboxes (non-ICB) or 9
	 * (ICB) both end up as 3 rows of 3 columns.
	 */
	private JPanel statusPanel = UiUtils.createPanel(new GridLayout(3, 2));
    private TitledBorder statusPanelBorder = new AuTitledBorder(Glossary.get("glossary.last_status.name"), false);

	/**
	 * Marker OID of the synthetic all-addresses entry added by setAddressList.
	 */
	private static OID ALL_OID = OID.NEGATIVE;
	
	public OrderListFilter(boolean ICB)
	{
		this.ICB = ICB;
		
		// The order of these adds is the order the checkboxes appear in statusPanel.
		operations.add(new OperationFormBO(Directory.OPERATION.CREATE));
		operations.add(new OperationFormBO(Directory.OPERATION.LOAD_PLANNED));
		operations.add(new OperationFormBO(Directory.OPERATION.START_DELIVERY));

		// ICB lists the KZ invoice operation in place of the plain invoice operation.
		if (ICB)
		{
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE_KZ));
		}
		else
		{
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE));
		}

		operations.add(new OperationFormBO(Directory.OPERATION.CONFIRM_DELIVERY));
		operations.add(new OperationFormBO(Directory.OPERATION.POST));
		operations.add(new OperationFormBO(Directory.OPERATION.REJECT));
		
		if (ICB)
		{
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_DELIVERY));
			operations.add(new OperationFormBO(Directory.OPERATION.RECEIVE_ICBINVOICE));
		}
		// Must follow the list building, since init creates a checkbox for each entry present at
		// that moment.
		init();
	}
	
    /**
     * @return Returns the ICB.
     */
    public boolean isICB()
    {
        return ICB;
    }
    
	/**
	 * @return the start date of filter
	 */
	public AuDate getStartDate()
	{
		// In predefined mode the date range does not apply, so callers get null.
		if (getState() == PREDEFINED)
		{
			return null;
		}

		return datesFilter.getInterval().getStartDate();
	}
	
	/**
	 * @return the finish date of filter
	 */
	public AuDate getFinishDate()
	{
		if (getState() == PREDEFINED)
		{
			return null;
		}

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
            clone = (AddressList) addresses.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
		clone.add(0, new Address(ALL_OID, Glossary.get("glossary.all")));
		addressView.setBusinessObjectList(clone);
        revalidate();
	}
	
	/**
	 * @return the selected address
	 */
	public Address getSelectedAddress()
	{
		// Predefined mode ignores the address combo; otherwise the all entry also maps to null.
		if (getState() == PREDEFINED)
		{
			return null;
		}
	    OID oid = ((Address) addressView.getSelectedItem()).getOid();
	    if (oid.equals(ALL_OID))
	    {
	        return null;
	    }
	    return (Address) addressView.getSelectedItem();
	}
	
	/**
	 * @return BusinessObjectList with selected statuses (OperationFormBO)
	 */
	public BusinessObjectList getSelectedStatuses()
	{
		BusinessObjectList selected = new BusinessObjectList();
		for (int i = 0; i < operations.size(); i++)
		{
			if (getState() == PREDEFINED)
			{
				// Predefined mode ignores the checkboxes and keeps every operation except
				// CONFIRM_DELIVERY, POST and REJECT, e.g. CREATE, LOAD_PLANNED, START_DELIVERY and
				// CREATE_INVOICE for a non-ICB filter; filtered mode keeps only ticked entries, in
				// list order.
				if (!((OperationFormBO) operations.getBO(i)).getOperation().equals(Directory.OPERATION.CONFIRM_DELIVERY)
					&& !((OperationFormBO) operations.getBO(i)).getOperation().equals(Directory.OPERATION.POST)
					&& !((OperationFormBO) operations.getBO(i)).getOperation().equals(Directory.OPERATION.REJECT))
				{
					selected.addBO(operations.getBO(i));
				}
			}
			else if (((OperationFormBO) operations.getBO(i)).isSelected())
			{
				selected.addBO(operations.getBO(i));
			}
		}
		return selected;
	}
	

	private void init()
	{
		JRadioButton rbPredefined = UiUtils.createRadioButton(Glossary.get("glossary.msg.show_unconfimed_orders"));
		rbPredefined.setFont(UIManager.getFont("GridView.labelFont"));

		JRadioButton rbFiltered = UiUtils.createRadioButton(Glossary.get("glossary.msg.show_paramed_orders"));
		rbFiltered.setFont(UIManager.getFont("GridView.labelFont"));
		
		// Acts only when the button ends up selected; the ButtonGroup below allows at most one of
		// the pair to be selected.
		rbPredefined.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JRadioButton source = (JRadioButton) e.getSource();
				if (source.isSelected())
				{
					setState(OrderListFilter.PREDEFINED);
					changeState();
				}
			}
		});

		rbFiltered.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JRadioButton source = (JRadioButton) e.getSource();
				if (source.isSelected())
				{
					setState(OrderListFilter.FILTERED);
					changeState();
				}
			}
		});

		ButtonGroup rbGroup = new ButtonGroup();
		rbGroup.add(rbPredefined);
		rbGroup.add(rbFiltered);
		
	    JPanel addressPane = UiUtils.createPanel(new BorderLayout());
		
		addressView.setBackground(AuColor.COLOR_BACK);
		addressView.setForeground(AuColor.COLOR_FORE);
	    
	    addressPane.add(addressLabel, BorderLayout.NORTH);
	    addressPane.add(addressView, BorderLayout.CENTER);
	    
		statusPanelBorder.setTitleColor(AuColor.COLOR_FORE);
	    statusPanelBorder.setTitleFont(UIManager.getFont("GridView.labelFont"));
	    statusPanel.setBorder(statusPanelBorder);

		for (int i = 0; i < operations.size(); i++)
		{
			// Each checkbox binds to its OperationFormBO through Selected_OA for the ticked state
			// and Name_OA for the label.
			AuCheckBox check = new AuCheckBox(operations.getBO(i), OperationFormBO.Selected_OA, OperationFormBO.Name_OA);
			statusPanel.add(check);
		}


		JPanel pFiltered = UiUtils.createPanel();
        pFiltered.setLayout(new BoxLayout(pFiltered, BoxLayout.Y_AXIS));
		pFiltered.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		pFiltered.add(datesFilter);
		pFiltered.add(addressPane);
		pFiltered.add(statusPanel);


		JPanel p1 = UiUtils.createPanel(new BorderLayout());
		p1.add(rbPredefined, BorderLayout.NORTH);
		p1.add(rbFiltered, BorderLayout.SOUTH);
		
		JPanel p2 = UiUtils.createPanel();
		// A 15-pixel left inset indents the filtered controls under the radio buttons.
		p2.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		p2.add(pFiltered, BorderLayout.CENTER);

        this.setSize(300,200);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBackground(AuColor.COLOR_BACK);
        this.setForeground(AuColor.COLOR_FORE);
        this.add(p1);
        this.add(p2);
		
		// With the default PREDEFINED state this selects rbPredefined; setSelected fires no
		// ActionEvent, so the listeners stay silent and changeState is called directly next.
		rbPredefined.setSelected(getState() == PREDEFINED);
		
		changeState();
    }
                
	/**
	 * setState updates no component, so this must be called after it to bring the controls in line
	 * with the new state.
	 */
	public void changeState()
	{
		boolean enable = getState() == FILTERED;
		
		datesFilter.setEnabled(enable);
		addressView.setEnabled(enable);
		addressLabel.setEnabled(enable);
		
		// Disabling a Swing container does not disable its children, hence the loop over the
		// checkboxes below.
		statusPanel.setEnabled(enable);
	    // Greys the border title by hand so it matches the disabled controls.
	    statusPanelBorder.setTitleColor(enable ? AuColor.COLOR_FORE : Color.gray);
		
		Component[] comps = statusPanel.getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof AuCheckBox)
			{
				comps[i].setEnabled(enable);
			}
		}
	}
	/**
	 * @param state The state to set.
	 */
	public void setState(int state)
	{
		// Both valid values fall through to the same assignment; anything else leaves the switch
		// and reaches the exception.
		switch (state)
		{
			case PREDEFINED: 
			case FILTERED:
				this.state = state;
				return;
				
			default:
		}
		throw new IllegalArgumentException("Unknown state of filter <" + state + ">");
	}
	
	/**
	 * @return Returns the state.
	 */
	public int getState()
	{
		return state;
	}
}
