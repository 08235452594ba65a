/*
 * Backs a form for choosing a level and a product code. init fills a list of MatDetLevelBO objects
 * from the MatDetLevel values, takes the first one as the default, and loads the stored
 * ProductList. makeDatasource registers three named datasources, and the two level datasources
 * share one MatDetControlLevelBOWrapper. refresh fills the datasources from these fields. The
 * single rep-code model lives as long as the transformer, and the two validation methods check its
 * current codes against productList, so init must run before they are called.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MatDetLevelBO;
import ceab.aurora.business.MatDetLevelBOList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLevelBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRepCodeModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlCreatePrefilterFormTransformer extends AbstractTransformer {

    private MatDetLevelBO matDetLevelBO;
    private MatDetLevelBOList matDetLevelBOList;
    private MatDetControlLevelBOWrapper levelWrapper;
    private ProductList productList;
    /**
     * This same instance is handed to the rep-code datasource on every refresh, and both
     * *Isallowed checks read it.
     */
    private ManagerMatDetControlRepCodeModel managerMatDetControlRepCodeModel = new ManagerMatDetControlRepCodeModel(1);

    public ManagerMatDetControlCreatePrefilterFormTransformer(Application application, Object param) {
        super(application, param);
        matDetLevelBOList = new MatDetLevelBOList();
        // This is a placeholder until init replaces it with the first entry of the level list.
        matDetLevelBO = new MatDetLevelBO();
        levelWrapper = new MatDetControlLevelBOWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Each recognised name gets a new GenericDatasource registered through putDatasource. Any
        // other name returns null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(levelWrapper);
            putDatasource(datasource);
            return datasource;
        }

        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(levelWrapper);
            putDatasource(datasource);
            return datasource;
        }

        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }

        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

        // A null param leaves every datasource unchanged.
        if (param == null)
            return;

        Datasource datasource = getDatasource(dataSourceName);

        if (datasource .getName().equalsIgnoreCase("MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS")) {
            // Any param other than the stub is stored as is, so the caller can push a chosen level
            // model. The stub resets the datasource to the default level converted by the wrapper.
            if (!(param instanceof EmptyFilterStub)) {
                datasource.setData(param);
            } else {
                ManagerMatDetControlLevelModel model = (ManagerMatDetControlLevelModel) levelWrapper.convertToDataModel(matDetLevelBO, ManagerMatDetControlLevelModel.class.getName());
                datasource.setData(model);
            }
        }

        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS")) {
            ManagerMatDetControlLevelModelList modelList = null;
            // The list is converted again from matDetLevelBOList on every non-null refresh,
            // whatever the param holds.
            modelList = (ManagerMatDetControlLevelModelList) levelWrapper.convertToDataModelList(matDetLevelBOList,
                    ManagerMatDetControlLevelModelList.class.getName());
            datasource.setData(modelList);
        }

        if (datasource .getName().equalsIgnoreCase("MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS")) {
            // The field itself is set as the data, not a copy.
            datasource.setData(managerMatDetControlRepCodeModel);
        }
    }

    public void delete(String dataSourceName, DataModel dataModel) throws AuException {
        if (dataModel == null)
            return;
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        getDatasource(dataSourceName);
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException {
        Integer id = (Integer) param;
        getDatasource(dataSourceName);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * A null or empty SAP code means there is no restriction, so the check returns true. Otherwise
     * it is allowed only when productList has a product with that code. productList is null until
     * init has loaded it.
     */
    public boolean SapCodeMatDetsIsallowed() {
        String sapCode = managerMatDetControlRepCodeModel.getSapCode();
        if (sapCode == null || sapCode.isEmpty())
            return true;

        if (productList.getProduct(sapCode) == null)
            return false;

        return true;
    }

    /**
     * Same rule as the SAP code check, but the product is found by its rep code.
     */
    public boolean RepCodeMatDetsIsallowed() {
        String repCode = managerMatDetControlRepCodeModel.getRepCode();
        if (repCode == null || repCode.isEmpty())
            return true;

        if (productList.getProductOnRepCode(repCode) == null)
            return false;

        return true;
    }

    @Override
    public void init(Object param) throws Exception {
        for (MatDetLevel level : MatDetLevel.values()) {
            if(level.toString() != "ALL") {
                MatDetLevelBO LevelBO = new MatDetLevelBO();
                LevelBO.setLevel(level);
                matDetLevelBOList.add((LevelBO));
            }
        }
        // The first level in the list becomes the default used by a stub refresh, so the list must
        // not be empty here.
        matDetLevelBO =(MatDetLevelBO) matDetLevelBOList.get(0);
        // Loaded from objectStorage under the class name and OID.POSITIVE, which is the key the
        // two validation methods depend on.
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
    }

    public DataModel getManagerMatDetControlLevelModel() throws Exception {
        // Returns whatever the last refresh stored: either the default converted model or the
        // object the caller passed in.
        GenericDatasource genericDatasource = (GenericDatasource) getDatasource("MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS");
        return (DataModel) genericDatasource.getData();
    }

    public DataModel getManagerMatDetControlRepCodeModel() throws Exception {
        GenericDatasource genericDatasource = (GenericDatasource) getDatasource("MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS");
        return (DataModel) genericDatasource.getData();
    }

    public ProductList getProductList() {
        return productList;
    }
}
