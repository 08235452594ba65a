/*
 * Checks a permission held in the model, whether new or being edited, against the stored
 * permissions at the same level, and prepares changes to those stored entries so the periods no
 * longer overlap. checkMDItems validates the model's dates and loads the stored items through the
 * object storage. It keeps one item per condition record number, and for each item whose level,
 * rep code and level key fields match the model, it trims or closes the stored period, records the
 * item in a shared correction list and appends a line to a message. adjustExistingMatDets then
 * writes each collected item as a new MatDetRaw record, so it must run after checkMDItems, which
 * clears and refills that list. The closed and editExisting flags, set before checking, relax some
 * of the date checks.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.MDLevel;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.IManagerMatDetControlModel;
import ceab.aurora.client.ui.Application;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state of one check-and-adjust cycle: checkMDItems fills the corrections list and
 * adjustExistingMatDets reads it, and the items in it are the MDItem objects from the loaded list,
 * changed in place.
 */
public class ManagerMatDetControlMaker {
    private final Application application;
    /**
     * Items whose dates and level were changed during the last conflict scan; it is cleared at the
     * start of each scan, so a new check discards the previous corrections.
     */
    private final List<MDItem> matDetsForCorrection = new ArrayList<>();
    /**
     * Indexes into the two-element array returned by getModelInfo: slot 0 describes the stored
     * item, slot 1 the model.
     */
    private final int MDITEM_INFO = 0;
    private final int MODEL_INFO = 1;
    private final IManagerMatDetControlModel model;
    private final AuCriteria paramCriteria;
    /**
     * Values for mode. In EDIT mode the model's own stored item is removed from the loaded list;
     * CREATE gets no special handling here.
     */
    public static final int EDIT = 0;
    public static final int CREATE = 1;
    private final int mode;
    /**
     * When true, a finish date before today or before the start date makes checkMDItems return a
     * no-conflict result with an empty message instead of throwing.
     */
    private boolean closed = false;
    /**
     * When true, the check that the start date is not before today is skipped, so a permission
     * that has already started can be edited.
     */
    private boolean editExisting = false;

    /**
     * mode is compared only with EDIT, so any other value behaves like CREATE; criteria select the
     * stored items that the model is checked against.
     */
    public ManagerMatDetControlMaker(Application application, IManagerMatDetControlModel model, AuCriteria criteria, int mode) {
        this.application = application;
        this.model = model;
        this.paramCriteria = criteria;
        this.mode = mode;
    }

