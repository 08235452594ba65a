/*
 * Backs the distributor claims list form with two datasources: a header built from the authorized
 * user plus a date-range text, and a grouped grid of claim items. init reads an AuCriteria
 * parameter, formats the date interval and loads a ClaimList from objectStorage. refresh then
 * converts those cached values through each datasource's wrapper. makeDatasource must register a
 * datasource before refresh can look it up by name, and init must run before refresh, since
 * refresh only reads the fields init fills. delete removes a single Claim by OID.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOClaimsListHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOClaimsListItemDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class DistributorClaimsListFormTransformer extends AbstractTransformer {


    private ClaimList claimsList;
    private String datesInterval;

    public DistributorClaimsListFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Names are compared ignoring case; a descriptor matching neither name leaves the result
        // null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIMSLISTHEADERMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new GenericAuroraBOWrapper());
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOClaimsListHeaderDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIMSLISTITEMMODEL_MODEL_DS")) {
            // The item grid uses a GroupDatasource, which has to extend GenericDatasource to be
            // held in this variable.
            datasource = new GroupDatasource(null, descriptor, this, null);
            GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
            gridWrapper.setDescriptor(new POJOClaimsListItemDescriptor());
            datasource.setWrapper(gridWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("CLAIMSLISTHEADERMODEL_MODEL_DS")) {
            // The header model is converted from the authorized user, not from the claims, so only
            // the dates interval comes from the criteria.
            ClaimsListHeaderModel model = (ClaimsListHeaderModel) datasource.getWrapper().convertToDataModel(objectStorage.getAuthorizedUser(), ClaimsListHeaderModel.class.getName());
            model.setDatesInterval(datesInterval);
            datasource.setData(model);
        }
        if (datasource.getName().equalsIgnoreCase("CLAIMSLISTITEMMODEL_MODEL_DS")) {
            // Every item of the loaded claim list is wrapped in a BusinessObjectList for
            // conversion; claimsList is null until init has run, so this branch needs init first.
            datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(claimsList.getAllItems()), ClaimsListItemModelList.class.getName()));
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Ignores both arguments and re-runs init with the stored criteria, which re-queries the
        // claims; the datasources keep their old data until refresh is called again.
        init(this.param);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    public void delete(OID oid) throws AuException {
        objectStorage.delete(Claim.class.getName(), oid);
    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    @Override
    public void init(Object param) throws Exception {
        // A null argument keeps the criteria stored earlier instead of clearing them.
        if (param != null) {
            this.param = param;
        }
        // The stored parameter must be an AuCriteria or the cast throws.
        AuCriteria inputCriteria = (AuCriteria) this.param;
        // Joins the two bounds with a spaced dash, so criterion values X and Y give "X - Y".
        datesInterval = inputCriteria.getCriterion("DateFrom") + " - " + inputCriteria.getCriterion("DateTo");
        claimsList = (ClaimList) objectStorage.get(ClaimList.class.getName(), inputCriteria);

    }
}
