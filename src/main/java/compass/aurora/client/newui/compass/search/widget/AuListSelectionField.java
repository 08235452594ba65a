/*
 * Builds a one-row search prefilter input from an AuListSelectionFieldMeta: an optional operator
 * combo, then either a tri-state check box panel or an editable list combo with a clear button, an
 * optional list button, and a pair of star buttons for favourites. setFavouritesList supplies an
 * alias-to-list map. Text typed in the combo editor is looked up in that map to choose which star
 * button shows, and to turn an alias into its stored list in getSelectedList. The panel is also
 * the focus listener of its children and shades their background on focus changes. Enter and
 * Escape in the editors fire the enclosing dialog's DONE and CANCEL actions.
 */
package compass.aurora.client.newui.compass.search.widget;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.AuListSelectionListButton;
import compass.aurora.client.newui.compass.search.CustomFavouritesComboBox;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.widget.AuListSelectionCheckBoxPanel;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.service.SearchDataType;

import core.aurora.service.AuErrorException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicButtonUI;

import jiconfont.icons.FontAwesome;

public class AuListSelectionField extends JPanel implements FocusListener {


    private static final Color TEXT_FIELD_BACKGROUND = UIManager.getColor("GridObject.editableFieldColor");
    private static final Color FAVOURITES_BUTTON_BACKGROUND = UIManager.getColor("Button.blue");
    private static final Color PLAIN_BUTTONS_FOREGROUND = ColorUIResource.BLACK;
    /**
     * Height forced on every child by add, and also the width of the clear and favourites buttons,
     * which makes them square.
     */
    private static final int MAX_GRID_CELL_HEIGHT = UIManager.getInt("GridObject.searchPrefilterComponentsHeight");
    private static final int COMBOBOX_MIN_WIDTH = 60;
    private static final int OPERATORS_FIELD_WIDTH = 60;
    private static final int CLEAR_BUTTON_WIDTH = MAX_GRID_CELL_HEIGHT;
    private static final int LIST_BUTTON_WIDTH = 75;
    private static final int FAVOURITES_BUTTON_WIDTH = MAX_GRID_CELL_HEIGHT;
    /**
     * Passed as the width of whichever value editor is built: the check box panel or the list
     * combo wrapper.
     */
    private static final int LIST_INPUT_FIELD_WIDTH = 1000;
    private final JComboBox<String> operatorsComboBox;
    private CustomFavouritesComboBox listFieldComboBox;
    /**
     * The two star buttons are never shown together: setState makes one visible and hides the
     * other. Only this one receives an action, through bindActionIfFavouritesPresent.
     */
    private AbstractButton enabledAddFavouritesButton;
    private AbstractButton disabledAddFavouritesButton;
    private final int column;
    private final SearchDataType dataType;
    private final boolean isOnlyOneEntryAllowed;
    private final boolean isFavouritesButtonPresent;
    private final boolean isCheckBoxListPresent;
    /**
     * When set, the operator combo, the list button and the favourites buttons are not built;
     * getSelectedOperator then reads from the operators list directly.
     */
    private final boolean useSimpleTextField;
    /**
     * When set, the check box panel replaces the list combo and the clear button is left out, so
     * listFieldComboBox stays null.
     */
    private final boolean treatAsBoolean;

    private final ArrayList<String> operators;
    /**
     * Alias-to-list map; null until setFavouritesList is called with a non-null map and a list
     * combo exists.
     */
    private Map<String, String> favouriteListsSet;
    private AuListSelectionCheckBoxPanel checkBoxPanel;
    private final UiNode parent;

