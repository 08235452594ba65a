/*
 * Loads a HistoryDocumentObjectList from objectStorage and shows it in a form through one
 * datasource named HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS. init fetches the list with the
 * AuCriteria given as param and keeps it in a field. makeDatasource registers a generic datasource
 * whose wrapper carries the object-model descriptor. refresh converts the held list into a
 * HistoryDocumentObjectModelList and sets it as the datasource's data, so init has to run first.
 * reload, validate and send do nothing.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOHistoryDocumentObjectModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.history.HistoryDocumentObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;

public class ManagerHistoryDocumentListFormTransformer extends AbstractTransformer
{
    /**
     * Filled by init and read by refresh; a later init replaces it, and only the next refresh
     * shows the new list.
     */
    HistoryDocumentObjectList documentObjectList;
    
    public ManagerHistoryDocumentListFormTransformer(Application application, Object param)
    {
        super(application, param);
    }

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        // Only this name, compared ignoring case, creates a datasource; any other descriptor
        // yields null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOHistoryDocumentObjectModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
         return datasource;
    }

    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        // A name with no registered datasource is not handled here, so makeDatasource must be
        // called for it first.
        if (datasource.getName().equalsIgnoreCase("HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS"))
        {
            DataModelList model = datasource.getWrapper().convertToDataModelList(documentObjectList, HistoryDocumentObjectModelList.class.getName());
            datasource.setData(model); 
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception
    {
    }

    public void validate(String dataSourceName) throws Exception
    {
    }

    public void send(String dataSourceName) throws Exception
    {
    }
    
	public void init(Object param) throws Exception
    {
        // param must be an AuCriteria; the stored object is cast to HistoryDocumentObjectList, so
        // a different type under this key fails the cast.
        Object obj = objectStorage.get(HistoryDocumentObjectList.class.getName(), (AuCriteria)param);
        documentObjectList = (HistoryDocumentObjectList)obj;
    }

}
