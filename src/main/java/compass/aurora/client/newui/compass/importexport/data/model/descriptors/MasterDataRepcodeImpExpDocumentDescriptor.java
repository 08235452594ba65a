/*
 * Builds the import/export document for repcode master data: one table of
 * MasterDataRepcodeImpExpModel rows with columns for repcode, repcode name, channel, gross weight,
 * case per layer, case per pallet and volume. The row checker first tests the channel against a
 * collection supplied from outside through setChannelDivisionList, and then runs seven verifiers
 * in sequence. setChannelDivisionList must therefore be called before any row is checked. The
 * datasource is refreshed with a new MasterDataRepcodeModelList and then added after the base
 * setup.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.AuChannelInputVerifier;
import compass.aurora.client.newui.AuRepcodeInputVerifier;
import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataRepcodeImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.table.AuDoubleInputVerifier;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterDataRepcodeImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {
    public static final String REPCODE_IMP_EXP_TABLE_DESCRIPTOR_NAME = "MasterDataRepcodeImpExp";
    /**
     * Read each time a row is checked, not copied during setup, so a collection set after setup
     * still applies; it stays null until the setter is called.
     */
    private Collection<String> channelDivisionList;


    @Override
    public void setup() throws ImpExpException {
        super.setup();
        // The literal has the same value as REPCODE_IMP_EXP_TABLE_DESCRIPTOR_NAME.
        ImpExpTableModelDescriptor<MasterDataRepcodeImpExpModel> descriptor = new ImpExpTableModelDescriptor<MasterDataRepcodeImpExpModel>("MasterDataRepcodeImpExp") {
            @Override
            public MasterDataRepcodeImpExpModel createNewModel() {
                // Blank rows are constructed with OID.NEGATIVE.toInt().
                return new MasterDataRepcodeImpExpModel(OID.NEGATIVE.toInt());
            }
        };
        descriptor.setDataModelChecker((f) -> {
            return (new DataModelErrorMessageMaker<MasterDataRepcodeImpExpModel>((fd) -> {
                List<String> errors = new ArrayList<>();
                // The verifiers are built anew for every row checked. The numeric ones take the
                // column's glossary label and true.
                AuRepcodeInputVerifier repcode = new AuRepcodeInputVerifier();
                AuStringInputVerifier repcodeName = new AuStringInputVerifier(50, Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME), false);
                AuChannelInputVerifier channel = new AuChannelInputVerifier();
                AuDoubleInputVerifier grossWeight = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT), true);
                AuIntegerInputVerifier casePerLayer = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER), true);
                AuIntegerInputVerifier casePerPallet = new AuIntegerInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET), true);
                AuDoubleInputVerifier volume = new AuDoubleInputVerifier(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME), true);
                // Inside the lambda, this is the enclosing descriptor, so the collection set
                // through setChannelDivisionList is used. The membership test sits outside the
                // try, so "channel not found" is added even when a verifier later throws.
                if (!this.channelDivisionList.contains(fd.getCompassChannelDivisionBOChannel())) {
                    errors.add("channel not found");
                }

                // The verifiers run in column order and stop at the first exception. A row
                // therefore gets at most two messages: the channel-membership one and one from a
                // verifier. For example, an unknown channel plus a bad gross weight yields
                // "channel not found" and the gross-weight message, and the later checks never
                // run.
                try {
                    repcode.checkValue(fd.getRepcode());
                    repcodeName.checkValue(fd.getRepcodeName());
                    channel.checkValue(fd.getCompassChannelDivisionBOChannel());
                    grossWeight.checkValue(fd.getGrossWeight());
                    casePerLayer.checkValue(fd.getCasePerLayer());
                    casePerPallet.checkValue(fd.getCasePerPallet());
                    volume.checkValue(fd.getVolume());
                } catch (Exception e) {
                    errors.add(e.getMessage());
                }

                return errors;
            })).make(f);
        });
        // Each column pairs a glossary header with a getter for export and a setter that stores
        // the imported cell string.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODE), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getRepcode();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setRepcode(s);
        });
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_REPCODENAME), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getRepcodeName();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setRepcodeName(s);
        });
        // The channel column reads and writes the model's CompassChannelDivisionBOChannel value,
        // which is the same value the membership test above inspects.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CHANNEL), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getCompassChannelDivisionBOChannel();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setCompassChannelDivisionBOChannel(s);
        });
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_GROSSWEIGHT), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getGrossWeight();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setGrossWeight(s);
        });
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERLAYER), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getCasePerLayer();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setCasePerLayer(s);
        });
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_CASEPERPALLET), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getCasePerPallet();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setCasePerPallet(s);
        });
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAREPCODEFORM_MASTERDATAREPCODEMODEL_VOLUME), (masterDataRepcodeImpExpModel) -> {
            return masterDataRepcodeImpExpModel.getVolume();
        }, (s, masterDataRepcodeModel) -> {
            masterDataRepcodeModel.setVolume(s);
        });
        ImpExpDatasource datasource = new ImpExpDatasource(descriptor);
        MasterDataRepcodeModelList list = new MasterDataRepcodeModelList(0);
        // refresh is called before addTableDatasource, as in the sibling descriptors.
        datasource.refresh(list);
        this.addTableDatasource(datasource);
    }

    @Override
    public String getFileName(String s) throws ImpExpException {
        // For example, s = "x" gives "Repcode x".
        return "Repcode " + s;
    }

    /**
     * The caller must invoke this before rows are validated; the reference is stored as given and
     * consulted on each check.
     */
    public void setChannelDivisionList(Collection<String> channelDivisionList) {
        this.channelDivisionList = channelDivisionList;
    }
}
