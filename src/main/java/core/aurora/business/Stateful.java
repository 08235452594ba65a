package core.aurora.business;

/**
 * Implemented by objects that keep a changed flag.
 */
public interface Stateful
{
    /** Tells whether implementer has been changed */
    public boolean isChanged();

    /** Saves implementer marker of changed state */
    public void setChanged(boolean value);
}
