/*
 * Shows the claims from the stored ClaimList in a table grouped by region, and tracks which claim
 * is selected so toolbar actions can act on it. resume() rebuilds claimsList as one flat list in
 * which each region name (a String) is followed by that region's claims whose state text is in the
 * CLAIM_STATES property. The table model and look read claimsList directly and treat String
 * entries as title rows that cannot be selected. Selecting a row sets selectedClaim, which
 * getSelectedClaim exposes and enableButtons uses for the re-edit button. prepare() builds the
 * table, so it has to run before resume() fills it.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.claims.ClaimRegionGroup;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.BulkBOView;
import ceab.aurora.client.ui.ColumnDescription;
import ceab.aurora.client.ui.LookDefaults;
import ceab.aurora.client.ui.ModelForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.table.TableLook;
import ceab.aurora.client.ui.table.WizardTable;
import ceab.aurora.client.ui.table.WizardTableModel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Employees can monitor/edit claims via this form. Shows list of claims, and
 * allow to edit certain claims.
 */
public class ClaimListFormNew extends ModelForm {
    /**
     * Claim states, that should be shown in claims list.
     * Used with getProperty/setProperty methods.
     */
    public static final Object CLAIM_STATES = new Object();
    /**
     * Property key of the date interval text shown in the info view.
     */
    public static final Object INTERVAL_STRING = new Object();
    /**
     * DateFormat used to format the refresh time.
     */
    private final SimpleDateFormat REFRESH_TIME_FORMAT =
        DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm");
    /**
     * List of claims, mixed with group name header rows. {@linkplain String}
     * items represents headers rows.
     */
    private List claimsList = new ArrayList();
    /**
     * Current selected claim. The value is updated from claims list after selection.
     * It is an indicator about selected claims as well.
     */
    private Claim selectedClaim;
    /**
     * Main view of this form.
     */
    private BulkBOView claimsView;
    /**
     * Mark claims state as editable back.
     */
    AbstractButton reeditClaimButton;
    /**
     * User can reedit claim state.
     */
    private boolean canUserReeditClaim;
    /**
     * Shows the current user, the date interval and the refresh time.
     */
    private AuGridView dateAdditionalInfoView = new AuGridView(3, 1) {
        // Defines the three header fields. Each accessor ignores the object it is given and reads
        // form state instead.
        @Override
        public void init() {
            descriptor.addColumn(new AuTableColumn("Сотрудник", "Manager",
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object obj) throws Exception {
                            // The user's full name comes from the authorized user held by the
                            // application's ObjectStorage.
                            return ClaimListFormNew.this.getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName();
                        }
                    }
                ));
            descriptor.addColumn(new AuTableColumn("Информация за",
                    "DateIntervalInfo", new ObjectAccessor() {
                        public Object getValue(Object obj) throws Exception {
                            // Shows the INTERVAL_STRING property as it stands, so the caller must
                            // set it before the view reads it.
                            return ClaimListFormNew.this.getProperty(INTERVAL_STRING);
                        }
                    }));
            descriptor.addColumn(new AuTableColumn("Время обновления",
                    "CurrentTime", new ObjectAccessor() {
                        public Object getValue(Object obj) throws Exception {
                            // A new Date is formatted on every read, so this field shows when the
                            // view last pulled its values, for example "05.03.2021 14:07".
                            return REFRESH_TIME_FORMAT.format(new Date());
                        }
                    }));
            setLabelSize(200);
        }
    };

    /**
     * Constructor
     * @param parentPane Parent instance of AuPane, on which this form is placed.
     */
    public ClaimListFormNew(AuPane parentPane) {
        // The archive application gets the title "Claim list"; every other application gets "Claim
        // editing".
        super(parentPane, AuToolkit.getApplication().isArchiveApplication()  !=  false ? "Список претензий" : "Редактирование претензий");
    }

    /**
     * Prepares this form to use: creates the toolbar buttons, the info view
     * and the claims table.
     *
     * @throws Exception if something went wrong.
     */
    public void prepare() throws Exception {
        createToolBarButton("<< Назад", EmployeeClaimActions.GET_DISTRIBUTOR_LIST);
        createToolBarButton(EmployeeClaimActions.REFRESH_CLAIM_LIST);
        createToolBarButton(EmployeeClaimActions.OPEN_CLAIM);
        reeditClaimButton = createToolBarButton(EmployeeClaimActions.REEDIT_CLAIM);
        // Re-editing is allowed only outside the archive application, and enableButtons is only
        // called when it is allowed.
        canUserReeditClaim = (AuToolkit.getApplication().isArchiveApplication() == false);

        if (canUserReeditClaim) {
            reeditClaimButton.setToolTipText("Не выбрана претензия");
        }

        if(canUserReeditClaim != true){
            // In the archive application the action itself is disabled, so the button stays off
            // whatever is selected.
            reeditClaimButton.getAction().setEnabled(false);
        }

        // The button always starts disabled because no claim is selected yet; enableButtons turns
        // it on later.
        reeditClaimButton.setEnabled(false);
        createToolBarButton(EmployeeClaimActions.DELETE_CLAIM);
        createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
        
        // The info view sits at the top and the claims table sits in the centre inside a vertical
        // box.
        getForm().add(dateAdditionalInfoView, BorderLayout.NORTH);
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(createClaimsListPane());
        getForm().add(p, BorderLayout.CENTER);
    }

    private Component createClaimsListPane() {
        ColumnDescription[] description = new ColumnDescription[] {
                new ColumnDescription("Код", 8),
                new ColumnDescription("Сбыт. канал", 8),
                new ColumnDescription("Дивизион", 8),
                new ColumnDescription("Дистрибьютор", 30),
                new ColumnDescription("N заказа", 10),
                new ColumnDescription("N претензии", 10),
                new ColumnDescription("Дата выставления", 10),
                new ColumnDescription("Дата изм. статуса", 10),
                new ColumnDescription("Транспортная компания", 30),
                new ColumnDescription("Состояние", 14)
        };
        WizardTableModel model = new WizardTableModel(description,
                getBusinessModel()) {
            @Override
            public Object getValueAt(int row, int col) {
                // For title rows only column 0 returns a value, the group name. For example, with
                // ["North", c1, "South", c2], row 0 column 0 is "North", and row 1 column 3 is
                // c1's distributor name.
                Object obj = claimsList.get(row);
                if (obj instanceof String)
                    return col == 0 ? obj : null;
                Claim claim = (Claim) obj;
                switch (col) {
                    case 0 : return claim.getDistributorSapCode();
                    case 1 : return claim.getDistributor().getDistributionChannel().getShortName();
                    case 2 : return claim.getDistributor().getDistributorDivision().getCode();
                    case 3 : return claim.getDistributorName();
                    case 4 : return claim.getOrderNumber();
                    case 5 : return claim.getClaimNumber();
                    case 6 : return claim.getDate();
                    case 7 : return claim.getLastStatusDate();
                    case 8 : return claim.getVendorName();
                    case 9 : return claim.getStateAsString();
                    default: throw new IllegalStateException();
                }
            }
            public int rowCount() { return claimsList.size(); }
            public Class getCellClass(int row, int column) {
                // Cells of title rows beyond column 0 get a null class, while their column 0 stays
                // String.
                return isTitleRow(row) && column > 0 ? null : String.class;
            }
            public boolean isSelectedIndex(int index) {
                // Compares by identity. A title row never matches, because its entry is a non-null
                // String and selectedClaim is a Claim or null.
                return selectedClaim == claimsList.get(index);
            }
            public void valueChanged(ListSelectionModel model) {
                if (model.isSelectionEmpty()) selectedClaim = null; else {
                    // Single selection makes the minimum index the only selected row. Picking a
                    // title row clears selectedClaim.
                    Object obj = claimsList.get(model.getMinSelectionIndex());
                    selectedClaim = (obj instanceof Claim) ? (Claim) obj : null;
                }
                if (canUserReeditClaim) {
                    enableButtons();
                }
            }
        };
        
          TableLook look = new TableLook() {
            // Title rows are 25 pixels high and claim rows are 20.
            public int getRowHeight(int row) { return isTitleRow(row) ? 25 : 20; }
            public int getCellSpan(int row, int col) {
                // The group name in column 0 of a title row spans nine columns, so it is drawn as
                // one header cell.
                return isTitleRow(row) && col == 0 ? 9 : 1;
            }
            public Color getBackground(int row, int column) {
                return isTitleRow(row) ? LookDefaults.TABLE_TITLE_BACKGROUND :
                    LookDefaults.TABLE_CELL_BACKGROUND;
            }
            public Color getForeground(int row, int column) {
                return isTitleRow(row) ? LookDefaults.TABLE_TITLE_FOREGROUND :
                    LookDefaults.TABLE_CELL_FOREGROUND;
            }
            public Font getFont(int row, int column) {
                return isTitleRow(row) && column == 0 ? LookDefaults.TABLE_TITLE_FONT :
                    LookDefaults.TABLE_CELL_FONT;
            }
            // Title rows cannot be selected, which keeps header strings out of the selection in
            // most cases. valueChanged still guards against them.
            public boolean isCellSelectable(int row, int col) { return !isTitleRow(row); }
        };

        look.setConstantRowWidth(false);

        JTable table = new WizardTable(model, look, description, getBusinessModel());
        // Single selection is what lets valueChanged read only getMinSelectionIndex.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return new JScrollPane(table);
    }

    /**
     * Sets the re-edit button for three cases: no claim selected, a claim in a state other than 4
     * or 5, or a claim that may be reopened. Each case gets its own tooltip.
     */
    private void enableButtons() {
        if (selectedClaim == null) {
            reeditClaimButton.setEnabled(false);
            reeditClaimButton.setToolTipText("Не выбрана претензия");
        }
        // only claims in states 5 and 4 (rejected or accepted) can be made editable again
        else if (selectedClaim.getState() != 5
                && selectedClaim.getState() != 4) {
            reeditClaimButton.setEnabled(false);
            reeditClaimButton.setToolTipText("Сделать редактируемой можно только отклоненную или принятую претензию.");
        }
        else {
            reeditClaimButton.setEnabled(true);
            reeditClaimButton.setToolTipText("Сделать претензию редактируемой с автоматическим " +
                    "созданием информационного письма.");
        }
    }

    /**
     * Fills the table with claims whose states are in the <b>claim states property</b>,
     * grouped by region.
     * @throws Exception if something went wrong.
     */
    public void resume() throws Exception {
        // Marks the model inconsistent while claimsList is rebuilt. The model is marked consistent
        // and updated only after the list is complete.
        getBusinessModel().setConsistent(false);
        final ObjectStorage service = getPane().getApplication().getObjectStorage();
        // The ClaimList is fetched from ObjectStorage by class name, and each of its groups is
        // cast to ClaimRegionGroup.
        ClaimList claimList = (ClaimList) service.get(ClaimList.class.getName());

        //This displays claims of selected types
        final Collection claimStates = (Collection) getProperty(CLAIM_STATES);
        // The list is cleared and refilled in place, because the table model and look keep a
        // reference to this same list object.
        claimsList.clear();
        for (Object groupObj : claimList.getGroups()) {
            ClaimRegionGroup group = (ClaimRegionGroup) groupObj;
            List claims = CollectionUtil.filter(group, new Condition() {
                @Override
                public boolean proper(Object obj) {
                    // A claim is kept only if its state text is among the chosen states. For
                    // example, with {"Принята"} only accepted claims pass.
                    return claimStates.contains(((Claim)obj).getStateAsString());
                }
            });
            // A region with no matching claims adds no title row, so the table never shows empty
            // headers.
            if(!claims.isEmpty()) {
                claimsList.add(group.getName());
                claimsList.addAll(claims);
            }
        }
        
        // Resets the info view's object. Its accessors ignore that object, so the user, interval
        // and refresh time are recomputed from form state.
        dateAdditionalInfoView.setBusinessObject(BusinessObject.NULL);
        getBusinessModel().setConsistent(true);
        getBusinessModel().update();
    }

    public Claim getSelectedClaim() { return selectedClaim; }
    /**
     * Any String entry in claimsList counts as a region title row. Every other entry is a Claim.
     */
    private boolean isTitleRow(int row) {
        return claimsList.get(row) instanceof String;
    }
    public View getMainView() throws Exception { return claimsView; }
}
