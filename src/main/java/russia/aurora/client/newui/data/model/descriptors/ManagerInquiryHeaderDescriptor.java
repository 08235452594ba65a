/*
 * Builds the manager's inquiry header form from nine AuGridObjectPair fields, each reading one
 * InquiryHeaderModel value and titled from a Glossary key. One pair variable is reassigned for
 * each field. Each pair is created, given its constraints and any title width, control type or
 * metadata, and only then passed to addColumn, so fields are registered in source order. The last
 * field, the address name, carries selection metadata keyed by SHOW_ADDRESSES.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.AuItemSelection;
import russia.aurora.client.service.Glossary;

@Deprecated
public class ManagerInquiryHeaderDescriptor extends TableModelDescriptor {
    /**
     * Public key that the address field's selection metadata carries as its first argument, so
     * other code can compare against the same string.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public ManagerInquiryHeaderDescriptor(String name) {
        super(name);

        // Every accessor in this form casts to InquiryHeaderModel, so a bean of any other type
        // throws ClassCastException.
        AuGridObjectPair pair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getDistributorSapCode();
            }
        });
        pair.putConstraints(0, 0);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getCreationDate();
            }
        });
        pair.putConstraints(0, 1);
        pair.setTitleWidth(85);
        // The creation date shares control type 7 with the planned delivery date further down.
        pair.setEditableControlType(7);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getUser();
            }
        });
        pair.putConstraints(0, 2);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getDistributorName();
            }
        });
        pair.putConstraints(1, 0);
        addColumn(pair);


        pair = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getCurrencyName();
            }
        });
        pair.putConstraints(1, 1);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getNumber();
            }
        });
        pair.putConstraints(1, 2);
        // This form sets three title widths: 85 for the creation date, 80 here and 160 for the
        // delivery date. Fields with no call keep the pair's default.
        pair.setTitleWidth(80);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getPlannedDeliveryDate();
            }
        });
        pair.putConstraints(2, 0);
        pair.setTitleWidth(160);
        pair.setEditableControlType(7);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel) bean).getRemark();
            }
        });
        pair.putConstraints(2, 1);
        addColumn(pair);

        pair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((InquiryHeaderModel) o).getAddressName();
            }
        });
        // The address name is the only field here that uses the five-argument constraint form and
        // control type 3.
        pair.putConstraints(0, 3, 0, 0, 0);
        pair.setEditableControlType(3);
        // The metadata bundles the SHOW_ADDRESSES key, two Russian captions, a parameter key, a
        // data-source key and the value 0 for this field's selection control.
        pair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address", "ADDRESS_SEARCH_FILTER_LIST_DS", "Открыть список адресов", 0));
        addColumn(pair);
    }
}
