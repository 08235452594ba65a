/*
 * Defines the available-materials import/export document. setup builds one table descriptor over
 * AvailableMaterialsItemModel rows and gives it ten columns, with headers from Glossary and values
 * from the row getters. It then registers that descriptor as a table datasource, and getFileName
 * supplies the document's file name.
 */
package ceab.aurora.client.newui.importexport.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class AvailableMaterialsImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * Name given to the table descriptor built in setup; it equals the constant's own identifier.
     */
    public static final String AVAILABLE_MATERIALS_IMP_EXP_TABLE_DESCRIPTOR_NAME =
            "AVAILABLE_MATERIALS_IMP_EXP_TABLE_DESCRIPTOR_NAME";
    public static final String AVAILABLE_MATERIALS_GROUP_IMP_EXP_TABLE_DESCRIPTOR_NAME =
            "AVAILABLE_MATERIALS_GROUP_IMP_EXP_TABLE_DESCRIPTOR_NAME";

    @Override
    public void setup() throws ImpExpException {
        // Base document setup runs before this class adds its table.
        super.setup();

        ImpExpTableModelDescriptor<AvailableMaterialsItemModel> descriptor =
                new ImpExpTableModelDescriptor<AvailableMaterialsItemModel>(AVAILABLE_MATERIALS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    @Override
                    public AvailableMaterialsItemModel createNewModel() {
                        // Rows created through the descriptor start with OID.NEGATIVE.toInt() as
                        // their id, not an id taken from stored data.
                        return new AvailableMaterialsItemModel(OID.NEGATIVE.toInt());
                    }
                };

        // Each column pairs a Glossary-localized header with a getter that reads the cell value
        // from a row. The third argument is null for all ten columns.
        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_REPCODE),
                AvailableMaterialsItemModel::getRepCode, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_GRD),
                AvailableMaterialsItemModel::getGrd, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_NATIONALNAME),
                AvailableMaterialsItemModel::getNationalName, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_INTERNATIONALNAME),
                AvailableMaterialsItemModel::getInternationalName, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_LEVEL),
                AvailableMaterialsItemModel::getMatDetLevel, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CREATOR),
                AvailableMaterialsItemModel::getCreator, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CREATIONDATE),
                AvailableMaterialsItemModel::getCreationDate, null);

        // Pallets, layers and cases close the sequence, the same trio that ends both tables of the
        // MatDet control document.
        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_PALLETS),
                AvailableMaterialsItemModel::getPallets, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_LAYERS),
                AvailableMaterialsItemModel::getLayers, null);

        descriptor.addColumn(
                Glossary.get(Glossary.DESCR_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_CASES),
                AvailableMaterialsItemModel::getCases, null);

        // Wraps the finished descriptor in an ImpExpDatasource and adds it to the document; it is
        // the one table this class adds.
        addTableDatasource(new ImpExpDatasource<>(descriptor));
    }

    @Override
    public String getFileName(String extension) throws ImpExpException {
        // The extension is appended exactly as passed after a fixed Cyrillic prefix and a space,
        // with no dot added: extension "xlsx" gives the prefix followed by " xlsx".
        return "Доступные материалы " + extension;
    }
}
