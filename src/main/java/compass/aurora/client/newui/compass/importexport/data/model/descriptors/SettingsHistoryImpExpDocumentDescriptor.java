/*
 * Builds a one-table document that exports rows of SettingsHistorySettingModel. Its nine
 * getter-only columns cover the ship-to and rep-code links, the source ship-to and rep-code links,
 * the source start and finish dates, the algorithm, the history start date and the moving history.
 * setup creates the descriptor, maps the columns and registers a datasource with the parent
 * document without loading rows or adding a row checker. getFileName supplies the base name for
 * the document's file.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.settings.data.model.SettingsHistorySettingModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class SettingsHistoryImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {

    /**
     * setup passes this public constant to the table descriptor as its name.
     */
    public final static String HISTORY_SETTINGS_IMP_EXP_TABLE_DESCRIPTOR_NAME = "SettingsHistoryImpExp";

    @Override
    public void setup() throws ImpExpException {
        // The parent's setup runs before this subclass adds its table datasource. Every column
        // added below passes null in the setter position, so this class defines no write path for
        // any of the nine values.
        super.setup();

        // TableStructure -----------------------------------------------------
        ImpExpTableModelDescriptor<SettingsHistorySettingModel> tableModelDescriptor =
                new ImpExpTableModelDescriptor<SettingsHistorySettingModel>(HISTORY_SETTINGS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
                    public SettingsHistorySettingModel createNewModel() {
                        // Each blank row gets the int value of OID.NEGATIVE as its id, the same
                        // factory pattern the truck-type and order-check descriptors use.
                        return new SettingsHistorySettingModel(OID.NEGATIVE.toInt());
                    }
                };

        // BOShipTo
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPTO),
                (SettingsHistorySettingModel model) -> model.getCompassShiptoBOShipto(),
                null);

        // BORepcode
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSREPCODEBOREPCODE),
                (SettingsHistorySettingModel model) -> model.getCompassRepcodeBORepcode(),
                null);

        // CompassSourceShiptoBOShipto
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCESHIPTOBOSHIPTO),
                (SettingsHistorySettingModel model) -> model.getCompassSourceShiptoBOShipto(),
                null);

        // CompassSourceRepcodeBORepcode
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCEREPCODEBOREPCODE),
                (SettingsHistorySettingModel model) -> model.getCompassSourceRepcodeBORepcode(),
                null);

        // SourceStartDate
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_SOURCESTARTDATE),
                (SettingsHistorySettingModel model) -> model.getSourceStartDate(),
                null);

        // SourceFinishDate
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_SOURCEFINISHDATE),
                (SettingsHistorySettingModel model) -> model.getSourceFinishDate(),
                null);

        // Algoritm
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_ALGORITM),
                (SettingsHistorySettingModel model) -> model.getAlgoritm(),
                null);

        // HistoryStartDate
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_HISTORYSTARTDATE),
                (SettingsHistorySettingModel model) -> model.getHistoryStartDate(),
                null);

        // MovingHistory
        tableModelDescriptor.addColumn(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_MOVINGHISTORY),
                (SettingsHistorySettingModel model) -> model.getMovingHistory(),
                null);
        // --------------------------------------------------------------------

        // Datasource ---------------------------------------------------------
        addTableDatasource(new ImpExpDatasource(tableModelDescriptor));
        // --------------------------------------------------------------------
    }

    @Override
    public String getFileName(String postfix) throws ImpExpException {
        // The postfix follows a single space; for example, postfix "1" gives "HistorySettings 1".
        return "HistorySettings " + postfix;
    }
}
