/*
 * Shows a distributor, its storage address, and two tabs: the distributor's invoices and the
 * orders posted against one stock report. prepare creates the buttons and lays out the panels.
 * resume then fills them, so prepare must run first. resume reads the distributor and invoice list
 * from the application's object storage. It loads the stock report named by a pane-container form
 * parameter, queries that report's orders, and rebuilds the toolbar to match the report's state.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.DistributorView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.stock.actions.StockSubsystemActions;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class InvoiceListForm extends AuForm
{
    
    private DistributorView    distributorView =  new DistributorView(true);
    
    /**
     * Anonymous one-by-one grid with a 90-wide label and a single storage column bound to
     * AddressName, with a multi-line tail column.
     */
    private AuGridView         addressView     =  new AuGridView(1, 1)
                                                  {
                                                        public void init()
                                                        {
                                                            setLabelSize(90);
                                                            getDescriptor().addColumn(Glossary.get("glossary.storage") , "AddressName", false, 450);
                                                            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
                                                        }
                                                  };
                                                          
    /**
     * Invoice tab columns read the Number, OrderNumber, Date and TotalAmount properties of each
     * invoice.
     */
    private AuObjectListView   invoiceListView =  new AuObjectListView()                                              
                                                  {
                                                        public void init()
                                                        {
                                                            descriptor.addColumn("Номер инвойса", "Number", false, 100);
                                                            descriptor.addColumn("Номер заказа", "OrderNumber", false, 100);
                                                            descriptor.addColumn("Дата выпуска", "Date", false, 150);
                                                            descriptor.addColumn("Сумма", "TotalAmount", false, 100);
                                                        }
                                                  };
    
    /**
     * In the order tab, the order-number column reads SapCode, not a Number property.
     */
    private AuObjectListView   orderListView =  new AuObjectListView()                                              
                                                {
                                                    public void init()
                                                    {
                                                        descriptor.addColumn("Номер заказа", "SapCode", false, 100);
                                                        descriptor.addColumn("Дата выпуска", "Date", false, 150);
                                                        descriptor.addColumn("Сумма", "TotalCost", false, 100);                        
                                                    }
                                                };
    
    private JTabbedPane        tabbedPane      =  new JTabbedPane();
    
    /**
     * Created in prepare but put on the toolbar only in resume, where bPost depends on the
     * report's state.
     */
    private AuButton bDetails, bBack, bPost;
    
    public JTabbedPane getTabbedPane()
    {
        return tabbedPane;
    }

    public InvoiceListForm(AuPane pane)
    {
        super(pane);
        resumeForm = false;        
    }

    public void prepare() throws Exception
    {
        
        // Each button wraps an action from the application's action container, so enabling and
        // handling follow that shared action.
        bBack = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.BACK));
        bDetails = new AuButton(getPane().getApplication().getActionContainer().get(StockSubsystemActions.VIEW_INVOICE));

        bPost = new AuButton(getPane().getApplication().getActionContainer().get(StockSubsystemActions.POST_ORDERS));
        
        // Header panel stacks the distributor above the address, and the tabbed lists take the
        // centre of the form.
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

    
    public void resume() throws Exception
    {
        ObjectStorage os = getPane().getApplication().getObjectStorage(); 
        Distributor dis = (Distributor)os.get(Distributor.class.getName());
        distributorView.setBusinessObject(dis);
        
        InvoiceList invoiceList = (InvoiceList)os.get(InvoiceList.class.getName());
        invoiceListView.setBusinessObject(invoiceList);
        
        // The report id arrives as a form parameter on the pane container and is wrapped in an OID
        // for the storage lookup.
        OID stockReportID = new OID(getPane().getApplication().getPaneContainer().getFormParameter("INVOICELIST.POSTED.STOCKREPORTID"));
        StockReport stockReport = (StockReport)os.get(StockReport.class.getName(), stockReportID);
        // Throwing here stops resume before the order list, toolbar and address are touched, so
        // they keep their previous contents.
        if (stockReport == null) throw new AuErrorException("Unknown stock report.");
        
        // Both date bounds are the report's own date, so the query covers one day: a report dated
        // D sends DateFrom=D and DateTo=D, alongside the distributor and report id.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("searchMode", "all_stock_report_post_orders");
        criteria.setCriterion("DistributorId", dis.getOid());
        criteria.setCriterion("StockReportId", Integer.valueOf(stockReport.getStockReportId()));
        criteria.setCriterion("DateFrom", stockReport.getDate());
        criteria.setCriterion("DateTo", stockReport.getDate());

        OrderList oList = (OrderList)os.get(OrderList.class.getName(), criteria);        
        orderListView.setBusinessObject(oList);
        
        // The toolbar is rebuilt on every resume so buttons never pile up. Failures here go to
        // Util.toErr rather than propagating, which leaves the lists already set intact.
        try {
            getToolBar().removeAll();
            getToolBar().add(bBack);
            getToolBar().add(bDetails);
            // Posting orders is offered only while the stock report is editable.
            if (stockReport.isEditable())
            {
                getToolBar().add(bPost);
            }        
            // A report without an address clears the view explicitly, so the address of a
            // previously shown report does not linger.
            if (stockReport.getAddress() != null)
            {
                addressView.setBusinessObject(stockReport.getAddress());            
            } else
            {
                addressView.setBusinessObject(null);
            }    
        } catch (Exception ex)
        {
            Util.toErr(ex);
        }
    }

    
    
}
