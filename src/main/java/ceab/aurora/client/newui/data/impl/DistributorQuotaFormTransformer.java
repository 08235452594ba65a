/*
 * Registers two datasources, distributor info and personal quota, each with a wrapper built on its
 * own POJO descriptor. Every lifecycle method is empty, so this transformer never loads,
 * refreshes, validates or sends any data.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributorInfoModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPersonalQuotaModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

@Deprecated
public class DistributorQuotaFormTransformer extends AbstractTransformer {
    public DistributorQuotaFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Starts as null, so an unmatched descriptor name returns null without registering
        // anything.
        GenericDatasource datasource = null;
        if(descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORINFOMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJODistributorInfoModelDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        } else if(descriptor.getDescriptorName().equalsIgnoreCase("PERSONALQUOTAMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOPersonalQuotaModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    /**
     * Does nothing, so the datasources keep whatever data other code puts into them.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * Loads nothing, which leaves the wrapper-backed datasources empty until other code fills
     * them.
     */
    @Override
    public void init(Object param) throws Exception {

    }
}
