/*
 * Loads an Order from an AuCriteria and swaps in a PostedOrder when the order has invoices. Both
 * the order and its inquiry are priced against the catalog and the price list, and their items are
 * synchronized. Two datasources show the result: a header model and an item table whose last
 * column group is titled "Shipped" for a posted order and "Confirmed" otherwise. init must
 * complete before refresh, since refresh reads the order field it sets. Calling init again with
 * null reloads from the stored criteria.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.PostedOrder;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.client.newui.compass.fulfillment.data.CompassOrderItemBOWrapper;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderHeaderModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderItemModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderItemModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOOrderHeaderModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class CompassOrderFormTransformer extends AbstractTransformer
{   
    /**
     * Holds either an Order or a PostedOrder; null until init has run.
     */
    private Order order;
    
    public CompassOrderFormTransformer(Application application, Object param)
    {
        super(application, param);
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        
        // Unmatched descriptor names return null. The item table uses CompassOrderItemBOWrapper,
        // while the header uses the generic wrapper with a POJO descriptor.
        if(descriptor.getDescriptorName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new CompassOrderItemBOWrapper());
            putDatasource(datasource);
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOOrderHeaderModelDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        }                           
        
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS"))
        {
            OrderHeaderModel model = (OrderHeaderModel) datasource.getWrapper().convertToDataModel(order, OrderHeaderModel.class.getName());
            datasource.setData(model);
        }
        if (datasource.getName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS"))
        {
            // Rows are built from the order's groups. The descriptor cast that follows requires
            // the item datasource to have been made with an OrderItemModelDescriptor.
            OrderItemModelList modelList = (OrderItemModelList) ((CompassOrderItemBOWrapper) datasource.getWrapper()).convertGroupsToDataModelList(order);
            ((OrderItemModelDescriptor) datasource.getDescriptor()).setLastColumnsGroupName( order instanceof PostedOrder ? "Shipped" : "Confirmed");
            datasource.setData(modelList);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception
    {
    }

    @Override
    public void validate(String dataSourceName) throws Exception
    {
    }

    @Override
    public void send(String dataSourceName) throws Exception
    {
    }
    
    public Order getOrder()
    {
        return this.order;
    }
    
    @Override
    public void init(Object param) throws Exception
    {
        // A null param leaves the earlier param in place, and the cast below uses the stored
        // one.
        if (param != null)
        {                
            this.param = param;
        }
        
        // The same criteria are reused for the PostedOrder lookup when the order has invoices.
        AuCriteria criteria = (AuCriteria)this.param;
        
        order = (Order) application.getObjectStorage().get(Order.class.getName(), criteria);
        
        if (order.getInvoices().size() > 0)
        {
            // an invoiced order is loaded as a posted order
            PostedOrder postedOrder =(PostedOrder) application.getObjectStorage().get(PostedOrder.class.getName(), criteria);
            
            // From here on, order is the posted order, so the price list criteria and the column
            // title in refresh use it.
            order = postedOrder;
        }
        
        // catalog
        ProductList catalog = (ProductList) application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
        
        // price list
        AuCriteria priceListCriteria = new AuCriteria();
        // Unlike the inquiry transformer, these criteria are passed as objects rather than
        // strings; the date used is the order's creating date.
        priceListCriteria.setCriterion("DistributorId", order.getDistributor().getOid());
        priceListCriteria.setCriterion( "OID", order.getPriceListId());
        priceListCriteria.setCriterion( "Date", order.getCreatingDate());
        PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName(),priceListCriteria);
        
        // inquiry
        Inquiry inquiry = new Inquiry();
        
        // Without a linked inquiry, an empty new Inquiry is set up and calculated in its place.
        // With one, the stored entry is removed and fetched again by the same oid.
        if (order.getInquiry() != null)
        {
            application.getObjectStorage().remove(Inquiry.class.getName(), order.getInquiry().getOid());
            
            inquiry = (Inquiry) application.getObjectStorage().get(Inquiry.class.getName(), order.getInquiry().getOid());
        } 
        
        // inquiry calculation
        inquiry.setup( catalog, priceList );
        // The inquiry is set up and calculated before OrderBO.synchronizeItems, and the order is
        // calculated only after it, so order totals come from the items as that call leaves them.
        inquiry.calculate();
        
        // order calculation
        order.setup( catalog, priceList);
        
        OrderBO.synchronizeItems(order, inquiry);  
        
        order.calculate();
        
        // The inquiry built here replaces the one the order carried when loaded.
        order.setInquiry(inquiry);               
    }
}
