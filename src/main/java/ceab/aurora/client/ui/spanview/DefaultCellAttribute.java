package ceab.aurora.client.ui.spanview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Per-cell attributes of a span table: span, colours and font of every cell.
 * <p>
 * Span layout: a cell that starts a combined block holds {rows, columns} of the block; every other
 * cell of the block holds the negative offset back to that start cell, e.g. the cell one row down
 * and two columns right of the start holds {-1, -2}. A plain cell holds {1, 1}.
 */
public class DefaultCellAttribute implements CellAttribute, CellSpan, ColoredCell, CellFont {

    /**
     * rowSize and columnSize always match the outer two lengths of every array below; the bounds
     * checks read them instead of the arrays.
     */
    protected int rowSize;
    protected int columnSize;
    /**
     * span[row][column] is a two-int array indexed by CellSpan.ROW and CellSpan.COLUMN.
     */
    protected int[][][] span;
    protected Color[][] foreground;
    protected Color[][] background;
    protected Font[][] font;

    public DefaultCellAttribute() {
        this(1, 1);
    }

    public DefaultCellAttribute(int numRows, int numColumns) {
        setSize(new Dimension(numColumns, numRows));
    }

    /**
     * Resets every cell to a plain {1, 1}; colours and fonts keep the null the new arrays start
     * with. Must run right after the arrays are allocated.
     */
    protected void initValue() {
        for (int i = 0; i < span.length; i++) {
            for (int j = 0; j < span[i].length; j++) {
                span[i][j][CellSpan.COLUMN] = 1;
                span[i][j][CellSpan.ROW] = 1;
            }
        }
    }

    //
    // CellSpan
    //

    public int[] getSpan(int row, int column) {
        // A cell outside the grid gets a fresh plain array, so callers never see null and writing
        // into the result changes nothing.
        if (isOutOfBounds(row, column)) {
            return new int[] { 1, 1 };
        }
        // This is the stored array itself, so writing into it changes the cell.
        return span[row][column];
    }

    /**
     * Spans of all columns of one row, as getSpan(row, column) gives them; a row outside the grid
     * gives plain cells.
     */
    public int[][] getSpan(int row) {
        // A row outside the grid gets columnSize fresh plain entries.
        if (row < 0 || rowSize <= row) {
            int[][] plain = new int[columnSize][];
            for (int j = 0; j < columnSize; j++) {
                plain[j] = new int[] { 1, 1 };
            }
            return plain;
        }
        return span[row];
    }

    /**
     * Takes the spans of the given rows and columns over (spans[row][column], as getSpan(row)
     * gives them), e.g. to carry the spans of some rows of one table over to another. Cells outside
     * this grid are ignored, cells not given keep their spans.
     */
    public void setSpan(int[][][] spans) {
        // Only the overlap of spans with this grid is taken; a null row is skipped.
        for (int i = 0; i < Math.min(rowSize, spans.length); i++) {
            if (spans[i] == null) {
                continue;
            }
            for (int j = 0; j < Math.min(columnSize, spans[i].length); j++) {
                // Each span is copied into a new array, so later changes to the caller's arrays do
                // not reach this grid.
                span[i][j] = new int[] { spans[i][j][CellSpan.ROW], spans[i][j][CellSpan.COLUMN] };
            }
        }
    }

    /**
     * The array is stored as given, not copied, so a later combine or split of this cell writes
     * into the caller's array.
     */
    public void setSpan(int[] span, int row, int column) {
        if (isOutOfBounds(row, column)) {
            return;
        }
        this.span[row][column] = span;
    }

    public boolean isVisible(int row, int column) {
        if (isOutOfBounds(row, column)) {
            return false;
        }
        // Only plain cells and block starts have both values at least 1. A covered cell in the
        // start row, e.g. {0, -2}, is hidden by its column offset alone.
        return span[row][column][CellSpan.COLUMN] >= 1 && span[row][column][CellSpan.ROW] >= 1;
    }

    /**
     * Combines the block given by the first row and column and the lengths of the arrays. Nothing
     * is done if the block leaves the grid or touches a cell that is already combined.
     */
    public void combine(int[] rows, int[] columns) {
        // The block is taken from the first row, the first column and the array lengths. For
        // example, rows {2, 3} and columns {1, 2, 3} give a 2x3 block starting at (2, 1).
        if (rows.length == 0 || columns.length == 0 || isOutOfBounds(rows, columns)) {
            return;
        }
        int rowSpan = rows.length;
        int columnSpan = columns.length;
        int startRow = rows[0];
        int startColumn = columns[0];
        // Every cell is checked before anything is written, so a refused combine leaves the grid
        // unchanged.
        for (int i = 0; i < rowSpan; i++) {
            for (int j = 0; j < columnSpan; j++) {
                int[] s = span[startRow + i][startColumn + j];
                if (s[CellSpan.COLUMN] != 1 || s[CellSpan.ROW] != 1) {
                    return;
                }
            }
        }
        // This pass also sets the start cell to {0, 0}; it must come before the two lines below,
        // which give the start its size.
        for (int i = 0; i < rowSpan; i++) {
            for (int j = 0; j < columnSpan; j++) {
                span[startRow + i][startColumn + j][CellSpan.ROW] = -i;
                span[startRow + i][startColumn + j][CellSpan.COLUMN] = -j;
            }
        }
        span[startRow][startColumn][CellSpan.ROW] = rowSpan;
        span[startRow][startColumn][CellSpan.COLUMN] = columnSpan;
    }