    /**
     * Children are added left to right in a horizontal BoxLayout, with 4-pixel rigid gaps after
     * the operator combo, the clear button and the list button.
     */
    public AuListSelectionField(UiNode parent, AuListSelectionFieldMeta fieldMeta) throws AuErrorException {
        operatorsComboBox = new JComboBox<>();
        this.parent = parent;
        this.column = fieldMeta.getMasterDataColumnIndex();
        this.dataType = fieldMeta.getDataType();
        this.isOnlyOneEntryAllowed = fieldMeta.isOnlyOneEntryAllowed();
        this.isFavouritesButtonPresent = fieldMeta.isFavouritesButtonPresent();
        this.isCheckBoxListPresent = fieldMeta.isHasSearchCheckBoxes();
        this.useSimpleTextField = fieldMeta.isSimpleField();
        this.treatAsBoolean = fieldMeta.getTreatAsBoolean();
        this.operators = fieldMeta.getOperators();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        if (!useSimpleTextField) {
            // A copy of the operators list is handed on, so the combo is filled from a snapshot of
            // the meta's list.
            add(prepareOperatorsComboBox(operatorsComboBox, new ArrayList<>(operators)));
            add(Box.createRigidArea(new Dimension(4, 4)));
        }
        if (treatAsBoolean) {
            checkBoxPanel = new AuListSelectionCheckBoxPanel(LIST_INPUT_FIELD_WIDTH, MAX_GRID_CELL_HEIGHT);
            add(checkBoxPanel);
        } else {
            listFieldComboBox = new CustomFavouritesComboBox(this);
            add(prepareListSelectionComboBox(listFieldComboBox));
        }
        if (!treatAsBoolean) {
            add(initClearButton());
            add(Box.createRigidArea(new Dimension(4, 4)));
        }
        if (!useSimpleTextField) {
            // Built after the list combo, because the list button is given listFieldComboBox,
            // which may be null in boolean mode.
            add(initListButton(isCheckBoxListPresent));
            add(Box.createRigidArea(new Dimension(4, 4)));
        }
        if (isFavouritesButtonPresent && !useSimpleTextField) {
            enabledAddFavouritesButton = initFavouritesButton();
            disabledAddFavouritesButton = initFavouritesButton();
            add(enabledAddFavouritesButton);
            add(disabledAddFavouritesButton);
            // Each change of the selected combo item re-evaluates which star button should be
            // visible.
            listFieldComboBox.addItemListener(l -> {
                checkAndToggleFavouritesButton();
            });
            enabledAddFavouritesButton.addFocusListener(this);
            disabledAddFavouritesButton.addFocusListener(this);
        } else {
            // Without favourites, an empty box of the star button's size keeps the row the same
            // width as rows that do have the button.
            add(Box.createRigidArea(new Dimension(FAVOURITES_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT)));
        }
    }

    /**
     * Что будет с компонентом при добавлении в AuListSelectionField:
     * minSize = Height=MAX_GRID_CELL_HEIGHT, Width='не изменяется'
     * maxSize = Height=MAX_GRID_CELL_HEIGHT, Width='не изменяется'
     * size = 'не изменяется'
     * @param comp - добавляемый компонент
     */
    @Override
    public Component add(Component comp) {
        // Only the height is pinned to MAX_GRID_CELL_HEIGHT; each child's own min and max widths
        // are kept.
        comp.setMinimumSize(new Dimension(comp.getMinimumSize().width, MAX_GRID_CELL_HEIGHT));
        comp.setMaximumSize(new Dimension(comp.getMaximumSize().width, MAX_GRID_CELL_HEIGHT));
        return super.add(comp);
    }

