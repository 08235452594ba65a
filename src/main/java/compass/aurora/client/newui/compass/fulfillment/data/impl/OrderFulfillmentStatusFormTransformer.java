/*
 * Serves the order fulfillment status table and helper queries for ship-to and channel searches.
 * refresh takes a map of prefilter results, reads the "Ship To" and "CHECKBOX_LIST_DESCRIPTOR"
 * entries, and loads matching rows through loadRecOrderStatusList. It falls back to an empty
 * OrderStatusModelList when nothing loads. loadRecOrderStatusList and checkShiptoChannel build the
 * same ship-to and channel code criteria, and can record ship-to searches in fieldsHistoryLists.
 * Storage failures in the helpers are printed and turned into null or an empty list instead of
 * being thrown. init does nothing, so only makeDatasource must precede refresh.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassRecOrderStatusList;
import compass.aurora.business.CompassShiptoChannelCheckList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOOrderFulfillmentModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OrderFulfillmentStatusFormTransformer extends AbstractTransformer
{
    private static final String CHANNEL_SEARCH_KEY = "Channel";
    
    private Collection<String> errorList;
    
    /**
     * Search history keyed by field name; only "Ship To" is written here. Callers of
     * getFieldsHistoryLists get this same map instance, not a copy.
     */
    private final HashMap<String,ArrayList<String>> fieldsHistoryLists = new HashMap<>();
    
    public OrderFulfillmentStatusFormTransformer(Application application, Object param)
    {
       super(application, param);
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("ORDER_FULFILLMENT_ORDER_STATUS_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOOrderFulfillmentModelDescriptor());
            datasource.setWrapper(centerWrapper);
            
            putDatasource(datasource);
        }
        
        return datasource;
    }
    
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        
        // A param that is not a HashMap leaves the datasource's data unchanged.
        if (datasource.getName().equalsIgnoreCase("ORDER_FULFILLMENT_ORDER_STATUS_DS") && (param instanceof HashMap))
        {
            // Unchecked cast. A missing map entry yields null, and the getIds call on it throws
            // inside the try below, so it ends up as an empty table rather than an error.
            HashMap<String, SearchParameterList<String>> prefilterResults = (HashMap)param;
            SearchParameterList<String> shipToSearchParameters = prefilterResults.get("Ship To");
            SearchParameterList<String> channelSearchParameters = prefilterResults.get("CHECKBOX_LIST_DESCRIPTOR");
            CompassRecOrderStatusList orderStatusBOList;
            try {
                // Ship-to codes searched from refresh are always recorded in history.
                orderStatusBOList = loadRecOrderStatusList(shipToSearchParameters.getIds(), channelSearchParameters.getIds(), true);
            } catch (Exception ex) {
                orderStatusBOList = null;
            }

            // orderStatusBOList is null for an empty ship-to list, a storage failure or a missing
            // prefilter entry; each case gives an empty list built with OID.POSITIVE.toInt().
            OrderStatusModelList modelList = orderStatusBOList == null ? 
                    new OrderStatusModelList(OID.POSITIVE.toInt()) : 
                    (OrderStatusModelList) datasource.getWrapper().convertToDataModelList(orderStatusBOList, OrderStatusModelList.class.getName());
            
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
    
    @Override
    public void init(Object param) throws Exception
    {   
        
    }
    
    @Override
    public void save(String dataSourceName) throws Exception
    {
    }
    
    @Override
    public Object getErrorList()
    {
        return errorList;
    }
    
    public HashMap<String,ArrayList<String>> getFieldsHistoryLists()
    {
        return fieldsHistoryLists;
    }
    
    public CompassRecOrderStatusList loadRecOrderStatusList(final Collection<String> shiptos, final Collection<String> channels, boolean saveToHistory)
    {
        // An empty ship-to collection returns null without querying or touching history; an empty
        // channel collection still queries.
        if (shiptos.isEmpty())
            return null;
        
        CompassRecOrderStatusList result;
        
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassShipto", "");
        criteria.setCriterion("CompassChannel", "");
        
        // ship-to and channel codes
        SearchParameterList<String> shipToList = new SearchParameterList<>();
        SearchParameterList<String> channelList = new SearchParameterList<>();
        
        // Copies the caller's codes into new SearchParameterList objects, so the criteria do not
        // hold the caller's collections.
        shiptos.forEach(st -> shipToList.getIds().add(st));
        channels.forEach(ch -> channelList.getIds().add(ch));
        
        // History is written before the query, so ship-tos from a search that then fails are still
        // recorded.
        if (saveToHistory)
            PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", shipToList);
        
        criteria.setCriterion("CompassShiptoCodes", shipToList);
        criteria.setCriterion("CompassChannelCodes", channelList);
        
        // Only this query sets the inquiry-values flag; checkShiptoChannel does not.
        criteria.setCriterion("CompassCalculateInquiryValues", true);
        
        try
        {
            result = (CompassRecOrderStatusList) application.getObjectStorage().get(CompassRecOrderStatusList.class.getName(), criteria);
        }
        catch (Exception ex)
        {
            // The failure is only printed; returning null makes refresh show an empty table.
            ex.printStackTrace();
            result = null;
        }
        
        return result;
    }
    
    /**
     * Builds the same code criteria as loadRecOrderStatusList, without the blank single-value
     * criteria or the calculate flag, and returns a CompassShiptoChannelCheckList, or null when
     * ship-tos are empty or the lookup fails.
     */
    public CompassShiptoChannelCheckList checkShiptoChannel(final Collection<String> shiptos, final Collection<String> channels, boolean saveToHistory)
    {
        if (shiptos.isEmpty())
            return null;
        
        CompassShiptoChannelCheckList result;
        
        AuCriteria criteria = new AuCriteria();
        
        // ship-to and channel codes
        SearchParameterList<String> shipToList = new SearchParameterList<>();
        SearchParameterList<String> channelList = new SearchParameterList<>();
        
        shiptos.forEach(st -> shipToList.getIds().add(st));
        channels.forEach(ch -> channelList.getIds().add(ch));
        
        if (saveToHistory)
            PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", shipToList);
        
        criteria.setCriterion("CompassShiptoCodes", shipToList);
        criteria.setCriterion("CompassChannelCodes", channelList);
        
        try
        {
            result = (CompassShiptoChannelCheckList) application.getObjectStorage().get(CompassShiptoChannelCheckList.class.getName(), criteria);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            result = null;
        }
        
        return result;
    }
    
    public Collection<String> getAllDistributionChannels()
    {
        ArrayList<String> channelList = new ArrayList<>();
        
        try
        {
            // The cast assumes getSearchKeys returns an ArrayList; on failure the empty list
            // created above is returned.
            channelList = (ArrayList<String>) application.getObjectStorage().getSearchKeys(CompassChannelDivisionList.class.getName(), CHANNEL_SEARCH_KEY, "", SearchDataType.STRING);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return channelList;
    }
    
    /**
     * Returns codes in sent that are absent from received. For example, sent {A, B, C} and
     * received {B, D} give {A, C}. Duplicates collapse, and since the result is a HashSet, input
     * order is not kept.
     */
    public Collection<String> getSetDifference(Collection<String> sent, Collection<String> received)
    {
        Set<String> difference = new HashSet<>(sent);
        difference.removeAll(received);
        
        return difference;
    }
    
}
