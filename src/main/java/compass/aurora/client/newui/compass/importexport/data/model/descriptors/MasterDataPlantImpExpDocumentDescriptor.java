/*
 * Builds the import/export document for plant master data: a single table of MasterDataPlantModel
 * rows with one plant column. Each row is checked by a string verifier on the plant value. The
 * datasource is refreshed with a new MasterDataPlantModelList before it is added to the document.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class MasterDataPlantImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    public static final String PLANT_IMP_EXP_TABLE_DESCRIPTOR_NAME = "MasterDataPlantImpExp";

    @Override
    public void setup() throws ImpExpException {
        super.setup();

        // The anonymous subclass supplies blank rows, each constructed with OID.NEGATIVE.toInt().
        ImpExpTableModelDescriptor<MasterDataPlantModel> descriptor = new ImpExpTableModelDescriptor<MasterDataPlantModel>(PLANT_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public MasterDataPlantModel createNewModel() {
                return new MasterDataPlantModel(OID.NEGATIVE.toInt());
            }
        };

        descriptor.setDataModelChecker(f -> new DataModelErrorMessageMaker<MasterDataPlantModel>(fd -> {
            List<String> errors = new ArrayList<>();

            // The verifier is given the plant column's glossary label, the same label used as the
            // column header below.
            AuStringInputVerifier plant = new AuStringInputVerifier(10, Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT), false);
            try {
                // A thrown exception becomes the row's only error message; if nothing is thrown,
                // the list stays empty.
                plant.checkValue(fd.getPlant());
            } catch (Exception e) {
                errors.add(e.getMessage());
            }

            return errors;
        }).make(f));

        // The getter serves export, and the setter writes the imported cell string into the plant
        // field.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANTFORM_MASTERDATAPLANTMODEL_PLANT),
                masterDataPlantModel -> masterDataPlantModel.getPlant(),
                (s, masterDataPlantModel) -> masterDataPlantModel.setPlant(s));


        ImpExpDatasource datasource = new ImpExpDatasource(descriptor);
        MasterDataPlantModelList list = new MasterDataPlantModelList(0);
        // refresh is called before addTableDatasource, as in the other master-data descriptors.
        datasource.refresh(list);
        addTableDatasource(datasource);


    }

    @Override
    public String getFileName(String s) throws ImpExpException {
        // For example, s = "x" gives "Plant x".
        return "Plant " + s;
    }
}
