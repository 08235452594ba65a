/*
 * Backs a dialog that edits the calendar date entries of a MasterDataCalendarModel on a working
 * copy. init clones each entry into modelList and sorts it. add, delete and reload change or
 * reorder that copy, and refresh hands it to the named datasource. save clears the model's own
 * list and refills it with clones, so the model and the dialog never share entries. init must run
 * first, because every other method relies on calendarModel and modelList.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOCompassCalendarDateModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;
import java.util.Date;

public class EditCompassCalendarDateModelDialogTransformer extends AbstractTransformer {
    
    /**
     * This is the working copy shown in the grid. The calendar model's list is untouched until
     * save.
     */
    private CompassCalendarDateModelList modelList;
    MasterDataCalendarModel calendarModel;
    
    public EditCompassCalendarDateModelDialogTransformer(Application application, Object param) {
        super(application, param);
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only a descriptor with this name, matched case-insensitively, gets a datasource. Any
        // other descriptor returns null and nothing is registered.
        if (descriptor.getDescriptorName().equalsIgnoreCase("COMPASSCALENDARDATEMODELDLG_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
            gridWrapper.setDescriptor(new POJOCompassCalendarDateModelDescriptor());
            datasource.setWrapper(gridWrapper);
            
            putDatasource(datasource);
        }
        return datasource;
    }
    
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // No sorting happens here; reload and delete are what put the list back in order.
        datasource.setData(modelList);
    }
    
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        sortModel();
    }
    
    @Override
    public void validate(String dataSourceName) throws Exception {
    
    }
    
    @Override
    public void send(String dataSourceName) throws Exception {
    
    }
    
    @Override
    public void save(String dataSourceName) throws Exception {
        // The list is never null at this point, because init installs an empty list when the model
        // had none.
        calendarModel.getCompassCalendarDateModelList().clear();
        for (DataModel model : modelList) {
            calendarModel.getCompassCalendarDateModelList().add((DataModel) ((CompassCalendarDateModel) model).clone());
        }
    }
    
    public void delete(DataModel model) throws AuErrorException {
        if (model == null) {
            return;
        }
        CompassCalendarDateModel modelToDelete = (CompassCalendarDateModel) model;
        
        AuDate calendarDate = modelToDelete.getCalendarDate();
        AuDate yesterdayDate = new AuDate(new Date(), "dd.MM.yyyy");
        yesterdayDate.addDays(-1);
        // Only a result of exactly -1 from compareDates, which compares using the dd.MM.yyyy
        // pattern, blocks the deletion. Any other result removes the entry and resorts the list.
        int result = DateUtil.compareDates(calendarDate.getDate(), yesterdayDate.getDate(), "dd.MM.yyyy");
        if (result == -1) {
            throw new AuErrorException("Not allowed to delete date in past");
        }
        modelList.remove(modelToDelete);
        sortModel();
    }
    
    public void add() throws Exception {
        // The new entry gets today's date and is inserted at index 0 without sorting. It stays at
        // the top until the next reload or delete sorts the list.
        CompassCalendarDateModel newModel = new CompassCalendarDateModel(0);
        newModel.setCalendarDate(new AuDate(new Date(), "dd.MM.yyyy"));
        newModel.setDateInPast(false);
        modelList.add(0, newModel);
    }
    
    public DataModel getModel() {
        return calendarModel;
    }
    
    private void sortModel() {
        // Sorting with the model's comparator and then reversing leaves the list in the reverse of
        // that comparator's order.
        Collections.sort(modelList, CompassCalendarDateModel.getComparator());
        Collections.reverse(modelList);
    }
    
    @Override
    public void init(Object param) throws Exception {
        // The parameter must be a MasterDataCalendarModel; any other type fails with
        // ClassCastException.
        calendarModel = (MasterDataCalendarModel) param;
        if (calendarModel.getCompassCalendarDateModelList() == null) {
            modelList = new CompassCalendarDateModelList(0);
            // A model without a list gets a fresh empty one here, so that save can later clear it
            // and fill it.
            calendarModel.setCompassCalendarDateModelList(new CompassCalendarDateModelList(0));
        } else {
            modelList = new CompassCalendarDateModelList(0);
            for (DataModel model : calendarModel.getCompassCalendarDateModelList()) {
                CompassCalendarDateModel dateModel = (CompassCalendarDateModel) model;
                // calcDateInPast runs on the model's own entry before cloning, so the original
                // entry's flag is updated as well as the copy's.
                dateModel.calcDateInPast();
                modelList.add((DataModel) dateModel.clone());
            }
            
            sortModel();
        }
        
    }
}
