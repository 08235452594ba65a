/*
 * Describes the table of imported quota rows: the constructor builds one column per field of
 * ImportedQuotaItemModel and registers each with addColumn, so a table using this descriptor reads
 * cells through each column's ObjectAccessor. The first five columns also write back to the model
 * through setValue, while the remaining seven only read, including the error value and the three
 * fields of the similar quota. Every accessor casts its row object to ImportedQuotaItemModel, so a
 * row of any other type makes getValue or setValue throw ClassCastException.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

/**
 * Passes the descriptor name straight to the superclass. All column setup happens in the
 * constructor, so an instance has every column once it is built.
 */
public class ImportedQuotaItemModelDescriptor extends TableModelDescriptor {
    public ImportedQuotaItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The position title is a literal string rather than a Glossary key, as are the quantity,
        // error and similar-quota titles below. Changing those titles means editing this code, not
        // the glossary.
        AuTableColumn positionColumn = new AuTableColumn("Номер п/п", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getPositionNumber();
            }

            // A written value must be an AuInteger. Any other non-null type fails the cast with
            // ClassCastException before the model is touched.
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((ImportedQuotaItemModel) object).setPositionNumber((AuInteger) value);
            }
        });
        // Each column is registered right after it is built, so the order of the addColumn calls
        // here is the order in which columns reach the descriptor.
        addColumn(positionColumn);

        AuTableColumn regionSapCodeColumn = new AuTableColumn(Glossary.get("glossary.region"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getRegionSapCode();
            }
            // This column and the next three SAP code columns take String values. A value of
            // another type fails the cast.
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((ImportedQuotaItemModel) object).setRegionSapCode((String) value);
            }
        });
        addColumn(regionSapCodeColumn);

        AuTableColumn soldToDistributorSapCodeColumn = new AuTableColumn(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getSoldToDistributorSapCode();
            }
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((ImportedQuotaItemModel) object).setSoldToDistributorSapCode((String) value);
            }
        });
        addColumn(soldToDistributorSapCodeColumn);

        AuTableColumn shipToSapCodeColumn = new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getShipToSapCode();
            }
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((ImportedQuotaItemModel) object).setShipToSapCode((String) value);
            }
        });
        addColumn(shipToSapCodeColumn);

        AuTableColumn productSapCodeColumn = new AuTableColumn(Glossary.get("glossary.product.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getProductSapCode();
            }
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((ImportedQuotaItemModel) object).setProductSapCode((String) value);
            }
        });
        addColumn(productSapCodeColumn);

        // From here on the accessors override only getValue, so these columns give the model no
        // write path.
        AuTableColumn obtainedStartDateColumn = new AuTableColumn(Glossary.get("glossary.start_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getQuotaStartDate();
            }
        });
        addColumn(obtainedStartDateColumn);

        AuTableColumn obtainedFinishDateColumn = new AuTableColumn(Glossary.get("glossary.finish_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getQuotaFinishDate();
            }
        });
        addColumn(obtainedFinishDateColumn);

        AuTableColumn obtainedQuantityColumn = new AuTableColumn("Количество", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getQuantity();
            }
        });
        addColumn(obtainedQuantityColumn);

        // Shows whatever getError returns for the row, unchanged, next to the imported values.
        AuTableColumn errorColumn = new AuTableColumn("Ошибка", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getError();
            }
        });
        addColumn(errorColumn);

        // These three columns show the start date, finish date and quantity returned by the row's
        // similar-quota getters, after the imported date and quantity columns above.
        AuTableColumn sameQuotaStartDateColumn = new AuTableColumn("Дата начала похожей квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getSameQuotaStartDate();
            }
        });
        addColumn(sameQuotaStartDateColumn);

        AuTableColumn sameQuotaFinishDateColumn = new AuTableColumn("Дата окончания похожей квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getSameQuotaFinishDate();
            }
        });
        addColumn(sameQuotaFinishDateColumn);

        AuTableColumn sameQuotaQuantityColumn = new AuTableColumn("Количество похожей квоты", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ImportedQuotaItemModel) object).getSameQuotaQuantity();
            }
        });
        addColumn(sameQuotaQuantityColumn);
    }
}
