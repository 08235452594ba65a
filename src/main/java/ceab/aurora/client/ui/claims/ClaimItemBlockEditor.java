package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.business.claims.ClaimReason;
import ceab.aurora.business.claims.ClaimReasonList;

import core.aurora.service.datatypes.AuInteger;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Edits a claim item block in a small dialog: the boxes and pieces counted (when counts are
 * editable) and the misfit code. Only the codes the user may choose for the block's kind are
 * offered: a code of the same misfit kind (missing, damaged, superfluous), not BLOCKED, and open to
 * ALL or to the user's own type. The code "?" means "not set".
 */
public class ClaimItemBlockEditor extends AbstractCellEditor implements TableCellEditor {

    /**
     * Stored whenever no code is selected on OK.
     */
    private static final String NOT_SET = "?";

    private final boolean countsEditable;
    private final int userTypeCode;
    private final ClaimReasonList reasons;

    /**
     * This is the block in the cell being edited. The dialog changes it in place, and
     * getCellEditorValue returns the same object.
     */
    private ClaimItemBlock block;
    /**
     * Without a border the button looks like the cell text while editing.
     */
    private final JButton button = new JButton();

    public ClaimItemBlockEditor(boolean countsEditable, int userTypeCode, ClaimReasonList reasons) {
        this.countsEditable = countsEditable;
        this.userTypeCode = userTypeCode;
        this.reasons = reasons;
        button.setBorderPainted(false);
        button.setHorizontalAlignment(JButton.RIGHT);
    }

    public ClaimItemBlockEditor(boolean countsEditable, int userTypeCode) {
        // With an empty reason list, only "?" and the block's current code are offered.
        this(countsEditable, userTypeCode, new ClaimReasonList());
    }

    public ClaimItemBlockEditor(int userTypeCode, ClaimReasonList reasons) {
        // Counts are read-only; only the misfit code can be changed.
        this(false, userTypeCode, reasons);
    }

    public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {
        block = (ClaimItemBlock) value;
        button.setText(ClaimItemBlockRenderer.toText(block));
        // The dialog opens once the cell shows the editor, so the table is not blocked while it
        // starts editing.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                editInDialog(table);
            }
        });
        return button;
    }

    /**
     * A mouse starts editing only with a double click, so selecting a cell does not open the
     * dialog.
     */
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            return ((MouseEvent) e).getClickCount() >= 2;
        }
        return true;
    }

    public Object getCellEditorValue() {
        return block;
    }

    private void editInDialog(JTable table) {
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        // The count fields are always built but shown only when counts are editable. Their values
        // are read only in that case.
        JTextField boxes = new JTextField(String.valueOf(block.getBoxesCount().intValue()), 6);
        JTextField pieces = new JTextField(String.valueOf(block.getPiecesCount().intValue()), 6);
        if (countsEditable) {
            panel.add(new JLabel("Коробов"));
            panel.add(boxes);
            panel.add(new JLabel("Штук"));
            panel.add(pieces);
        }
        List<String> allowed = getAllowedCodes(block.getBlockTypeId());
        // A current code that is no longer allowed is still listed, so opening the dialog does not
        // change it silently.
        if (block.getMisfitCode() != null && !allowed.contains(block.getMisfitCode())) {
            allowed.add(String.valueOf(block.getMisfitCode()));
        }
        JComboBox<String> codes = new JComboBox<String>(allowed.toArray(new String[0]));
        codes.setEditable(false);
        // If the block has no code, nothing is selected, and OK then stores "?".
        codes.setSelectedItem(block.getMisfitCode());
        panel.add(new JLabel("Несоответствие"));
        panel.add(codes);

        // After a bad count the same panel is shown again, keeping the text the user typed.
        while (true) {
            int answer = JOptionPane.showConfirmDialog(table, panel, "Несоответствие", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancel, and closing the window, end editing with the block unchanged.
            if (answer != JOptionPane.OK_OPTION) {
                cancelCellEditing();
                return;
            }
            try {
                if (countsEditable) {
                    // Both counts are parsed before either is set, so a bad pieces count leaves
                    // the boxes count unchanged too.
                    int boxCount = parseCount(boxes.getText());
                    int pieceCount = parseCount(pieces.getText());
                    block.setBoxesCount(new AuInteger(boxCount));
                    block.setPiecesCount(new AuInteger(pieceCount));
                }
                Object code = codes.getSelectedItem();
                block.setMisfitCode(code == null ? NOT_SET : code.toString());
                stopCellEditing();
                return;
            } catch (RuntimeException e) {
                JOptionPane.showMessageDialog(table, e.getMessage(), "Несоответствие", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * An empty or blank text gives 0. " 12 " gives 12, while "-3" or "1.5" is refused.
     */
    private static int parseCount(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.isEmpty()) {
            return 0;
        }
        try {
            int count = Integer.parseInt(trimmed);
            if (count >= 0) {
                return count;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IllegalArgumentException("Количество должно быть целым числом не меньше нуля: " + trimmed);
    }

    /**
     * Short names of the codes the user may choose for a block of the given type
     * (ClaimItemBlock.MISSED, DAMAGED or SUP); "?" is always offered first.
     */
    List<String> getAllowedCodes(Integer blockTypeId) {
        List<String> result = new ArrayList<String>();
        result.add(NOT_SET);
        Code.MisfitType type = toMisfitType(blockTypeId);
        // Every element must be a ClaimReason, otherwise the cast fails.
        for (Object o : reasons) {
            Code code = ((ClaimReason) o).getCode();
            // A block of unknown type only matches codes whose misfit type is UNDEFINED.
            if (code == null || code.getMisfitType() != type || code.getAccess() == Code.Access.BLOCKED) {
                continue;
            }
            if (code.getAccess() == Code.Access.ALL || code.getAccess().getUserTypeCode() == userTypeCode) {
                // A short name shared by several reasons is offered once, in the order first met.
                if (!result.contains(code.getShortName())) {
                    result.add(code.getShortName());
                }
            }
        }
        return result;
    }

    /**
     * Both null and any unlisted type id map to UNDEFINED.
     */
    private static Code.MisfitType toMisfitType(Integer blockTypeId) {
        if (blockTypeId == null) {
            return Code.MisfitType.UNDEFINED;
        }
        switch (blockTypeId) {
            case ClaimItemBlock.MISSED:
                return Code.MisfitType.MISSING;
            case ClaimItemBlock.DAMAGED:
                return Code.MisfitType.DAMAGED;
            case ClaimItemBlock.SUP:
                return Code.MisfitType.SUP;
            default:
                return Code.MisfitType.UNDEFINED;
        }
    }
}
