/*
 * Lays out the header of a manager's inquiry as label-value pairs. Each label is looked up in
 * Glossary, and each value is read from an InquiryHeaderModel by an anonymous ObjectAccessor.
 * Every pair gets placement constraints through putConstraints before addColumn, and some also get
 * a title width or an editable control type. The last pair, the delivery address, is linked to an
 * address list through AuItemSelection metadata tagged with SHOW_ADDRESSES.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Shows the header information of a manager's inquiry.
 */
@Deprecated
public class ManagerInquiryHeaderDescriptor extends TableModelDescriptor {

    /**
     * Passed as the first argument of the address field's ResultListActionData; being public
     * static, it can be referred to by other classes as the same string.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public ManagerInquiryHeaderDescriptor(String dsName) {
        super(dsName);

        // Labels come from Glossary keys rather than literal text, so the displayed wording
        // depends on what the glossary returns for each key.
        AuGridObjectPair distributorSapCode = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getDistributorSapCode();
                    }

                });
        // Constraint pairs run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), (2,0), (2,1) across the
        // first eight fields, so no two of them repeat, and the first number changes every three
        // fields.
        distributorSapCode.putConstraints(0, 0);
        addColumn(distributorSapCode);

        AuGridObjectPair creationDate = new AuGridObjectPair(Glossary.get("glossary.create_date"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getCreationDate();
                    }
                });

        creationDate.putConstraints(0, 1);
        // Only three fields call setTitleWidth: 85 here, 80 for the inquiry number and 160 for the
        // planned delivery date.
        creationDate.setTitleWidth(85);
        // The two date fields, creation and planned delivery, both use control type 7, while the
        // address field uses 3.
        creationDate.setEditableControlType(7);
        addColumn(creationDate);

        AuGridObjectPair user = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getUser();
                    }

                });
        user.putConstraints(0, 2);
        addColumn(user);

        AuGridObjectPair distributorName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getDistributorName();
                    }

                });
        distributorName.putConstraints(1, 0);
        addColumn(distributorName);


        AuGridObjectPair currency = new AuGridObjectPair(Glossary.get("glossary.currency"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getCurrencyName();
                    }

                });
        currency.putConstraints(1, 1);
        addColumn(currency);


        AuGridObjectPair number = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getNumber();
                    }
                });
        number.putConstraints(1, 2);
        number.setTitleWidth(80);
        addColumn(number);

        AuGridObjectPair plannedDeliveryDate = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getPlannedDeliveryDate();
                    }
                });
        plannedDeliveryDate.putConstraints(2, 0);
        plannedDeliveryDate.setTitleWidth(160);
        plannedDeliveryDate.setEditableControlType(7);
        addColumn(plannedDeliveryDate);

        AuGridObjectPair remark = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(final Object o) throws Exception {
                return ((InquiryHeaderModel) o).getRemark();
            }
        });
        remark.putConstraints(2, 1);
        addColumn(remark);

        AuGridObjectPair addressName = new AuGridObjectPair(Glossary.get("glossary.address.name"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(final Object o) throws Exception {
                        return ((InquiryHeaderModel) o).getAddressName();
                    }
                });
        // This is the only five-argument putConstraints call, and the only one with 3 as its
        // second number.
        addressName.putConstraints(0, 3, 0, 0, 0);
        addressName.setEditableControlType(3);

        // Names the SHOW_ADDRESSES action, the parameter param_picked_address and the data source
        // ADDRESS_SEARCH_FILTER_LIST_DS for this field's list selection.
        addressName.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES,
                "Список адресов", "param_picked_address",
                "ADDRESS_SEARCH_FILTER_LIST_DS", "Открыть список адресов", 0));

        // Added last, after its constraints, control type and metadata are all set on the pair.
        addColumn(addressName);

    }
}
