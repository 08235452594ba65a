/*
 * Shows the bad items of the Inquiry held in object storage as one list datasource. init loads
 * that inquiry. refresh wraps its bad items in a BusinessObjectList and converts them through
 * BadItemsBOWrapper into a BadItemModelList, so init has to run first.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.BadItemsBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;

public class BadItemsFormTransformer extends AbstractTransformer {
    private Inquiry inquiry;

    public BadItemsFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor mbd) throws Exception {
        GenericDatasource ds = null;
        if (mbd.getDescriptorName().equalsIgnoreCase("BAD_ITEMS_MODEL_DS")) {
            ds = new GenericDatasource(null, mbd, this);

            ds.setWrapper(new BadItemsBOWrapper());

            putDatasource(ds);
        }
        return ds;
    }

    @Override
    public void refresh(String datasourceName, Object extData) throws Exception {
        Datasource ds = getDatasource(datasourceName);
        // Matches the requested name with case-sensitive equals, unlike the equalsIgnoreCase check
        // in makeDatasource. Any other name leaves the data unchanged.
        if ("BAD_ITEMS_MODEL_DS".equals(datasourceName)) {
            ds.setData(ds.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getBadItems()), BadItemModelList.class.getName()));
        }
    }

    @Override
    public void reload(String datasourceName, Object extData) throws Exception {
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void send(String datasourceName) throws Exception {
    }

    @Override
    public void init(Object userParam) throws Exception {
        // The parameter is kept in the inherited field, although getInquiry does not use it.
        param = userParam;
        getInquiry(userParam);
    }

    private void getInquiry(Object param) throws Exception {
        // Fetched by class name alone, so the result depends only on what object storage returns
        // for that key.
        inquiry = (Inquiry) objectStorage.get(Inquiry.class.getName());
    }
}
