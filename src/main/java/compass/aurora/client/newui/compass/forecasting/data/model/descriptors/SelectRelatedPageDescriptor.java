/*
 * Builds a single-column descriptor whose "Select: " field shows and edits the name of a
 * RelatedPageModel. The field's metadata is an AuItemSelection.ResultListActionData that embeds a
 * second table descriptor, created by ForecastingModelDescriptorsFactory under the key
 * SELECT_RELATED_PAGES_LIST_MODEL_DS and titled Related pages.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory;
import compass.aurora.client.newui.compass.forecasting.data.model.RelatedPageModel;
import compass.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class SelectRelatedPageDescriptor extends TableModelDescriptor {
    /**
     * The reflective checked exceptions in the throws clause are not caught here and reach whoever
     * constructs this descriptor.
     */
    public SelectRelatedPageDescriptor(String descriptorName) throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        super(descriptorName);
        AuGridObjectPair pair = new AuGridObjectPair("Select: ", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((RelatedPageModel) model).getName();
            }

            // String.valueOf turns any value into text, so a null value is stored as the string
            // "null" and any other object as its toString result.
            @Override
            public void setValue(Object model, Object val) throws Exception {
                ((RelatedPageModel) model).setName(String.valueOf(val));
            }
        }, 85);
        pair.putConstraints(0, 0);
        pair.setTitleWidth(90);
        pair.setMetadata(new AuItemSelection.ResultListActionData("", "", "", ForecastingModelDescriptorsFactory.createTableDescriptor("SELECT_RELATED_PAGES_LIST_MODEL_DS"), "Related pages", 0));
        pair.setEditableControlType(3);
        addColumn(pair, true);
    }
}
