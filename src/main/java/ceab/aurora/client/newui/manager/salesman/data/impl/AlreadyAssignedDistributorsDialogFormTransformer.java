/*
 * Shows, in a single table, which salesman each distributor is already assigned to. init stores
 * the distributor-to-salesman map handed in, and makeDatasource creates and registers the only
 * datasource this transformer answers for. refresh then turns every map entry into a row holding
 * the distributor name and the salesman name. init must have received a Map before refresh is
 * called with a non-null param; reload, validate, send and save do nothing.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.SalesMan;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.salesman.data.model.AlreadyAssignedDistributorModel;
import ceab.aurora.client.newui.manager.salesman.data.model.AlreadyAssignedDistributorModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Трансформер диалога со списком дистрибьюторов, уже назначенных продавцам.
 */
public class AlreadyAssignedDistributorsDialogFormTransformer extends AbstractTransformer {
    /**
     * Set only by init; each entry becomes one dialog row, in the map's iteration order.
     */
    private Map<Distributor, SalesMan> assignments;

    public AlreadyAssignedDistributorsDialogFormTransformer(Application application) {
        super(application);
    }

    @Override
    public void init(Object param) throws Exception {
        // Any other param leaves assignments as it was, which is null on a fresh instance.
        if (param instanceof Map) {
            this.assignments = (Map) param;
        }
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Any other descriptor name yields null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // param acts only as a trigger: its value is never read, but null skips the rebuild and
        // leaves the current data in place.
        if (param == null) {
            return;
        }
        if (dataSourceName.equalsIgnoreCase("ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS")) {
            Datasource datasource = getDatasource("ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS");
            AlreadyAssignedDistributorModelList modelList = new AlreadyAssignedDistributorModelList(OID.POSITIVE.toInt());
            // An empty map yields an empty model list.
            for (Map.Entry<Distributor, SalesMan> e : assignments.entrySet()) {
                AlreadyAssignedDistributorModel model = new AlreadyAssignedDistributorModel(OID.POSITIVE.toInt());
                model.setDistributorName(e.getKey().getName());
                model.setAsmName(e.getValue().getName());
                modelList.add(model);
            }
            datasource.setData(modelList);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {
    }

    @Override
    public void save(String dataSourceName) throws Exception {
    }

}
