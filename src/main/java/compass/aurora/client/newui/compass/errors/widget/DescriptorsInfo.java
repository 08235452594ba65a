/*
 * Holds the table columns, POJO descriptor, data-model class name and export-errors object name as
 * one mutable value. The error-details prefilter director gets it from the parent form's
 * transformer through getChildDescriptorsInfo and gives it to its own transformer, so whatever is
 * stored here describes that dialog's grid.
 */
package compass.aurora.client.newui.compass.errors.widget;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;

import core.aurora.client.ui.AuTableColumn;

import java.util.List;

public class DescriptorsInfo {
    List<AuTableColumn> tableColumns;
    POJODescriptor pojoDescriptor;
    String dataModelClassName;
    String exportErrorsObjectName;

    /**
     * Stores each argument by reference, with no null checks and no copying, so a caller that
     * later changes the list also changes what the grid sees.
     */
    public DescriptorsInfo(List<AuTableColumn> tableColumns, POJODescriptor pojoDescriptor, String dataModelClassName, String exportErrorsObjectName) {
        this.tableColumns = tableColumns;
        this.pojoDescriptor = pojoDescriptor;
        this.dataModelClassName = dataModelClassName;
        this.exportErrorsObjectName = exportErrorsObjectName;
    }

    public List<AuTableColumn> getTableColumns() {
        return tableColumns;
    }

    public void setTableColumns(List<AuTableColumn> tableColumns) {
        this.tableColumns = tableColumns;
    }

    public POJODescriptor getPojoDescriptor() {
        return pojoDescriptor;
    }

    public void setPojoDescriptor(POJODescriptor pojoDescriptor) {
        this.pojoDescriptor = pojoDescriptor;
    }

    public String getDataModelClassName() {
        return dataModelClassName;
    }

    public void setDataModelClassName(String dataModelClassName) {
        this.dataModelClassName = dataModelClassName;
    }

    public String getExportErrorsObjectName() {
        return exportErrorsObjectName;
    }

    public void setExportErrorsObjectName(String exportErrorsObjectName) {
        this.exportErrorsObjectName = exportErrorsObjectName;
    }
}
