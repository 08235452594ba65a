/*
 * Describes the header form of a distributor inquiry as a set of AuGridObjectPair fields, each
 * with a title from Glossary and an ObjectAccessor that reads an InquiryHeaderModel. Each pair is
 * created, positioned with putConstraints, configured, and then registered with addColumn, so
 * fields are registered in constructor order. Read-only pairs are added with one argument. Pairs
 * that have a setter use addColumn(pair, true), and every setter writes to the model and then
 * calls setModelChanged(true). The address pair is tied to a list action keyed by SHOW_ADDRESSES.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.AuItemSelection;
import russia.aurora.client.service.Glossary;

public class DistributorCreateDDInquiryHeaderDescriptor extends TableModelDescriptor {

    /**
     * Passed as the first argument of the address pair's ResultListActionData; being public
     * static, it can be referenced outside this class.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";

    public DistributorCreateDDInquiryHeaderDescriptor(String descriptorName) throws InvocationTargetException,
            NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        AuGridObjectPair sapcodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // Joins the SAP code and the short channel with " - ", so codes 1001 and 10 give
                // "1001 - 10"; Java string concatenation turns a null part into the text "null"
                // rather than failing.
                return ((InquiryHeaderModel) obj).getDistributorSapCode() + " - " + ((InquiryHeaderModel) obj).getDistrChannelShort();
            }
        });
        sapcodePair.putConstraints(0, 0);
        addColumn(sapcodePair);

        AuGridObjectPair creationsDatePair = new AuGridObjectPair(Glossary.get("glossary.create_date"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getCreationDate();
            }
        });
        creationsDatePair.putConstraints(1, 0);
        creationsDatePair.setTitleWidth(85);
        // The creation date uses the same control type 7 as the planned delivery date, yet it is
        // added without the true flag and its accessor defines no setValue.
        creationsDatePair.setEditableControlType(7);
        addColumn(creationsDatePair);

        AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.currency"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getCurrencyName();
            }
        });
        currencyPair.putConstraints(2, 0);
        addColumn(currencyPair);

        AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getDistributorName();
            }
        });
        // Five-argument form of putConstraints, used also for the address pair; every other pair
        // passes two arguments.
        distributorNamePair.putConstraints(1, 2, 2, 0, 0);
        addColumn(distributorNamePair);

        AuGridObjectPair userPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getUser();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((InquiryHeaderModel) obj).setUser((String) value);
                // Flags the descriptor's model as modified only after the write succeeds; the cast
                // to String throws ClassCastException if the editor supplies another type, and
                // then nothing is marked changed.
                setModelChanged(true);
            }
        });
        userPair.putConstraints(0, 1);
        // Input is limited to 35 characters, the same limit as the inquiry number; the remark
        // allows 250.
        userPair.setMaxLength(35);
        // The true flag appears only on pairs whose accessor overrides setValue.
        addColumn(userPair, true);

        AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getNumber();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((InquiryHeaderModel) obj).setNumber((String) value);
                setModelChanged(true);
            }
        });
        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        inquiryNumberPair.setMaxLength(35);
        addColumn(inquiryNumberPair, true);

        AuGridObjectPair deliveryDatePair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getPlannedDeliveryDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((InquiryHeaderModel) obj).setPlannedDeliveryDate((AuDate)value);
                setModelChanged(true);
            }
        });
        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        // Date-time pattern of day, month, year, hours and minutes; only this pair receives it, so
        // the creation date has no pattern set here.
        deliveryDatePair.setMetadata("dd.MM.yyyy HH:mm");
        addColumn(deliveryDatePair, true);

        AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getRemark();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((InquiryHeaderModel) obj).setRemark((String) value);
                setModelChanged(true);
            }
        });
        remarkPair.putConstraints(2, 1);
        remarkPair.setMaxLength(250);
        addColumn(remarkPair, true);

        AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getAddressName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((InquiryHeaderModel) obj).setAddressName((String) value);
                setModelChanged(true);
            }
        });
        addressPair.putConstraints(0,3,3,0,0);
        addressPair.setTitleWidth(90);
        // Control type 3 together with the ResultListActionData metadata below ties this field to
        // the SHOW_ADDRESSES list action instead of plain text entry.
        addressPair.setEditableControlType(3);
        // The action data bundles the SHOW_ADDRESSES key, a list title, the parameter name
        // param_picked_address, a table descriptor built by ModelDescriptorsFactory for
        // ADDRESS_SEARCH_FILTER_LIST_DS, an open-list text, a true flag, a confirmation question
        // about changing the address without saving the inquiry, and 0.
        addressPair.setMetadata(new AuItemSelection.ResultListActionData(
                SHOW_ADDRESSES,
                "Список адресов",
                "param_picked_address",
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"),
                "Открыть список адресов",
                true,
                "Вы действительно хотите сменить адрес без сохранения заявки?",
                0)
        );
        addColumn(addressPair, true);
    }
}
