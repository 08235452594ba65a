/*
 * Defines the one-column list of distribution channels for a filter picker, labelled by the
 * glossary.distributionchannel entry and showing each DistributionChannelModel's name.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributionChannelModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistrChannelFilterListDesriptor extends TableModelDescriptor {
    public DistrChannelFilterListDesriptor(String descriptorName) {
        super(descriptorName);

        // The caption text is fetched once, when the descriptor is built, and passed to the column
        // as a plain String.
        AuTableColumn idColumn = new AuTableColumn(Glossary.get("glossary.distributionchannel"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributionChannelModel) obj).getName();
            }
        });
        addColumn(idColumn);
    }
}
