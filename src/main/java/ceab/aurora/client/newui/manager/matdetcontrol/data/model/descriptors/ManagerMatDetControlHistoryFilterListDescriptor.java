/*
 * Defines a one-column table descriptor whose only column reads the sales organization from each
 * ManagerMatDetControlHistoryListPrefilterModel row.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListPrefilterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlHistoryFilterListDescriptor extends TableModelDescriptor {
    
    public ManagerMatDetControlHistoryFilterListDescriptor(String descriptorName) {
        super(descriptorName);

        // The title comes from a literal glossary key rather than a Glossary constant. addColumn
        // is called without a renderer, unlike in the detail descriptors.
        AuTableColumn col = new AuTableColumn(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListPrefilterModel) data).getSalesOrg();
            }
        });
        addColumn(col);
        
    }
}
