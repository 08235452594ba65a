/*
 * Stand-in for the node data of the patched swing-checkbox-tree the project was built with; the
 * served org.scijava:swing-checkbox-tree 1.0.2 has only the text and the checked state. The patched
 * node also carries a bold mark (a node the user checked by hand) and a reference to the model
 * object it shows. The members of the served class are kept as they are, so the served renderer and
 * editor work with it.
 */
package org.scijava.swing.checkboxtree;

public class CheckBoxNodeData {

    private String text;
    private boolean checked;
    private boolean bold;
    private Object ref;

    public CheckBoxNodeData(final String text, final boolean checked) {
        this(text, checked, false, null);
    }

    public CheckBoxNodeData(final String text, final boolean checked, final boolean bold, final Object ref) {
        this.text = text;
        this.checked = checked;
        this.bold = bold;
        this.ref = ref;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean value) {
        checked = value;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(final boolean bold) {
        this.bold = bold;
    }

    /**
     * The model object the node shows.
     */
    public Object getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + text + "/" + checked + "]";
    }
}
