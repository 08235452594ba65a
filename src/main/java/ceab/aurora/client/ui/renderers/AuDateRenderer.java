package ceab.aurora.client.ui.renderers;

import core.aurora.service.datatypes.AuDate;

import javax.swing.JLabel;

/**
 * Renders a date. <br>
 * In case the argument value is of type AuDate, <br>
 * it is formatted by the given or default format. <br>
 * In other cases just uses toString() <br>
 * Default sample format is "dd.MM.yyyy".
 *
 */
public class AuDateRenderer extends AuSimpleRenderer {

    private String dateFormat = "dd.MM.yyyy";

    public AuDateRenderer() {
        super();
    }

    public AuDateRenderer(final boolean bold) {
        this(bold, JLabel.LEFT);
    }

    public AuDateRenderer(final int align) {
        this(false, align);
    }

    public AuDateRenderer(final boolean bold, final int align) {
        super(bold, align);
    }

    /**
     * Constructors that take a format align right by default, while the others keep
     * AuSimpleRenderer's left alignment.
     */
    public AuDateRenderer(final String dateFormat) {
        this(dateFormat, false, JLabel.RIGHT);
    }

    public AuDateRenderer(final String dateFormat, final boolean bold) {
        this(dateFormat, bold, JLabel.RIGHT);
    }

    public AuDateRenderer(final String dateFormat, final int align) {
        this(dateFormat, false, align);
    }

    public AuDateRenderer(final String dateFormat, final boolean bold, final int align) {
        // The format is set after the chained constructor runs, so it replaces the default
        // "dd.MM.yyyy".
        this(bold, align);
        this.dateFormat = dateFormat;
    }

    @Override
    protected void setValue(Object value) {
        String text = "";
        if (value != null) {
            if (value instanceof AuDate) {
                text = ((AuDate)value).format(dateFormat);
            } else {
                text = value.toString();
            }
        }
        setText(text);
    }

}
