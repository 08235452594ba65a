/*
 * Shows one salesman's properties in a seven-row, two-column table inside a dialog, where the
 * first column holds labels and the second holds editable values. In prepare, the dialog builds
 * the button bar from the shared salesman actions, requests the region, division and salesman type
 * lists from storage, and lays out the table. In resume, the model is given those three lists and
 * the salesman currently held in SalesManProperties, and then the table is refreshed. Every edit
 * is written straight into that salesman and pushed back to SalesManProperties, so the save and
 * close actions work on the shared object.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.Region;
import compass.aurora.business.RegionList;
import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManType;
import compass.aurora.business.SalesManTypeList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.ColumnDescription;
import compass.aurora.client.ui.TableLookDefaults;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.table.TableLook;
import compass.aurora.client.ui.table.WizardTable;
import compass.aurora.client.ui.table.WizardTableModel;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.CollectionUtil;
import core.aurora.service.ListChoice;
import core.aurora.service.MapUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class EditSalesManDialog extends AuDialog {
    /**
     * Placeholder entries with OID -1 are selected in a combo when the salesman has no region,
     * type or division; getObject turns any choice with OID -1 back into null.
     */
    private static final DistributorDivision NULL_DIVISION = new DistributorDivision(new OID(-1), "");
    private static final Region NULL_REGION = new Region(-1, "", "");
    private static final SalesManType NULL_TYPE = new SalesManType(new OID(-1), "");
    private final SaleManTableModel model;
    private final JTable table;

    /**
     * Only the value column gets the editable background, which matches isCellEditable allowing
     * edits only in column 1; the label column returns null and so keeps the table's default.
     */
    private final TableLook look = new TableLook() {
        @Override
        public Color getBackground(int row, int column) {
            return (column == 0) ? null : TableLookDefaults.TABLE_EDITABLE_BACKGROUND;
        }
    };

    public EditSalesManDialog(AuPane pane) {
        super(pane);
        // One description per column, label column first and value column second; the same array
        // goes to both the model and the table.
        ColumnDescription[] description = {new ColumnDescription(null, 2), new ColumnDescription(null, 3)};
        model = new SaleManTableModel(description);
        table = new WizardTable(model, look, description);
    }

    @Override
    public void prepare() throws Exception {
        super.prepare();
        JComponent form = getForm();
        form.setBackground(AuColor.COLOR_BACK);
        form.setForeground(AuColor.COLOR_FORE);
        JPanel panel = getButtonBar();
        panel.setBackground(AuColor.COLOR_BACK);
        panel.setForeground(AuColor.COLOR_FORE);
        setResizable(true);

        Application application = pane.getApplication();
        // The buttons reuse the application-wide actions registered in SalesManActions, so saving
        // and closing are done by those action classes rather than by the dialog.
        panel.add(createButton(ApplicationUtils.getAction(application, SalesManActions.UPDATE_SALESMAN)));
        panel.add(createButton(ApplicationUtils.getAction(application, SalesManActions.CLOSE_UPDATE_DIALOG)));
        
        // приготовление данных
        LoggerContainer.debug("before gathering data....");
        // The three lists are requested here, before the form is laid out; resume later reads the
        // same three list classes from the same storage to fill the combos.
        ObjectStorage storage = ApplicationUtils.getStorage(application);
        ApplicationUtils.get(storage, RegionList.class, OID.POSITIVE);
        ApplicationUtils.get(storage, DistributorDivisionList.class, OID.POSITIVE);
        ApplicationUtils.get(storage, SalesManTypeList.class, OID.POSITIVE);        
        LoggerContainer.debug("after gathering data....");        
        
        // компоновка формы
        form.add(createChangeSalesManTable());
        setSize(new Dimension(400, 210));
    }

    @Override
    public void resume() throws Exception {
        super.resume();
        ObjectStorage storage = ApplicationUtils.getStorage(getPane().getApplication());
        model.setRegions(ApplicationUtils.get(storage, RegionList.class));
        model.setDivisionList(ApplicationUtils.get(storage, DistributorDivisionList.class));
        model.setSalesManTypeList(ApplicationUtils.get(storage, SalesManTypeList.class));
        model.setSalesMan(SalesManProperties.getInstance().getSalesMan());
        model.fireTableDataChanged();
    }

    private static AuButton createButton(Action action) {
        AuButton result = new AuButton(action);
        result.setBackground(AuColor.COLOR_BACK);
        result.setForeground(AuColor.COLOR_FORE);
        return result;
    }

    private JTable createChangeSalesManTable() {
        // Width is fixed to the dialog's 400 pixels while the table's own preferred height is
        // kept.
        table.setPreferredSize(new Dimension(400, (int) table.getPreferredSize().getHeight()));
        ((DefaultCellEditor) table.getDefaultEditor(String.class)).setClickCountToStart(1);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return table;
    }

    /**
     * Commits a cell that is still being edited, so its value reaches the salesman before an
     * action reads it.
     */
    public void finishEdit() {
        UiUtils.stopEdit(table);
    }

    /**
     * Rows map to properties in the fixed order of propNames: rows 0–2 are text, and rows 3–6 are
     * combo choices whose options come from the collections set by the dialog.
     */
    private static class SaleManTableModel extends WizardTableModel {
        private static final String ACTIVE = "Активный";
        private static final String INACTIVE = "Неактивный (заблокирован)";
        
        private final String[] propNames;
        private final ListChoice<Region> regionChoice;
        private final ListChoice<SalesManType> typeChoice;
        private final ListChoice<String> activityChoice;
        private final ListChoice<DistributorDivision> divisionChoise;

        private SalesMan salesMan = new SalesMan();
        private final Collection<Region> regions = new LinkedList<>();
        private final Collection<SalesManType> salesManTypeList = new LinkedList<>();
        private final Collection<DistributorDivision> divisionList = new LinkedList<>();
        /**
         * Index of divisionList by OID, used to turn the salesman's integer division id into a
         * DistributorDivision for row 6.
         */
        private final Map<OID, DistributorDivision> divisions;


        SaleManTableModel(ColumnDescription... description) {
            super(description, null);
            propNames = new String[] {"ФИО (Рус)", "ФИО (Eng)", "E-Mail", "Регион", "Тип пользователя",
                "Активность", "Дивизион"};
            regionChoice = new ListChoice<>();
            typeChoice = new ListChoice<>();
            activityChoice = new ListChoice<>();
            divisionChoise = new ListChoice<>();
            activityChoice.setList(Arrays.asList(ACTIVE, INACTIVE));            
            divisions = new TreeMap<>();
        }
                    
        /**
         * Selects the sentinel when the salesman's field is null, so the combo never has an empty
         * selection, and returns the same ListChoice so the caller can hand it to the table.
         */
        private static <E> ListChoice<E> setSelection(final E saleManObject, final E nullValue, ListChoice<E> selection) {
            if (saleManObject == null) {
                selection.setSelection(nullValue);
            } else {
                selection.setSelection(saleManObject);
            }
            return selection;
        }

        @Override
        public Object getValueAt(final int row, final int column) {
            if (row > propNames.length) {
                return null;
            }
            if (column == 0) {
                return propNames[row];
            }
            switch (row) {
                case 0:
                    return salesMan.getNationalName();
                case 1:
                    return salesMan.getInternationalName();
                case 2:
                    return salesMan.getEmail();
                case 3:
                    // The option list is set again on each read, so a later setRegions shows up
                    // without rebuilding the model.
                    regionChoice.setList(regions);
                    return setSelection(salesMan.getRegion(), EditSalesManDialog.NULL_REGION, regionChoice);
                case 4:
                    typeChoice.setList(salesManTypeList);
                    return setSelection(salesMan.getType(), EditSalesManDialog.NULL_TYPE, typeChoice);
                case 5:
                    if (salesMan.isActive()) {
                        activityChoice.setSelection(ACTIVE);
                    } else {
                        activityChoice.setSelection(INACTIVE);
                    }     
                    return activityChoice;
                case 6: {
                    divisionChoise.setList(divisionList);
                    // The salesman stores only an int division id. Example: an id of 0, written
                    // when no division is chosen, finds nothing unless some division has OID 0, so
                    // NULL_DIVISION is selected.
                    DistributorDivision division = divisions.get(new OID(salesMan.getDivisionID()));
                    return setSelection(division, EditSalesManDialog.NULL_DIVISION, divisionChoise);                    
                }
                default:
                    return null;
            }
        }
        
        
        /**
         * Null stays null, and a sentinel (OID -1) becomes null; any other object is returned
         * unchanged.
         */
        private static <E extends BusinessObject> E getObject(final E value) {
            if (value == null) {
                return value;
            }            
            if (value.getOidAsInt() == -1) {
                return null;
            }
            return value;
        }
        
        @Override
        public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
            switch (rowIndex) {
                case 0:
                    salesMan.setNationalName((String) aValue);
                    break;
                case 1:
                    salesMan.setInternationalName((String) aValue);
                    break;
                case 2:
                    salesMan.setEmail((String) aValue);
                    break;
                case 3:                    
                    salesMan.setRegion(getObject((Region) aValue));
                    break;
                case 4:
                    salesMan.setType(getObject((SalesManType) aValue));
                    break;
                case 5:
                    // Activity is true only when the chosen value equals the ACTIVE label; any
                    // other value, including INACTIVE or null, makes the salesman inactive.
                    salesMan.setActive(ACTIVE.equals(aValue));
                    break;
                case 6: {
                    DistributorDivision selectedDivision = getObject((DistributorDivision) aValue);
                    // Choosing NULL_DIVISION gives null from getObject and stores 0; otherwise the
                    // division's integer OID is stored.
                    salesMan.setDivisionID(selectedDivision == null ? 0 : selectedDivision.getOidAsInt());
                    break;
                }
                default:
                    return;
            }            
            // Reached for rows 0–6 only, since the default branch returns early; the edited
            // salesman object is stored back as the shared one.
            SalesManProperties.getInstance().setSalesMan(getSalesMan());
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }
        
        @Override
        public Class<?> getCellClass(int row, int col) {
            // Must agree with getValueAt: rows 3–6 of the value column return ListChoice objects,
            // so they need the ListChoice editor and renderer.
            return (col == 1 && (row == 3 || row == 4 || row == 5 || row == 6)) ? ListChoice.class : String.class;
        }

        @Override
        public int rowCount() {
            return 7;
        }        

        public SalesMan getSalesMan() {
            return salesMan;
        }

        public void setSalesMan(SalesMan salesMan) {
            this.salesMan = salesMan;
        }

        /**
         * Contents are copied into the model's own list, so later changes to the given collection
         * are not seen; an empty source leaves the region combo with no options.
         */
        public void setRegions(Collection<Region> regions) {
            this.regions.clear();
            if (!CollectionUtil.isEmpty(regions)) {
                this.regions.addAll(regions);
            }
        }       

        public void setSalesManTypeList(Collection<SalesManType> salesManTypeList) {
            this.salesManTypeList.clear();
            if (!CollectionUtil.isEmpty(salesManTypeList)) {
                this.salesManTypeList.addAll(salesManTypeList);
            }
        }

        /**
         * The division list and the OID index are cleared and refilled together, so lookups in
         * getValueAt always match the offered options.
         */
        public void setDivisionList(Collection<DistributorDivision> divisionList) {
            this.divisionList.clear();
            divisions.clear();
            if (!CollectionUtil.isEmpty(divisionList)) {
                this.divisionList.addAll(divisionList);
                MapUtil.asMap(divisions, divisionList, BusinessObject.oidAccessor);
            }
        }
    }
}
