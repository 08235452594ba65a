/*
 * Defines an import/export document holding two tables of MatDet control data, a history table and
 * a current list table. setup builds each table as an ImpExpTableModelDescriptor over its own row
 * model, where each column pairs a Glossary-localized header with a getter. It then wraps each
 * descriptor in an ImpExpDatasource and adds it to the document, history first. The tables share
 * most columns but differ at the edges: history carries sold-to, ship-to and change date, while
 * the list carries user, activity level, client and address.
 */
package ceab.aurora.client.newui.importexport.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class MatDetControlListImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * Name of the history table descriptor; the string equals the constant's own identifier.
     */
    public static final String MATDET_CONTROL_HISTORY_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME =
            "MATDET_CONTROL_HISTORY_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME";

    /**
     * Name of the list table descriptor, built the same way as the history name.
     */
    public static final String MATDET_CONTROL_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME =
            "MATDET_CONTROL_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME";


    @Override
    public void setup() throws ImpExpException {
        // Base document setup runs before either table is added.
        super.setup();

        // First table, typed on the history row model; the anonymous subclass only supplies how a
        // blank row is made.
        ImpExpTableModelDescriptor<ManagerMatDetControlHistoryListDetListModel> descriptor1 =
                new ImpExpTableModelDescriptor<ManagerMatDetControlHistoryListDetListModel>(MATDET_CONTROL_HISTORY_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    @Override
                    public ManagerMatDetControlHistoryListDetListModel createNewModel() {
                        // New history rows carry OID.NEGATIVE.toInt() as their id rather than an
                        // id from stored data; the list table's blank rows do the same.
                        return new ManagerMatDetControlHistoryListDetListModel(OID.NEGATIVE.toInt());
                    }
                };


        // Fifteen columns follow, level first and change date last. Every one passes null as the
        // third argument, as in the list table.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_LEVEL),
                ManagerMatDetControlHistoryListDetListModel::getLevel
                ,
                null
        );
        // The history row exposes getRepItemCode under a REPITEMCODE header key, where the list
        // table reads getRepCode under REPCODE.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_REPITEMCODE),
                ManagerMatDetControlHistoryListDetListModel::getRepItemCode
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SAPCODE),
                ManagerMatDetControlHistoryListDetListModel::getSapCode
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MATERIALNAME),
                ManagerMatDetControlHistoryListDetListModel::getMaterialName
                , null
        );
        // Read through getDistrChannel; the list row model uses getDistributionChannel for its
        // matching column.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_DISTRCHANNEL),
                ManagerMatDetControlHistoryListDetListModel::getDistrChannel
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PLANT),
                ManagerMatDetControlHistoryListDetListModel::getPlant
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PRICELIST),
                ManagerMatDetControlHistoryListDetListModel::getPriceList
                , null
        );
        // Sold-to and ship-to fill the slot that the list table gives to client and address, right
        // after the price list column.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SOLDTO),
                ManagerMatDetControlHistoryListDetListModel::getSoldTo
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_SHIPTO),
                ManagerMatDetControlHistoryListDetListModel::getShipTo
                , null
        );
        // Start and finish dates are passed as whatever the getters return; no formatting happens
        // in this class.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_STARTDATE),
                ManagerMatDetControlHistoryListDetListModel::getStartDate
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_FINISHDATE),
                ManagerMatDetControlHistoryListDetListModel::getFinishDate
                , null
        );
        // Pallets, layers and cases appear in the same order in both tables.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_PALLETS),
                ManagerMatDetControlHistoryListDetListModel::getPallets
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_LAYERS),
                ManagerMatDetControlHistoryListDetListModel::getLayers
                , null
        );
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_CASES),
                ManagerMatDetControlHistoryListDetListModel::getCases
                , null
        );
        // Change date is the one column found only in the history table, and it comes last.
        descriptor1.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_CHANGEDATE),
                ManagerMatDetControlHistoryListDetListModel::getChangeDate
                , null
        );

        // History is added before the list table, so the document gets its datasources in that
        // order.
        addTableDatasource(new ImpExpDatasource<>(descriptor1));


        // Second table, typed on the list row model and built the same way as the history table.
        ImpExpTableModelDescriptor<ManagerMatDetControlListDetListModel> descriptor2 =
                new ImpExpTableModelDescriptor<ManagerMatDetControlListDetListModel>(MATDET_CONTROL_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    @Override
                    public ManagerMatDetControlListDetListModel createNewModel() {
                        // Blank list rows also start with OID.NEGATIVE.toInt() as their id.
                        return new ManagerMatDetControlListDetListModel(OID.NEGATIVE.toInt());
                    }
                };
        // Sixteen columns follow, starting with the user name, a column the history table lacks.
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER),
                ManagerMatDetControlListDetListModel::getUserName
                , null
        );
        // Activity level comes before the plain level column; the history table has only the plain
        // level.
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL),
                ManagerMatDetControlListDetListModel::getActivitylevel
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL),
                ManagerMatDetControlListDetListModel::getLevel
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE),
                ManagerMatDetControlListDetListModel::getRepCode
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE),
                ManagerMatDetControlListDetListModel::getSapCode
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME),
                ManagerMatDetControlListDetListModel::getMaterialName
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL),
                ManagerMatDetControlListDetListModel::getDistributionChannel
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT),
                ManagerMatDetControlListDetListModel::getPlant
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST),
                ManagerMatDetControlListDetListModel::getPriceList
                , null
        );
        // Client and address take the place of the history table's sold-to and ship-to.
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT),
                ManagerMatDetControlListDetListModel::getClient
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS),
                ManagerMatDetControlListDetListModel::getAddress
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE),
                ManagerMatDetControlListDetListModel::getStartDate
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE),
                ManagerMatDetControlListDetListModel::getFinishDate
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS),
                ManagerMatDetControlListDetListModel::getPallets
                , null
        );
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS),
                ManagerMatDetControlListDetListModel::getLayers
                , null
        );
        // Cases ends this table, with no change date column after it.
        descriptor2.addColumn(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES),
                ManagerMatDetControlListDetListModel::getCases
                , null
        );

        // Added second, after the history table.
        addTableDatasource(new ImpExpDatasource<>(descriptor2));

    }

    @Override
    public String getFileName(String extension) throws ImpExpException {
        // One name serves the whole two-table document. The extension is appended exactly as
        // passed after a fixed Cyrillic prefix and a space, with no dot added: "xlsx" yields the
        // prefix followed by " xlsx".
        return "Список разрешений " + extension;
    }
}
