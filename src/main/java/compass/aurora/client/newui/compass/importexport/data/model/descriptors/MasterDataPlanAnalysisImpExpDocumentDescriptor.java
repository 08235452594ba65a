/*
 * Builds the import/export document for plan-analysis master data, with one table of
 * MasterDataPlanAnalysisModel rows. setup runs the base setup first and then adds eighteen
 * columns, each with a glossary header and a getter but no setter. Unlike the channel-division,
 * plant, repcode and ship-to descriptors, it sets no data model checker. It also does not refresh
 * the datasource with a model list before adding it to the document. getFileName prefixes the
 * given text with "PlanAnalysis ".
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlanAnalysisModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class MasterDataPlanAnalysisImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {
    /**
     * Passed as the table name when the descriptor is created in setup.
     */
    public static final String PLAN_ANALYSIS_IMP_EXP_TABLE_DESCRIPTOR_NAME="MasterDataPlanAnalysisImpExp";

    @Override
    public void setup() throws ImpExpException {
        // The base setup must run before this table is added, because the table is registered on
        // the document that the base class prepares.
        super.setup();

        // The anonymous subclass supplies blank row models, each constructed with
        // OID.NEGATIVE.toInt().
        ImpExpTableModelDescriptor<MasterDataPlanAnalysisModel> descriptor=new ImpExpTableModelDescriptor<MasterDataPlanAnalysisModel>(PLAN_ANALYSIS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public MasterDataPlanAnalysisModel createNewModel() {
                return new MasterDataPlanAnalysisModel(OID.NEGATIVE.toInt());
            }
        };

        // Every column here passes null in the setter position, so this table registers no
        // function that writes a cell string back into a model; values flow only out, through the
        // getters.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPTO),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getShipTo(),
                null);

        // The status of a ship-to in Compass sits directly after the ship-to column. The repcode
        // status follows the repcode column in the same way further down.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPTOSTATUSINCOMPASS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getShipToStatusInCompass(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_CUSTOMERSALESOUTCALENDAR),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getCustomerSalesOutCalendar(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_REPCODE),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getRepcode(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_REPCODESTATUSINCOMPASS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getRepcodeStatusInCompass(),
                null);

        // Order unit, safety stock, plant and truck type follow in this order; the column order is
        // the order of the addColumn calls.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_UNITFORORDER),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getUnitForOrder(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SAFETYSTOCK),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getSafetyStock(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_PLANT),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getPlant(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRUCKTYPE),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getTruckType(),
                null);

        // Shipping calendar, order processing calendar, order processing time and transit time
        // come next, each read straight from its getter.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPPINGCALENDAR),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getShippingCalendar(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGCALENDAR),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getOrderProcessingCalendar(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGTIME),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getOrderProcessingTime(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRANSITTIME),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getTransitTime(),
                null);

        // The four columns whose getters end in CS, then the recommended ship quantity, close the
        // table.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRANSITSTOCKCS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getTransitStockCS(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ONHANDSTOCKCS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getOnHandStockCS(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SAFETYSTOCKCS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getSafetyStockCS(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_FORECASTBYDAYCS),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getForecastByDayCS(),
                null);

        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_RECSHIPQTY),
                masterDataPlanAnalysisModel -> masterDataPlanAnalysisModel.getRecShipQTY(),
                null);

        // The datasource is created and registered in one step, with no checker and no refresh.
        addTableDatasource(new ImpExpDatasource(descriptor));
    }

    @Override
    public String getFileName(String s) throws ImpExpException {
        // For example, s = "x" gives "PlanAnalysis x".
        return "PlanAnalysis "+s;
    }
}
