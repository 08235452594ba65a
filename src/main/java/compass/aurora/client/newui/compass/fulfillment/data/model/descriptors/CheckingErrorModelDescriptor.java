/*
 * Describes a two-column table over CheckingErrorModel rows, with the repcode and the message
 * added in that order. Each column takes its title from Glossary and reads its cell through an
 * ObjectAccessor that casts the row object.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CheckingErrorModelDescriptor extends TableModelDescriptor {
    public CheckingErrorModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn tmpTableColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_CHECKING_ERRORS_DIALOG_FOR_CHECKING_ERROR_MODEL_REPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                // The cast assumes every row is a CheckingErrorModel; any other object makes
                // getValue throw ClassCastException.
                return ((CheckingErrorModel) obj).getRepcode();
            }
        });
        addColumn(tmpTableColumn, false);

        tmpTableColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_CHECKING_ERRORS_DIALOG_FOR_CHECKING_ERROR_MODEL_MESSAGE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                // The message is returned as stored, with no formatting, so a null message reaches
                // the table as null.
                return ((CheckingErrorModel) obj).getMessage();
            }
        });
        addColumn(tmpTableColumn, false);

    }}
