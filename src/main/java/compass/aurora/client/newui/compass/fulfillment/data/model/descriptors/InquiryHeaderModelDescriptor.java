/*
 * Lays out the header of an inquiry document as a grid of title/value cells over an
 * InquiryHeaderModel. Each of the eleven cells is an AuGridObjectPair built from a Glossary title
 * and an ObjectAccessor, which casts the row object and reads one property. putConstraints places
 * each cell, some cells also get a title width, an editable control type or selection metadata,
 * and addColumn registers the finished pair. Every accessor casts without checking, so any other
 * row type makes getValue throw ClassCastException.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryHeaderModel;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Формат данных шапки документа заявок
 */
public class InquiryHeaderModelDescriptor extends TableModelDescriptor {

    public InquiryHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // One variable is reused for every cell. The next assignment replaces the reference, so
        // each pair must be fully set up before its addColumn call.
        AuGridObjectPair cellPair;
        //Код дистрибутора и канал
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_DISTRIBUTOR_SAPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                // Joins the two values with " - " by string concatenation, so a null part shows as
                // the text null. For example, code 1234 with no channel gives "1234 - null".
                return ((InquiryHeaderModel) obj).getDistributorCode() + " - " + ((InquiryHeaderModel) obj).getDistrChannelShort();
            }
        });
        // Most cells use this two-argument form of putConstraints; the distributor name and
        // address cells use a five-argument form.
        cellPair.putConstraints(0, 0);
        addColumn(cellPair);

        //Дата создания документа
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_CREATE_DATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getCreatingDate();
            }
        });
        cellPair.putConstraints(1, 0);
        // Only some cells set a title width (85, 80, 160, 160 and 90); the rest keep the default
        // of AuGridObjectPair.
        cellPair.setTitleWidth(85);
        // All three date cells (creation, delivery and send) use control type 7, so they stay
        // alike only if they are changed together.
        cellPair.setEditableControlType(7);
        addColumn(cellPair);

        //Валюта
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_CURRENCY), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getCurrencyName();
            }
        });
        cellPair.putConstraints(2, 0);
        addColumn(cellPair);



        //Имя дистр.
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_DISTRIBUTOR_NAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getDistributorName();
            }
        });
        // Uses the same five-argument constraints as the address cell, except for the second
        // value, which is 3 here and 4 there.
        cellPair.putConstraints(0, 3, 3, 0, 0);
        addColumn(cellPair);

        //Пользователь
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_INQUIRY_USER), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getUser();
            }
        });
        cellPair.putConstraints(0, 1);
        addColumn(cellPair);


        //Номер заявки
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_INQUIRY_NUMBER), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getNumber();
            }
        });
        cellPair.putConstraints(0, 2);
        cellPair.setTitleWidth(80);
        addColumn(cellPair);

        //Дата доставки
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_DELIVERY_DATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getRequestDeliveryDate();
            }
        });
        cellPair.putConstraints(1, 1);
        // The delivery and send date cells share width 160, the widest title in this header.
        cellPair.setTitleWidth(160);
        cellPair.setEditableControlType(7);
        addColumn(cellPair);

        //Дата отправки
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_SEND_DATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getSendDate();
            }
        });
        cellPair.putConstraints(1, 2);
        cellPair.setTitleWidth(160);
        cellPair.setEditableControlType(7);
        addColumn(cellPair);

        //Примечание
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_REMARK), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getRemark();
            }
        });
        cellPair.putConstraints(2, 1);
        addColumn(cellPair);

        //Код заказа
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_ORDER_SAPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getOrderSapCode();
            }
        });
        cellPair.putConstraints(2, 2);
        addColumn(cellPair);


        //Адрес, выбирается из списка адресов
        cellPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_HEADER_MODEL_ADDRESS_NAME), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((InquiryHeaderModel) obj).getAddressName();
            }
        });
        cellPair.putConstraints(0, 4, 3, 0, 0);
        cellPair.setTitleWidth(90);
        // Control type 3 appears only on this cell, together with the selection metadata set next.
        cellPair.setEditableControlType(3);
        // The metadata holds two fixed labels, empty strings and 0 as its last argument. Casting
        // null to TableModelDescriptor fixes the parameter type for that argument, so no
        // descriptor is passed.
        cellPair.setMetadata(new AuItemSelection.ResultListActionData("",
                "Список адресов", "", (TableModelDescriptor) null,
                "Открыть список адресов", 0));
        addColumn(cellPair);

    }}
