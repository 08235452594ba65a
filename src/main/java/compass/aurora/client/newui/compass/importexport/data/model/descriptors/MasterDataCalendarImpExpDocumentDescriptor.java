/*
 * Describes a calendar import/export document. setup() builds one table descriptor whose lambdas
 * map eleven columns onto a MasterDataCalendarImpExpModel: name, type code, seven weekday flags,
 * closed dates and closed intervals. It attaches a per-row checker that gathers error strings,
 * then wraps the descriptor in a datasource seeded from MasterDataCalendarModelList(0) and
 * registers it. The type codes passed to the constructor are the only ones the checker accepts.
 * getFileName prefixes "Calendar " to the caller's postfix.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataCalendarImpExpModel;
import compass.aurora.client.newui.compass.masterdata.AuStringInputVerifier;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterDataCalendarImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {
    public final static String CALENDAR_IMP_EXP_TABLE_DESCRIPTOR_NAME = "MasterDataCalendarImpExp";
    /**
     * The field keeps the caller's collection itself, not a copy, so the checker sees any later
     * changes to it; a null collection would make the type check throw a NullPointerException.
     */
    private final Collection<String> calendarTypes;

    public MasterDataCalendarImpExpDocumentDescriptor(Collection<String> calendarTypes) {
        this.calendarTypes = calendarTypes;
    }

    @Override
    public void setup() throws ImpExpException {
        // The base setup runs first, before this table is built and added with addTableDatasource.
        super.setup();
        // The anonymous subclass supplies createNewModel; every row it creates starts from a model
        // constructed with OID.NEGATIVE's int value.
        ImpExpTableModelDescriptor<MasterDataCalendarImpExpModel> ted = new ImpExpTableModelDescriptor<MasterDataCalendarImpExpModel>(CALENDAR_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public MasterDataCalendarImpExpModel createNewModel() {
                MasterDataCalendarImpExpModel model = new MasterDataCalendarImpExpModel(OID.NEGATIVE.toInt());
                return model;
            }
        };
        // For each row, the lambda wraps the error-list builder in a DataModelErrorMessageMaker
        // and returns make(model). The verifiers are created anew on every check.
        ted.setDataModelChecker(model -> {
            return new DataModelErrorMessageMaker<MasterDataCalendarImpExpModel>(model1 -> {
                List<String> errors = new ArrayList<>();
                var calendarNameVerifier = new AuStringInputVerifier(500, Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME), false);
                var calendarTypeVerifier = new AuStringInputVerifier(500, Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_COMPASSCALENDARTYPEBOCALENDARTYPECODE), false);
                // Both checks share one try, so if the name check throws, the type-code check is
                // skipped and this block adds at most one message.
                try {
                    calendarNameVerifier.checkValue(model1.getCalendarName());
                    calendarTypeVerifier.checkValue(model1.getCompassCalendarTypeBOCalendarTypeCode());
                } catch (Exception ex) {
                    errors.add(ex.getMessage());
                }

                // This membership test runs even when the type verifier already failed, so one bad
                // code can produce two messages.
                if (!calendarTypes.contains(model1.getCompassCalendarTypeBOCalendarTypeCode())) {
                    errors.add("calendar type not found");
                }

                String closedDateList = model1.getClosedDateListString();
                // The list is trimmed and split on ";". String.split drops trailing empty parts,
                // so "A;" yields only "A", while ";A" yields an empty first part and the "empty
                // closed date" error.
                if (closedDateList != null && !closedDateList.trim().isEmpty()) {
                    String[] dates = closedDateList.trim().split(";");
                    for (String date : dates) {
                        if (date.trim().isEmpty()) {
                            errors.add("empty closed date");
                        } else {
                            try {
                                // The AuDate is built only as a parse check and then discarded;
                                // any exception from it becomes a "wrong date" message carrying
                                // the trimmed text.
                                new AuDate(date.trim());
                            } catch (Exception ignored) {
                                errors.add("wrong date " + date.trim());
                            }
                        }
                    }
                }

                String closedDateIntervalList = model1.getClosedDateIntervalListString();
                if (closedDateIntervalList != null && !closedDateIntervalList.trim().isEmpty()) {
                    String[] intervals = closedDateIntervalList.trim().split(";");
                    for (String interval : intervals) {
                        if (interval.trim().isEmpty()) {
                            errors.add("empty interval");
                        } else {
                            // Each interval must split on "-" into exactly two parts. "A-B-C"
                            // gives three parts, and "A-" gives one because the trailing empty
                            // part is dropped. Both produce "wrong dates interval", which quotes
                            // the untrimmed text.
                            String[] dates = interval.trim().split("-");
                            if (dates.length != 2) {
                                errors.add("wrong dates interval: " + interval);
                            } else {
                                for (String date : dates) {
                                    try {
                                        new AuDate(date.trim());
                                    } catch (Exception ignored) {
                                        errors.add("wrong date " + date.trim());
                                    }
                                }
                            }
                        }
                    }
                }
                // The returned list holds every message found for the row, in check order; an
                // empty list is handed to the maker when nothing failed.
                return errors;
            }).make(model);
        });

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME),
                model -> model.getCalendarName(),
                (value, model) -> model.setCalendarName(value));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_COMPASSCALENDARTYPEBOCALENDARTYPECODE),
                model -> model.getCompassCalendarTypeBOCalendarTypeCode(),
                (value, model) -> model.setCompassCalendarTypeBOCalendarTypeCode(value));

        // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
        // including "yes", "1" or null, silently becomes false with no validation error. The same
        // applies to all seven weekday columns.
        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_MONDAYSTATUS),
                model -> model.getMondayStatus(),
                (value, model) -> model.setMondayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_TUESDAYSTATUS),
                model -> model.getTuesdayStatus(),
                (value, model) -> model.setTuesdayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_WEDNESDAYSTATUS),
                model -> model.getWednesdayStatus(),
                (value, model) -> model.setWednesdayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_THURSDAYSTATUS),
                model -> model.getThursdayStatus(),
                (value, model) -> model.setThursdayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_FRIDAYSTATUS),
                model -> model.getFridayStatus(),
                (value, model) -> model.setFridayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SATURDAYSTATUS),
                model -> model.getSaturdayStatus(),
                (value, model) -> model.setSaturdayStatus(Boolean.parseBoolean(value)));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_SUNDAYSTATUS),
                model -> model.getSundayStatus(),
                (value, model) -> model.setSundayStatus(Boolean.parseBoolean(value)));

        // The closed-date strings are stored unparsed; only the checker above splits and validates
        // them.
        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELIST),
                model -> model.getClosedDateListString(),
                (value, model) -> model.setClosedDateListString(value));

        ted.addColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELISTINTERVAL),
                model -> model.getClosedDateIntervalListString(),
                (value, model) -> model.setClosedDateIntervalListString(value));


        // The datasource wraps the fully configured descriptor, so the checker and columns must be
        // set before this point. It is refreshed with MasterDataCalendarModelList(0) before being
        // registered.
        ImpExpDatasource impExpDatasource = new ImpExpDatasource(ted);
        impExpDatasource.refresh(new MasterDataCalendarModelList(0));
        addTableDatasource(impExpDatasource);
    }

    @Override
    public String getFileName(String postfix) throws ImpExpException {
        // The postfix is appended after a space, so "export" gives "Calendar export" and a null
        // postfix gives "Calendar null".
        return "Calendar " + postfix;
    }
}
