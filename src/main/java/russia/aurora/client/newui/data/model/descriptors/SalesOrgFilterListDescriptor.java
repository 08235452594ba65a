/*
 * Describes a one-column table of SalesOrgModel rows that shows each row's getName, with no
 * setValue override. The header is not a literal: it is the text Glossary.get returns for the key
 * glossary.sales_organization, looked up once each time the descriptor is constructed.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.SalesOrgModel;
import russia.aurora.client.service.Glossary;

public class SalesOrgFilterListDescriptor extends TableModelDescriptor{

    public SalesOrgFilterListDescriptor(String salesOrgFilterListDescriptor) {
        super(salesOrgFilterListDescriptor);
        final AuTableColumn col=new AuTableColumn(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {

            @Override
            public Object getValue(Object it) throws Exception {
                return ((SalesOrgModel)it).getName();
            }

        });
        addColumn(col);
    }
}
