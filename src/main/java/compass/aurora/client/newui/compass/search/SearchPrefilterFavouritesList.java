/*
 * Serves as both the item list and the row renderer for a popup of saved values, combining
 * favourites with de-duplicated history. getItems rebuilds the list itself, favourites first and
 * then history newest-first, and records which state the list is in. The renderer reads that state
 * to colour rows and to show a trash button only on favourite rows, so getItems must run before
 * rendering. A mouse listener installed on the first render records the value of a row pressed
 * over the button area and forwards the press to the panel, whose listener raises a flag that
 * popButtonClicked reads once and clears.
 */
package compass.aurora.client.newui.compass.search;

import compass.aurora.client.newui.UiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import jiconfont.icons.FontAwesome;

public class SearchPrefilterFavouritesList extends ArrayList<String> implements ListCellRenderer {
    /**
     * Index of the first history row, set only when both parts are present, to the number of
     * favourites.
     */
    private int    historyBeginIndex;
    /**
     * Which parts the list held at the last refresh; isItemInFavourites relies on it.
     */
    ListState     currentState = ListState.EMPTY;
    ArrayList<String> favourites = new ArrayList<>();
    ArrayList<String> history = new ArrayList<>();
    
    private static final int BUTTON_SIZE  = 14;
    private static final int TEXT_SIZE    = 18;
    
    
    /**
     * Adds favourite values into collection
     * 
     * @param values set of values to add
     * @param clearBeforeAdd should the list be reset before adding values
     */
    public void addFavouritesValues(Collection<String> values, boolean clearBeforeAdd) {
        // Without clearing, values are appended, and favourites are not de-duplicated the way
        // history is.
        if(clearBeforeAdd) favourites.clear();
        favourites.addAll(values);
    }
    

    /**
     * Adds history values into collection, skipping values already present
     * 
     * @param values set of values to add
     * @param clearBeforeAdd should the list be reset before adding values
     */
    public void addHistoryValues(Collection<String> values, boolean clearBeforeAdd) {
        if(clearBeforeAdd) history.clear();
        
        // Each value is checked against the list as it grows, so repeats inside values are skipped
        // as well as those already stored.
        values.forEach(s -> {
            if(!history.contains(s))
                history.add(s);
        });
    }
    

    /**
     * Returns this object itself after rebuilding it, so the caller holds the live list that the
     * next refresh changes.
     */
    public Collection<String> getItems(){
        refreshList();
        return this;
    }
    
    private void refreshList(){
        // Example: favourites [a, b] and history [x, y] give [a, b, y, x] in state FULL with
        // historyBeginIndex 2.
        clear(); 
        currentState = ListState.EMPTY; 
        if(!favourites.isEmpty()){
            currentState = ListState.HAS_ONLY_FAVOURITES;
            addAll(favourites);
        }
        if(!history.isEmpty()){
            currentState = ListState.HAS_ONLY_HISTORY;
            // Reverses a copy so the stored history keeps its order and the most recently added
            // value is shown first.
            List<String> reversedHistory = (ArrayList<String>)history.clone();
            Collections.reverse(reversedHistory);
            addAll(reversedHistory);
        }
        // Runs last so it overrides the HAS_ONLY_HISTORY state set just above when favourites are
        // present too.
        if(!favourites.isEmpty() && !history.isEmpty()){
            currentState = ListState.FULL;
            historyBeginIndex = favourites.size();
        }
    }
    
    
    private enum ListState         {EMPTY, HAS_ONLY_FAVOURITES, HAS_ONLY_HISTORY, FULL }
    
    /**
     * With FULL and historyBeginIndex 2, index 1 is a favourite and index 2 is not; the answer
     * reflects the last refresh, not later additions.
     */
    private boolean isItemInFavourites(int index) {
        if(currentState.equals(ListState.HAS_ONLY_FAVOURITES)) return true;
        else if(currentState.equals(ListState.EMPTY) || currentState.equals(ListState.HAS_ONLY_HISTORY)) return false;
        else return index < historyBeginIndex;
    }
    


    private final Font                PLAIN_FONT      = UIManager.getFont("GridObject.font");
    private final Font                SELECTED_FONT   = UIManager.getFont("GridObject.font").deriveFont(Font.BOLD);

