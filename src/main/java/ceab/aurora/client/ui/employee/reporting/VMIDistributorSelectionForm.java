/*
 * Abstract distributor-selection form for the VMI reporting screens: the user picks a distributor
 * and then one of its warehouse addresses, and the toolbar offers four employee reporting actions.
 * Both constructors pass the same flags to the parent and then run init. When the distributor
 * selection changes, the address table is refilled and, if filters may be saved, the selection is
 * stored in properties and selectionState. The report actions registered in
 * EmployeeReportingActions read getSelectedDistributor and getSelectedAddress back from whichever
 * of these forms is active.
 */
package ceab.aurora.client.ui.employee.reporting;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AddressTableComboView;
import ceab.aurora.client.ui.AppletApplication;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.DistributorSelectionListener;
import ceab.aurora.client.ui.employee.DistributorsView;
import ceab.aurora.client.ui.employee.RegionSelectionListener;
import ceab.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import ceab.aurora.client.ui.manager.ManagerApplet;

public abstract class VMIDistributorSelectionForm
	extends DistributorSelectionForm	
	implements RegionSelectionListener, DistributorSelectionListener {
 
	/**
	 * Runs after super(...) in each constructor, so the values set here replace any the parent
	 * gave these fields. It turns off resume and the date filter, and builds new address and
	 * distributor views from the flags set just before them.
	 */
	private void init()
	{
		resumeForm = false;
		includeDateFilter = false;
		
		hasAllAddrElem = false;
		addressesView = new AddressTableComboView(hasAllAddrElem, true);

		showGRD = false;		
		distributorsView = new DistributorsView(showGRD, true);
	}
	
	public VMIDistributorSelectionForm(AuPane ownerPane)
	{
		super(
			ownerPane,
			"Отчетность по проекту \"СОКРАТ\"",
			true,
			false,
			true);
		init();
	}
	
	/**
	 * Same as the other constructor, except that the caller supplies the header in place of the
	 * fixed project title.
	 */
	public VMIDistributorSelectionForm(AuPane ownerPane, String headerName)
	{
		super(
			ownerPane,
			headerName,
			true,
			false,
			true);
		init();
	}
	
	/**
	 * Each button wraps the action registered under that key, so a click runs the matching
	 * Employee action, which reads the selection back from this form. The buttons are added in
	 * this order: in-transit, shipment-plan fulfilment, push events, sales plan.
	 */
	@Override
	public void prepareButtons() throws Exception
	{
		ActionContainer actionContainer = getPane().getApplication().getActionContainer();

		getToolBar().add(new AuButton(actionContainer.get(EmployeeReportingActions.GET_INTRANSIT)));
		getToolBar().add(new AuButton(actionContainer.get(EmployeeReportingActions.GET_STA_REPORT)));
		getToolBar().add(new AuButton(actionContainer.get(EmployeeReportingActions.GET_PUSH_EVENTS)));		
		getToolBar().add(new AuButton(actionContainer.get(EmployeeReportingActions.GET_DSE_REPORT)));
	}
	/*
	 * Получить выбранного дистрибьютора
	 */
	public Distributor getSelectedDistributor() 
	{
		// May be null when nothing is selected; the report actions turn that case into a
		// DistributorNotSelectedException.
		return 	(Distributor) distributorsView.getSelectedObject();		
	}
	
	/*
	 * Получить выбранный адрес
	 */
	@Override
	public Address getSelectedAddress() 
	{
		return 	addressesView.getSelectedObject();		
	}

	@Override
	public void changeDistributorSelectionPerformed(Distributor distributor)
	{
		// With no distributor, an empty list clears the address table rather than leaving the
		// previous distributor's addresses on screen.
		AddressList addresses = distributor == null ? new AddressList() : distributor.getAddresses();
		// Addresses are ordered by the value of getSapCode before they are shown.
		addresses.resort(Address.class.getName(), "getSapCode", 2);

		addressesView.setBusinessObjectList(addresses);
		
		// The address table is refreshed even when filters can't be saved; only storing the
		// selection is skipped.
		if(canNotSaveFilters())
			return;
		
		// The same list goes into both properties and selectionState, so the two agree.
		DistributorList dl = getSelectedDistributorList();
		properties.setDistributors(dl);
		selectionState.setDistributors(dl);
		
		// Only in single-selection mode, with a non-empty list and an AppletApplication whose
		// applet is a ManagerApplet, does the first distributor of the list become the applet's
		// current one. Otherwise the applet is left unchanged.
		if(!isMultipleSelection() && dl!=null && !dl.isEmpty() && getApplication() instanceof AppletApplication)
		{
			AppletApplication application = (AppletApplication) getApplication();
			if(application.getApplet() instanceof ManagerApplet)
			{
				ManagerApplet managerApplet = (ManagerApplet) application.getApplet();
				managerApplet.setCurrentDistributor((Distributor) dl.get(0));
			}
		}
	}
	
}
