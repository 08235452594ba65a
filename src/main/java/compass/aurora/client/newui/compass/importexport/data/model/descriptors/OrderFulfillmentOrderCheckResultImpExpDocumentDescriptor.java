/*
 * Builds a one-table document that exports rows of RecCodeNameDeliveryQtyModel. Each of its twelve
 * columns is defined by a getter alone. setup creates the table descriptor, maps the columns and
 * registers a new datasource with the parent document. Unlike the truck-type descriptor, it adds
 * no row checker and loads no rows into the datasource before registering it. getFileName supplies
 * the base name for the document's file.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.RecCodeNameDeliveryQtyModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class OrderFulfillmentOrderCheckResultImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * setup passes this name to the table descriptor, and the descriptor is identified by it.
     */
    public final static String ORDER_FULFILLMENT_REC_CODE_NAME_IMP_EXP_TABLE_DESCRIPTOR_NAME = "OrderFulfillmentRecCodeNameImpExp";

    @Override
    public void setup() throws ImpExpException {
        // The parent's setup runs before this subclass adds its table datasource.
        super.setup();

        // TableStructure -----------------------------------------------------
        ImpExpTableModelDescriptor<RecCodeNameDeliveryQtyModel> tableModelDescriptor =
                new ImpExpTableModelDescriptor<RecCodeNameDeliveryQtyModel>(ORDER_FULFILLMENT_REC_CODE_NAME_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    public RecCodeNameDeliveryQtyModel createNewModel() {
                        // Each blank row gets the int value of OID.NEGATIVE as its id.
                        return new RecCodeNameDeliveryQtyModel(OID.NEGATIVE.toInt());
                    }
                };

        // Every column here passes null where the truck-type descriptor passes a setter, so this
        // class defines no write path for any of the twelve values.
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_REPCODE),
                (RecCodeNameDeliveryQtyModel model) -> model.getRepcode(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_NAME),
                (RecCodeNameDeliveryQtyModel model) -> model.getName(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_SS),
                (RecCodeNameDeliveryQtyModel model) -> model.getSs(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_OH),
                (RecCodeNameDeliveryQtyModel model) -> model.getOh(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_TRANSIT_QTY),
                (RecCodeNameDeliveryQtyModel model) -> model.getTransitQty(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_FORECAST_DAY),
                (RecCodeNameDeliveryQtyModel model) -> model.getForecastDay(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_RECSHIP_QTY),
                (RecCodeNameDeliveryQtyModel model) -> model.getRecShipQty(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_CUST_ORDER_QTY),
                (RecCodeNameDeliveryQtyModel model) -> model.getCustOrderQty(),
                null);

        // Only this column maps a null getter result to an empty string. Every other column hands
        // its getter's value on unchanged, null included.
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_CUST_ORDER_NUM),
                (RecCodeNameDeliveryQtyModel model) -> model.getCustOrderNum() == null ? "" : model.getCustOrderNum(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_REQ_INQ_QTY),
                (RecCodeNameDeliveryQtyModel model) -> model.getReqInqQty(),
                null);

        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_ACCEPT_QTY),
                (RecCodeNameDeliveryQtyModel model) -> model.getAcceptQty(),
                null);

        // This is the last of the twelve columns, and the datasource is registered right after it
        // without a refresh call.
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_DELIVERY),
                (RecCodeNameDeliveryQtyModel model) -> model.getDelivery(),
                null);

        // --------------------------------------------------------------------
        addTableDatasource(new ImpExpDatasource(tableModelDescriptor));
    }

    @Override
    public String getFileName(String postfix) throws ImpExpException {
        // The postfix follows a single space; for example, postfix "A" gives "Rec code name,
        // delivery qty A".
        return "Rec code name, delivery qty " + postfix;
    }
}
