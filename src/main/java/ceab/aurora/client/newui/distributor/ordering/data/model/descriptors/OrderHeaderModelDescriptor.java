/*
 * Describes the header form of an order as a set of labelled fields, each an AuGridObjectPair that
 * reads and writes one property of an OrderHeaderModel through an anonymous ObjectAccessor. The
 * constructor builds eight pairs one after another. It places each pair with putConstraints, gives
 * a few of them a title width or control type, and registers each one with addColumn in the order
 * shown. Every accessor casts its target to OrderHeaderModel, so any other row object makes
 * getValue and setValue throw ClassCastException.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Declares no fields of its own; the constructor fills the column list kept by the
 * TableModelDescriptor base, once.
 */
public class OrderHeaderModelDescriptor extends TableModelDescriptor {

    /**
     * descriptorName is passed straight to the base class, and none of the fields added below
     * depend on it.
     */
    public OrderHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The label is looked up through Glossary by key. setValue casts the incoming value to
        // String, so null passes through, while any non-String value throws ClassCastException.
        final AuGridObjectPair distributorSapCode = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getDistributorCode();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setDistributorCode((String) value);
                }
            });
        // Each two-argument call uses a distinct pair of numbers. The first three fields take
        // (0,0), (1,0) and (2,0). The order number, inquiry number and remark reuse 1, 0 and 2 as
        // the first number with 1 as the second.
        distributorSapCode.putConstraints(0,0);
        this.addColumn(distributorSapCode);

        final AuGridObjectPair creatingDate = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getCreatingDate();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setCreatingDate((AuDate) value);
                }
            });
        creatingDate.putConstraints(1,0);
        creatingDate.setTitleWidth(85);
        // Only this field changes its editable control type. Its setter casts to AuDate rather
        // than String, so whatever edits it must supply an AuDate.
        creatingDate.setEditableControlType(7);
        this.addColumn(creatingDate);

        final AuGridObjectPair currency = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getCurrencyName();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setCurrencyName((String) value);
                }
            });
        currency.putConstraints(2,0);
        this.addColumn(currency);

        final AuGridObjectPair distributorName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getDistributorName();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setDistributorName((String) value);
                }
            });
        // Uses the five-argument putConstraints form with 3 as its third argument, as addressName
        // does below; the other six fields use the two-argument form.
        distributorName.putConstraints(0, 2, 3, 0, 0);
        this.addColumn(distributorName);

        // This label is a literal string passed directly, not a Glossary key, so it bypasses the
        // lookup the other labels go through.
        final AuGridObjectPair sapCode = new AuGridObjectPair("Номер заказа", new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getSapCode();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setSapCode((String) value);
                }
            });
        sapCode.putConstraints(1,1);
        this.addColumn(sapCode);

        // This label is also a literal string. The accessors bind to getInquiryNumber and
        // setInquiryNumber on the model.
        final AuGridObjectPair inquirySapCode = new AuGridObjectPair("Номер заявки", new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getInquiryNumber();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setInquiryNumber((String) value);
                }
            });
        inquirySapCode.putConstraints(0,1);
        inquirySapCode.setTitleWidth(80);
        this.addColumn(inquirySapCode);

        final AuGridObjectPair remark = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getRemark();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setRemark((String) value);
                }
            });
        remark.putConstraints(2,1);
        this.addColumn(remark);

        final AuGridObjectPair addressName = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderHeaderModel) object).getAddressName();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderHeaderModel) object).setAddressName((String) value);
                }
            });
        // Matches distributorName's five-argument constraints except for the second number, 3
        // instead of 2. This is the last field added.
        addressName.putConstraints(0,3,3,0,0);
        addressName.setTitleWidth(85);
        this.addColumn(addressName);
    }
}
