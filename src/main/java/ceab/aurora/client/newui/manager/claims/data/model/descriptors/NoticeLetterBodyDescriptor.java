/*
 * Describes a single-column, header-less view that shows only the body text of a
 * NoticeLetterModel.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class NoticeLetterBodyDescriptor extends TableModelDescriptor {
    public NoticeLetterBodyDescriptor(String descriptorName) {
        super(descriptorName);

        // The empty title leaves no visible header, and the only cell returns getBody() of the
        // NoticeLetterModel, unchanged.
        addColumn(new AuTableColumn("", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((NoticeLetterModel)model).getBody();
            }
        }));
    }
}