    /**
     * Returns whether any stored permission conflicts, plus a message listing what will change.
     * Stored items are modified in memory only, and nothing is written until adjustExistingMatDets
     * runs. Throws AuErrorException for invalid dates unless the flags relax those checks.
     */
    public MatDetControlCheckResult checkMDItems() throws AuException {
        StringBuilder existentMatdet = new StringBuilder();
        String messageHeader = "";
        boolean wasConflict = false;

        // A start date before today is rejected unless an existing permission is being edited.
        if (DateUtil.compareDates(model.getStartDate().getDate(), new Date()) < 0 && !editExisting) {
            throw new AuErrorException("Начальная дата не должна быть меньше текущей");
        }

        // A finish date before today: for a closed permission the scan is skipped and an empty
        // no-conflict result is returned; otherwise the error is thrown.
        if (DateUtil.compareDates(model.getFinishDate().getDate(), new Date()) < 0) {
            if (!closed) {
                throw new AuErrorException("Конечная дата не должна быть меньше текущей");
            }
            return new MatDetControlCheckResult(false, "");
        }

        // A finish date before the start date gets the same handling. All date checks run before
        // storage is read, so invalid input never alters stored items.
        if (DateUtil.compareDates(model.getFinishDate().getDate(), model.getStartDate().getDate()) < 0) {
            if (!closed) {
                throw new AuErrorException("Конечная дата не должна быть меньше начальной");
            }
            return new MatDetControlCheckResult(false, "");
        }

        // Loads the candidate items with the criteria given to the constructor; the cast expects
        // the storage to return an MDItemList for that class name.
        MDItemList mdItemList = (MDItemList) application.getObjectStorage()
                .get(MDItemList.class.getName(), paramCriteria);

        // When editing, the model's own record would otherwise overlap with itself and be trimmed
        // or closed.
        if (mode == EDIT) {
            mdItemList.removeOid(new OID(Integer.valueOf(model.getId())));
        }

        // Keeps one item per condition record number. Later items overwrite earlier ones, but once
        // an EDIT-type item is stored for a number it stays. Example: NEW then EDIT keeps EDIT,
        // EDIT then NEW keeps EDIT, and NEW then NEW keeps the second NEW.
        Map<String, MDItem> distinctItemsMap = new HashMap<>();

        for (Object item : mdItemList) {
            MDItem mdItem = (MDItem) item;
            MDItem oldItem = distinctItemsMap.get(mdItem.getConditionRecordNumber());
            if (oldItem != null && oldItem.getItemType().equals(MDItemType.EDIT)) {
                continue;
            }
            distinctItemsMap.put(mdItem.getConditionRecordNumber(), mdItem);
        }

        // Cleared here, after the date checks, so a check that throws or returns early leaves the
        // previous corrections untouched.
        matDetsForCorrection.clear();

        for (Object item : distinctItemsMap.values()) {
            MDItem mdItem = (MDItem) item;

            // Only items with the same level, rep code and level key fields can conflict; all
            // others are ignored.
            if (MDItemModelKeyFieldsCompare(mdItem)) {
                String[] infos = getModelInfo(mdItem);
                String mdItemInfo = infos[MDITEM_INFO];
                String modelInfo = infos[MODEL_INFO];

                //заголовок сообщения формируем один раз
                if (messageHeader.isEmpty()) {
                    // The header describes the model, so it is built at the first matching item.
                    // If items match but none overlap, the result still carries this header while
                    // the conflict flag stays false.
                    messageHeader = "Разрешение " + modelInfo + "\nконфликтует с существующими на данном уровне разрешениями. \n";
                }

                AuDate curItemStartDate = mdItem.getStartDate();
                AuDate curItemFinishDate = mdItem.getFinishDate();

                AuDate newItemStartDate = model.getStartDate();
                AuDate newItemFinishDate = model.getFinishDate();

                // Periods that do not overlap are skipped. Bounds are inclusive, so an existing
                // period that ends on the day the new one starts still counts as overlapping.
                if (DateUtil.compareDates(newItemFinishDate.getDate(), curItemStartDate.getDate()) < 0 ||
                        DateUtil.compareDates(newItemStartDate.getDate(), curItemFinishDate.getDate()) > 0) {
                    continue;
                }

                // The two comparisons choose one of four cases. Example with an existing period of
                // days 10–20: a new 10–15 has equal starts, a new 5–25 or 5–20 fully covers it, a
                // new 15–25 starts later, and a new 5–12 starts earlier and ends inside.
                int newStartDateCompare = DateUtil.compareDates(newItemStartDate.getDate(), curItemStartDate.getDate());
                int newFinishDateCompare = DateUtil.compareDates(newItemFinishDate.getDate(), curItemFinishDate.getDate());

                // Equal starts and full cover are handled alike: the existing period gets
                // yesterday as its finish date, in the existing item's date format, and the
                // message says it will be removed.
                if (newStartDateCompare == 0) {
                    //даты начала совпадают

                    AuDate closingDate = new AuDate(DateUtil.dayBefore(new Date()), mdItem.getFinishDate().getDateFormat());

                    existentMatdet.append("\nСуществующее разрешение\n")
                            .append(mdItemInfo)
                            .append("\nбудет удалено, так как даты совпадают даты начала.");

                    //существующее закрываем вчерашним днём
                    mdItem.setFinishDate(closingDate);

                    //установим уровень-основание
                    MDLevel level = MDLevel.valueOf(model.getLevel());
                    mdItem.setLevel(level);
                    //будет скорректировано в adjustExistingMatDets
                    matDetsForCorrection.add(mdItem);
                    // Setting the flag tells the caller that adjustExistingMatDets has work to do.
                    wasConflict = true;
                } else if (newStartDateCompare < 0 && newFinishDateCompare >= 0) {
                    //новое полностью перекрывает существующее

                    AuDate closingDate = new AuDate(DateUtil.dayBefore(new Date()), mdItem.getFinishDate().getDateFormat());

                    existentMatdet.append("\nСуществующее разрешение\n")
                            .append(mdItemInfo)
                            .append("\nбудет удалено, так как полностью перекрывается новым.");

                    //существующее закрываем вчерашним днём
                    mdItem.setFinishDate(closingDate);

                    //установим уровень-основание
                    MDLevel level = MDLevel.valueOf(model.getLevel());
                    mdItem.setLevel(level);
                    //будет скорректировано в adjustExistingMatDets
                    matDetsForCorrection.add(mdItem);
                    wasConflict = true;
                } else if (newStartDateCompare > 0) {
                    //новое начинается позже существующего: сдвигаем дату окончания существующего
                    AuDate curItemNewFinishDate = model.getStartDate().addDays(-1);

                    // Example: a new start of day 15 against an existing 10–20 sets the existing
                    // finish to day 14, so the periods meet without sharing a day. The date enters
                    // the message through %s, so it appears in the AuDate's string form.
                    existentMatdet.append(String.format("\nУ существующего разрешения\n"
                            + mdItemInfo + "\nбудет изменена дата окончания на %s.\n", curItemNewFinishDate));

                    mdItem.setFinishDate(curItemNewFinishDate);

                    //установим уровень-основание
                    MDLevel level = MDLevel.valueOf(model.getLevel());
                    mdItem.setLevel(level);
                    //будет скорректировано в adjustExistingMatDets
                    matDetsForCorrection.add(mdItem);
                    wasConflict = true;
                } else { //новое начинается раньше и заканчивается внутри существующего: сдвигаем дату начала существующего
                    // Reached only when the new period starts earlier and also ends before the
                    // existing finish. Example: a new 5–12 against an existing 10–20 sets the
                    // existing start to day 13.
                    AuDate curItemNewStartDate = model.getFinishDate().addDays(1);

                    existentMatdet.append(String.format("\nУ существующего разрешения\n"
                            + mdItemInfo + "\nбудет изменена дата начала на %s.\n", curItemNewStartDate));

                    mdItem.setStartDate(curItemNewStartDate);

                    //установим уровень-основание
                    MDLevel level = MDLevel.valueOf(model.getLevel());
                    mdItem.setLevel(level);
                    //будет скорректировано в adjustExistingMatDets
                    matDetsForCorrection.add(mdItem);
                    wasConflict = true;
                }
            }
        }

        // wasConflict is true only if some matching item overlapped. The message is the header
        // followed by one paragraph per changed item.
        return new MatDetControlCheckResult(wasConflict, messageHeader + existentMatdet);
    }

