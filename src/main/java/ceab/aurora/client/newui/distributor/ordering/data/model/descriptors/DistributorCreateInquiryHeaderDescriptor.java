/*
 * Builds the form layout for an inquiry header. The constructor creates one AuGridObjectPair per
 * field, each pairing a glossary or literal title with an ObjectAccessor that casts the object to
 * InquiryHeaderModel, so any other type throws ClassCastException. Pairs with a setValue write the
 * edited value back into the model and then call setModelChanged(true). Those pairs, plus the
 * loading-warehouse pair, are registered with addColumn(pair, true), and the purely displayed ones
 * with addColumn(pair). Before being added, each pair gets its putConstraints values, title width,
 * maximum length or control type. The loading-warehouse and address pairs carry
 * AuItemSelection.ResultListActionData as metadata, tying them to a table descriptor, a button
 * label and a confirmation prompt.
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

/**
 * Дескриптор модели шапки заявки.
 */
public class  DistributorCreateInquiryHeaderDescriptor extends TableModelDescriptor {
    /**
     * Identifier passed as the first argument of the address pair's ResultListActionData; the
     * loading-warehouse pair passes an empty string in that position instead.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    /**
     * The reflection-related checked exceptions are declared rather than caught, so any raised
     * while the descriptor is built reaches the caller.
     */
    public DistributorCreateInquiryHeaderDescriptor(String key) throws InvocationTargetException, NoSuchMethodException,
            InstantiationException, IllegalAccessException {

        super(key);

        AuGridObjectPair sapcodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                // The + concatenation renders a null SAP code or channel as the text null instead
                // of throwing; codes X1 and Y2 display as X1 - Y2.
                return ((InquiryHeaderModel) object).getDistributorSapCode() + " - " + ((InquiryHeaderModel) object).getDistrChannelShort();

            }
        });

        sapcodePair.putConstraints(0, 0);
        addColumn(sapcodePair);


        AuGridObjectPair creationsDatePair = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getCreationDate();

            }
        });

        creationsDatePair.putConstraints(1, 0);
        creationsDatePair.setTitleWidth(85);
        // Uses the same control type 7 as the delivery-date pair.
        creationsDatePair.setEditableControlType(7);
        addColumn(creationsDatePair);



        AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getCurrencyName();
            }
        });

        currencyPair.putConstraints(2, 0);
        addColumn(currencyPair);



        AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getDistributorName();
            }
        });

        distributorNamePair.putConstraints(1, 2, 2, 0, 0);
        addColumn(distributorNamePair);



        AuGridObjectPair userPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getUser();
            }

            // The incoming value is cast to String, so the editor must deliver text; any other
            // type throws ClassCastException.
            @Override
            public void setValue(Object object, Object value) {
                ((InquiryHeaderModel) object).setUser((String) value);
                setModelChanged(true);
            }
        });

        userPair.putConstraints(0, 1);
        // Same 35-character limit as the inquiry number pair.
        userPair.setMaxLength(35);
        addColumn(userPair, true);



        AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getNumber();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryHeaderModel) object).setNumber((String) value);
                setModelChanged(true);
            }
        });

        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        inquiryNumberPair.setMaxLength(35);
        addColumn(inquiryNumberPair, true);



        AuGridObjectPair deliveryDatePair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getPlannedDeliveryDate();
            }

            // Casts to AuDate rather than String, so the editor for this pair must supply an
            // AuDate value.
            @Override
            public void setValue(Object object, Object value) {
                ((InquiryHeaderModel) object).setPlannedDeliveryDate((AuDate) value);
                setModelChanged(true);
            }
        });

        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        // SimpleDateFormat-style pattern: day, month and four-digit year, then hours and minutes.
        deliveryDatePair.setMetadata("dd.MM.yyyy HH:mm");
        addColumn(deliveryDatePair, true);



        AuGridObjectPair loadingMappingModelPair = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                InquiryHeaderModel model = ((InquiryHeaderModel) object);
                // String.concat throws NullPointerException if any of the four parts is null,
                // unlike the + concatenation in the SAP code pair; parts A, B, C and D give the
                // text A - B C D.
                return model.getLoadingMappingSapCode().concat(" - ").concat(model.getPlantSapCode()).concat(" ").concat(model.getPlantName()).concat(" ").concat(model.getCountryName());
            }
        });

        loadingMappingModelPair.putConstraints(0, 3, 3, 0, 0);
        loadingMappingModelPair.setTitleWidth(85);
        // Same control type 3 as the address pair, which also carries ResultListActionData as its
        // metadata.
        loadingMappingModelPair.setEditableControlType(3);

        // The first three arguments are empty strings, whereas the address pair supplies
        // SHOW_ADDRESSES, a title and a parameter name; the descriptor comes from
        // OrderingModelDescriptorsFactory and the prompt asks for confirmation before changing the
        // warehouse without saving the inquiry.
        AuItemSelection.ResultListActionData actionData = new AuItemSelection.ResultListActionData("",
                "", "", OrderingModelDescriptorsFactory.createTableDescriptor("SHIPMENT_COUNTRY_LIST_DS"),
                "Открыть список адресов", true,
                "Вы действительно хотите сменить склад отгрузки без сохранения заявки?", 0);

        loadingMappingModelPair.setMetadata(actionData);

        addColumn(loadingMappingModelPair, true);




        AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getRemark();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryHeaderModel) object).setRemark((String) value);
                setModelChanged(true);
            }
        });

        remarkPair.putConstraints(2, 1);
        // Remarks accept up to 250 characters, the same limit as the item comment column.
        remarkPair.setMaxLength(250);
        addColumn(remarkPair, true);


        AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {

            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getAddressName();
            }

            @Override
            public void setValue(Object object, Object value) {
                ((InquiryHeaderModel) object).setAddressName((String) value);
                setModelChanged(true);
            }
        });

        // Uses the five-argument form of putConstraints with the same last three values as the
        // loading-warehouse pair.
        addressPair.putConstraints(0, 4, 3, 0, 0);
        addressPair.setTitleWidth(90);
        addressPair.setEditableControlType(3);

        // Supplies SHOW_ADDRESSES, the list title, the parameter name param_picked_address and the
        // address search descriptor from ModelDescriptorsFactory, plus its own confirmation prompt
        // about changing the address.
        addressPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES, "Список адресов", "param_picked_address",
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"), "Открыть список адресов", true,
                "Вы действительно хотите сменить адрес без сохранения заявки?", 0));

        addColumn(addressPair, true);
    }
}
