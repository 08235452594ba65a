/*
 * Defines a read-only table layout for InquiryHeaderModel rows with nine plain AuTableColumn
 * columns: stock point, creation and send dates, number, address name, gross and net weight, total
 * cost and remark. No accessor overrides setValue, and no renderer or constraints are given.
 * Column order is exactly the addColumn order, and cells only display model values.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Unlike the deprecated InquiryHeaderModelDescriptor, this form shows the remark without a
 * write-back setter and adds stock point, send date, weight and cost columns.
 */
public class InquiryHeaderModelDescriptorS extends TableModelDescriptor {
    public InquiryHeaderModelDescriptorS(String descriptorName) {
        super(descriptorName);
        // Only this first caption is a literal Russian string; every later caption is looked up
        // through Glossary.get by key.
        addColumn(new AuTableColumn("Пункт отгрузки", new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getStockPoint();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getCreationDate();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.send_date"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getSendDate();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getNumber();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getAddressName();
            }
        }));

        // The weight and cost columns read header-level total getters, so they show whatever
        // totals the InquiryHeaderModel holds.
        addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getTotalWeightBrutto();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getTotalWeightNetto();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getTotalCost();
            }
        }));

        addColumn(new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
            public Object getValue(Object rowModel) throws Exception {
                return ((InquiryHeaderModel) rowModel).getRemark();
            }
        }));
    }
}
