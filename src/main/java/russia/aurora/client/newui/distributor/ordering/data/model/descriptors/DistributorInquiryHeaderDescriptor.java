/*
 * Builds the column set for a grid of inquiry header fields. The constructor creates one
 * AuGridObjectPair per field, each with a title from Glossary and an ObjectAccessor that casts the
 * row object to InquiryHeaderModel and reads one getter. Each pair gets its position through
 * putConstraints. Some pairs also get a title width or an editable control type, and each pair is
 * then passed to addColumn in the order written. A row that is not an InquiryHeaderModel makes any
 * accessor throw ClassCastException when read. The address pair is the only one with selection
 * metadata attached.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.AuItemSelection;
import russia.aurora.client.service.Glossary;

public class DistributorInquiryHeaderDescriptor extends TableModelDescriptor {

    /**
     * Public string constant whose value equals its own name.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public DistributorInquiryHeaderDescriptor(String descriptorName) {
        super(descriptorName);
        // The distributor code column joins two getters with " - ", giving a value like "code -
        // channel". Java string concatenation turns a null from either getter into the text null
        // rather than failing.
        AuGridObjectPair cellDFeRU = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object anItem) throws Exception {
                        return ((InquiryHeaderModel) anItem).getDistributorSapCode() + " - "
                                + ((InquiryHeaderModel) anItem).getDistrChannelShort();
                    }
                });
        cellDFeRU.putConstraints(0, 0);
        addColumn(cellDFeRU);
        AuGridObjectPair cellDate = new AuGridObjectPair(Glossary.get("glossary.create_date"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object anItem) throws Exception {
                        return ((InquiryHeaderModel) anItem).getCreationDate();
                    }
                });
        cellDate.putConstraints(1, 0);
        // Title widths are set per pair: 85 here, 80 for the number, 160 for the delivery and send
        // dates, and 90 for the address. The other pairs set none.
        cellDate.setTitleWidth(85);
        // The same control type 7 is set on all three date pairs: creation, planned delivery and
        // send date. The address pair uses 3.
        cellDate.setEditableControlType(7);
        addColumn(cellDate);
        AuGridObjectPair cellCurrency = new AuGridObjectPair(Glossary.get("glossary.currency"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object anItem) throws Exception {
                        return ((InquiryHeaderModel) anItem).getCurrencyName();
                    }
                });
        cellCurrency.putConstraints(2, 0);
        addColumn(cellCurrency);
        AuGridObjectPair cellDistr = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object anItem) throws Exception {
                        return ((InquiryHeaderModel) anItem).getDistributorName();
                    }
                });
        // The distributor name and the address are the only pairs that use the five-argument
        // putConstraints form. Both pass 3, 0, 0 after their own first two values.
        cellDistr.putConstraints(0, 3, 3, 0, 0);
        addColumn(cellDistr);
        AuGridObjectPair cellAccountManager = new AuGridObjectPair(
                Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getUser();
            }
        });
        cellAccountManager.putConstraints(0, 1);
        addColumn(cellAccountManager);
        AuGridObjectPair cellId = new AuGridObjectPair(
                Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getNumber();
            }
        });
        cellId.putConstraints(0, 2);
        cellId.setTitleWidth(80);
        addColumn(cellId);
        AuGridObjectPair cellDelDate = new AuGridObjectPair(
                Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getPlannedDeliveryDate();
            }
        });
        // The delivery and send date pairs both set width 160, the widest title in this grid.
        cellDelDate.putConstraints(1, 1);
        cellDelDate.setTitleWidth(160);
        cellDelDate.setEditableControlType(7);
        addColumn(cellDelDate);
        AuGridObjectPair cellSendTime = new AuGridObjectPair(
                Glossary.get("glossary.send_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getSendDate();
            }
        });
        cellSendTime.putConstraints(1, 2);
        cellSendTime.setTitleWidth(160);
        cellSendTime.setEditableControlType(7);
        addColumn(cellSendTime);
        AuGridObjectPair cellRemark = new AuGridObjectPair(
                Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getRemark();
            }
        });
        cellRemark.putConstraints(2, 1);
        addColumn(cellRemark);
        // This pair reads getOrderSapcode and is titled with the order SAP code glossary key.
        AuGridObjectPair cellPrice = new AuGridObjectPair(
                Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getOrderSapcode();
            }
        });
        cellPrice.putConstraints(2, 2);
        addColumn(cellPrice);
        AuGridObjectPair cellAddress = new AuGridObjectPair(
                Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((InquiryHeaderModel) anItem).getAddressName();
					}
				});
        // The address pair is the last one added, so any column added after it follows the address
        // in addColumn order.
        cellAddress.putConstraints(0, 4, 3, 0, 0);
		cellAddress.setTitleWidth(90);
		cellAddress.setEditableControlType(3);
		// The metadata is a ResultListActionData that carries two captions, "address list" and
		// "open address list". It also carries empty strings, a null TableModelDescriptor and 0.
		// The cast gives that null a static type, which Java uses to pick among overloads.
		cellAddress.setMetadata(new AuItemSelection.ResultListActionData("",
				"Список адресов", "", (TableModelDescriptor) null, "Открыть список адресов",
				0));
        addColumn(cellAddress);
    }

}
