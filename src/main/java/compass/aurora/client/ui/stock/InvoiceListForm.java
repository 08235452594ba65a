/*
 * Shows one stock report's context: the distributor and storage address at the top, and two tabs
 * below listing invoices and the orders posted for that report. prepare builds the buttons and
 * layout once. Each resume then loads the distributor and invoice list from the application's
 * object storage and looks up the stock report whose id comes from a pane form parameter. It
 * queries that report's posted orders and rebuilds the toolbar. The Post button appears only when
 * the report is editable and the user type code is 1.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.Distributor;
import compass.aurora.business.InvoiceList;
import compass.aurora.business.OrderList;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.DistributorView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.stock.actions.StockSubsystemActions;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class InvoiceListForm extends AuForm {
    private final DistributorView distributorView = new DistributorView(true);
    /**
     * A one-cell grid showing the report's storage address name, with its only column set for
     * multi-line description.
     */
    private final  AuGridView addressView = new AuGridView(1,1){

        @Override
        public void init() {
            setLabelSize(90);
            
            getDescriptor().addColumn(Glossary.get("glossary.storage"), "AddressName", false, 450);
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        }
    };
    /**
     * Each column binds a header to a property name read from the bound invoice list's items.
     */
    private final AuObjectListView invoiceListView = new AuObjectListView() {

        @Override
        public void init() {
            descriptor.addColumn("Номер инвойса", "Number", false, 100);
            descriptor.addColumn("Номер заказа", "OrderNumber", false, 100);
            descriptor.addColumn("Дата выпуска", "Date", false, 150);
            descriptor.addColumn("Сумма", "TotalAmount", false, 100);
        }
    };
    
    private final AuObjectListView orderListView = new AuObjectListView() {

        @Override
        public void init() {
            descriptor.addColumn("Номер заказа", "SapCode", false, 100);
            descriptor.addColumn("Дата выпуска", "Date", false, 150);
            descriptor.addColumn("Сумма", "TotalCost", false, 100);
        }
    };
    
    private final JTabbedPane tabbedPane = new JTabbedPane();
    
    /**
     * These buttons wrap actions from the application's action container. They are created once in
     * prepare and only added to the toolbar in resume.
     */
    private AuButton bDetails;
    private AuButton bBack;
    private AuButton bPost;

    public InvoiceListForm(AuPane pane) {
        super(pane);
        resumeForm = false;
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }    
    
    @Override
    public void prepare() throws Exception {
        bBack = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.BACK));
        bDetails = new AuButton(getPane().getApplication().getActionContainer().get(StockSubsystemActions.VIEW_INVOICE));
        bPost = new AuButton(getPane().getApplication().getActionContainer().get(StockSubsystemActions.POST_ORDERS));

        // The top panel stacks the distributor header above the address grid, and the tabs fill
        // the rest of the form.
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBackground(AuColor.COLOR_BACK);
        pane.setForeground(AuColor.COLOR_FORE);
        pane.add(distributorView, BorderLayout.NORTH);
        pane.add(addressView, BorderLayout.CENTER);
        
        tabbedPane.add("Инвойсы", invoiceListView);
        tabbedPane.add("Заказы", orderListView);

        getForm().add(pane, BorderLayout.NORTH);
        getForm().add(tabbedPane, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        Application application = getPane().getApplication();
        ObjectStorage storage = application.getObjectStorage();
        Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
        distributorView.setBusinessObject(distributor);
        InvoiceList list = (InvoiceList) storage.get(InvoiceList.class.getName());
        invoiceListView.setBusinessObject(list);
        
        // The form parameter's value goes straight into an OID. If no report is found, resume
        // stops with an error before any order query or toolbar change.
        OID reportId = new OID(getPane().getApplication().getPaneContainer().getFormParameter("INVOICELIST.POSTED.STOCKREPORTID"));
        StockReport report = (StockReport)storage.get(StockReport.class.getName(),reportId);
        if (report == null) {
            throw new AuErrorException("Unknown stock report.");
        }        
        
        // Orders are narrowed to this distributor and this report, with searchMode passed as an
        // extra criterion.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("searchMode", "all_stock_report_post_orders");
        criteria.setCriterion("DistributorId", distributor.getOid());
        criteria.setCriterion("StockReportId", report.getStockReportId());
        
        // DateFrom and DateTo both take the report date, so the range covers that single date.
        criteria.setCriterion("DateFrom", report.getDate());
        criteria.setCriterion("DateTo", report.getDate());
        
        OrderList orderList = (OrderList)storage.get(OrderList.class.getName(), criteria);
        orderListView.setBusinessObject(orderList);
        
        try {
            // The toolbar is rebuilt on every resume, so removeAll keeps buttons from piling up
            // across visits and lets Post vanish once the report is no longer editable.
            getToolBar().removeAll();
            getToolBar().add(bBack);
            getToolBar().add(bDetails);
            if (report.isEditable() && application.getUserTypeCode()==1) {
                getToolBar().add(bPost);
            }
            
            // When the report has no address, the grid is given null, which replaces any address
            // an earlier resume showed.
            if (report.getAddress()!=null){
                addressView.setBusinessObject(report.getAddress());
            } else 
                addressView.setBusinessObject(null);

        } catch (Exception ex) {
            // Failures while building the toolbar or address are passed to Util.toErr and not
            // rethrown, so resume still returns. Errors from the earlier loading steps propagate
            // to the caller.
            Util.toErr(ex);
        }
    }
}
