/*
 * Lays out the header form of an inquiry as AuGridObjectPair fields. Each field has a glossary or
 * fixed title, an ObjectAccessor over an InquiryHeaderModel, and a grid position from
 * putConstraints. Distributor code, creation date, currency and distributor name are only read.
 * User, number, planned delivery date, remark and address also write back through setValue, which
 * updates the model and then marks the descriptor's model as changed. The loading warehouse field
 * is kept in a field so that setDD can blank and lock it. The two list-backed fields carry
 * ResultListActionData naming the list descriptor to open and a confirmation prompt.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class DistributorEditInquiryHeaderDescriptor extends TableModelDescriptor{

    /**
     * Action name placed in the address field's metadata; it is public so that other code can
     * match on it.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";
    
    /**
     * Kept after construction because setDD changes this field's editability. It is assigned in
     * the constructor, so it is non-null whenever setDD runs.
     */
    private AuGridObjectPair loadingMappingModelPair;
    /**
     * The loading warehouse accessor reads this flag on every getValue call, so a change shows up
     * at the next read.
     */
    private boolean isDD = false;
    
    public DistributorEditInquiryHeaderDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        AuGridObjectPair sapcodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // String concatenation with + prints a null part as the text null rather than
                // failing; for example, code 1000 and channel DT give 1000 - DT.
                return ((InquiryHeaderModel)o).getDistributorSapCode() + " - " + ((InquiryHeaderModel)o).getDistrChannelShort();
            }
        });
        sapcodePair.putConstraints(0, 0);
        addColumn(sapcodePair);

        AuGridObjectPair creationsDatePair = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getCreationDate();
            }
        });
        creationsDatePair.putConstraints(1, 0);
        creationsDatePair.setTitleWidth(85);
        creationsDatePair.setEditableControlType(7);
        addColumn(creationsDatePair);

        AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getCurrencyName();
            }
        });
        currencyPair.putConstraints(2, 0);
        addColumn(currencyPair);

        AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getDistributorName();
            }
        });
        distributorNamePair.putConstraints(1, 2, 2, 0 ,0);
        addColumn(distributorNamePair);

        AuGridObjectPair userPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getUser();
            }
            @Override
            public void setValue(Object o, Object value) {
                ((InquiryHeaderModel) o).setUser((String)value);
                // Marking the model changed after the setter records that the header was edited.
                // Each editable accessor below repeats this step in the same order.
                DistributorEditInquiryHeaderDescriptor.this.setModelChanged(true);
            }
        });
        userPair.putConstraints(0, 1);
        // Input is limited to 35 characters here and for the inquiry number, and to 250 for the
        // remark.
        userPair.setMaxLength(35);
        addColumn(userPair, true);

        AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getNumber();
            }
            @Override
            public void setValue(Object o, Object value) {
                ((InquiryHeaderModel) o).setNumber((String)value);
                DistributorEditInquiryHeaderDescriptor.this.setModelChanged(true);
            }
        });
        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        inquiryNumberPair.setMaxLength(35);
        addColumn(inquiryNumberPair, true);

        AuGridObjectPair deliveryDatePair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getPlannedDeliveryDate();
            }
            @Override
            public void setValue(Object o, Object value) {
                ((InquiryHeaderModel) o).setPlannedDeliveryDate((AuDate)value);
                DistributorEditInquiryHeaderDescriptor.this.setModelChanged(true);
            }
        });
        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        // The metadata string is a day.month.year hours:minutes pattern for this date field.
        deliveryDatePair.setMetadata("dd.MM.yyyy HH:mm");
        addColumn(deliveryDatePair, true);

        loadingMappingModelPair = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // In DD mode the field shows empty text, and setDD also makes it read-only.
                if (isDD) return "";
                InquiryHeaderModel model = (InquiryHeaderModel)o;
                // Builds text such as L1 - P2 Name Country. String.concat rejects a null argument,
                // so outside DD mode all four model values must be non-null.
                return model.getLoadingMappingSapCode().concat(" - ").concat(model.getPlantSapCode()).concat(" ").concat(model.getPlantName()).concat(" ").concat(model.getCountryName());
            }
        });
        loadingMappingModelPair.putConstraints(0, 3, 3, 0, 0);
        loadingMappingModelPair.setTitleWidth(85);
        loadingMappingModelPair.setEditableControlType(3);
        // The list comes from the SHIPMENT_COUNTRY_LIST_DS descriptor, and the message asks the
        // user to confirm changing the warehouse without saving the inquiry.
        AuItemSelection.ResultListActionData actionData = new AuItemSelection.ResultListActionData("","","", OrderingModelDescriptorsFactory.createTableDescriptor("SHIPMENT_COUNTRY_LIST_DS"), "Открыть список адресов", true, "Вы действительно хотите сменить склад отгрузки без сохранения заявки?", 0);
        loadingMappingModelPair.setMetadata(actionData);
        addColumn(loadingMappingModelPair, true);

        AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getRemark();
            }
            @Override
            public void setValue(Object o, Object value) {
                ((InquiryHeaderModel) o).setRemark((String)value);
                DistributorEditInquiryHeaderDescriptor.this.setModelChanged(true);
            }
        });
        remarkPair.putConstraints(2, 1);
        remarkPair.setMaxLength(250);
        addColumn(remarkPair, true);

        AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryHeaderModel)o).getAddressName();
            }
            @Override
            public void setValue(Object o, Object value) {
                ((InquiryHeaderModel) o).setAddressName((String)value);
                DistributorEditInquiryHeaderDescriptor.this.setModelChanged(true);
            }
        });
        addressPair.putConstraints(0, 4, 3, 0, 0);
        addressPair.setTitleWidth(90);
        addressPair.setEditableControlType(3);
        // Picking from the ADDRESS_SEARCH_FILTER_LIST_DS list is tied to the SHOW_ADDRESSES action
        // and the param_picked_address parameter. A prompt asks the user to confirm changing the
        // address without saving.
        addressPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address", ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов", true, "Вы действительно хотите сменить адрес без сохранения заявки?", 0));
        addColumn(addressPair, true);

    }

    /**
     * Stores the flag and makes the loading warehouse field editable only when the flag is off, so
     * passing true both blanks and locks that field.
     */
    public void setDD(boolean isDD) {
        this.isDD = isDD;
        this.loadingMappingModelPair.setEditable(!isDD);
    }
}
