/*
 * Defines three commands for the distributor-selection form. OpenInquiryList and OpenOrdersList
 * each build an AuCriteria from the selected distributor, the form's date range and, optionally,
 * the selected address. They then switch to the inquiry list or the order list through a
 * CommandSwitchForm that receives the form name, filter and root level name as parameters. Both
 * are guarded by checkers that watch the distributor grid and the address grid for a single
 * selection. ResetFilters removes the two stored selection parameters and refreshes the director.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerInquiryListForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderListForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionOrderInquiryFormCommands {
    
    public static final String OPEN_INQUIRY_LIST = "OPEN_INQUIRY_LIST";
    public static final String OPEN_ORDERS_LIST = "OPEN_ORDERS_LIST";
    /**
     * The action code of ResetFilters is this string value, so any lookup of that command by code
     * must use "SELECTED_AVAILABLE_DOWN".
     */
    public static final String RESET_FILTERS = "SELECTED_AVAILABLE_DOWN";

    public static class OpenInquiryList extends BaseAction {

        private AbstractWidget distributorsGrid;
        private AbstractWidget addressesGrid;
        public OpenInquiryList(Director director, AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
            super(OPEN_INQUIRY_LIST, Glossary.get("glossary.button.inquiry_list"), UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Открыть список заявок", null, null, director);
            this.distributorsGrid = distributorsGrid;
            this.addressesGrid = addressesGrid;
            // Two checkers are combined, one per grid, each of type SINGLE_SELECTION.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, distributorsGrid));
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, addressesGrid));
            this.setChecker(actionChecker);
            setActionCode(1);
        }
        
        @Override
        protected void doIt() throws Exception {
            // The target form is named as the class name, then "#", then the caption, for example
            // ManagerInquiryListForm's full class name followed by "#Список заявок".
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", ManagerInquiryListForm.class.getName() + "#" + "Список заявок");
            // For inquiries the criteria are built straight from the distributor OID, while
            // OpenOrdersList puts the OID under the key "DistributorId".
            AuCriteria criteria = new AuCriteria(new OID(((DistributorModel) distributorsGrid.getSelectedObject()).getId()));
            // The casts require formNode to be a GenericForm with a date filter; the From and To
            // dates are passed unchanged.
            criteria.setCriterion("DateFrom", ((GenericForm)formNode).getDateFilter().getFromDate());
            criteria.setCriterion("DateTo", ((GenericForm)formNode).getDateFilter().getToDate());       
            int addressId = ((AddressModel) addressesGrid.getSelectedObject()).getId();
            // The address criterion is added only when the address id, wrapped as an OID, differs
            // from OID.NEGATIVE. Otherwise the list is not narrowed by address. The id is stored
            // as a plain int, not as an OID.
            if (!(new OID(addressId)).equals(OID.NEGATIVE)){
                criteria.setCriterion("AddressId", addressId);
            }
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");
            // Passing a null event runs the form switch directly with the parameters gathered
            // above.
            commandSwitchForm.actionPerformed(null);
        }
    }    
    
    public static class OpenOrdersList extends BaseAction {

        private AbstractWidget distributorsGrid;
        private AbstractWidget addressesGrid;
        public OpenOrdersList(Director director, AbstractWidget distributorsGrid, AbstractWidget addressesGrid) {
            super(OPEN_ORDERS_LIST, Glossary.get("glossary.button.order_list"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Открыть список заказов", null, null, director);
            this.distributorsGrid = distributorsGrid;
            this.addressesGrid = addressesGrid;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, distributorsGrid));
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, addressesGrid));
            this.setChecker(actionChecker);
            setActionCode(5);
        }
        
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", ManagerOrderListForm.class.getName() + "#" + "Список заказов");
            // The distributor is stored under the "DistributorId" key here, unlike the inquiry
            // criteria. The date and address handling below is the same as in OpenInquiryList.
            AuCriteria criteria = new AuCriteria("DistributorId", new OID(((DistributorModel) distributorsGrid.getSelectedObject()).getId()));
            criteria.setCriterion("DateFrom", ((GenericForm)formNode).getDateFilter().getFromDate());
            criteria.setCriterion("DateTo", ((GenericForm)formNode).getDateFilter().getToDate());       
            int addressId = ((AddressModel) addressesGrid.getSelectedObject()).getId();
            if (!(new OID(addressId)).equals(OID.NEGATIVE)){
                criteria.setCriterion("AddressId", addressId);
            }
            
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");
            commandSwitchForm.actionPerformed(null);
        }
    }    
    
    
        
    public static class ResetFilters extends BaseAction {

        public ResetFilters(Director director) {
            super(RESET_FILTERS, "Сбросить выделение", UiUtils.createDefaultIcon(FontAwesome.TIMES, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Сбросить выделение", null, null, director);
            setActionCode(0);
        }
        
        @Override
        protected void doIt() throws Exception {
            // The cast requires the director to be a WidgetDirector, which owns the shared
            // parameter storage.
            WidgetDirector widgetDirector = (WidgetDirector)director;
            // Both stored selections, the distributor and the address, are removed before
            // refresh() so the refreshed form no longer sees them.
            widgetDirector.getFormsParametersStorageDelegate().removeParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
            widgetDirector.getFormsParametersStorageDelegate().removeParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL");
            widgetDirector.refresh();
        }
    }    
    
}
