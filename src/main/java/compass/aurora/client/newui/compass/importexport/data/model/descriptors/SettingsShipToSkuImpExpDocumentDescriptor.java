/*
 * Defines a one-table import/export document for ship-to and SKU setting rows. Each column pairs a
 * glossary heading with a getter for export and a setter for import. setup() builds the table
 * descriptor, attaches a per-row checker, registers thirteen columns and adds a data source over
 * the descriptor to the document. The checker returns a list of messages for a row: it reports
 * blank required fields, codes and calendar names missing from lookup collections, statuses other
 * than Active or Inactive, and numeric fields that are negative or unparsable. The setters supply
 * the lookup collections, and the checker reads them only when a row is checked, so each must be
 * set before checking starts, either before or after setup().
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.importexport.DataModelErrorMessageMaker;
import compass.aurora.client.newui.compass.importexport.data.model.SettingsShiptoSkuSettingImpExpModel;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShiptoSkuSettingModelList;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Document descriptor whose single table holds ship-to and SKU setting rows as text fields, which
 * lets a row carry unparsable numbers until the checker reports them.
 */
public class SettingsShipToSkuImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * Name given to the table descriptor built in setup(); it identifies this table among the
     * document's data sources.
     */
    public static final String SHIP_TO_SKU_SETTINGS_IMP_EXP_TABLE_DESCRIPTOR_NAME = "SettingsShipToSkuImpExp";

    /**
     * Allowed values for the matching code and calendar columns. The checker calls contains() on
     * each of these eight collections for every row with a non-blank value, so none may still be
     * null when rows are checked.
     */
    private Collection<String> shiptoValidationList;
    private Collection<String> repcodeValidationList;
    private Collection<String> plantValidationList;
    private Collection<String> truckTypeValidationList;
    private Collection<String> unitForOrderValidationList;
    private Collection<String> csoCalendarValidationList;
    private Collection<String> opCalendarValidationList;
    private Collection<String> sCalendarValidationList;

    @Override
    public void setup() throws ImpExpException {

        super.setup();

        // Anonymous subclass so that blank rows created during import are
        // SettingsShiptoSkuSettingImpExpModel instances built with the id taken from OID.NEGATIVE.
        final ImpExpTableModelDescriptor<SettingsShiptoSkuSettingImpExpModel> descriptor
                = new ImpExpTableModelDescriptor<SettingsShiptoSkuSettingImpExpModel>(
                    SHIP_TO_SKU_SETTINGS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
            @Override
            public SettingsShiptoSkuSettingImpExpModel createNewModel() {
                return new SettingsShiptoSkuSettingImpExpModel(OID.NEGATIVE.toInt());
            }
        };
        // Each checked row gets a fresh DataModelErrorMessageMaker around this lambda. Inside the
        // lambda, this is the enclosing document descriptor, so the validation fields are read at
        // check time and not captured when setup() runs.
        descriptor.setDataModelChecker(model -> new DataModelErrorMessageMaker<SettingsShiptoSkuSettingImpExpModel>(model1 -> {
            // Messages pile up in the order of the checks below, so one row can report several
            // problems at once, for example both "plant is empty" and "transit time is negative".
            final List<String> errors = new ArrayList<>();
            final AuIntegerInputVerifier safetyStockVerifier
                    = new AuIntegerInputVerifier(Glossary.get(
                    Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK), true);
            final AuIntegerInputVerifier orderProcessingTimeVerifier
                    = new AuIntegerInputVerifier(Glossary.get(
                    Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_ORDERPROCESSINGTIME), true);
            final AuIntegerInputVerifier transitTimeVerifier
                    = new AuIntegerInputVerifier(Glossary.get(
                    Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME), true);
            // The three verifiers run in sequence, and the first one that throws skips the rest,
            // so this block adds at most one message. The explicit numeric checks further down
            // still run for all three fields, so one bad value may be reported twice in different
            // words.
            try {
                safetyStockVerifier.checkValue(model1.getSafetyStock());
                orderProcessingTimeVerifier.checkValue(model1.getOrderProcessingTime());
                transitTimeVerifier.checkValue(model1.getTransitTime());
            } catch (Exception e) {
                errors.add(e.getMessage());
            }
            // Blank means null or whitespace only. The lookup, though, uses the untrimmed value,
            // so "S100 " fails with "wrong ship to S100 " even when "S100" is in the list.
            if (model1.getCompassShiptoBOShipto() == null || model1.getCompassShiptoBOShipto().trim().isEmpty())
                errors.add("ship to is empty");
            else if (!this.shiptoValidationList.contains(model1.getCompassShiptoBOShipto()))
                errors.add("wrong ship to " + model1.getCompassShiptoBOShipto());
            if (model1.getShiptoStatus() == null || model1.getShiptoStatus().trim().isEmpty())
                errors.add("ship to status is empty");
            else if (!model1.getShiptoStatus().equals("Active") && !model1.getShiptoStatus().equals("Inactive"))
                errors.add("wrong ship to status " + model1.getShiptoStatus());
            // Field names and messages differ here: the CSO calendar field is reported as the
            // sales out calendar, and the later OP and S calendar fields as the order processing
            // and shipping calendars.
            if (model1.getCompassCSOCalendarBOCalendarName() == null || model1.getCompassCSOCalendarBOCalendarName().trim().isEmpty())
                errors.add("sales out calendar is empty");
            else if (!this.csoCalendarValidationList.contains(model1.getCompassCSOCalendarBOCalendarName()))
                errors.add("wrong sales out calendar " + model1.getCompassCSOCalendarBOCalendarName());
            if (model1.getCompassRepcodeBORepcode() == null || model1.getCompassRepcodeBORepcode().trim().isEmpty())
                errors.add("repcode is empty");
            else if (!this.repcodeValidationList.contains(model1.getCompassRepcodeBORepcode()))
                errors.add("wrong repcode " + model1.getCompassRepcodeBORepcode());
            // Same rule as the ship-to status: only the exact strings "Active" and "Inactive"
            // pass.
            if (model1.getRepcodeStatus() == null || model1.getRepcodeStatus().trim().isEmpty())
                errors.add("repcode to status is empty");
            else if (!model1.getRepcodeStatus().equals("Active") && !model1.getRepcodeStatus().equals("Inactive"))
                errors.add("wrong repcode status " + model1.getRepcodeStatus());
            if (model1.getCompassUnitForOrderBOUnitForOrderCode() == null || model1.getCompassUnitForOrderBOUnitForOrderCode().trim().isEmpty())
                errors.add("unit for order is empty");
            else if (!this.unitForOrderValidationList.contains(model1.getCompassUnitForOrderBOUnitForOrderCode()))
                errors.add("wrong unit for order " + model1.getCompassUnitForOrderBOUnitForOrderCode());
            // Zero is accepted and only values below zero are reported. For example, "-5" gives
            // "safety stock is negative" and "5a" gives "safety stock is not a number" if
            // AuInteger rejects it with NumberFormatException.
            if (model1.getSafetyStock() == null || model1.getSafetyStock().trim().isEmpty())
                errors.add("safety stock is empty");
            else
                try {
                    if (new AuInteger(model1.getSafetyStock()).intValue() < 0)
                        errors.add("safety stock is negative");
                } catch (NumberFormatException e) {
                    errors.add("safety stock is not a number");
                }
            if (model1.getCompassPlantBOPlant() == null || model1.getCompassPlantBOPlant().trim().isEmpty())
                errors.add("plant is empty");
            else if (!this.plantValidationList.contains(model1.getCompassPlantBOPlant()))
                errors.add("wrong plant " + model1.getCompassPlantBOPlant());
            if (model1.getCompassTruckTypeBOTruckTypeName() == null || model1.getCompassTruckTypeBOTruckTypeName().trim().isEmpty())
                errors.add("truck type is empty");
            else if (!this.truckTypeValidationList.contains(model1.getCompassTruckTypeBOTruckTypeName()))
                errors.add("wrong truck type " + model1.getCompassTruckTypeBOTruckTypeName());
            if (model1.getCompassSCalendarBOCalendarName() == null || model1.getCompassSCalendarBOCalendarName().trim().isEmpty())
                errors.add("shipping calendar is empty");
            else if (!this.sCalendarValidationList.contains(model1.getCompassSCalendarBOCalendarName()))
                errors.add("wrong shipping calendar " + model1.getCompassSCalendarBOCalendarName());
            if (model1.getCompassOPCalendarBOCalendarName() == null || model1.getCompassOPCalendarBOCalendarName().trim().isEmpty())
                errors.add("order processing calendar is empty");
            else if (!this.opCalendarValidationList.contains(model1.getCompassOPCalendarBOCalendarName()))
                errors.add("wrong order processing calendar " + model1.getCompassOPCalendarBOCalendarName());
            // Same pattern as safety stock: blank, then negative, then unparsable, with each case
            // giving a different message.
            if (model1.getOrderProcessingTime() == null || model1.getOrderProcessingTime().trim().isEmpty())
                errors.add("order processing time is empty");
            else
                try {
                    if (new AuInteger(model1.getOrderProcessingTime()).intValue() < 0)
                        errors.add("order processing time is negative");
                } catch (NumberFormatException e) {
                    errors.add("order processing time is not a number");
                }
            if (model1.getTransitTime() == null || model1.getTransitTime().trim().isEmpty())
                errors.add("transit time is empty");
            else
                try {
                    if (new AuInteger(model1.getTransitTime()).intValue() < 0)
                        errors.add("transit time is negative");
                } catch (NumberFormatException e) {
                    errors.add("transit time is not a number");
                }
            // An empty list means the row passed every check.
            return errors;
        }).make(model));
        // Thirteen columns follow. Each column takes its heading from the Glossary and converts
        // between the row model and the file through the getter on export and the setter on
        // import. Some headings come from the master-data plan analysis entries rather than the
        // ship-to SKU form entries.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO),
                SettingsShiptoSkuSettingImpExpModel::getCompassShiptoBOShipto, (value, model) -> model.setCompassShiptoBOShipto(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SHIPTOSTATUS),
                SettingsShiptoSkuSettingImpExpModel::getShiptoStatus, (value, model) -> model.setShiptoStatus(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_CUSTOMERSALESOUTCALENDAR),
                SettingsShiptoSkuSettingImpExpModel::getCompassCSOCalendarBOCalendarName,
                (value, model) -> model.setCompassCSOCalendarBOCalendarName(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE),
                SettingsShiptoSkuSettingImpExpModel::getCompassRepcodeBORepcode, (value, model) -> model.setCompassRepcodeBORepcode(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODESTATUS),
                SettingsShiptoSkuSettingImpExpModel::getRepcodeStatus, (value, model) -> model.setRepcodeStatus(value));
        // The heading key refers to a unit-for-order name, but the getter and setter work on the
        // unit-for-order code, and that code is the value checked against
        // unitForOrderValidationList.
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSUNITFORORDERBOUNITFORORDERNAME),
                SettingsShiptoSkuSettingImpExpModel::getCompassUnitForOrderBOUnitForOrderCode,
                (value, model) -> model.setCompassUnitForOrderBOUnitForOrderCode(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SAFETYSTOCK),
                SettingsShiptoSkuSettingImpExpModel::getSafetyStock, (value, model) -> model.setSafetyStock(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_PLANT),
                SettingsShiptoSkuSettingImpExpModel::getCompassPlantBOPlant, (value, model) -> model.setCompassPlantBOPlant(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSTRUCKTYPEBOTRUCKTYPENAME),
                SettingsShiptoSkuSettingImpExpModel::getCompassTruckTypeBOTruckTypeName,
                (value, model) -> model.setCompassTruckTypeBOTruckTypeName(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPPINGCALENDAR),
                SettingsShiptoSkuSettingImpExpModel::getCompassSCalendarBOCalendarName,
                (value, model) -> model.setCompassSCalendarBOCalendarName(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGCALENDAR),
                SettingsShiptoSkuSettingImpExpModel::getCompassOPCalendarBOCalendarName,
                (value, model) -> model.setCompassOPCalendarBOCalendarName(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGTIME),
                SettingsShiptoSkuSettingImpExpModel::getOrderProcessingTime, (value, model) -> model.setOrderProcessingTime(value));
        descriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_TRANSITTIME),
                SettingsShiptoSkuSettingImpExpModel::getTransitTime, (value, model) -> model.setTransitTime(value));

        // The data source wraps the configured descriptor. It is refreshed with a new
        // SettingsShiptoSkuSettingModelList before being registered on the document.
        final ImpExpDatasource impExpDatasource = new ImpExpDatasource<SettingsShiptoSkuSettingImpExpModel>(descriptor);
        impExpDatasource.refresh(new SettingsShiptoSkuSettingModelList(0));
        addTableDatasource(impExpDatasource);
    }

    @Override
    public String getFileName(String postfix) throws ImpExpException {
        // Builds the file name from a fixed prefix and the caller's postfix. For example, the
        // postfix "export" gives "ShipTo&SkuSettings export".
        return String.format("ShipTo&SkuSettings %s", postfix);
    }

    /**
     * Keeps a reference to the caller's collection rather than a copy, so later changes to that
     * collection affect the rows checked after them.
     */
    public void setShiptoValidationList(Collection<String> shiptoValidationList) {
        this.shiptoValidationList = shiptoValidationList;
    }

    public void setRepcodeValidationList(Collection<String> repcodeValidationList) {
        this.repcodeValidationList = repcodeValidationList;
    }

    public void setPlantValidationList(Collection<String> plantValidationList) {
        this.plantValidationList = plantValidationList;
    }

    public void setTruckTypeValidationList(Collection<String> truckTypeValidationList) {
        this.truckTypeValidationList = truckTypeValidationList;
    }

    public void setUnitForOrderValidationList(Collection<String> unitForOrderValidationList) {
        this.unitForOrderValidationList = unitForOrderValidationList;
    }

    /**
     * Feeds the sales out calendar check on the CSO calendar name column.
     */
    public void setCsoCalendarValidationList(Collection<String> csoCalendarValidationList) {
        this.csoCalendarValidationList = csoCalendarValidationList;
    }

    public void setOpCalendarValidationList(Collection<String> opCalendarValidationList) {
        this.opCalendarValidationList = opCalendarValidationList;
    }

    /**
     * Feeds the shipping calendar check. The lower-case s after "set" follows the field name
     * sCalendarValidationList.
     */
    public void setsCalendarValidationList(Collection<String> sCalendarValidationList) {
        this.sCalendarValidationList = sCalendarValidationList;
    }
}
