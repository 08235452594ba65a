/*
 * Builds a fixed four-field header for one PriceListHeaderModel: price list type, sales
 * organization, currency and date. Each accessor overrides only getValue and returns the model
 * property as is, so the date is not formatted here. The fields sit in a two-by-two layout, get
 * the same title width and are added in array order.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.PriceListHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class PriceListHeaderModelDescriptor extends TableModelDescriptor {
    public PriceListHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Every accessor here overrides only getValue. Writing through a field therefore uses
        // whatever setValue ObjectAccessor supplies by default.
        AuGridObjectPair[] items = new AuGridObjectPair[] {
                new AuGridObjectPair(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((PriceListHeaderModel) bean).getPriceListType();
                    }
                }),
                new AuGridObjectPair(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((PriceListHeaderModel) bean).getSalesOrganization();
                    }
                }),
                new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((PriceListHeaderModel) bean).getCurrency();
                    }
                }),
                new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        // The date object is returned as is. How it looks depends on the grid's
                        // rendering, not on a pattern set here.
                        return ((PriceListHeaderModel) bean).getDate();
                    }
                })
        };

        // The second argument varies first: type (0,0), sales organization (0,1), currency (1,0),
        // date (1,1). This layout pairs fields differently from the MatDet headers, where the
        // first argument alternates.
        items[0].putConstraints(0, 0);
        items[1].putConstraints(0, 1);
        items[2].putConstraints(1, 0);
        items[3].putConstraints(1, 1);

        // The loop gives every field a title width of 100 and adds them in array order: type,
        // sales organization, currency, date.
        for (AuGridObjectPair item : items) {
            item.setTitleWidth(100);
            addColumn(item);
        }
    }
}
