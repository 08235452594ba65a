/*
 * Lays out a claim header form as 26 fields, each reading one getter of ClaimHeaderModel.
 * putConstraints places each field into one of four groups numbered 0 to 3, at a position inside
 * that group. Group 0 holds the main claim data (number, state, currency, date, order, client,
 * delivery address), groups 1 and 2 hold transport and inspection remarks and contacts, and group
 * 3 holds page counts of attached documents. Text fields get width 131 and count fields width 26,
 * while the client name and delivery address keep the default width. Accessors implement only
 * getValue, so each row object must be a ClaimHeaderModel.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Each instance holds the whole field set for one descriptor name; all columns are added in the
 * constructor.
 */
public class ClaimHeaderModelDescriptor extends TableModelDescriptor
{
    /**
     * Builds the columns in a fixed sequence: group 0 at positions 0 to 7, then groups 1 and 2 at
     * positions 0 to 5 each, then group 3 at positions 0 to 5. Positions within each group run
     * without gaps, so a new field fits at the next free position of its group.
     */
    public ClaimHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        final int DEFAULT_FIELD_WIDTH_DIFFERENT = 65;
        // Width for the short page-count fields in group 3, against 131 for the text fields.
        final int DOCS_COUNT_FIELDS_COLUMN_WIDTH = 26;

        // numbers for N column in displaying table (actually it is a logical name)
        final int claimNumberOrderNumber = 0;

        // Despite its name this is the group number 1, and the code adds 1 to it for group 2 (1 +
        // 1 = 2), so changing it moves both groups.
        final int stateAsStringOrderNumber = 1;

