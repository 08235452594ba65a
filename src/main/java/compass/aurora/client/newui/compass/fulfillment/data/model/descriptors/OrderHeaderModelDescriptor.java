/*
 * Lays out the header fields of an OrderHeaderModel as eight title/value pairs. Each pair gets a
 * Glossary title and an ObjectAccessor whose getValue reads a property and whose setValue writes
 * the same property, so edits made through a pair go straight back into the model object. Each
 * pair receives its putConstraints values before addColumn registers it. The addColumn order does
 * not follow those values: the order-number pair is added before the inquiry-number pair, yet it
 * gets (1, 1) where the other gets (0, 1). A few pairs also set a title width or an editable
 * control type.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderHeaderModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModelDescriptor extends TableModelDescriptor {

    public OrderHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_DISTRIBUTOR_SAPCODE),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getDistributorCode();
                    }
                    // The cast means a value that is not a String throws ClassCastException before
                    // it reaches the model. Every setter below casts the same way to its
                    // property's type.
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setDistributorCode((String)value);
                    }
                });
        // Two-argument constraints are used for six of the eight pairs, each with a different
        // combination: (0,0), (1,0), (2,0), (1,1), (0,1) and (2,1).
        distributorCodeColumn.putConstraints(0, 0);
        addColumn(distributorCodeColumn);

        AuGridObjectPair creatingDateColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_CREATE_DATE),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getCreatingDate();
                    }
                    // Accepts only an AuDate here, unlike the String casts in the other setters.
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setCreatingDate((AuDate)value);
                    }
                });
        creatingDateColumn.putConstraints(1, 0);
        // The address-name pair gets the same width, 85, and the inquiry-number pair gets 80. The
        // remaining pairs set no title width.
        creatingDateColumn.setTitleWidth(85);
        // This is the only pair in the descriptor that sets an editable control type.
        creatingDateColumn.setEditableControlType(7);
        addColumn(creatingDateColumn);

        AuGridObjectPair currencyNameColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_CURRENCY),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getCurrencyName();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setCurrencyName((String)value);
                    }
                });
        currencyNameColumn.putConstraints(2, 0);
        addColumn(currencyNameColumn);

        AuGridObjectPair distributorNameColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_DISTRIBUTOR_NAME),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getDistributorName();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setDistributorName((String)value);
                    }
                });
        // The five-argument form is used only here and for the address-name pair. Both pass 0
        // first and 3 third, with second values 2 and 3, which no two-argument pair uses.
        distributorNameColumn.putConstraints(0, 2, 3, 0, 0);
        addColumn(distributorNameColumn);

        // Despite the variable name, the title is the order-number Glossary entry, while the
        // accessor reads and writes getSapCode/setSapCode.
        AuGridObjectPair sapCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_ORDER_NUMBER),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getSapCode();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setSapCode((String)value);
                    }
                });
        sapCodeColumn.putConstraints(1, 1);        
        addColumn(sapCodeColumn);

        // Despite the variable name, this pair reads and writes the inquiry number, not an SAP
        // code.
        AuGridObjectPair inquirySapCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_INQUIRY_NUMBER),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getInquiryNumber();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setInquiryNumber((String)value);
                    }
                });
        inquirySapCodeColumn.putConstraints(0, 1);
        inquirySapCodeColumn.setTitleWidth(80);
        addColumn(inquirySapCodeColumn);

        AuGridObjectPair remarkColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_REMARK),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getRemark();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setRemark((String)value);
                    }
                });
        remarkColumn.putConstraints(2, 1);
        addColumn(remarkColumn);

        AuGridObjectPair addressNameColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_ORDER_FORM_ORDER_HEADER_MODEL_ADDRESS_NAME),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderHeaderModel)modelObject).getAddressName();
                    }
                    public void setValue(Object modelObject, Object value) throws Exception {
                        ((OrderHeaderModel)modelObject).setAddressName((String)value);
                    }
                });
        // Added last, with the same title width, 85, as the creating-date pair.
        addressNameColumn.putConstraints(0, 3, 3, 0, 0);
        addressNameColumn.setTitleWidth(85);
        addColumn(addressNameColumn);

    }
}
