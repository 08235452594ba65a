/*
 * Lays out order-check results as six AuGridObjectPair entries, each given grid constraints and a
 * field width, then added in turn through addColumn. The received-inquiry and received-order pairs
 * and the two button pairs are kept in fields so the four setters can attach a BaseAction to them
 * as metadata after construction; status and errors are locals and get no action. recInquiryPair
 * is created in an instance initializer, which Java runs after super(descriptorName) and before
 * the rest of the constructor body, so it already exists when the body configures it.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderCheckResultModel;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

public class OrderCheckResultModelDescriptor extends TableModelDescriptor {
    /**
     * FIELDS_WIDTH sets every value field's width; the errors field uses one and a half times it,
     * 100 * 3 / 2 = 150 in integer arithmetic.
     */
    private final static int FIELDS_WIDTH = 100;
    private final static int BUTTONS_WIDTH = 100;
    private final AuGridObjectPair recInquiryPair;
    private final AuGridObjectPair recOrderPair;
    /**
     * Both button pairs are built with an empty label and a null accessor, so they read no row
     * value; the setters below attach their BaseAction.
     */
    private final AuGridObjectPair viewErrorsButtonPair;
    private final AuGridObjectPair exportErrorsButtonPair;

    {
        recInquiryPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_MODEL_REC_INQUIRY),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        OrderCheckResultModel item = (OrderCheckResultModel) object;
                        return item.getRecInquiry();
                    }
                });
    }

    public OrderCheckResultModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The first two putConstraints arguments run (0,0), (0,1), (0,2) and (0,3) for the four
        // value pairs, and (1,3) and (2,3) for the buttons.
        recInquiryPair.putConstraints(0, 0, 2, 0, 0);
        recInquiryPair.setFieldWidth(FIELDS_WIDTH);
        // Only the two received-document pairs get control type 16 and only the buttons get 6;
        // status and errors keep whatever AuGridObjectPair sets by default.
        recInquiryPair.setEditableControlType(16);
        this.addColumn(recInquiryPair, false);

        recOrderPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_MODEL_REC_ORDER),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        OrderCheckResultModel item = (OrderCheckResultModel) object;
                        return item.getRecOrder();
                    }
                });
        recOrderPair.putConstraints(0, 1, 2, 0, 0);
        recOrderPair.setFieldWidth(FIELDS_WIDTH);
        recOrderPair.setEditableControlType(16);
        this.addColumn(recOrderPair, false);

        AuGridObjectPair statusPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_MODEL_STATUS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        OrderCheckResultModel item = (OrderCheckResultModel) object;
                        return item.getStatus();
                    }
                });
        statusPair.putConstraints(0, 2, 2, 0, 0);
        statusPair.setFieldWidth(FIELDS_WIDTH);
        this.addColumn(statusPair, false);

        AuGridObjectPair errorsPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_MODEL_ERRORS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        OrderCheckResultModel item = (OrderCheckResultModel) object;
                        AuInteger errors = item.getErrors();
                        // A null error count shows as an empty string rather than null.
                        return errors == null ? "" : errors;
                    }
                });
        errorsPair.putConstraints(0, 3, 1, 0, 0);
        errorsPair.setFieldWidth(FIELDS_WIDTH * 3/2);
        this.addColumn(errorsPair, false);

        viewErrorsButtonPair = new AuGridObjectPair("", null);
        viewErrorsButtonPair.putConstraints(1, 3, 1, 0 , 0);
        viewErrorsButtonPair.setEditableControlType(6);
        viewErrorsButtonPair.setFieldWidth(BUTTONS_WIDTH);
        // Buttons are added with true as the second argument, value pairs with false.
        this.addColumn(viewErrorsButtonPair, true);

        exportErrorsButtonPair = new AuGridObjectPair("", null);
        exportErrorsButtonPair.putConstraints(2, 3, 1, 0 , 0);
        exportErrorsButtonPair.setEditableControlType(6);
        exportErrorsButtonPair.setFieldWidth(BUTTONS_WIDTH);
        this.addColumn(exportErrorsButtonPair, true);
    }

    /**
     * Each setter reaches a pair held in a field; calling one again passes the new action to
     * setMetadata on the same pair.
     */
    public void setOpenInquiryFormAction(BaseAction baseAction) {
        recInquiryPair.setMetadata(baseAction);
    }

    public void setOpenOrderFormAction(BaseAction baseAction) {
        recOrderPair.setMetadata(baseAction);
    }

    public void setViewErrorsAction(BaseAction baseAction) {
        viewErrorsButtonPair.setMetadata(baseAction);
    }
    public void setExportErrorsAction(BaseAction baseAction) {
        exportErrorsButtonPair.setMetadata(baseAction);
    }
}
