/*
 * Builds the import/export document for channel-division master data, with one table of
 * MasterDataChannelDivisionModel rows holding a channel column and a division column. setup first
 * runs the base setup and then defines that table. Each row is checked by the channel verifier and
 * then the division verifier. The table is wrapped in an ImpExpDatasource, refreshed with a new
 * MasterDataChannelDivisionModelList and added to the document.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuChannelInputVerifier;
import compass.aurora.client.newui.AuDivisionInputVerifier;
import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class MasterDataChannelDivisionImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    public static final String CHANNEL_DIVISION_IMP_EXP_TABLE_DESCRIPTOR_NAME = "MasterDataChannelDivisionImpExp";


    @Override
    public void setup() throws ImpExpException {
        super.setup();

        // Subclassed inline so the framework can obtain a blank row model; each one is constructed
        // with OID.NEGATIVE.toInt().
        ImpExpTableModelDescriptor<MasterDataChannelDivisionModel>descriptor=new ImpExpTableModelDescriptor<MasterDataChannelDivisionModel>(CHANNEL_DIVISION_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public MasterDataChannelDivisionModel createNewModel() {
                return new MasterDataChannelDivisionModel(OID.NEGATIVE.toInt());
            }
        };

        // The checker builds a fresh DataModelErrorMessageMaker on every call, around a function
        // that maps one row to its error messages; an empty list means both checks passed.
        descriptor.setDataModelChecker(f -> new DataModelErrorMessageMaker<MasterDataChannelDivisionModel>(fd -> {
            List<String> errors=new ArrayList<>();

            AuChannelInputVerifier channel=new AuChannelInputVerifier();
            AuDivisionInputVerifier division=new AuDivisionInputVerifier();
            // Both checks share one try, so a channel failure skips the division check and a row
            // yields at most one message.
            try {
                channel.checkValue(fd.getChannel());
                division.checkValue(fd.getDivision());
            }catch (Exception e){
                errors.add(e.getMessage());
            }
            return errors;
        }).make(f));

        // Each column pairs a glossary header with a getter, used on export, and a setter that
        // writes the cell string back into the row.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_CHANNEL),
                masterDataChannelDivisionModel -> masterDataChannelDivisionModel.getChannel(),
                (s, masterDataChannelDivisionModel) -> masterDataChannelDivisionModel.setChannel(s));

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_DIVISION),
                masterDataChannelDivisionModel -> masterDataChannelDivisionModel.getDivision(),
                (s, masterDataChannelDivisionModel) -> masterDataChannelDivisionModel.setDivision(s));


        // refresh is called before addTableDatasource, so the list is handed over before the
        // document holds the datasource.
        ImpExpDatasource datasource=new ImpExpDatasource(descriptor);
        MasterDataChannelDivisionModelList list=new MasterDataChannelDivisionModelList(0);
        datasource.refresh(list);
        addTableDatasource(datasource);


    }

    @Override
    public String getFileName(String s) throws ImpExpException {
        // For example, s = "x" gives "ChannelDivision x".
        return "ChannelDivision "+s;
    }
}
