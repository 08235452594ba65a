/*
 * Builds a one-table import/export document for truck types with four read-write columns: name,
 * pallets, weight and volume. setup creates a table descriptor whose rows are
 * MasterDataTruckTypeImpExpModel objects and gives it a row checker. It then maps the four columns
 * to their getters and setters, loads a datasource from a MasterDataTruckTypeModelList and
 * registers it with the parent document. getFileName supplies the base name for the document's
 * file.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataTruckTypeImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class MasterDataTruckTypeImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * setup passes this name to the table descriptor's constructor, so the descriptor is
     * identified by this public constant.
     */
    public final static String TRUCK_TYPE_IMP_EXP_TABLE_DESCRIPTOR_NAME = "MasterDataTruckTypeImpExp";

    @Override
    public void setup() throws ImpExpException {
        // The parent's setup runs first, before this subclass adds its table datasource.
        super.setup();

        // TableStructure -----------------------------------------------------
        ImpExpTableModelDescriptor<MasterDataTruckTypeImpExpModel> tableModelDescriptor =
                new ImpExpTableModelDescriptor<MasterDataTruckTypeImpExpModel>(TRUCK_TYPE_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    public MasterDataTruckTypeImpExpModel createNewModel() {
                        // Each blank row is built with the int value of OID.NEGATIVE as its id.
                        return new MasterDataTruckTypeImpExpModel(OID.NEGATIVE.toInt());
                    }
                };

        tableModelDescriptor.setDataModelChecker(model -> {
            // The checker wraps the row lambda below in a DataModelErrorMessageMaker, and the
            // checker's result is whatever make returns for the row passed in.
            DataModelErrorMessageMaker<MasterDataTruckTypeImpExpModel> errorMessageMaker = new DataModelErrorMessageMaker<>((model1) -> {
                // A new list is made on every check, so messages from one row never carry over to
                // the next.
                List<String> errors = new ArrayList<>();
                // check inputs; only the first failing check is reported
                AuStringInputVerifier truckTypeNameVerifier = new AuStringInputVerifier(100, Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME), false);
                // The verifiers are built again on every check, and their labels come from the
                // same Glossary keys as the column headings added below.
                AuIntegerInputVerifier palletsVerifier = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS), true);
                AuDoubleInputVerifier weightsVerifier = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT), true);
                AuDoubleInputVerifier volumeVerifier = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME), true);
                try {
                    // Checks run in a fixed order: name, pallets, weight, volume. The first
                    // verifier that throws ends the try block, so later fields go unchecked. For
                    // example, a row whose name and pallets both fail gets one message, for the
                    // name only.
                    truckTypeNameVerifier.checkValue(model1.getTruckTypeName());
                    palletsVerifier.checkValue(model1.getPallets());
                    weightsVerifier.checkValue(model1.getWeight());
                    volumeVerifier.checkValue(model1.getVolume());
                } catch (Exception ex) {
                    // Every exception type is caught here, and its message becomes the only entry,
                    // so the returned list holds zero or one message.
                    errors.add(ex.getMessage());
                }
                return errors;
            });
            return errorMessageMaker.make(model);
        });

        // Each column pairs a getter, used to read the value out, with a setter, used to write it
        // back. All four truck-type fields are therefore both readable and writable through the
        // table.
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME),
                (MasterDataTruckTypeImpExpModel model) -> model.getTruckTypeName(),
                (value, model) -> model.setTruckTypeName(value));

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_PALLETS),
                (MasterDataTruckTypeImpExpModel model) -> model.getPallets(),
                (value, model) -> model.setPallets(value));

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_WEIGHT),
                (MasterDataTruckTypeImpExpModel model) -> model.getWeight(),
                (value, model) -> model.setWeight(value));

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_VOLUME),
                (MasterDataTruckTypeImpExpModel model) -> model.getVolume(),
                (value, model) -> model.setVolume(value));
        // --------------------------------------------------------------------

        // Datasource ---------------------------------------------------------
        ImpExpDatasource tableDatasource = new ImpExpDatasource(tableModelDescriptor);
        // Among the three descriptors, only this one loads rows into its datasource before
        // registering it. The rows come from a new MasterDataTruckTypeModelList built with the
        // argument 0.
        tableDatasource.refresh(new MasterDataTruckTypeModelList(0));
        addTableDatasource(tableDatasource);
        // --------------------------------------------------------------------
    }

    @Override
    public String getFileName(String postfix) throws ImpExpException {
        // The postfix follows a single space; for example, postfix "2" gives "TruckType 2".
        return "TruckType " + postfix;
    }
}
