package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of the import grid: the imported model with the error message its check gave (an empty or
 * null message means the row can be imported). The row takes the id of the model it holds.
 */
public class ImportDataModel extends DataModel {

    private final DataModel model;
    private String errorMessage;

    public ImportDataModel(DataModel model) {
        // The wrapper shares the id of the model it holds. A null model throws here, since getId
        // is called on it.
        super(model.getId());
        this.model = model;
    }

    public DataModel getModel() {
        return model;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
