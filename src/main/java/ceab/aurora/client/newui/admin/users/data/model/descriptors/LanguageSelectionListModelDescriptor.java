/*
 * Builds a one-column descriptor for the language popup list: the single column has an empty
 * caption and shows each LanguageModel's name.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.LanguageModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор для сущностного класса {@link LanguageModel}, рассчитанного для всплывающего списка.
 *
 * @see LanguageModel
 */
public class LanguageSelectionListModelDescriptor extends TableModelDescriptor{

    public LanguageSelectionListModelDescriptor(String descriptorName) {
        super(descriptorName);
        // The accessor only reads, so selecting from this list never writes back into a
        // LanguageModel.
        AuGridObjectPair languageNameColumn = new AuGridObjectPair("", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((LanguageModel) businessObject).getName();
            }
        });
        addColumn(languageNameColumn);
    }
}
