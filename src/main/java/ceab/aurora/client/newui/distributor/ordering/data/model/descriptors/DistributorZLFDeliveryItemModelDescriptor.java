/*
 * Declares the item table for ZLF deliveries. The constructor builds AuTableColumn objects over
 * DistributorZLFDeliveryItemModel, each titled through a Glossary constant, and adds five of them
 * in this order: product code, product name, amount in case, pieces and cases. Columns here are
 * added without a renderer argument, unlike the inquiry item descriptor. Every accessor casts the
 * row object, so rows of another type make getValue throw a ClassCastException.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorZLFDeliveryItemModelDescriptor extends TableModelDescriptor {

    /**
     * descriptorName goes to the TableModelDescriptor constructor before any column is built.
     */
    public DistributorZLFDeliveryItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // колонка код продукта
        AuTableColumn productCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getProductCode();
            }
        });
        addColumn(productCodeColumn);

        // название продукта
        AuTableColumn productNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTNAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getProductName();
            }
        }, 300);
        addColumn(productNameColumn);

        // цена (колонка создаётся, но в таблицу не добавляется)
        AuTableColumn priceColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRICE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getPrice();
            }
        });

        // количество в коробе
        AuTableColumn amountInCaseColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTINCASE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getAmountInCase();
            }
        });
        // The displayed order follows the addColumn calls, so amount in case sits directly after
        // product name.
        addColumn(amountInCaseColumn);

        // количество штук
        AuTableColumn amountPiecesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTPIECES), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getAmountPieces();
            }
        });
        addColumn(amountPiecesColumn);

        // количество коробов
        AuTableColumn amountCasesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTCASES), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryItemModel) instance).getAmountCases();
            }
        });
        // Amount in cases is added last and ends the table at five columns.
        addColumn(amountCasesColumn);
    }
}