        // main info about claim
        AuGridObjectPair claimNumberColumn = new AuGridObjectPair("№ претензии", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getClaimNumber();
            }
        });
        // Every column in this first block passes claimNumberOrderNumber, i.e. group 0, as its
        // first argument; the second argument is the position, 0 here.
        claimNumberColumn.putConstraints(claimNumberOrderNumber, 0);
        claimNumberColumn.setFieldWidth(131);
        addColumn(claimNumberColumn);

        AuGridObjectPair stateAsStringColumn = new AuGridObjectPair("Состояние", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getStateAsString();
            }
        });
        // Same group 0 as the claim number, one position further.
        stateAsStringColumn.putConstraints(claimNumberOrderNumber, 1);
        stateAsStringColumn.setFieldWidth(131);
        addColumn(stateAsStringColumn);

        AuGridObjectPair currencyColumn = new AuGridObjectPair("Валюта (заказа)", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getCurrency();
            }
        });
        currencyColumn.putConstraints(claimNumberOrderNumber, 2);
        currencyColumn.setFieldWidth(131);
        addColumn(currencyColumn);

        AuGridObjectPair dateColumn = new AuGridObjectPair("Дата составления", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                // getDate is returned as is; nothing here turns it into text.
                return ((ClaimHeaderModel) obj).getDate();
            }
        });
        // Only six calls use the five-argument form: this one, the client name and delivery
        // address in group 0, the seal number by documents in group 1, the loading remark in group
        // 2 and the waybill count in group 3. The rest pass just group and position.
        dateColumn.putConstraints(claimNumberOrderNumber, 3, 1, 20, 0);
        dateColumn.setFieldWidth(131);
        addColumn(dateColumn);

        AuGridObjectPair orderNumberColumn = new AuGridObjectPair("№ заказа, дата", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                // The label mentions a number and a date, but only getOrderNumber is read, so
                // whatever that getter returns is all that is shown.
                return ((ClaimHeaderModel) obj).getOrderNumber();
            }
        });
        orderNumberColumn.putConstraints(claimNumberOrderNumber, 4);
        orderNumberColumn.setFieldWidth(131);
        addColumn(orderNumberColumn);

        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair("Код клиента", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDistributorCode();
            }
        });
        distributorCodeColumn.putConstraints(claimNumberOrderNumber, 5);
        distributorCodeColumn.setFieldWidth(131);
        addColumn(distributorCodeColumn);

        AuGridObjectPair distributorNameColumn = new AuGridObjectPair("Клиент", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDistributorName();
            }
        });
        // There is no setFieldWidth call here or for the delivery address, so these two keep the
        // default width of AuGridObjectPair; both pass 3, 0, 0 as the extra values.
        distributorNameColumn.putConstraints(claimNumberOrderNumber, 6, 3, 0, 0);
        addColumn(distributorNameColumn);

        AuGridObjectPair orderDeliveryAddressColumn = new AuGridObjectPair("Адрес доставки", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getOrderDeliveryAddress();
            }
        });
        orderDeliveryAddressColumn.putConstraints(claimNumberOrderNumber, 7, 3, 0, 0);
        addColumn(orderDeliveryAddressColumn);

        AuGridObjectPair areaSalesManagerColumn = new AuGridObjectPair("Ф.И. терит. предст.", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getAreaSalesManager();
            }
        });
        // Group 1 starts again at position 0; positions are counted per group, not across the
        // whole form.
        areaSalesManagerColumn.putConstraints(stateAsStringOrderNumber, 0);
        areaSalesManagerColumn.setFieldWidth(131);
        addColumn(areaSalesManagerColumn);

        AuGridObjectPair brandingColumn = new AuGridObjectPair("№ транспортного ср-ва", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getBranding();
            }
        });
        brandingColumn.putConstraints(stateAsStringOrderNumber, 1);
        brandingColumn.setFieldWidth(131);
        addColumn(brandingColumn);

        AuGridObjectPair sealNumberColumn = new AuGridObjectPair("№ пломбы", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getSealNumber();
            }
        });
        sealNumberColumn.putConstraints(stateAsStringOrderNumber, 2);
        sealNumberColumn.setFieldWidth(131);
        addColumn(sealNumberColumn);

        AuGridObjectPair sealNumberDocColumn = new AuGridObjectPair("№ пломбы по сопр. док-ам", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getSealNumberDoc();
            }
        });
        sealNumberDocColumn.putConstraints(stateAsStringOrderNumber, 3, 1, 32, 0);
        sealNumberDocColumn.setFieldWidth(131);
        addColumn(sealNumberDocColumn);

        AuGridObjectPair sealStateColumn = new AuGridObjectPair("Состояние пломбы", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getSealState();
            }
        });
        sealStateColumn.putConstraints(stateAsStringOrderNumber, 4);
        sealStateColumn.setFieldWidth(131);
        addColumn(sealStateColumn);

        AuGridObjectPair temperatureConditionColumn = new AuGridObjectPair("Температурный режим", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getTemperatureCondition();
            }
        });
        temperatureConditionColumn.putConstraints(stateAsStringOrderNumber, 5);
        temperatureConditionColumn.setFieldWidth(131);
        addColumn(temperatureConditionColumn);

        AuGridObjectPair loadingGoodsRemarkColumn = new AuGridObjectPair("Замечания по кач-ву загр.", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getLoadingGoodsRemark();
            }
        });
        // stateAsStringOrderNumber + 1 evaluates to 2, so this starts group 2 at position 0; it is
        // the one five-argument call in this group.
        loadingGoodsRemarkColumn.putConstraints(stateAsStringOrderNumber + 1, 0, 1, 25, 0);
        loadingGoodsRemarkColumn.setFieldWidth(131);
        addColumn(loadingGoodsRemarkColumn);

        AuGridObjectPair balingTapeStateColumn = new AuGridObjectPair("Сост.у.пленки паллет", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getBalingTapeState();
            }
        });
        balingTapeStateColumn.putConstraints(stateAsStringOrderNumber + 1, 1);
        balingTapeStateColumn.setFieldWidth(131);
        addColumn(balingTapeStateColumn);

        AuGridObjectPair containerStateColumn = new AuGridObjectPair("Сост. и герм. конт-ра", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getContainerState();
            }
        });
        containerStateColumn.putConstraints(stateAsStringOrderNumber + 1, 2);
        containerStateColumn.setFieldWidth(131);
        addColumn(containerStateColumn);

        AuGridObjectPair otherRemarkColumn = new AuGridObjectPair("Другие замечания", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getOtherRemark();
            }
        });
        otherRemarkColumn.putConstraints(stateAsStringOrderNumber + 1, 3);
        otherRemarkColumn.setFieldWidth(131);
        addColumn(otherRemarkColumn);

        AuGridObjectPair distributorWHContactsColumn = new AuGridObjectPair("Тел. склада или отв.лица", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDistributorWHContacts();
            }
        });
        distributorWHContactsColumn.putConstraints(stateAsStringOrderNumber + 1, 4);
        distributorWHContactsColumn.setFieldWidth(131);
        addColumn(distributorWHContactsColumn);

        AuGridObjectPair distributorResponsiblePersonColumn = new AuGridObjectPair("Ф.И. отв. лица дист.", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDistributorResponsiblePerson();
            }
        });
        distributorResponsiblePersonColumn.putConstraints(stateAsStringOrderNumber + 1, 5);
        distributorResponsiblePersonColumn.setFieldWidth(131);
        addColumn(distributorResponsiblePersonColumn);

        // numbers for N column in displaying table (actually it is a logical name)
        final int deliveryNotePageCountOrderNumber = 3;

        // Each count accessor returns the model value unchanged; no formatting is applied here.
        AuGridObjectPair deliveryNotePageCountColumn = new AuGridObjectPair("Копии товарных накладных",
                                                                            new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDeliveryNotePageCount();
            }
        });
        // deliveryNotePageCountOrderNumber is 3, one past group 2, so these six fields form their
        // own group at positions 0 to 5.
        deliveryNotePageCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 0);
        // Every count field in this group gets the narrow width of 26 instead of 131.
        deliveryNotePageCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(deliveryNotePageCountColumn);

        AuGridObjectPair waybillPageCountColumn = new AuGridObjectPair("Копии трансп. накладных", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getWaybillPageCount();
            }
        });
        // The only call in the file whose last constraint value is -1 rather than 0.
        waybillPageCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 1, 1, 33, -1);
        waybillPageCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(waybillPageCountColumn);

        AuGridObjectPair photoCountColumn = new AuGridObjectPair("Фотографии", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getPhotoCount();
            }
        });
        photoCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 2);
        photoCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(photoCountColumn);

        AuGridObjectPair acceptanceDocumentPageCountColumn = new AuGridObjectPair("Акт приемки", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getAcceptanceDocumentPageCount();
            }
        });
        acceptanceDocumentPageCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 3);
        acceptanceDocumentPageCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(acceptanceDocumentPageCountColumn);

        AuGridObjectPair damageSortingListPageCountColumn = new AuGridObjectPair("Акт разбраковки", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getDamageSortingListPageCount();
            }
        });
        damageSortingListPageCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 4);
        damageSortingListPageCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(damageSortingListPageCountColumn);

        AuGridObjectPair otherDocsPageCountColumn = new AuGridObjectPair("Другие документы", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ClaimHeaderModel) obj).getOtherDocsPageCount();
            }
        });
        // Position 5 closes group 3, which has six fields like groups 1 and 2.
        otherDocsPageCountColumn.putConstraints(deliveryNotePageCountOrderNumber, 5);
        otherDocsPageCountColumn.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
        addColumn(otherDocsPageCountColumn);
    }

}
