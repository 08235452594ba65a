/*
 * Row model for one calendar in import and export: a name, a type code, seven weekday flags, and
 * closed dates and closed intervals held both as ";"-separated text and as model lists. The two
 * text setters parse their input into a fresh model list and rewrite the text from the dates that
 * parsed. The two list setters keep the given list and rebuild the text from it. Parsed text has
 * no trailing ";", while text rebuilt from a list ends with one. Null or blank text leaves both
 * forms of that value unchanged.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModelList;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class MasterDataCalendarImpExpModel extends DataModel {

    private String calendarName;
    private String compassCalendarTypeBOCalendarTypeCode;
    private boolean mondayStatus;
    private boolean tuesdayStatus;
    private boolean wednesdayStatus;
    private boolean thursdayStatus;
    private boolean fridayStatus;
    private boolean saturdayStatus;
    private boolean sundayStatus;
    /**
     * Kept in step with compassCalendarDateModelList by both of their setters.
     */
    private String closedDateListString;
    /**
     * Kept in step with calendarIntervalModelList; each entry has the form start-finish.
     */
    private String closedDateIntervalListString;
    private MasterDataCalendarIntervalModelList calendarIntervalModelList;
    private CompassCalendarDateModelList compassCalendarDateModelList;

    public MasterDataCalendarImpExpModel(int id) {
        super(id);
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getCompassCalendarTypeBOCalendarTypeCode() {
        return compassCalendarTypeBOCalendarTypeCode;
    }

    public void setCompassCalendarTypeBOCalendarTypeCode(String compassCalendarTypeBOCalendarTypeCode) {
        this.compassCalendarTypeBOCalendarTypeCode = compassCalendarTypeBOCalendarTypeCode;
    }

    public boolean getMondayStatus() {
        return mondayStatus;
    }

    public void setMondayStatus(boolean mondayStatus) {
        this.mondayStatus = mondayStatus;
    }

    public boolean getTuesdayStatus() {
        return tuesdayStatus;
    }

    public void setTuesdayStatus(boolean tuesdayStatus) {
        this.tuesdayStatus = tuesdayStatus;
    }

    public boolean getWednesdayStatus() {
        return wednesdayStatus;
    }

    public void setWednesdayStatus(boolean wednesdayStatus) {
        this.wednesdayStatus = wednesdayStatus;
    }

    public boolean getThursdayStatus() {
        return thursdayStatus;
    }

    public void setThursdayStatus(boolean thursdayStatus) {
        this.thursdayStatus = thursdayStatus;
    }

    public boolean getFridayStatus() {
        return fridayStatus;
    }

    public void setFridayStatus(boolean fridayStatus) {
        this.fridayStatus = fridayStatus;
    }

    public boolean getSaturdayStatus() {
        return saturdayStatus;
    }

    public void setSaturdayStatus(boolean saturdayStatus) {
        this.saturdayStatus = saturdayStatus;
    }

    public boolean getSundayStatus() {
        return sundayStatus;
    }

    public void setSundayStatus(boolean sundayStatus) {
        this.sundayStatus = sundayStatus;
    }

    public String getClosedDateListString() {
        return closedDateListString;
    }

    public void setClosedDateListString(String closedDateListString) {
        // Null or blank input returns early, so the earlier text and list both stay as they were.
        if (closedDateListString == null || closedDateListString.trim().isEmpty()) {
            return;
        }
        String[] dates = closedDateListString.split(";");
        // Input made only of separators, such as ";;", splits to no elements and also changes
        // nothing.
        if (dates.length == 0) {
            return;
        }
        CompassCalendarDateModelList list = new CompassCalendarDateModelList(OID.NEGATIVE.toInt());
        StringBuilder datesToShow = new StringBuilder();
        int modelsCount = 0;
        for (String date : dates) {
            try {
                // An entry whose parsing throws IllegalArgumentException is dropped without
                // affecting the others.
                AuDate closedDate = new AuDate(date.trim());
                // The counter advances only for dates that parsed, so ids run 0, 1, 2 over the
                // accepted entries.
                CompassCalendarDateModel model = new CompassCalendarDateModel(modelsCount++);
                model.setCalendarDate(closedDate);
                // The text is rebuilt from the parsed AuDate values, so "d1; bad ;d2" keeps two
                // models with ids 0 and 1 and text "d1;d2" in AuDate's string form.
                datesToShow.append(closedDate).append(';');
                list.add(model);
            } catch (IllegalArgumentException e) {
            }
        }
        compassCalendarDateModelList = list;
        // The substring drops the final ";"; if no entry parsed, the text becomes "" and the list
        // is set to an empty list.
        this.closedDateListString = datesToShow.length() == 0 ? "" : datesToShow.substring(0, datesToShow.length() - 1);
    }

    public String getClosedDateIntervalListString() {
        return closedDateIntervalListString;
    }

    public void setClosedDateIntervalListString(String closedDateIntervalListString) {
        if (closedDateIntervalListString == null || closedDateIntervalListString.trim().isEmpty()) {
            return;
        }
        String[] intervals = closedDateIntervalListString.split(";");
        if (intervals.length == 0) {
            return;
        }
        MasterDataCalendarIntervalModelList list = new MasterDataCalendarIntervalModelList(OID.NEGATIVE.toInt());
        StringBuilder datesToShow = new StringBuilder();
        int modelsCount = 0;
        for (String interval : intervals) {
            try {
                // An interval needs at least two "-"-separated pieces; fewer are rejected through
                // the same IllegalArgumentException path, and pieces after the second are ignored.
                String[] dates = interval.trim().split("-");
                if (dates.length < 2) {
                    throw new IllegalArgumentException();
                }
                AuDate startDate = new AuDate(dates[0].trim());
                AuDate finishDate = new AuDate(dates[1].trim());
                MasterDataCalendarIntervalModel model = new MasterDataCalendarIntervalModel(modelsCount++);
                model.setStartDate(startDate);
                model.setFinishDate(finishDate);
                // Called only after both dates are set on the model.
                model.calcDateInPast();
                datesToShow.append(startDate).append('-').append(finishDate).append(';');
                list.add(model);
            } catch (IllegalArgumentException e) {
            }
        }
        calendarIntervalModelList = list;
        // Same rule as the closed-date text: no trailing ";", and "" when no interval parsed.
        this.closedDateIntervalListString = datesToShow.length() == 0 ? "" : datesToShow.substring(0, datesToShow.length() - 1);
    }

    public MasterDataCalendarIntervalModelList getCalendarIntervalModelList() {
        return calendarIntervalModelList;
    }

    public void setCalendarIntervalModelList(MasterDataCalendarIntervalModelList calendarIntervalModelList) {
        this.calendarIntervalModelList = calendarIntervalModelList;
        // The list is stored as given; the text then gets one "start-finish;" entry per interval
        // whose two dates are both set, so two intervals give "s1-f1;s2-f2;".
        if (calendarIntervalModelList != null && !calendarIntervalModelList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < calendarIntervalModelList.size(); i++) {
                // Each entry is cast, so a list holding another model type throws
                // ClassCastException.
                MasterDataCalendarIntervalModel model = (MasterDataCalendarIntervalModel) calendarIntervalModelList.get(i);
                if (model.getStartDate() != null && model.getFinishDate() != null) {
                    sb.append(model.getStartDate()).append("-").append(model.getFinishDate()).append(";");
                }
            }
            closedDateIntervalListString = sb.toString();

        } else {
            // A null or empty list resets the text to "", unlike the string setter, which leaves
            // blank input unchanged.
            closedDateIntervalListString = "";
        }
    }

    public CompassCalendarDateModelList getCompassCalendarDateModelList() {
        return compassCalendarDateModelList;
    }

    public void setCompassCalendarDateModelList(CompassCalendarDateModelList compassCalendarDateModelList) {
        this.compassCalendarDateModelList = compassCalendarDateModelList;
        // Dates that are null are skipped, and the text keeps a trailing ";", for example
        // "d1;d2;".
        if (compassCalendarDateModelList != null && !compassCalendarDateModelList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < compassCalendarDateModelList.size(); i++) {
                CompassCalendarDateModel model = (CompassCalendarDateModel) compassCalendarDateModelList.get(i);
                if (model.getCalendarDate() != null) {
                    sb.append(model.getCalendarDate()).append(";");
                }
            }
            closedDateListString = sb.toString();
        } else {
            closedDateListString = "";
        }

    }
}