    /**
     * проверяет совпадение уровня, rep-кода и ключевых полей уровня у MDItem и модели
     */
    private boolean MDItemModelKeyFieldsCompare(MDItem mdItem) {
        // MDLevel.valueOf needs the model's level string to be an exact constant name, or it
        // throws IllegalArgumentException, while the final comparison below matches the item's
        // level name ignoring case.
        MDLevel level = MDLevel.valueOf(model.getLevel());
        boolean levelFieldsIsEqual = false;

        // Each level compares its own key fields, ignoring case. A level not listed here leaves
        // the flag false, so items at that level never match.
        if (level.equals(MDLevel.KOTD903)) {
            levelFieldsIsEqual = mdItem.getShipTo().equalsIgnoreCase(model.getAddressCode());
        } else if (level.equals(MDLevel.KOTD501)) {
            levelFieldsIsEqual = mdItem.getSoldTo().equalsIgnoreCase(model.getClient());
        } else if (level.equals(MDLevel.KOTD914)) {
            levelFieldsIsEqual = mdItem.getPriceList().equalsIgnoreCase(model.getPriceList())
                    && mdItem.getPlant().equalsIgnoreCase(model.getPlant());
        } else if (level.equals(MDLevel.KOTD916)) {
            levelFieldsIsEqual = mdItem.getPriceList().equalsIgnoreCase(model.getPriceList());
        } else if (level.equals(MDLevel.KOTD915)) {
            levelFieldsIsEqual = mdItem.getDistrChannel().equalsIgnoreCase(model.getDistributionChannel()) &&
                    mdItem.getPlant().equalsIgnoreCase(model.getPlant());
        } else if (level.equals(MDLevel.KOTD910)) {
            levelFieldsIsEqual = mdItem.getPlant().equalsIgnoreCase(model.getPlant());
        } else if (level.equals(MDLevel.KOTD002)) {
            levelFieldsIsEqual = mdItem.getDistrChannel().equalsIgnoreCase(model.getDistributionChannel());
        } else if (level.equals(MDLevel.KOTD880)) {
            levelFieldsIsEqual = mdItem.getSalesOrg().equalsIgnoreCase(model.getSalesOrg());
        }

        // All three must hold: the same level name, the same rep code and equal level key fields.
        return mdItem.getLevel().name().equalsIgnoreCase(model.getLevel()) &&
                mdItem.getRepItemCode().equalsIgnoreCase(model.getRepCode()) &&
                levelFieldsIsEqual;
    }