    /**
     * Splits the block started at the given cell back into plain cells. A cell inside a block (not
     * its start) is left as it is.
     */
    public void split(int row, int column) {
        if (isOutOfBounds(row, column)) {
            return;
        }
        // On a covered cell both loops run zero times, because its offsets are zero or negative.
        // On a plain cell they run once and rewrite {1, 1}.
        int rowSpan = span[row][column][CellSpan.ROW];
        int columnSpan = span[row][column][CellSpan.COLUMN];
        for (int i = 0; i < rowSpan; i++) {
            for (int j = 0; j < columnSpan; j++) {
                // After the grid shrinks, a block can still reach past its edge; those cells are
                // skipped.
                if (!isOutOfBounds(row + i, column + j)) {
                    span[row + i][column + j][CellSpan.ROW] = 1;
                    span[row + i][column + j][CellSpan.COLUMN] = 1;
                }
            }
        }
    }

    //
    // ColoredCell
    //

    public Color getForeground(int row, int column) {
        // A cell outside the grid reads as null, the same as a cell with no colour set.
        return isOutOfBounds(row, column) ? null : foreground[row][column];
    }

    public void setForeground(Color color, int row, int column) {
        if (!isOutOfBounds(row, column)) {
            foreground[row][column] = color;
        }
    }

    /**
     * If any listed index is outside the grid, nothing is set. Otherwise every row and column pair
     * is set, and the indexes need not be contiguous.
     */
    public void setForeground(Color color, int[] rows, int[] columns) {
        if (!isOutOfBounds(rows, columns)) {
            setValues(foreground, color, rows, columns);
        }
    }

    public Color getBackground(int row, int column) {
        return isOutOfBounds(row, column) ? null : background[row][column];
    }

    public void setBackground(Color color, int row, int column) {
        if (!isOutOfBounds(row, column)) {
            background[row][column] = color;
        }
    }

    public void setBackground(Color color, int[] rows, int[] columns) {
        if (!isOutOfBounds(rows, columns)) {
            setValues(background, color, rows, columns);
        }
    }

    //
    // CellFont
    //

    public Font getFont(int row, int column) {
        return isOutOfBounds(row, column) ? null : font[row][column];
    }

    public void setFont(Font font, int row, int column) {
        if (!isOutOfBounds(row, column)) {
            this.font[row][column] = font;
        }
    }

    public void setFont(Font font, int[] rows, int[] columns) {
        if (!isOutOfBounds(rows, columns)) {
            setValues(this.font, font, rows, columns);
        }
    }

    //
    // CellAttribute
    //

    public void addColumn() {
        setSize(new Dimension(columnSize + 1, rowSize));
    }

    public void addRow() {
        setSize(new Dimension(columnSize, rowSize + 1));
    }

    /**
     * Inserts a plain row at the given index; the rows from there on move down by one.
     */
    public void insertRow(int row) {
        // The old row arrays are moved into the new arrays, not copied. Spans of existing blocks
        // are not renumbered.
        int[][][] oldSpan = span;
        Color[][] oldFore = foreground;
        Color[][] oldBack = background;
        Font[][] oldFont = font;
        rowSize++;
        span = new int[rowSize][columnSize][2];
        foreground = new Color[rowSize][columnSize];
        background = new Color[rowSize][columnSize];
        font = new Font[rowSize][columnSize];
        // initValue runs before the old rows are moved in, so only the inserted row keeps its
        // plain spans.
        initValue();
        for (int i = 0, src = 0; i < rowSize; i++) {
            if (i == row) {
                continue;
            }
            span[i] = oldSpan[src];
            foreground[i] = oldFore[src];
            background[i] = oldBack[src];
            font[i] = oldFont[src];
            src++;
        }
    }

    public Dimension getSize() {
        return new Dimension(columnSize, rowSize);
    }

    /**
     * Resizes the grid to size.width columns and size.height rows, keeping the attributes of the
     * cells that stay inside it.
     */
    public void setSize(Dimension size) {
        // The old arrays and sizes are saved before the fields are replaced. On the constructor's
        // first call they are all null or 0.
        int[][][] oldSpan = span;
        Color[][] oldFore = foreground;
        Color[][] oldBack = background;
        Font[][] oldFont = font;
        int oldRows = rowSize;
        int oldColumns = columnSize;

        columnSize = size.width;
        rowSize = size.height;
        span = new int[rowSize][columnSize][2];
        foreground = new Color[rowSize][columnSize];
        background = new Color[rowSize][columnSize];
        font = new Font[rowSize][columnSize];
        initValue();

        if (oldSpan != null) {
            for (int i = 0; i < Math.min(oldRows, rowSize); i++) {
                for (int j = 0; j < Math.min(oldColumns, columnSize); j++) {
                    // Span arrays are moved by reference. A block crossing the new edge keeps its
                    // start's size, so it can reach past the grid.
                    span[i][j] = oldSpan[i][j];
                    foreground[i][j] = oldFore[i][j];
                    background[i][j] = oldBack[i][j];
                    font[i][j] = oldFont[i][j];
                }
            }
        }
    }

    protected boolean isOutOfBounds(int row, int column) {
        return row < 0 || rowSize <= row || column < 0 || columnSize <= column;
    }

    /**
     * Empty arrays count as inside the grid.
     */
    protected boolean isOutOfBounds(int[] rows, int[] columns) {
        for (int row : rows) {
            if (row < 0 || rowSize <= row) {
                return true;
            }
        }
        for (int column : columns) {
            if (column < 0 || columnSize <= column) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has no bounds check of its own; every caller runs isOutOfBounds first.
     */
    protected <T> void setValues(T[][] target, T value, int[] rows, int[] columns) {
        for (int row : rows) {
            for (int column : columns) {
                target[row][column] = value;
            }
        }
    }
}
