/*
 * Describes a one-column list of ManagerMatDetControlListPrefilterModel rows that shows each row's
 * name under a sales organization label; the accessor overrides only getValue, so the column is
 * read-only.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListPrefilterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlFilterListDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlFilterListDescriptor(String name) {
        super(name);
        // The label is looked up by a literal glossary key string rather than a Glossary constant.
        final AuTableColumn col = new AuTableColumn(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
            @Override
            public Object getValue(Object row) throws Exception {
                return ((ManagerMatDetControlListPrefilterModel) row).getName();
            }
        });
        addColumn(col);
    }

}
