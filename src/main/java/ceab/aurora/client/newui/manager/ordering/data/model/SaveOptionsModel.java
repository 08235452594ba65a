/*
 * Holds two String options for saving a file, sameQuotas and the selected file, storing whatever
 * the setters receive without checks.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Класс, описывающий опции сохранения файла
 */
public class SaveOptionsModel extends DataModel {
    /**
     * A String rather than a boolean, so any text or null is accepted as is.
     */
    private String sameQuotas;
    private String selectedFile;

    public SaveOptionsModel(int id) {
        super(id);
    }

    public String getSameQuotas() {
        return sameQuotas;
    }

    public void setSameQuotas(String sameQuotas) {
        this.sameQuotas = sameQuotas;
    }

    public String getSelectedFile() {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile) {
        this.selectedFile = selectedFile;
    }
}