    private final AbstractBorder PLAIN_BORDER    = new EmptyBorder(1, 1, 1, 1);
    /**
     * Both borders are 1 px wide, so selecting a row does not shift its content.
     */
    private final AbstractBorder SELECTED_BORDER = new LineBorder(Color.GRAY, 1, false);

    /**
     * One panel, label and button are reused for every row, so each render call resets all of
     * their properties.
     */
    private final JPanel       panel           = new JPanel();
    private final JLabel       popupListAlias  = new JLabel();
    private final JButton      deleteButton    = makeRemoveButton();

    
    /**
     * Set by the panel's press listener and cleared only by popButtonClicked.
     */
    private boolean buttonClicked = false;
    private int     lastIndexClicked;
    private String  lastListAliasClicked;
    private boolean listInitiated = false;
    private Action  onSelectAction;

    


    /**
     * Value of the last row pressed over the delete button area; null until such a press.
     */
    public String getLastListAliasClicked() { return lastListAliasClicked; }
    

    
    @Override
    public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {

        // Listeners are attached to the list passed on the first call only; without the flag,
        // every repaint would add another pair.
        if (!listInitiated) {
            list.addMouseListener(new MouseAdapter() {

                @Override
                public void mousePressed(MouseEvent e) {
                    e.consume();
                    // presses over the delete button area are forwarded to the rendered panel
                    if (e.getX() > deleteButton.getX() && e.getX() < deleteButton.getX() + deleteButton.getWidth()) {
                        // locationToIndex gives -1 when no row can be found, so the value is only
                        // read for a valid index.
                        int pressedIndex = list.locationToIndex(e.getPoint());
                        if (pressedIndex >= 0) lastListAliasClicked = (String) list.getModel().getElementAt(pressedIndex);
                        // Sending the press to the panel fires its listener below, which sets
                        // buttonClicked.
                        panel.dispatchEvent(e);
                        return;
                    } else {
                        // Presses outside the button area are just consumed, like releases.
                        mouseReleased(e);
                    }

                }
                @Override
                public void mouseReleased(MouseEvent e) {
                    e.consume();
                }

            });
            // The panel's listener is also added once; the pressed row's value is recorded above.
            panel.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    buttonClicked = true;
                }
            });
            listInitiated = true;
        }
        
        Color backgroundColor = UIManager.getColor("Grid.headerColor");

        popupListAlias.setText((String) value);
        popupListAlias.setBorder(new EmptyBorder(0, 5, 0, 0));
        popupListAlias.setForeground(isItemInFavourites(index)? Color.BLACK : Color.GRAY);

        // The panel is cleared and refilled because it is shared; the trash button is added only
        // for favourite rows.
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        panel.add(popupListAlias, BorderLayout.WEST);
        if(isItemInFavourites(index)) panel.add(deleteButton, BorderLayout.EAST);
        panel.setPreferredSize(new Dimension(100, 22));
        panel.setBorder(new EmptyBorder(1, 1, 1, 1));
        panel.setBackground(backgroundColor);

        // Replaces the empty border set above with the selection or plain border.
        panel.setBorder(isSelected ? SELECTED_BORDER : PLAIN_BORDER);
        popupListAlias.setFont(isSelected ? SELECTED_FONT : PLAIN_FONT);


        return panel;
    }

    /**
     * Reads and clears the flag, so each button press is reported once.
     */
    public boolean popButtonClicked() {
        boolean mButtonClicked = buttonClicked;
        buttonClicked = false;
        return mButtonClicked;
    }



    /**
     * Builds an icon-only trash button with a transparent content area that does not take focus
     * when clicked.
     */
    private static JButton makeRemoveButton() {
        JButton trashIcon    = UiUtils.createButton("", 
                                UiUtils.createDefaultIcon(FontAwesome.TRASH, BUTTON_SIZE, UIManager.getColor("Button.gray")), 
                                UIManager.getColor("Grid.headerColor"), 
                                UIManager.getColor("Grid.headerColor"), 
                                UIManager.getColor("Grid.headerColor"));
        trashIcon.setBorder(new EmptyBorder(0, 0, 2, 2));
        trashIcon.setContentAreaFilled(false);
        trashIcon.setRequestFocusEnabled(false);
        return trashIcon;
    }



}
