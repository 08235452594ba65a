package compass.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

import javax.swing.JTextField;

public abstract class OneItemTextFilter extends OneItemFilter {
    private final String text;

    public OneItemTextFilter(JTextField textField) {
        // The text is captured once at construction, so later edits to the field do not change
        // this filter.
        text = textField.getText().trim().toLowerCase();
    }

    protected abstract String getItemText(BusinessObject item);

    public boolean match(BusinessObject item) {
        // An empty or all-blank field matches every item.
        if (text.equals(""))
            return true;
        // The comparison ignores case and surrounding whitespace, and succeeds on any substring
        // match.
        // A null item text does not match a non-blank field.
        String itemText = getItemText(item);
        if (itemText == null)
            return false;
        String workText = itemText.trim().toLowerCase();
        return workText.contains(text);
    }
}
