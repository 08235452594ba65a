/*
 * Defines the archived inquiry header table with ten columns, each reading one field from an
 * InquiryHeaderModel row. Every header except the first fixed label comes from a Glossary key.
 * Columns are appended in display order, and the two comparators are registered by position, so
 * their indices depend on how many columns were added before them.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import russia.aurora.client.newui.AlphanumComparator;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.service.Glossary;

public class ArchInquiryHeaderModelDescriptor extends TableModelDescriptor{

    public ArchInquiryHeaderModelDescriptor(String descrName) {
        super(descrName);
        addColumn(new AuTableColumn("Пункт отгрузки", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getStockPoint();
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Sets a day-month-year hour-minute format on the date from the model before
                // returning it. A null creation date would throw a NullPointerException at
                // setDateFormat.
                AuDate date = ((InquiryHeaderModel) object).getCreationDate();
                date.setDateFormat("dd.MM.yyyy HH:mm");
                return date;
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.send_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Applies the same format and null precondition to the send date.
                AuDate date = ((InquiryHeaderModel) object).getSendDate();
                date.setDateFormat("dd.MM.yyyy HH:mm");
                return date;
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getNumber();
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                String val = ((InquiryHeaderModel) object).getOrderSapcode();
                // A missing order SAP code is shown as an empty string instead of null.
                return val == null ? "" : val;
            }
        }));
        // Five columns (indices 0 to 4) exist at this point, so index 5, counting from zero, is
        // the address-name column added next. Adding or moving a column above this line changes
        // which column this comparator sorts.
        setComparator(5, new AlphanumComparator());
        addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getAddressName();
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getTotalWeightBrutto();
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getTotalWeightNetto();
            }
        }));
        addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Joins cost and currency name into one string, so 1250.5 and "RUB" become "1250.5
                // RUB". The cell holds text, not a number.
                return ((InquiryHeaderModel) object).getTotalLowCost() + " "
                        + ((InquiryHeaderModel) object).getCurrencyName();
            }
        }));
        // This is called right after the cost column is appended at index 8, so it applies to the
        // joined cost-and-currency text.
        setComparator(8, new AlphanumComparator());
        addColumn(new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryHeaderModel) object).getRemark();
            }
        }));
    }
    
}
