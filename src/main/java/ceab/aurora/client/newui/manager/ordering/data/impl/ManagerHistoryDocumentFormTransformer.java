/*
 * Loads one HistoryDocumentObject from objectStorage and hands it to a form through a single
 * datasource named HISTORYDOCUMENTFIELDMODEL_MODEL_DS. init fetches the document with the
 * AuCriteria passed as param. makeDatasource builds and registers the datasource with a generic
 * wrapper that carries the field-model descriptor. refresh then converts the held document into a
 * HistoryDocumentFieldModelList. init must run before refresh, since refresh reads the document
 * that init stores. reload, validate and send are empty, so nothing is written back from this
 * form.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentFieldModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOHistoryDocumentFieldModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;

public class ManagerHistoryDocumentFormTransformer extends AbstractTransformer
{
   
    /**
     * Set only by init and read by refresh; holds whatever objectStorage returns for the criteria,
     * cast to HistoryDocumentObject.
     */
    HistoryDocumentObject document;

    public ManagerHistoryDocumentFormTransformer(Application application, java.lang.Object param)
    {
        super(application, param);
    }

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        // The descriptor name is compared ignoring case; for any other name nothing is registered
        // and the method returns null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("HISTORYDOCUMENTFIELDMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOHistoryDocumentFieldModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
         return datasource;
    }

    public void refresh(java.lang.String dataSourceName, java.lang.Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        // The name passed in must already have been registered by makeDatasource, because the
        // lookup result is used without a check.
        if (datasource.getName().equalsIgnoreCase("HISTORYDOCUMENTFIELDMODEL_MODEL_DS"))
        {
            DataModelList model = datasource.getWrapper().convertToDataModelList(document, HistoryDocumentFieldModelList.class.getName());
            datasource.setData(model); 
        }
    }

    public void reload(java.lang.String dataSourceName, java.lang.Object param) throws Exception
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
        // param must be an AuCriteria, or this cast throws ClassCastException before the document
        // is fetched.
        Object obj = objectStorage.get(HistoryDocumentObject.class.getName(), (AuCriteria)param);
        document = (HistoryDocumentObject)obj;
    }   

}