    /**
     * возвращает информацию о разрешении
     * 0 - инфо о MDItem
     * 1 - инфо о Модели
     */
    private String[] getModelInfo(MDItem mdItem) {
        // Both descriptions use the same fields for the level so they read side by side in the
        // message; for a level not listed here, both stay empty strings.
        MDLevel level = MDLevel.valueOf(model.getLevel());
        String mdItemInfo = "";
        String modelInfo = "";

        if (level.equals(MDLevel.KOTD903)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, ship-to: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getShipTo());
            modelInfo = String.format("rep-код: %s grd-код: %s, ship-to: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getAddressCode());
        } else if (level.equals(MDLevel.KOTD501)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, sold-to: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getSoldTo());
            modelInfo = String.format("rep-код: %s grd-код: %s, sold-to: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getClient());
        } else if (level.equals(MDLevel.KOTD914)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, прайслист: %s, завод: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getPriceList(),
                    mdItem.getPlant());
            modelInfo = String.format("rep-код: %s grd-код: %s, прайслист: %s, завод: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getPriceList(),
                    model.getPlant());
        } else if (level.equals(MDLevel.KOTD916)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, прайслист: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getPriceList());
            modelInfo = String.format("rep-код: %s grd-код: %s, прайслист: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getPriceList());
        } else if (level.equals(MDLevel.KOTD915)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, канал сбыта: %s, завод: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getDistrChannel(),
                    mdItem.getPlant());
            modelInfo = String.format("rep-код: %s grd-код: %s, канал сбыта: %s, завод: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getDistributionChannel(),
                    model.getPlant());
        } else if (level.equals(MDLevel.KOTD910)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, завод: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getPlant());
            modelInfo = String.format("rep-код: %s grd-код: %s, завод: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getPlant());
        } else if (level.equals(MDLevel.KOTD002)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, канал сбыта: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getDistrChannel());
            modelInfo = String.format("rep-код: %s grd-код: %s, канал сбыта: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getDistributionChannel());
        } else if (level.equals(MDLevel.KOTD880)) {
            mdItemInfo = String.format("rep-код: %s grd-код: %s, сбытовая организация: %s",
                    mdItem.getRepItemCode(),
                    mdItem.getSapCode(),
                    mdItem.getSalesOrg());
            modelInfo = String.format("rep-код: %s grd-код: %s, сбытовая организация: %s",
                    model.getRepCode(),
                    model.getGrdCode(),
                    model.getSalesOrg());
        }
        return new String[]{mdItemInfo, modelInfo};
    }

    /**
     * Writes one corrected item as a MatDetRaw record tagged with the current user's id and
     * session number.
     */
    private void adjustExistingMatDet(MDItem item) throws AuException {
        final String sessionid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
        final OID userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();

        // For NEW or EDIT items, the raw record matching this item's OID and the current user is
        // deleted before the new one is written; items of other types get only the new record.
        if (item.getItemType().equals(MDItemType.NEW) || item.getItemType().equals(MDItemType.EDIT)) {
            AuCriteria criteria = new AuCriteria(item.getOid());
            criteria.setCriterion("oidAsInt", item.getOidAsInt());
            criteria.setCriterion("UserId", userid);
            application.getObjectStorage().delete(MatDetRaw.class.getName(), criteria);
        }

        // The record gets OID.NEGATIVE as its id and is always typed as EDIT, whatever the source
        // item's type. The type code string goes through Integer.parseInt, which throws
        // NumberFormatException if it is not numeric.
        MatDetRaw matDetRaw = new MatDetRaw(
                // oid
                new OID(OID.NEGATIVE)
                // userid, sessid
                , userid.toInt(), sessionid
                // type
                , Integer.parseInt(MDItemType.EDIT.getTypeCode()));

        matDetRaw.setStartDate(item.getStartDate());
        matDetRaw.setFinishDate(item.getFinishDate());
        matDetRaw.setProductSapCode(item.getSapCode());
        matDetRaw.setRepItemCode(item.getRepItemCode());
        matDetRaw.setSalesOrganization(item.getSalesOrg());
        matDetRaw.setDistributionChannel(item.getDistrChannel());
        matDetRaw.setPlant(item.getPlant());
        matDetRaw.setPriceList(item.getPriceList());
        matDetRaw.setSoldTo(item.getSoldTo());
        matDetRaw.setShipTo(item.getShipTo());
        // This is the model's level, which checkMDItems set on the item.
        matDetRaw.setLevel(item.getLevel().name());
        matDetRaw.setPallets(item.getPallets());
        matDetRaw.setLayers(item.getLayers());
        matDetRaw.setCases(item.getCases());
        matDetRaw.setCondRecordNumber(item.getConditionRecordNumber());

        LocalDateTime currentDate = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        // The serial is the current local time as a 14-digit yyyyMMddHHmmss string, so records
        // written within the same second share a serial.
        matDetRaw.setIDocSerial(formatDateTime);

        // The record is added to storage and then saved. An AuException from either call
        // propagates and stops adjustExistingMatDets, so items earlier in the list stay written
        // and later ones are not written.
        application.getObjectStorage().add(matDetRaw);
        application.getObjectStorage().saveBO(matDetRaw);
    }

    /**
     * Writes the corrections collected by the last checkMDItems call, in list order; it writes
     * nothing if that check found no overlapping items.
     */
    public void adjustExistingMatDets() throws AuException {
        for (MDItem matDet : matDetsForCorrection) {
            adjustExistingMatDet(matDet);
        }
    }

    /**
     * Set before checkMDItems to change how past or reversed finish dates are handled.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Set before checkMDItems to skip its past start date check.
     */
    public void setEditExisting(boolean editExisting) {
        this.editExisting = editExisting;
    }
}
