/*
 * Builds the import/export document for ship-to master data: one table of MasterDataShipToModel
 * rows with ship-to, city and name columns. setup runs the base setup and then defines the table.
 * It attaches a checker that runs three verifiers in turn, and registers the table as a datasource
 * refreshed with a new MasterDataShipToModelList. getFileName prefixes the given text with "ShipTo
 * ".
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuShiptoInputVerifier;
import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class MasterDataShipToImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    public static final String SHIP_TO_IMP_EXP_TABLE_DESCRIPTOR_NAME="MasterDataShipToImpExp";

    @Override
    public void setup() throws ImpExpException {
        super.setup();

        // The anonymous subclass supplies blank rows, each constructed with OID.NEGATIVE.toInt().
        ImpExpTableModelDescriptor<MasterDataShipToModel> descriptor=new ImpExpTableModelDescriptor<MasterDataShipToModel>(SHIP_TO_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public MasterDataShipToModel createNewModel() {
                return new MasterDataShipToModel(OID.NEGATIVE.toInt());
            }
        };

        // On every call, the checker wraps a fresh DataModelErrorMessageMaker around a function
        // that turns one row into a list of messages.
        descriptor.setDataModelChecker(f -> new DataModelErrorMessageMaker<MasterDataShipToModel>(fd -> {
            List<String> errors=new ArrayList<>();

            AuShiptoInputVerifier shipto=new AuShiptoInputVerifier();
            // The city and name verifiers take different numeric arguments, 40 and 500, along with
            // their glossary labels and false.
            AuStringInputVerifier shiptoCity=new AuStringInputVerifier(40, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY),false);
            AuStringInputVerifier shiptoName=new AuStringInputVerifier(500, Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME),false);
            // The three checks share one try and run ship-to, then city, then name. The first
            // exception ends the checking, so a row yields at most one message; for example, an
            // invalid ship-to hides any problem in the city or name.
            try {
                shipto.checkValue(fd.getShipto());
                shiptoCity.checkValue(fd.getShiptoCity());
                shiptoName.checkValue(fd.getShiptoName());
            }catch (Exception e){
                errors.add(e.getMessage());
            }

            return errors;
        }).make(f));

        // Columns are added in the same order the checks run. Each has a getter for export and a
        // setter for the imported cell string.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO),
                masterDataShipToModel -> masterDataShipToModel.getShipto(),
                (s,masterDataShipToModel) -> masterDataShipToModel.setShipto(s));

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTOCITY),
                masterDataShipToModel -> masterDataShipToModel.getShiptoCity(),
                (s,masterDataShipToModel) -> masterDataShipToModel.setShiptoCity(s));

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTONAME),
                masterDataShipToModel -> masterDataShipToModel.getShiptoName(),
                (s,masterDataShipToModel) -> masterDataShipToModel.setShiptoName(s));

        ImpExpDatasource datasource=new ImpExpDatasource(descriptor);
        MasterDataShipToModelList list = new MasterDataShipToModelList(0);
        // refresh is called before addTableDatasource, matching the other master-data descriptors.
        datasource.refresh(list);
        addTableDatasource(datasource);
    }

    @Override
    public String getFileName(String s) throws ImpExpException {
        // For example, s = "x" gives "ShipTo x".
        return "ShipTo "+s;
    }
}
