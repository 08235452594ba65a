/*
 * Describes a one-column list of related pages. The header is the fixed text Related pages rather
 * than a glossary label, and each row shows the name read from a RelatedPageModel through a
 * getter-only accessor.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.data.model.RelatedPageModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class RelatedPageListModelDescriptor extends TableModelDescriptor
{
    public RelatedPageListModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuTableColumn col = new AuTableColumn("Related pages",
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((RelatedPageModel)obj).getName();
                    }
                });
        addColumn(col);
    }
}
