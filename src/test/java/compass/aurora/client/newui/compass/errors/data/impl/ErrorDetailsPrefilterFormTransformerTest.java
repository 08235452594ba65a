/*
 * Checks that the error-details transformer turns save errors into ErrorsPlantModel rows, taking
 * the plant code from the business object attached to each error and the message from the error
 * itself. The steps run in a set order: descriptors from the plant form, then init with the
 * errors, then a datasource for the table descriptor, then refresh. Only after refresh does the
 * datasource hold the rows.
 */
package compass.aurora.client.newui.compass.errors.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassPlantBO;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsModelDescriptorsFactory;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsPlantModel;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataPlantFormTransformer;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Job "review of saves with errors": the rows a plant save could not store are listed with the
 * plant and the error message, in the columns the plant form gives the error form.
 */
public class ErrorDetailsPrefilterFormTransformerTest {

    /**
     * The same name creates the table descriptor and is used to refresh and fetch the datasource,
     * so all three uses must match.
     */
    private static final String DS = "ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS";

    @Test
    public void rejectedPlantsAreListedWithTheirMessages() throws Exception {
        // Every call on this Application returns null, including getObjectStorage, so the rows can
        // only come from the error list given to init.
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> null);

        CompassPlantBO plant = new CompassPlantBO(4);
        plant.setPlant("1000");
        CompassDmlErrorBO error = new CompassDmlErrorBO(1);
        error.setBusinessObjectId(new OID(4));
        error.setBusinessObjectWithError(plant);
        error.setErrorMessage("Record not unique. Change values and try again.");
        CompassDmlErrorList errors = new CompassDmlErrorList();
        errors.add(error);

        ErrorDetailsPrefilterFormTransformer transformer = new ErrorDetailsPrefilterFormTransformer(application, null);
        // The cast requires getChildDescriptorsInfo of the plant form to return a DescriptorsInfo.
        transformer.setDescriptorsInfo((DescriptorsInfo) new MasterDataPlantFormTransformer(application, null, 50)
                .getChildDescriptorsInfo());
        transformer.init(errors);
        transformer.makeDatasource(ErrorsModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.refresh(DS, null);

        DataModelList rows = (DataModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(1, rows.size());
        ErrorsPlantModel row = (ErrorsPlantModel) rows.get(0);
        assertEquals("1000", row.getPlant());
        assertEquals("Record not unique. Change values and try again.", row.getErrorMessage());
    }
}
