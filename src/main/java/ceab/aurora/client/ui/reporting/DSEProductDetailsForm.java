/*
 * Form for viewing and planning one product's weekly sales for a distributor, backed by a
 * DSEReportProductDetails report. prepare lays out two header grids above a scrollable week table
 * and fills the toolbar. resume takes the current report from the application's object storage and
 * binds it to both header grids and the table. Before binding, resume locks the table for users
 * without the customer-events right. The selected-period getters turn the table's selected column
 * into the matching week amount of the report.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.DSEReportProductDetails;
import ceab.aurora.business.reporting.LabeledWeekAmount;
import ceab.aurora.business.reporting.WeekAmount;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.renderers.AuDoublePresisionRenderer;
import ceab.aurora.client.ui.reporting.actions.DSEReportActions;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.Rights;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class DSEProductDetailsForm extends AuVerifiableForm {

    /**
     * Header grid with four columns, each filled from an attribute of the bound report.
     */
    protected AuGridView title = new AuGridView(5, 1) {
        public void init() {
            setLabelSize(100);
            getDescriptor().addColumn(new AuTableColumn("Код клиента", DSEReportProductDetails.DistributorCode_OA));
            getDescriptor().addColumn(new AuTableColumn("Клиент", DSEReportProductDetails.DistributorName_OA));
            getDescriptor().addColumn(new AuTableColumn("Rep Code", DSEReportProductDetails.ProductRepItemCode_OA));
            getDescriptor().addColumn(new AuTableColumn("Продукт", DSEReportProductDetails.ProductTitle_OA));
        }

    };
    
    /**
     * The storage name gets a multi-line description so long addresses wrap instead of being cut.
     */
    protected AuGridView address = new AuGridView(1, 1) {
        public void init() {
            setLabelSize(100);
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), DSEReportProductDetails.AddressNameSAP_OA));
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        }

    };
    protected JScrollPane jScrollPane = new JScrollPane();
    protected DSEProductDetailsView view = new DSEProductDetailsView();

    public DSEProductDetailsForm() {
    }

    public DSEProductDetailsForm(AuPane pane) {
        super(pane, "План Продаж Товара");
    }
    
    /**
     * The table header is not set here; resume attaches it to the scroll pane once the view has
     * built its columns for a report.
     */
    public void prepare() throws Exception {
        createButtons();
        jScrollPane.setViewportView(view);
        
        getForm().add(jScrollPane, BorderLayout.CENTER);
        JPanel titlePane = new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        titlePane.add(title, BorderLayout.CENTER);
        titlePane.add(address, BorderLayout.SOUTH);
        
        getForm().add(titlePane, BorderLayout.NORTH);
           
    }
    
    /**
     * The previous/next buttons are built from shared actions so that only their label and tooltip
     * differ from the stock action. The save button is offered only to users with the
     * customer-events right, the same right resume checks before leaving the table editable.
     */
    private void createButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        AuButton bBack2 = new AuButton(getPane().getApplication().getActionContainer().get(DSEReportActions.MOVE_PREV_DSE_PRODDETAILS));
        bBack2.setText(" << "); bBack2.setToolTipText("Перейти к предыдущему продукту"); 
        getToolBar().add(bBack2);
        AuButton bBack3 = new AuButton(getPane().getApplication().getActionContainer().get(DSEReportActions.MOVE_NEXT_DSE_PRODDETAILS));
        bBack3.setText(" >> "); bBack3.setToolTipText("Перейти к следующему продукту");
        getToolBar().add(bBack3);
        
        if(getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)){
            createToolBarButton(DSEReportActions.SAVE_DSE_PRODUCT);
        }
    }
    
    public void resume() throws Exception {
        // The flag is set before the report is bound, so the column build that follows already
        // uses it. It is only ever switched off here, never back on.
        if(!getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)){
            view.setEditable(false);
        }
        DSEReportProductDetails report = (DSEReportProductDetails)getPane().getApplication().getObjectStorage().get(DSEReportProductDetails.class.getName());
        // Relinking makes the report listen to its child objects again before the views attach to
        // it.
        report.relinkItselfAsListener2ChildObjects();
        title.setBusinessObject(report);
        address.setBusinessObject(report);
        view.setBusinessObject(report);
        
        // The header is taken after binding because the column set depends on the report's week
        // codes.
        jScrollPane.setColumnHeaderView(view.getTable().getTableHeader());
        // States 3 and 0 are both moved to state 1; other states stay as they are.
        if (getState() == 3) { setState(1); }
        if (getState() == 0) { setState(1); }
    }
    
    public int getSelectedPeriod(){
        WeekAmount weekAmount = getWeekAmount();
        return weekAmount.getPeriodNumber();
    }

    public int getSelectedWeekOfPeriod(){
        WeekAmount weekAmount = getWeekAmount();
        return weekAmount.getWeekNumber();
    }

    public int getSelectedYear(){
        WeekAmount weekAmount = getWeekAmount();
        return weekAmount.getYear();
    }

    /**
     * Column 0 of the table is the label column, so the selected column is shifted down by one to
     * index the week amounts held in element 2 of the report. For example, selecting column 3
     * reads entry 2, the third week.
     */
    private WeekAmount getWeekAmount() {
        int selectedColumn = view.getTable().getSelectedColumn(); 
        DSEReportProductDetails productDetails = (DSEReportProductDetails)view.getBusinessObject();
        return (WeekAmount)((LabeledWeekAmount)productDetails.get(2)).get(selectedColumn - 1);
    }
    
    public View getMainView() throws Exception {
        return view;
    }

    /**
     * Week table: one label column followed by five week columns whose headers come from the
     * report's week codes.
     */
    protected class DSEProductDetailsView extends AuObjectListView {

        private boolean editable = true;

        public DSEProductDetailsView() {
        }

        /**
         * Runs on every refresh, so the descriptor and its columns are rebuilt from scratch each
         * time.
         */
        public void init() {
            ComplexTableDescriptor cdescriptor = new ComplexTableDescriptor();
            if(editable){
                // Range used until a report is bound; it is cleared and replaced below once the
                // planning week is known.
                cdescriptor.addEditRange(new EditRange(2, 2, 1, -1));
            }
            descriptor = cdescriptor;
            SwitchableCellRenderer cellRenderer = new SwitchableCellRenderer();
            cellRenderer.setDescriptor(cdescriptor);
            cellRenderer.setNotEditableRenderer(new AuDoublePresisionRenderer(2));
            cellRenderer.setEditableRenderer(new AuDoublePresisionRenderer(2, true));
            // Removes any leftover columns one at a time from the front until none remain.
            while(getDescriptor().getColumnCount() > 0){
                TableColumn column = descriptor.getColumn(0);
                getDescriptor().removeColumn(column);
            }
            descriptor.addColumn("Наименование", "Label", false, 250, new LabelRenderer(), null);
            if (getBusinessObject() != null) {
                DSEReportProductDetails report = (DSEReportProductDetails) getBusinessObject();
                int weekToAdd =  report.getAddress().getPlanningWeek();
                cdescriptor.clearEditRanges();

                // weeks before the planning week are read-only
                if(editable){
                    // The starting column moves right with the planning week.
                    cdescriptor.addEditRange(new EditRange(2, 2, 2 + weekToAdd, -1));
                }
                // Week columns 2 to 5 are editable only when their position is after the planning
                // week. With planning week 3, columns four and five are editable and the first
                // three are not. The first week column is never editable.
                getDescriptor().addColumn(report.getWeekCodes().get(0), "FirstWeekAmount", false, 40, cellRenderer, null);
                getDescriptor().addColumn(report.getWeekCodes().get(1), "SecondWeekAmount", weekToAdd < 2 && editable, 40, cellRenderer, null);
                getDescriptor().addColumn(report.getWeekCodes().get(2), "ThirdWeekAmount", weekToAdd < 3 && editable, 40, cellRenderer, null);
                getDescriptor().addColumn(report.getWeekCodes().get(3), "FourthWeekAmount", weekToAdd < 4 && editable, 40, cellRenderer, null);
                getDescriptor().addColumn(report.getWeekCodes().get(4), "FifthWeekAmount", weekToAdd < 5 && editable, 40, cellRenderer, null);
            }

        }
        
        public void setEditable(boolean editable){
            this.editable = editable;
        }

        /**
         * init must run first so the rebuilt columns match the current report and editable flag
         * before the base refresh redraws.
         */
        public void refresh() {
            init();
            super.refresh();
        }

        /**
         * Single-cell selection with column selection on lets the week getters read one selected
         * column.
         */
        protected void renderTable(AuTable table) {
            super.renderTable(table);
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setColumnSelectionAllowed(true);
        }

    }
    
    /**
     * The table's report is the object whose changes the form tracks.
     */
    protected BusinessObject getChangeableBusinessObject(){
        return view.getBusinessObject();
    }
}
