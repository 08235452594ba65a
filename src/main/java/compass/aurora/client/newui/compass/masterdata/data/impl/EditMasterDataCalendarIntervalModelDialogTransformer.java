/*
 * Edits the calendar interval entries of a MasterDataCalendarModel on a working copy, following
 * the same flow as the date dialog. init clones and sorts the entries into modelList, add and
 * delete change the copy, refresh gives it to the datasource, and save writes clones back into the
 * model. Unlike the date dialog, reload does nothing and add sorts straight away. save also
 * handles a missing model or a missing list. init must run before add, delete or refresh, since
 * they use modelList.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataCalendarIntervalModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;
import java.util.Date;

public class EditMasterDataCalendarIntervalModelDialogTransformer extends AbstractTransformer {
    
    /**
     * This is the working copy shown in the grid. The model's interval list changes only when save
     * runs.
     */
    private MasterDataCalendarIntervalModelList modelList;
    MasterDataCalendarModel calendarModel;
    
    public EditMasterDataCalendarIntervalModelDialogTransformer(Application application, Object param) {
        super(application, param);
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this descriptor name, matched case-insensitively, creates and registers a
        // datasource. Any other descriptor returns null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATACALENDARINTERVALMODELDLG_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper gridWrapper = new GenericAuroraBOWrapper();
            gridWrapper.setDescriptor(new POJOMasterDataCalendarIntervalModelDescriptor());
            datasource.setWrapper(gridWrapper);
            
            putDatasource(datasource);
        }
        return datasource;
    }
    
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        datasource.setData(modelList);
    }
    
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    
    }
    
    @Override
    public void validate(String dataSourceName) throws Exception {
    
    }
    
    @Override
    public void send(String dataSourceName) throws Exception {
    
    }
    
    @Override
    public void save(String dataSourceName) throws Exception {
        // If save runs before init has set the model, it returns without changing anything.
        if (calendarModel == null) {
            return;
        }
        
        if (calendarModel.getCalendarIntervalModelList() == null) {
            // init leaves a null list on the model, so save creates the list here before copying
            // entries into it.
            calendarModel.setCalendarIntervalModelList(new MasterDataCalendarIntervalModelList(OID.POSITIVE.toInt()));
        } else {
            calendarModel.getCalendarIntervalModelList().clear();
        }
        
        for (DataModel model : modelList) {
            calendarModel.getCalendarIntervalModelList().add((DataModel) ((MasterDataCalendarIntervalModel) model).clone());
        }
        
    }
    
    public void delete(DataModel model) throws AuErrorException {
        if (model == null) {
            return;
        }
        MasterDataCalendarIntervalModel modelToDelete = (MasterDataCalendarIntervalModel) model;
        
        AuDate startDate = modelToDelete.getStartDate();
        AuDate finishDate = modelToDelete.getFinishDate();
        // Unlike the date dialog, this reference date is today, with no day offset.
        AuDate yesterdayDate = new AuDate(new Date(), "dd.MM.yyyy");
        
        
        int startDateResult = DateUtil.compareDates(startDate.getDate(), yesterdayDate.getDate(), "dd.MM.yyyy");
        int finishDateResult = DateUtil.compareDates(finishDate.getDate(), yesterdayDate.getDate(), "dd.MM.yyyy");
        // The both-dates case is checked first, so an interval whose start and finish both compare
        // as -1 gets the "interval in past" message. If only the start compares as -1, the second
        // message is raised. If only the finish compares as -1, the interval is still deleted.
        if (startDateResult == -1 && finishDateResult == -1) {
            throw new AuErrorException("Not allowed to delete date interval in past");
        }
        if (startDateResult == -1) {
            throw new AuErrorException("Not allowed to delete date interval with start date in past");
        }
        modelList.remove(modelToDelete);
        sortModel();
    }
    
    public void add() throws Exception {
        MasterDataCalendarIntervalModel newModel = new MasterDataCalendarIntervalModel(0);
        // The finish date is one day after the start date, and the value returned by addDays is
        // the one kept.
        AuDate finishDate = new AuDate(new Date());
        finishDate = finishDate.addDays(1);
        newModel.setFinishDate(finishDate);
        newModel.setStartDate(new AuDate(new Date()));
        newModel.setDateInPast(false);
        // The list is sorted right after adding, so the new interval takes its sorted place at
        // once instead of sitting at the top.
        modelList.addDataModel(newModel);
        sortModel();
    }
    
    public DataModel getModel() {
        return calendarModel;
    }
    
    private void sortModel() {
        // Sorting with the model's comparator and then reversing gives the reverse of the
        // comparator's order.
        Collections.sort(modelList, MasterDataCalendarIntervalModel.getComparator());
        Collections.reverse(modelList);
    }
    
    @Override
    public void init(Object param) throws Exception {
        // The parameter must be a MasterDataCalendarModel; any other type throws
        // ClassCastException.
        calendarModel = (MasterDataCalendarModel) param;
        if (calendarModel.getCalendarIntervalModelList() == null) {
            // The model's list stays null in this case; save creates it later if needed.
            modelList = new MasterDataCalendarIntervalModelList(0);
        } else {
            modelList = new MasterDataCalendarIntervalModelList(0);
            for (DataModel model : calendarModel.getCalendarIntervalModelList()) {
                MasterDataCalendarIntervalModel dateModel = (MasterDataCalendarIntervalModel) model;
                // The past flag is recalculated on the model's own entry before cloning, so the
                // original entry is updated too.
                dateModel.calcDateInPast();
                modelList.add((DataModel) dateModel.clone());
            }
            sortModel();
        }
        
    }
}
