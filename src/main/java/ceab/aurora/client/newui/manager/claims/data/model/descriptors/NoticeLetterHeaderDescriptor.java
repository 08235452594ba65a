/*
 * Lays out the header block of a notice letter as four labelled pairs: recipient, sender, creation
 * date and outgoing number. Each pair holds a caption and an accessor that reads one field of a
 * NoticeLetterModel. putConstraints gives the pairs the positions (0,0), (0,1), (1,0) and (1,1), a
 * two-by-two arrangement. To and From share the first value 0, and Date and number share 1. All
 * four accessors cast to NoticeLetterModel, so another model type throws ClassCastException.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class NoticeLetterHeaderDescriptor extends TableModelDescriptor {
    public NoticeLetterHeaderDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair toColumn = new AuGridObjectPair("Кому:", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((NoticeLetterModel)model).getToField();
            }
        });
        // Which argument is the row and which the column is decided by AuGridObjectPair. Giving
        // two pairs the same constraints would put them in the same position.
        toColumn.putConstraints(0,0);
        addColumn(toColumn);

        AuGridObjectPair fromColumn = new AuGridObjectPair("От:", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((NoticeLetterModel)model).getFromField();
            }
        });
        fromColumn.putConstraints(0,1);
        addColumn(fromColumn);

        AuGridObjectPair dateColumn = new AuGridObjectPair("Дата:", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((NoticeLetterModel)model).getCreationDate();
            }
        });
        // Date and outgoing number take the second value of the first argument, pairing them
        // against To and From.
        dateColumn.putConstraints(1,0);
        addColumn(dateColumn);

        AuGridObjectPair numberColumn = new AuGridObjectPair("Исх. #", new ObjectAccessor() {
            @Override
            public Object getValue(Object model) throws Exception {
                return ((NoticeLetterModel)model).getOutgoingNumber();
            }
        });
        numberColumn.putConstraints(1,1);
        addColumn(numberColumn);

    }
}
