/*
 * Abstract form for choosing a distributor and one of its addresses; the employee report actions
 * read their selection from it. Both constructors pass fixed flags to the parent and then call
 * init, which turns off resume and date filtering and builds the address and distributor views
 * with hasAllAddrElem and showGRD off. prepareButtons puts four report actions on the toolbar.
 * When the distributor selection changes, the address view is refilled. Unless filters cannot be
 * saved, the selected distributors are then stored in properties and selectionState, and a single
 * selection is also handed to the hosting applet.
 */
package compass.aurora.client.ui.employee.reporting;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AddressTableComboView;
import compass.aurora.client.ui.AppletApplication;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.archive.ArchiveApplet;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.DistributorSelectionListener;
import compass.aurora.client.ui.employee.DistributorsView;
import compass.aurora.client.ui.employee.RegionSelectionListener;
import compass.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import compass.aurora.client.ui.manager.ManagerApplet;

/**
 * <p> Форма отображения списка дистрибуторов и адресов</p>
 */

public abstract class VMIDistributorSelectionForm
    extends DistributorSelectionForm
    implements RegionSelectionListener, DistributorSelectionListener {

    public VMIDistributorSelectionForm(AuPane pane, String vmi) {
        super(pane, vmi, true, false, true);
        // init runs after super, so the fields it assigns override any values the parent
        // constructor gave them.
        init();
    }

    private void init(){

        resumeForm = false;

        includeDateFilter = false;

        // Each flag is assigned before the view that takes it is built, because the view
        // constructor reads the flag's current value; showGRD below follows the same order.
        hasAllAddrElem = false;
        addressesView = new AddressTableComboView(hasAllAddrElem, true);

        showGRD = false;
        distributorsView = new DistributorsView(showGRD, true);
    }

    public VMIDistributorSelectionForm(AuPane pane) {
        // Same as the other constructor, except that a fixed string is passed where that one
        // passes vmi.
        super(pane, "Отчетность по проекту \"СОКРАТ\"", true, false, true);
        init();
    }

    public void prepareButtons() throws Exception {
        ActionContainer ac = getPane().getApplication().getActionContainer();
        // Each button wraps the action stored under a key that EmployeeReportingActions.init
        // registers. Those actions cast the active form to this class in makeObjects and fail if
        // it is anything else.
        getToolBar().add(new AuButton(ac.get(EmployeeReportingActions.GET_INTRANSIT)));
        getToolBar().add(new AuButton(ac.get(EmployeeReportingActions.GET_STA_REPORT)));
        getToolBar().add(new AuButton(ac.get(EmployeeReportingActions.GET_PUSH_EVENTS)));

        getToolBar().add(new AuButton(ac.get(EmployeeReportingActions.GET_DSE_REPORT)));
    }


    public Distributor getSelectedDistributor() {
        // The cast is needed because the view returns a general object. A null selection passes
        // through as null, and the report actions reject it with DistributorNotSelectedException.
        return (Distributor) (distributorsView.getSelectedObject());
    }

    public Address getSelectedAddress() {
        return addressesView.getSelectedObject();
    }

    public void changeDistributorSelectionPerformed(Distributor d) {
        AddressList addrList;
        // A null distributor gets an empty list, so the address view is emptied instead of keeping
        // the previous distributor's addresses.
        if (d == null) {
            addrList = new AddressList();
        }
        else {
            addrList = d.getAddresses();
        }
        // Sorts the list by the getSapCode accessor before it is handed to the address view.
        addrList.resort(Address.class.getName(), "getSapCode",
                        2);
        addressesView.setBusinessObjectList(addrList);

        // запоминаем дистрибьюторов, попавших в выборку
        if (canNotSaveFilters()){
            // The address view has already been refreshed at this point, so it stays current even
            // when filters are not saved.
            return;
        }

        // The same list is given to both properties and selectionState, so both record the same
        // distributors.
        DistributorList distributorList = getSelectedDistributorList();
        properties.setDistributors(distributorList);
        selectionState.setDistributors(distributorList);

        // запоминаем в аплете выбранного дистрибьютора
        if (!this.isMultipleSelection() && distributorList != null &&
            !distributorList.isEmpty() &&
            this.getApplication() instanceof AppletApplication) {

            // Reached only when the form is single-selection, the list is non-empty and the
            // application is an AppletApplication. Element 0 then becomes the current distributor
            // of a ManagerApplet or an ArchiveApplet; any other applet type is left unchanged.
            MainApplet appl = ( (AppletApplication) this.getApplication()).getApplet();
            if (appl instanceof ManagerApplet) {
                ( (ManagerApplet) appl).setCurrentDistributor( (Distributor)
                    distributorList.get(0));
            }
            else if (appl instanceof ArchiveApplet) {
                ( (ArchiveApplet) appl).setCurrentDistributor( (Distributor)
                    distributorList.get(0));
            }
        }

    }
}
