/*
 * Contract for producing a list of error messages from one data model.
 */
package compass.aurora.client.newui.compass.importexport;

import core.aurora.client.newui.data.model.DataModel;

import java.util.List;

public interface DataModelErrorsListFactory<M extends DataModel> {
    List<String> getErrors(M model);
}