    private JPanel prepareOperatorsComboBox(JComboBox<String> operatorsComboBox, Collection<String> operators) throws AuErrorException {
        // An empty operator list is rejected with AuErrorException, so the constructor fails.
        if (operators.size() < 1) {
            throw new AuErrorException("Не указан список операторов для AuListSelectionField");
        }
        // With a single operator, for example just "=", the combo is disabled and drawn with the
        // disabled colours, because there is nothing to choose.
        boolean isEnabled = operators.size() > 1;
        operatorsComboBox.setEnabled(isEnabled);
        operatorsComboBox.setForeground(isEnabled ? UIManager.getColor("SearchPrefilter.foregroundColor") :
                UIManager.getColor("SearchPrefilter.disabledForegroundColor"));
        JPanel panel = UiUtils.getComboBox(
                operatorsComboBox,
                isEnabled ? TEXT_FIELD_BACKGROUND : UIManager.getColor("SearchPrefilter.listDisabledBackgroundColor"),
                OPERATORS_FIELD_WIDTH,
                MAX_GRID_CELL_HEIGHT,
                false,
                isEnabled, FontAwesome.CHEVRON_DOWN,
                isEnabled ? UIManager.getColor("SearchPrefilter.foregroundColor") :
                        UIManager.getColor("SearchPrefilter.disabledForegroundColor")
                );
        // Items are added after the combo has been wrapped in its panel; the first added operator
        // becomes the initial selection.
        for (String operator : operators) {
            operatorsComboBox.addItem(operator);
        }
        // Focus shading and the key handling are attached only when the user can actually change
        // the operator.
        if (isEnabled) {
            operatorsComboBox.addFocusListener(this);
            operatorsComboBox.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Enter opens the popup, deferred with invokeLater so that it
                    // runs after the current key event has been fully processed.
                    if(e.getKeyCode() == KeyEvent.VK_ENTER)
                        if(!operatorsComboBox.isPopupVisible())
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    operatorsComboBox.showPopup();
                                }
                            });

                    // With the popup closed, Escape cancels the dialog; with the
                    // popup open, the combo closes the popup itself. This cast assumes the parent
                    // node is a SelectListDialogForm.
                    if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                        if(!operatorsComboBox.isPopupVisible()) {
                            BaseAction action = ((BaseAction) ((SelectListDialogForm) parent.getParentNode()).getWidgetDirector().getAction("CANCEL"));
                            action.invokeManually();
                        }
                }
            });
        }
        // Lets BoxLayout shrink the operator wrapper down to 60 pixels wide while keeping the row
        // height.
        panel.setMinimumSize(new Dimension(COMBOBOX_MIN_WIDTH, MAX_GRID_CELL_HEIGHT));
        return panel;
    }

    private JPanel prepareListSelectionComboBox(CustomFavouritesComboBox listSelectionComboBox) {
        JPanel panel = UiUtils.getComboBox(
                listSelectionComboBox,
                TEXT_FIELD_BACKGROUND,
                LIST_INPUT_FIELD_WIDTH,
                MAX_GRID_CELL_HEIGHT,
                true,
                true,
                FontAwesome.CHEVRON_DOWN,
                UIManager.getColor("SearchPrefilter.foregroundColor")
                );
        listSelectionComboBox.refreshUIEnabled();
        listSelectionComboBox.setRequestFocusEnabled(true);
        listSelectionComboBox.requestFocusInWindow();
        // The listener works on key release, so the editor text already contains the typed
        // character when the favourites state is checked. Enter fires the dialog's DONE action.
        // Escape with the popup closed fires CANCEL; with the popup open, the combo closes the
        // popup instead. Both actions assume the parent node's parent is a SelectListDialogForm.
        listSelectionComboBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ENTER){
                    BaseAction action = ((BaseAction) ((SelectListDialogForm) parent.getParentNode()).getWidgetDirector().getAction("DONE"));
                    action.invokeManually();
                }
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    if(!listSelectionComboBox.isPopupVisible()){
                        BaseAction action = ((BaseAction) ((SelectListDialogForm) parent.getParentNode()).getWidgetDirector().getAction("CANCEL"));
                        action.invokeManually();
                    }
                // Only keys that can change the text trigger a re-check, so that arrow, function
                // or modifier keys do not flip the star buttons.
                if (isFavouritesButtonPresent && !useSimpleTextField && isValidKeyCode(e)) {
                    checkAndToggleFavouritesButton();
                }
            }
        });
        // Focus shading for the list field is driven by its editor component, not by the combo
        // itself.
        listSelectionComboBox.getEditor().getEditorComponent().addFocusListener(this);
        return panel;
    }

    private JButton initFavouritesButton() {
        JButton button = UiUtils.createButton(
                "",
                UiUtils.createDefaultIcon(FontAwesome.STAR, 16.0F, UIManager.getColor("Widget.headerTextColor")),
                FAVOURITES_BUTTON_BACKGROUND,
                UIManager.getColor("Button.blueHover"),
                UIManager.getColor("Button.blueActive")
        );
        // Preferred, minimum and maximum sizes are all set, so BoxLayout never stretches or
        // shrinks the star button.
        button.setPreferredSize(new Dimension(FAVOURITES_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.setMinimumSize(new Dimension(FAVOURITES_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.setMaximumSize(new Dimension(FAVOURITES_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.setRequestFocusEnabled(true);
        return button;
    }

    private JButton initClearButton() {
        JButton button = UiUtils.createButton(
                "",
                UiUtils.createDefaultIcon(FontAwesome.TIMES_CIRCLE, 14.0F, UIManager.getColor("SearchPrefilter.clearButtonColor")),
                TEXT_FIELD_BACKGROUND,
                TEXT_FIELD_BACKGROUND,
                TEXT_FIELD_BACKGROUND.brighter()
        );
        // In boolean mode, clearing resets the check box panel to ALL, which getSelectedList
        // reports as "". Otherwise it empties the combo's selection and returns focus to it, so
        // the user can type at once.
        button.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (checkBoxPanel != null) {
                    checkBoxPanel.setState(AuListSelectionCheckBoxPanel.STATE.ALL);
                } else if (listFieldComboBox != null) {
                    listFieldComboBox.setSelectedItem("");
                    listFieldComboBox.requestFocus();
                }
            }
        });


        // The custom UI first fills rounded corners using the button's and its parent's
        // backgrounds, then lets BasicButtonUI paint the icon on top.
        button.setUI(new BasicButtonUI(){
                @Override
                public void paint(Graphics g, JComponent c) {
                    Graphics2D graphics = (Graphics2D) g;
                    // The size is reset on every paint, so the rounded shape is always drawn at
                    // CLEAR_BUTTON_WIDTH by MAX_GRID_CELL_HEIGHT, whatever size the layout gave
                    // the button.
                    button.setSize(CLEAR_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT);
                    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    UiUtils.paintRoundedCorners(graphics,
                            button.getBackground(),
                            button.getParent().getBackground(),
                            0,0, button.getWidth(), button.getHeight(),
                            Arrays.asList(2,4));
                    super.paint(g, c);
                }

        });
        button.setPreferredSize(new Dimension(CLEAR_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.setMinimumSize(new Dimension(CLEAR_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.setMaximumSize(new Dimension(CLEAR_BUTTON_WIDTH, MAX_GRID_CELL_HEIGHT));
        button.addFocusListener(this);
        return button;
    }

    private JPanel initListButton(boolean isCheckBoxList) {
        // The parent node is cast to GenericWidget. The list button receives this field and the
        // list combo, which is null when treatAsBoolean is set.
        AuListSelectionListButton listButton = new AuListSelectionListButton(
                (GenericWidget) parent,
                column,
                isCheckBoxList,
            UIManager.getFont("SearchPrefilter.listTextFont"),
                PLAIN_BUTTONS_FOREGROUND,
                UIManager.getColor("SearchPrefilter.foregroundColor"),
                UIManager.getColor("SearchPrefilter.disabledForegroundColor"),
                TEXT_FIELD_BACKGROUND,
                UIManager.getColor("SearchPrefilter.listDisabledBackgroundColor"),
                MAX_GRID_CELL_HEIGHT, this, listFieldComboBox);
        return listButton;
    }

    /**
     * The map is stored as given, not copied, and only its aliases go to the combo. The star
     * buttons are not re-checked here; that happens on the next item change or key release.
     */
    public void setFavouritesList(Map<String, String> favourites) { // ключ -- алиас, значение -- список
        if (favourites == null || listFieldComboBox == null) {
            return;
        }
        favouriteListsSet = favourites;
        listFieldComboBox.setFavouritesItems(favourites.keySet());
    }

    /**
     * Has no effect when favourites are off or the field is a simple field, because then no star
     * buttons exist.
     */
    public void bindActionIfFavouritesPresent(Action action) {
        if (enabledAddFavouritesButton != null) {
            enabledAddFavouritesButton.setAction(action);
        }
    }

    public void bindRemoveFavourite(Action action) {
        if (listFieldComboBox != null) {
            listFieldComboBox.setRemoveFavouriteAction(action);
        }
    }

    /**
     * Returns the stored list when the editor text exactly matches an alias. For example, with the
     * map {"A" -> "1,2,3"}, typing "A" gives "1,2,3". A null map or a missing combo raises a
     * NullPointerException, which is caught and turned into null, meaning "no favourite".
     */
    private String getSelectedFavouriteViaEnteredAlias() {
        try {
            String enteredAlias = ((JTextField) listFieldComboBox.getEditor().getEditorComponent()).getText();
            if (!favouriteListsSet.containsKey(enteredAlias)) {
                return null;
            }
            return favouriteListsSet.get(enteredAlias);
        } catch (NullPointerException e) {
            return null;
        }
    }

    private enum State {
        ADD_FAVOURITES_ALLOWED,
        ADD_FAVOURITES_PROHIBITED
    }

    /**
     * Without a map, adding is always allowed. If the typed text is already a saved alias, the
     * disabled star is shown, so the same alias cannot be saved twice.
     */
    public void checkAndToggleFavouritesButton() { // функция для переключения состояния кнопки.
        if (listFieldComboBox == null) {
            return;
        }
        if (favouriteListsSet == null) {
            setState(State.ADD_FAVOURITES_ALLOWED);
            return;
        }
        String enteredList = ((JTextField) listFieldComboBox.getEditor().getEditorComponent()).getText();
        if (favouriteListsSet.containsKey(enteredList)) {
            setState(State.ADD_FAVOURITES_PROHIBITED);
        } else {
            setState(State.ADD_FAVOURITES_ALLOWED);
        }
    }

    /**
     * Both star buttons must exist, so this may only run when favourites are on and the field is
     * not a simple field.
     */
    private void setState(State state) {
        switch (state) {
            case ADD_FAVOURITES_ALLOWED:
                disabledAddFavouritesButton.setVisible(false);
                enabledAddFavouritesButton.setVisible(true);
                break;
            case ADD_FAVOURITES_PROHIBITED:
                enabledAddFavouritesButton.setVisible(false);
                disabledAddFavouritesButton.setVisible(true);
                break;
        }
    }


    //Возвращает Selected Item
    public String getSelectedList() {
        // Lookup order: a favourite alias wins first, then the check box state, then the combo's
        // selected item. The check box mapping is ACTIVE -> "1", INACTIVE -> "0", and anything
        // else, such as ALL, -> "".
        String selectedFavouriteList = getSelectedFavouriteViaEnteredAlias();
        if (selectedFavouriteList != null) {
            return selectedFavouriteList;
        }
        if (checkBoxPanel != null) {
            String state = "";
            switch (checkBoxPanel.getState()) {
                case ACTIVE:
                    state = "1";
                    break;
                case INACTIVE:
                    state = "0";
                    break;
                default:
                    state = "";
                    break;
            }
            return state;
        } else if (listFieldComboBox != null) {
            return (String) listFieldComboBox.getSelectedItem();
        }
        return null;

    }

    //Возвращает оператор
    public String getSelectedOperator() {
        // A simple field never fills the operator combo, so its only operator is read from the
        // list instead.
        if (useSimpleTextField && operators.size() == 1) {
            return operators.get(0);
        }
        return (String) operatorsComboBox.getSelectedItem();
    }


    public SearchDataType getDataType() {
        return dataType;
    }

    public boolean isOnlyOneEntryAllowed() {
        return isOnlyOneEntryAllowed;
    }


    public void insertFieldHistory(Collection<String> history) {
        if (listFieldComboBox != null) {
            listFieldComboBox.setHistoryItems(history);
        }
    }

    public Map<String, String> getFavourites() {
        // Returns the stored map itself when present, otherwise an empty immutable map, so callers
        // never receive null.
        return favouriteListsSet == null ? Collections.emptyMap() : favouriteListsSet;
    }

    /**
     * Filters for keys that can change the editor text. With modifiers, only Shift alone, Ctrl+X
     * and Ctrl+V pass; Ctrl+C, for example, is rejected. Without modifiers, a key fails if its
     * code falls in one of the excluded ranges: Tab through Escape (which includes Enter and the
     * modifier keys), Page Up through the arrow keys, Scroll Lock through Meta, or VK_WINDOWS and
     * above. Backspace and ordinary characters pass.
     */
    private boolean isValidKeyCode(KeyEvent e) {
        if (e.getModifiers() != 0 &&
                e.getModifiers() != KeyEvent.SHIFT_MASK &&
                !(e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_X) &&
                !(e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyCode() == KeyEvent.VK_V)) {
            return false;
        }
        if (e.getKeyCode() >= KeyEvent.VK_TAB && e.getKeyCode() <= KeyEvent.VK_ESCAPE) {
            return false;
        }
        if (e.getKeyCode() >= KeyEvent.VK_PAGE_UP && e.getKeyCode() <= KeyEvent.VK_DOWN) {
            return false;
        }
        if (e.getKeyCode() >= KeyEvent.VK_SCROLL_LOCK && e.getKeyCode() <= KeyEvent.VK_META) {
            return false;
        }
        if (e.getKeyCode() >= KeyEvent.VK_KP_UP && e.getKeyCode() <= KeyEvent.VK_DEAD_SEMIVOICED_SOUND) {
            return false;
        }
        if (e.getKeyCode() >= KeyEvent.VK_WINDOWS) {
            return false;
        }
        return true;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Panels and buttons darken themselves. A combo darkens its first child component instead,
        // since that is where its background is drawn.
        if(e.getComponent() instanceof JPanel || e.getComponent() instanceof JButton)
            e.getComponent().setBackground(e.getComponent().getBackground().darker());
        if(e.getComponent() instanceof JComboBox)
            ((JComboBox) e.getComponent()).getComponent(0).setBackground(((JComboBox) e.getComponent()).getComponent(0).getBackground().darker());
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Each brightening reverses the darkening applied in focusGained to the same component
        // type.
        if(e.getComponent() instanceof JPanel)
            e.getComponent().setBackground(e.getComponent().getBackground().brighter());

        //синюю кнопку в не активное состояние не переводить
        if(e.getComponent() instanceof JButton)
            if(!e.getComponent().getBackground().equals(FAVOURITES_BUTTON_BACKGROUND))
                e.getComponent().setBackground(e.getComponent().getBackground().brighter());
        if(e.getComponent() instanceof JComboBox)
            ((JComboBox) e.getComponent()).getComponent(0).setBackground(((JComboBox) e.getComponent()).getComponent(0).getBackground().brighter());
    }
}
